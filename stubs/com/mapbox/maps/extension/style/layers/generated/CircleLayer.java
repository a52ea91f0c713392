// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.extension.style.layers.generated.CircleLayer
// (not served by any registry here): a circle layer, with the properties the app sets.
package com.mapbox.maps.extension.style.layers.generated;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.Layer;

public final class CircleLayer extends Layer {
    public CircleLayer(String layerId, String sourceId) {
        super("circle", layerId, sourceId);
    }

    public CircleLayer filter(Expression filter) {
        setProperty("filter", filter);
        return this;
    }

    public CircleLayer circleColor(int circleColor) {
        setProperty("circle-color", circleColor);
        return this;
    }

    public CircleLayer circleRadius(double circleRadius) {
        setProperty("circle-radius", circleRadius);
        return this;
    }
}
