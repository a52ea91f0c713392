// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.extension.style.sources.SourceUtils (not
// served by any registry here): adds a source to a style, throwing when the style refuses it (a
// duplicate id). A Java class, so Kotlin code may call it as SourceUtils.addSource(style, source).
package com.mapbox.maps.extension.style.sources;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;

public final class SourceUtils {
    private SourceUtils() {
    }

    public static void addSource(MapboxStyleManager style, GeoJsonSource source) {
        Expected<String, Void> result = style.addStyleSource(source);
        if (result.isError()) {
            throw new IllegalStateException("Add source failed: " + result.getError());
        }
    }
}
