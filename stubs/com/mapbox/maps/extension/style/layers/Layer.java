// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.extension.style.layers.Layer (not served by
// any registry here): a style layer as its id, type, source and properties (style-spec names).
package com.mapbox.maps.extension.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
    final Map<String, Object> properties = new LinkedHashMap<>();

    protected Layer(String type, String layerId, String sourceId) {
        properties.put("id", layerId);
        properties.put("type", type);
        properties.put("source", sourceId);
    }

    protected void setProperty(String name, Object value) {
        properties.put(name, value);
    }
}
