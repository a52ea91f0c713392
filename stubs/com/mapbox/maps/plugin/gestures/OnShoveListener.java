// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.plugin.gestures.OnShoveListener (not served
// by any registry here): told of a two-finger shove that tilts the map.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.android.gestures.ShoveGestureDetector;

public interface OnShoveListener {
    void onShoveBegin(ShoveGestureDetector detector);

    void onShove(ShoveGestureDetector detector);

    void onShoveEnd(ShoveGestureDetector detector);
}
