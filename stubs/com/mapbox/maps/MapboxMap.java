// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.MapboxMap (not served by any registry here):
// the camera of a MapView over a plain Web-Mercator projection (256-pixel tiles, the view's size
// in pixels), style loading, rendered-feature queries and the gestures plugin. Nothing is drawn.
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;
import com.mapbox.bindgen.Expected;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the camera as a center and a zoom only, with no bearing, pitch or padding as the Maps
 * SDK's camera has, and maps between coordinates and pixels with flat Web-Mercator formulas over
 * the view's size. As a result, bounds, pixels and hit tests here always describe an unrotated,
 * untilted top-down view.
 */
public final class MapboxMap {
    private static final double TILE_SIZE = 256;
    private static final double MAX_LATITUDE = 85.051128779806;
    private static final double MAX_ZOOM = 22;
    /** How far from a feature's point, in pixels, a query still finds it. */
    private static final double HIT_RADIUS = 12;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<StyleImageMissingCallback> imageMissingCallbacks = new ArrayList<>();
    private final List<CameraChangedCallback> cameraChangedCallbacks = new ArrayList<>();
    private Point center = Point.fromLngLat(0, 0);
    private double zoom;
    private Style style;

    MapboxMap(MapView view) {
        this.view = view;
    }

    public void setCamera(CameraOptions options) {
        if (options.getCenter() != null) {
            double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, options.getCenter().latitude()));
            center = Point.fromLngLat(options.getCenter().longitude(), latitude);
        }
        if (options.getZoom() != null) {
            zoom = Math.max(0, Math.min(MAX_ZOOM, options.getZoom()));
        }
        CameraChanged changed = new CameraChanged(getCameraState());
        for (CameraChangedCallback callback : new ArrayList<>(cameraChangedCallbacks)) {
            callback.run(changed);
        }
    }

    public CameraState getCameraState() {
        return new CameraState(center, zoom);
    }

    public void subscribeCameraChanged(CameraChangedCallback callback) {
        cameraChangedCallbacks.add(callback);
    }

    /** Replaces the style with an empty one (no style is fetched), handed over on the main looper. */
    public void loadStyle(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
        Style loading = new Style(this);
        style = null;
        mainHandler.post(() -> {
            style = loading;
            if (onStyleLoaded != null) {
                onStyleLoaded.onStyleLoaded(loading);
            }
        });
    }

    /** The loaded style, or null while none is loaded. */
    public Style getStyle() {
        return style;
    }

    public void subscribeStyleImageMissing(StyleImageMissingCallback callback) {
        imageMissingCallbacks.add(callback);
    }

    void onStyleImageMissing(String imageId) {
        StyleImageMissing event = new StyleImageMissing(imageId);
        for (StyleImageMissingCallback callback : new ArrayList<>(imageMissingCallbacks)) {
            callback.run(event);
        }
    }

    public CoordinateBounds coordinateBoundsForCamera(CameraOptions options) {
        Point target = options.getCenter() != null ? options.getCenter() : center;
        double worldSize = worldSize(options.getZoom() != null ? options.getZoom() : zoom);
        double x = projectX(target.longitude(), worldSize);
        double y = projectY(target.latitude(), worldSize);
        return new CoordinateBounds(
                unproject(x - width() / 2, y + height() / 2, worldSize),
                unproject(x + width() / 2, y - height() / 2, worldSize));
    }

    public ScreenCoordinate pixelForCoordinate(Point coordinate) {
        double worldSize = worldSize(zoom);
        return new ScreenCoordinate(
                projectX(coordinate.longitude(), worldSize) - projectX(center.longitude(), worldSize) + width() / 2,
                projectY(coordinate.latitude(), worldSize) - projectY(center.latitude(), worldSize) + height() / 2);
    }

    public Point coordinateForPixel(ScreenCoordinate pixel) {
        double worldSize = worldSize(zoom);
        return unproject(
                projectX(center.longitude(), worldSize) - width() / 2 + pixel.getX(),
                projectY(center.latitude(), worldSize) - height() / 2 + pixel.getY(),
                worldSize);
    }

    /**
     * Finds the point features of the named layers' sources that lie within a few pixels of the
     * queried pixel, topmost layer first and nearest first within a layer; the answer comes on
     * the main looper.
     */
    public void queryRenderedFeatures(RenderedQueryGeometry geometry, RenderedQueryOptions options,
                                      QueryRenderedFeaturesCallback callback) {
        List<QueriedRenderedFeature> found = new ArrayList<>();
        if (style != null) {
            List<String> layerIds = new ArrayList<>(style.layers.keySet());
            Collections.reverse(layerIds);
            for (String layerId : layerIds) {
                Map<String, Object> layer = style.layers.get(layerId);
                GeoJsonSource source = style.sources.get(layer.get("source"));
                if (source == null || (options.getLayerIds() != null && !options.getLayerIds().contains(layerId))) {
                    continue;
                }
                List<double[]> hits = new ArrayList<>();
                List<Feature> features = source.getFeatures();
                for (int i = 0; i < features.size(); i++) {
                    // The Maps SDK tests each drawn geometry of any type, with its icon or text
                    // size, and applies both the layer's filter and the query's filter. Here only
                    // Point geometries count, by the distance of their point from the pixel, and
                    // neither filter is applied, so a feature that a filter would hide is still
                    // found.
                    if (features.get(i).geometry() instanceof Point) {
                        ScreenCoordinate pixel = pixelForCoordinate((Point) features.get(i).geometry());
                        double distance = Math.hypot(pixel.getX() - geometry.getScreenCoordinate().getX(),
                                pixel.getY() - geometry.getScreenCoordinate().getY());
                        if (distance <= HIT_RADIUS) {
                            hits.add(new double[] {distance, i});
                        }
                    }
                }
                hits.sort((a, b) -> Double.compare(a[0], b[0]));
                for (double[] hit : hits) {
                    found.add(new QueriedRenderedFeature(
                            new QueriedFeature(features.get((int) hit[1]), source.getSourceId()),
                            Collections.singletonList(layerId)));
                }
            }
        }
        mainHandler.post(() -> callback.run(new Expected<>(null, found)));
    }

    public <T> T gesturesPlugin(Function1<? super GesturesPlugin, ? extends T> function) {
        return function.invoke(view.getPlugin(MapView.GESTURES_PLUGIN_ID));
    }

    // Before the view is laid out, it is taken to fill the display.
    private double width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private double height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private static double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    private static double projectX(double longitude, double worldSize) {
        return (longitude + 180) / 360 * worldSize;
    }

    private static double projectY(double latitude, double worldSize) {
        double phi = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * worldSize;
    }

    private static Point unproject(double x, double y, double worldSize) {
        double longitude = Math.max(-180, Math.min(180, x / worldSize * 360 - 180));
        double clampedY = Math.max(0, Math.min(worldSize, y));
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * clampedY / worldSize))));
        return Point.fromLngLat(longitude, latitude);
    }
}
