package com.mapbox.common;

public final class a_2 implements Runnable {
    public final int s;

    public final Object t;

    public a_2(int kind, Object target) {
        this.s = kind;
        this.t = target;
    }

    @Override
    public final void run() {
        // Kind 0 passes t to ConnectionChangeCallback.a. Every other kind treats t as a Throwable,
        // and any other type throws ClassCastException.
        switch (this.s) {
            case 0:
                ConnectionChangeCallback.a((ConnectionChangeCallback) this.t);
                return;
            default:
                RunloopErrorHandler.a((Throwable) this.t);
                return;
        }
    }
}
