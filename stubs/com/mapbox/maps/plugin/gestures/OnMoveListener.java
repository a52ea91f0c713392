// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.plugin.gestures.OnMoveListener (not served by
// any registry here): told of a pan; onMove returning true keeps the map from moving.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.android.gestures.MoveGestureDetector;

public interface OnMoveListener {
    void onMoveBegin(MoveGestureDetector detector);

    boolean onMove(MoveGestureDetector detector);

    void onMoveEnd(MoveGestureDetector detector);
}
