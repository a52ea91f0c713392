// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.plugin.gestures.GesturesUtils (not served by
// any registry here): registers gesture listeners on a map's gestures plugin. A Java class, so
// Kotlin code may call it as GesturesUtils.addOnMapClickListener(map, listener).
package com.mapbox.maps.plugin.gestures;

import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;

public final class GesturesUtils {
    private GesturesUtils() {
    }

    public static GesturesPlugin getGestures(MapView mapView) {
        return mapView.getPlugin(MapView.GESTURES_PLUGIN_ID);
    }

    public static void addOnMapClickListener(MapboxMap map, OnMapClickListener listener) {
        map.gesturesPlugin(plugin -> {
            plugin.addOnMapClickListener(listener);
            return null;
        });
    }

    public static void addOnMoveListener(MapboxMap map, OnMoveListener listener) {
        map.gesturesPlugin(plugin -> {
            plugin.addOnMoveListener(listener);
            return null;
        });
    }

    public static void addOnScaleListener(MapboxMap map, OnScaleListener listener) {
        map.gesturesPlugin(plugin -> {
            plugin.addOnScaleListener(listener);
            return null;
        });
    }

    public static void addOnShoveListener(MapboxMap map, OnShoveListener listener) {
        map.gesturesPlugin(plugin -> {
            plugin.addOnShoveListener(listener);
            return null;
        });
    }
}
