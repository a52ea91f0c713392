// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.plugin.gestures.OnMapClickListener (not
// served by any registry here): told of a tap on the map; true consumes it.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.geojson.Point;

public interface OnMapClickListener {
    boolean onMapClick(Point point);
}
