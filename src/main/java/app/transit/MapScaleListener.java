package app.transit;

import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.gestures.OnScaleListener;

import com.mapbox.android.gestures.StandardScaleGestureDetector;
import support.Checks;
import text.DebugUtils;

/**
 * Zoom-change handler: refreshes the viewport bounds on every scale-begin,
 * scale and scale-end gesture. On scale-end it starts a MapDataLoader when
 * the zoom is at least 8.5 and the trip mode is not active.
 */
public final class MapScaleListener implements OnScaleListener {
    /**
     * Bounds are refreshed through the whole gesture, but data loads only at the end so there is
     * one load per pinch.
     */
    private final MainActivity activity;

    public MapScaleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScale(StandardScaleGestureDetector detector) {
        Checks.paramNotNull("detector", detector);
        this.activity.updateViewportBounds();
    }

    @Override
    public final void onScaleBegin(StandardScaleGestureDetector detector) {
        Checks.paramNotNull("detector", detector);
        this.activity.updateViewportBounds();
    }

    @Override
    public final void onScaleEnd(StandardScaleGestureDetector detector) {
        Checks.paramNotNull("detector", detector);
        MapView mapView = this.activity.mapView;
        if (mapView != null) {
            // Below zoom 8.5, or in trip mode, no MapDataLoader is started; the bounds are still
            // updated.
            if (mapView.getMapboxMap().getCameraState().getZoom() >= 8.5d) {
                if (!DebugUtils.contains(this.activity.currentMode, "trip", false)) {
                    new MapDataLoader(this.activity, 1).execute(new String[0]);
                }
            }
            this.activity.updateViewportBounds();
            return;
        }
        // mapView is still unset; same pattern as in MapClickHandler.
        Checks.throwUninitialized("mapView");
        throw null;
    }
}
