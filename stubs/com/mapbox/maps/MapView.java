// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.MapView (not served by any registry here): a
// plain view that holds the MapboxMap and the plugins (gestures, annotations, compass, scale bar).
// It draws no map.
package com.mapbox.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.compass.CompassPlugin;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;
import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {
    public static final String GESTURES_PLUGIN_ID = "MAPBOX_GESTURES_PLUGIN_ID";
    public static final String ANNOTATION_PLUGIN_ID = "MAPBOX_ANNOTATION_PLUGIN_ID";
    public static final String COMPASS_PLUGIN_ID = "MAPBOX_COMPASS_PLUGIN_ID";
    public static final String SCALEBAR_PLUGIN_ID = "MAPBOX_SCALEBAR_PLUGIN_ID";

    private final MapboxMap mapboxMap = new MapboxMap(this);
    private final Map<String, Object> plugins = new HashMap<>();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        plugins.put(GESTURES_PLUGIN_ID, new GesturesPlugin(context, mapboxMap));
        plugins.put(ANNOTATION_PLUGIN_ID, new AnnotationPlugin());
        plugins.put(COMPASS_PLUGIN_ID, new CompassPlugin());
        plugins.put(SCALEBAR_PLUGIN_ID, new ScaleBarPlugin());
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    @SuppressWarnings("unchecked")
    public <T> T getPlugin(String id) {
        return (T) plugins.get(id);
    }
}
