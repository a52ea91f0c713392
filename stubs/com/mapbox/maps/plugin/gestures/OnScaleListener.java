// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.plugin.gestures.OnScaleListener (not served
// by any registry here): told of a pinch zoom.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.android.gestures.StandardScaleGestureDetector;

public interface OnScaleListener {
    void onScaleBegin(StandardScaleGestureDetector detector);

    void onScale(StandardScaleGestureDetector detector);

    void onScaleEnd(StandardScaleGestureDetector detector);
}
