// Stand-in for Mapbox Common's com.mapbox.common.location.LocationError (not served by any
// registry here): why no location provider could be had.
package com.mapbox.common.location;

public final class LocationError {
    private final String message;

    public LocationError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
