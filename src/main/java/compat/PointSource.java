package compat;

import com.mapbox.geojson.Point;

/** Something that has a map point. */
public interface PointSource {
    /**
     * Helpers.g appends this point to a PolylineBuilder.
     */
    Point point();
}
