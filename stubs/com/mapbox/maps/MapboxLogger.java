// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.MapboxLogger (not served by any registry
// here): hands the message on to android.util.Log.
package com.mapbox.maps;

import android.util.Log;

public final class MapboxLogger {
    private MapboxLogger() {
    }

    public static void logE(String tag, String message) {
        Log.e(tag, message);
    }
}
