/*
 * Keeps MainActivity's viewport bounds current throughout a shove (tilt) gesture and reloads map
 * data once the gesture ends.
 */
package app.transit;

import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.gestures.OnShoveListener;

import com.mapbox.android.gestures.ShoveGestureDetector;
import support.Checks;
import text.DebugUtils;

/**
 * Shove-gesture counterpart of {@code MapScaleListener}; the same
 * zoom-threshold logic applies on shove-end.
 */
public final class MapShoveListener implements OnShoveListener {
    private final MainActivity activity;

    public MapShoveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShove(ShoveGestureDetector detector) {
        Checks.paramNotNull("detector", detector);
        this.activity.updateViewportBounds();
    }

    @Override
    public final void onShoveBegin(ShoveGestureDetector detector) {
        Checks.paramNotNull("detector", detector);
        this.activity.updateViewportBounds();
    }

    @Override
    public final void onShoveEnd(ShoveGestureDetector detector) {
        Checks.paramNotNull("detector", detector);
        // mapView must be set; otherwise the end handler throws instead of updating.
        MapView mapView = this.activity.mapView;
        if (mapView != null) {
            // Data is reloaded only when the gesture ends, not on each shove step, and only at
            // zoom 8.5 or closer: 8.5 triggers a reload, 8.4 does not. Trip mode never reloads.
            if (mapView.getMapboxMap().getCameraState().getZoom() >= 8.5d) {
                if (!DebugUtils.contains(this.activity.currentMode, "trip", false)) {
                    new MapDataLoader(this.activity, 1).execute(new String[0]);
                }
            }
            // Bounds are refreshed whether or not a reload was started.
            this.activity.updateViewportBounds();
            return;
        }
        Checks.throwUninitialized("mapView");
        throw null;
    }
}
