package com.mapbox.common;

public final class d_2 implements Runnable {

    public final Reachability.ReachabilityOfflineSwitchObserver s;

    public final boolean t;

    public d_2(Reachability.ReachabilityOfflineSwitchObserver observer, boolean offline) {
        this.s = observer;
        this.t = offline;
    }

    @Override
    public final void run() {
        // The observer and the offline flag are fixed when the task is built, not read at run
        // time.
        Reachability.ReachabilityOfflineSwitchObserver.a(this.s, this.t);
    }
}
