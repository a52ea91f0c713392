// Stand-in for Mapbox Common's com.mapbox.common.location.LocationServiceFactory (not served by any
// registry here): the one LocationService.
package com.mapbox.common.location;

public final class LocationServiceFactory {
    private static final LocationService INSTANCE = new LocationService();

    private LocationServiceFactory() {
    }

    public static LocationService getOrCreate() {
        return INSTANCE;
    }
}
