/*
 * Reads the sources and images of a map Style from inside the com.mapbox.maps package, where those
 * fields are visible, so tests can inspect features per source.
 */
package com.mapbox.maps;

import com.mapbox.geojson.Feature;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Test helper: what the stand-in style holds. */
public final class StyleProbe {
    private StyleProbe() {
    }

    public static List<Feature> features(Style style, String sourceId) {
        // A null style and an unknown source id both give an empty list rather than an exception.
        GeoJsonSource source = style == null ? null : style.sources.get(sourceId);
        return source == null ? Collections.emptyList() : source.getFeatures();
    }

    public static Map<String, Integer> featureCounts(Style style) {
        // A TreeMap keeps the counts sorted by source id.
        Map<String, Integer> counts = new TreeMap<>();
        style.sources.forEach((id, source) -> counts.put(id, source.getFeatures().size()));
        return counts;
    }

    public static android.graphics.Bitmap image(Style style, String imageId) {
        return style.images.get(imageId);
    }
}
