// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.extension.style.layers.LayerUtils (not served
// by any registry here): adds a layer on top of a style's layers, throwing when the style refuses
// it (a duplicate id). A Java class, so Kotlin code may call it as LayerUtils.addLayer(style, layer).
package com.mapbox.maps.extension.style.layers;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.MapboxStyleManager;

public final class LayerUtils {
    private LayerUtils() {
    }

    public static void addLayer(MapboxStyleManager style, Layer layer) {
        Expected<String, Void> result = style.addStyleLayer(layer.properties);
        // The real addLayer throws MapboxStyleException here, not IllegalStateException.
        if (result.isError()) {
            throw new IllegalStateException("Add layer failed: " + result.getError());
        }
    }
}
