// Stand-in for Mapbox Common's com.mapbox.common.ConnectionChangeCallback (not served by any
// registry here): told when the network connection changes.
package com.mapbox.common;

public interface ConnectionChangeCallback {
    void run();

    /** Tells the callback of a connection change. */
    static void notifyChange(ConnectionChangeCallback callback) {
        callback.run();
    }
}
