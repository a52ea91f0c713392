package com.mapbox.common;

/**
 * A Runnable that either notifies a connection change or rethrows an error, chosen by kind.
 */
public final class ConnectionOrErrorTask implements Runnable {
    public final int kind;

    public final Object target;

    /**
     * The target's type must suit the kind; a mismatch fails only when the task runs.
     */
    public ConnectionOrErrorTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 passes the target to ConnectionChangeCallback.notifyChange. Every other kind
        // treats the target as a Throwable, and any other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ConnectionChangeCallback.notifyChange((ConnectionChangeCallback) this.target);
                return;
            default:
                RunloopErrorHandler.rethrow((Throwable) this.target);
                return;
        }
    }
}
