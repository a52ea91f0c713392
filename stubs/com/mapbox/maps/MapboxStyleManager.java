// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.MapboxStyleManager (not served by any
// registry here): the style's layers and lights with their properties; nothing is drawn.
package com.mapbox.maps;

import com.mapbox.bindgen.Value;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapboxStyleManager {
    /** Layer id to its properties, in the order the layers were added (bottom first). */
    protected final Map<String, Map<String, Object>> layers = new LinkedHashMap<>();
    /** Light id to its properties. */
    protected final Map<String, Map<String, Object>> lights = new LinkedHashMap<>();

    public Value getStyleLayerProperty(String layerId, String property) {
        Map<String, Object> properties = layers.get(layerId);
        return new Value(properties == null ? null : properties.get(property));
    }

    public Value getStyleLightProperty(String lightId, String property) {
        Map<String, Object> properties = lights.get(lightId);
        return new Value(properties == null ? null : properties.get(property));
    }

    public boolean styleLayerExists(String layerId) {
        return layers.containsKey(layerId);
    }
}
