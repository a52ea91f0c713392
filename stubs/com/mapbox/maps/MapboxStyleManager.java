// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.MapboxStyleManager (not served by any
// registry here): the style's sources, layers and images with their properties; nothing is drawn.
// The style loads empty and the app adds no light, so a light property is a null value, and an
// import config set on it has nothing to change.
package com.mapbox.maps;

import android.graphics.Bitmap;
import com.google.gson.JsonElement;
import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;
import com.mapbox.geojson.Feature;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MapboxStyleManager {
    /** Layer id to its properties, in the order the layers were added (bottom first). */
    protected final Map<String, Map<String, Object>> layers = new LinkedHashMap<>();
    /** Source id to the source. */
    protected final Map<String, GeoJsonSource> sources = new LinkedHashMap<>();
    protected final Map<String, Bitmap> images = new HashMap<>();

    public Value getStyleLayerProperty(String layerId, String property) {
        Map<String, Object> properties = layers.get(layerId);
        return new Value(properties == null ? null : properties.get(property));
    }

    public Value getStyleLightProperty(String lightId, String property) {
        return new Value(null);
    }

    public boolean styleLayerExists(String layerId) {
        return layers.containsKey(layerId);
    }

    public boolean styleSourceExists(String sourceId) {
        return sources.containsKey(sourceId);
    }

    /** Adds a layer on top of the others; its properties hold "id", "type" and "source". */
    public Expected<String, Void> addStyleLayer(Map<String, Object> properties) {
        String id = (String) properties.get("id");
        if (layers.containsKey(id)) {
            return new Expected<>("Layer " + id + " already exists", null);
        }
        layers.put(id, properties);
        requestMissingImages();
        return new Expected<>(null, null);
    }

    public Expected<String, Void> removeStyleLayer(String layerId) {
        return layers.remove(layerId) == null
                ? new Expected<>("Layer " + layerId + " is not in style", null)
                : new Expected<>(null, null);
    }

    public Expected<String, Void> addStyleSource(GeoJsonSource source) {
        String id = source.getSourceId();
        if (sources.containsKey(id)) {
            return new Expected<>("Source " + id + " already exists", null);
        }
        sources.put(id, source);
        requestMissingImages();
        return new Expected<>(null, null);
    }

    /** Refuses a source that a layer still uses, as the real style does. */
    public Expected<String, Void> removeStyleSource(String sourceId) {
        if (!sources.containsKey(sourceId)) {
            return new Expected<>("Source " + sourceId + " is not in style", null);
        }
        for (Map<String, Object> layer : layers.values()) {
            if (sourceId.equals(layer.get("source"))) {
                return new Expected<>("Source " + sourceId + " is in use, cannot remove", null);
            }
        }
        sources.remove(sourceId);
        return new Expected<>(null, null);
    }

    /** Adds the image, or replaces the one with this id. */
    public void addImage(String imageId, Bitmap image) {
        images.put(imageId, image);
    }

    public void setStyleImportConfigProperty(String importId, String config, Value value) {
    }

    /** Called with each image id that a layer's "icon-image" names for its features and the style lacks. */
    protected void onStyleImageMissing(String imageId) {
    }

    // The renderer asks for icons as it draws; here that happens whenever a layer or source comes in.
    private void requestMissingImages() {
        Set<String> missing = new LinkedHashSet<>();
        for (Map<String, Object> layer : layers.values()) {
            Object icon = layer.get("icon-image");
            GeoJsonSource source = sources.get(layer.get("source"));
            if (source == null || source.getFeatures().isEmpty()) {
                continue;
            }
            // Layer filters are not applied and only a plain string or a "get" expression is read,
            // so icons of filtered-out features are still requested, unlike the real renderer.
            if (icon instanceof String) {
                missing.add((String) icon);
            } else if (icon instanceof Expression && "get".equals(((Expression) icon).getOperator())) {
                String property = (String) ((Expression) icon).getArguments().get(0);
                for (Feature feature : source.getFeatures()) {
                    JsonElement name = feature.getProperty(property);
                    if (name != null && name.isJsonPrimitive()) {
                        missing.add(name.getAsString());
                    }
                }
            }
        }
        for (String imageId : missing) {
            if (!images.containsKey(imageId)) {
                onStyleImageMissing(imageId);
            }
        }
    }
}
