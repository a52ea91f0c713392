// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.plugin.gestures.GesturesPlugin (not served by
// any registry here). No touch events are read: performClick / performMove / performScale /
// performShove play a finished gesture, moving the camera as the real plugin does (the camera has
// no pitch here, so a shove moves nothing) and calling the registered listeners with the gesture
// library's detectors.
package com.mapbox.maps.plugin.gestures;

import android.content.Context;
import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.ScreenCoordinate;
import java.util.ArrayList;
import java.util.List;

public final class GesturesPlugin {
    private final Context context;
    private final MapboxMap map;
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<OnMoveListener> moveListeners = new ArrayList<>();
    private final List<OnScaleListener> scaleListeners = new ArrayList<>();
    private final List<OnShoveListener> shoveListeners = new ArrayList<>();
    private AndroidGesturesManager detectors;

    public GesturesPlugin(Context context, MapboxMap map) {
        this.context = context;
        this.map = map;
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public void addOnMoveListener(OnMoveListener listener) {
        moveListeners.add(listener);
    }

    public void addOnScaleListener(OnScaleListener listener) {
        scaleListeners.add(listener);
    }

    public void addOnShoveListener(OnShoveListener listener) {
        shoveListeners.add(listener);
    }

    /** A tap at a pixel of the view: listeners in order until one consumes it. */
    public boolean performClick(ScreenCoordinate pixel) {
        Point point = map.coordinateForPixel(pixel);
        for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
            if (listener.onMapClick(point)) {
                return true;
            }
        }
        return false;
    }

    /** A drag by (dx, dy) pixels: the map follows the finger unless a listener's onMove consumes it. */
    public void performMove(double dx, double dy) {
        List<OnMoveListener> listeners = new ArrayList<>(moveListeners);
        for (OnMoveListener listener : listeners) {
            listener.onMoveBegin(detectors().getMoveGestureDetector());
        }
        boolean consumed = false;
        for (OnMoveListener listener : listeners) {
            consumed |= listener.onMove(detectors().getMoveGestureDetector());
        }
        if (!consumed) {
            ScreenCoordinate center = map.pixelForCoordinate(map.getCameraState().getCenter());
            map.setCamera(new CameraOptions.Builder()
                    .center(map.coordinateForPixel(new ScreenCoordinate(center.getX() - dx, center.getY() - dy)))
                    .build());
        }
        for (OnMoveListener listener : listeners) {
            listener.onMoveEnd(detectors().getMoveGestureDetector());
        }
    }

    /** A pinch that scales the map by the factor (2 zooms in one level) about its centre. */
    public void performScale(double scaleFactor) {
        List<OnScaleListener> listeners = new ArrayList<>(scaleListeners);
        for (OnScaleListener listener : listeners) {
            listener.onScaleBegin(detectors().getStandardScaleGestureDetector());
        }
        map.setCamera(new CameraOptions.Builder()
                .zoom(map.getCameraState().getZoom() + Math.log(scaleFactor) / Math.log(2))
                .build());
        for (OnScaleListener listener : listeners) {
            listener.onScale(detectors().getStandardScaleGestureDetector());
        }
        for (OnScaleListener listener : listeners) {
            listener.onScaleEnd(detectors().getStandardScaleGestureDetector());
        }
    }

    /** A two-finger shove. */
    public void performShove() {
        List<OnShoveListener> listeners = new ArrayList<>(shoveListeners);
        for (OnShoveListener listener : listeners) {
            listener.onShoveBegin(detectors().getShoveGestureDetector());
        }
        for (OnShoveListener listener : listeners) {
            listener.onShove(detectors().getShoveGestureDetector());
        }
        for (OnShoveListener listener : listeners) {
            listener.onShoveEnd(detectors().getShoveGestureDetector());
        }
    }

    /**
     * These detectors never read a touch event, so their focal points and deltas keep their
     * initial values, unlike the SDK's, which carry the live gesture.
     */
    private AndroidGesturesManager detectors() {
        if (detectors == null) {
            detectors = new AndroidGesturesManager(context);
        }
        return detectors;
    }
}
