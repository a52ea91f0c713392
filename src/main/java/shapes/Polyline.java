package shapes;

import com.mapbox.geojson.Point;

import java.util.Collections;
import java.util.List;

/** A line through points, in order. */
public final class Polyline {
    public final List<Point> points;

    public Polyline(List<Point> points) {
        // A read-only view, not a copy, so changes to the caller's list still show. A null list
        // throws.
        this.points = Collections.unmodifiableList(points);
    }
}
