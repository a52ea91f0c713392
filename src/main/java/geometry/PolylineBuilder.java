package geometry;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

import shapes.Polyline;

/** Collects points in order and builds a {@link Polyline} through them. */
public final class PolylineBuilder {
    private final List<Point> points = new ArrayList<>();

    public void add(Point point) {
        points.add(point);
    }

    public Polyline build() {
        // Built from a copy, so later adds do not change a Polyline that is already built.
        return new Polyline(new ArrayList<>(points));
    }
}
