// Stand-in for Mapbox Common's com.mapbox.common.LifecycleMonitorAndroid (not served by any
// registry here): hands a lifecycle result to the observer that is the key of an entry.
package com.mapbox.common;

import com.mapbox.bindgen.Expected;

import java.util.Map;

public final class LifecycleMonitorAndroid {
    private LifecycleMonitorAndroid() {
    }

    public interface Observer {
        void onLifecycleStateChanged(Expected result);

        void onMonitoringStateChanged(Expected result);
    }

    public static void notifyMonitoringState(Map.Entry entry, Expected result) {
        ((Observer) entry.getKey()).onMonitoringStateChanged(result);
    }

    public static void notifyLifecycleState(Map.Entry entry, Expected result) {
        ((Observer) entry.getKey()).onLifecycleStateChanged(result);
    }
}
