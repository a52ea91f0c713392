/*
 * A Runnable that holds a reachability offline-switch observer and an offline flag; run hands both
 * to the static notifySwitch, so the notice can be queued as a task.
 */
package com.mapbox.common;

public final class OfflineSwitchTask implements Runnable {

    public final Reachability.ReachabilityOfflineSwitchObserver observer;

    public final boolean offline;

    public OfflineSwitchTask(Reachability.ReachabilityOfflineSwitchObserver observer, boolean offline) {
        this.observer = observer;
        this.offline = offline;
    }

    @Override
    public final void run() {
        Reachability.ReachabilityOfflineSwitchObserver.notifySwitch(this.observer, this.offline);
    }
}
