// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.CameraOptions (not served by any registry
// here): the camera fields a caller wants to set; a field left unset keeps the map's current value.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public final class CameraOptions {
    private final Point center;
    private final Double zoom;
    private final Double pitch;

    private CameraOptions(Point center, Double zoom, Double pitch) {
        this.center = center;
        this.zoom = zoom;
        this.pitch = pitch;
    }

    public Point getCenter() {
        return center;
    }

    public Double getZoom() {
        return zoom;
    }

    public Double getPitch() {
        return pitch;
    }

    public static final class Builder {
        private Point center;
        private Double zoom;
        private Double pitch;

        public Builder center(Point center) {
            this.center = center;
            return this;
        }

        public Builder zoom(Double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder pitch(Double pitch) {
            this.pitch = pitch;
            return this;
        }

        public CameraOptions build() {
            return new CameraOptions(center, zoom, pitch);
        }
    }
}
