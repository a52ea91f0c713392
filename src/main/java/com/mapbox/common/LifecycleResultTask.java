/*
 * Runnable that holds one entry and result and hands them to LifecycleMonitorAndroid when run. The
 * kind chosen at construction decides whether the lifecycle callback or the monitoring callback is
 * used.
 */
package com.mapbox.common;

import com.mapbox.bindgen.Expected;

import java.util.Map;

public final class LifecycleResultTask implements Runnable {
    public final int kind;

    public final Map.Entry entry;

    public final Expected result;

    public LifecycleResultTask(Map.Entry entry, Expected result, int kind) {
        this.kind = kind;
        this.entry = entry;
        this.result = result;
    }

    @Override
    public final void run() {
        // Kind 0 tells the lifecycle state, every other kind the monitoring state.
        switch (this.kind) {
            case 0:
                LifecycleMonitorAndroid.notifyLifecycleState(entry, result);
                return;
            default:
                LifecycleMonitorAndroid.notifyMonitoringState(entry, result);
                return;
        }
    }
}
