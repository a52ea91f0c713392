package com.mapbox.common;

import com.mapbox.bindgen.Expected;

import java.util.Map;

public final class c_2 implements Runnable {
    public final int s;

    public final Map.Entry t;

    public final Expected u;

    public c_2(Map.Entry entry, Expected result, int kind) {
        this.s = kind;
        this.t = entry;
        this.u = result;
    }

    @Override
    public final void run() {
        Map.Entry entry = this.t;
        Expected result = this.u;
        // Kind 0 calls c with the stored pair. Every other kind calls b.
        switch (this.s) {
            case 0:
                LifecycleMonitorAndroid.c(entry, result);
                return;
            default:
                LifecycleMonitorAndroid.b(entry, result);
                return;
        }
    }
}
