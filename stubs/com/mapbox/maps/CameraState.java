// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.CameraState (not served by any registry
// here): where the camera is.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public final class CameraState {
    private final Point center;
    private final double zoom;
    private final double pitch;

    public CameraState(Point center, double zoom, double pitch) {
        this.center = center;
        this.zoom = zoom;
        this.pitch = pitch;
    }

    public Point getCenter() {
        return center;
    }

    public double getZoom() {
        return zoom;
    }

    public double getPitch() {
        return pitch;
    }
}
