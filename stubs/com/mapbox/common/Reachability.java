// Stand-in for Mapbox Common's com.mapbox.common.Reachability (not served by any registry here):
// only its observer of the offline switch.
package com.mapbox.common;

public final class Reachability {
    private Reachability() {
    }

    public interface ReachabilityOfflineSwitchObserver {
        void onOfflineSwitchChanged(boolean offline);

        /** Tells the observer whether the offline switch is on. */
        static void notifySwitch(ReachabilityOfflineSwitchObserver observer, boolean offline) {
            observer.onOfflineSwitchChanged(offline);
        }
    }
}
