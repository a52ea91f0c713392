// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.extension.style.layers.generated.SymbolLayer
// (not served by any registry here): an icon and text layer, with the properties the app sets.
package com.mapbox.maps.extension.style.layers.generated;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.Layer;

/**
 * Setters only record each value under its style-spec name. Unlike a Maps SDK symbol layer,
 * nothing is drawn, and the map's feature query ignores this layer's filter and icon size.
 */
public final class SymbolLayer extends Layer {
    public SymbolLayer(String layerId, String sourceId) {
        super("symbol", layerId, sourceId);
    }

    private SymbolLayer set(String name, Object value) {
        setProperty(name, value);
        return this;
    }

    public SymbolLayer filter(Expression filter) {
        return set("filter", filter);
    }

    public SymbolLayer iconImage(Expression iconImage) {
        return set("icon-image", iconImage);
    }

    public SymbolLayer iconImage(String iconImage) {
        return set("icon-image", iconImage);
    }

    public SymbolLayer iconIgnorePlacement(boolean iconIgnorePlacement) {
        return set("icon-ignore-placement", iconIgnorePlacement);
    }

    public SymbolLayer iconAllowOverlap(boolean iconAllowOverlap) {
        return set("icon-allow-overlap", iconAllowOverlap);
    }

    public SymbolLayer iconSize(double iconSize) {
        return set("icon-size", iconSize);
    }

    public SymbolLayer symbolSortKey(Expression symbolSortKey) {
        return set("symbol-sort-key", symbolSortKey);
    }

    public SymbolLayer textField(Expression textField) {
        return set("text-field", textField);
    }

    public SymbolLayer textSize(double textSize) {
        return set("text-size", textSize);
    }

    public SymbolLayer textColor(int textColor) {
        return set("text-color", textColor);
    }

    public SymbolLayer textIgnorePlacement(boolean textIgnorePlacement) {
        return set("text-ignore-placement", textIgnorePlacement);
    }

    public SymbolLayer textAllowOverlap(boolean textAllowOverlap) {
        return set("text-allow-overlap", textAllowOverlap);
    }
}
