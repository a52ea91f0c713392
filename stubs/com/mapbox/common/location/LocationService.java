// Stand-in for Mapbox Common's com.mapbox.common.location.LocationService (not served by any
// registry here): hands out providers of the device's location, that is, of the application's
// android.location.LocationManager.
package com.mapbox.common.location;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import com.mapbox.bindgen.Expected;

public final class LocationService {
    LocationService() {
    }

    public Expected<LocationError, DeviceLocationProvider> getDeviceLocationProvider(LocationProviderRequest request) {
        Application application = application();
        LocationManager locationManager = application == null
                ? null : (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return new Expected<>(new LocationError(), null);
        }
        return new Expected<>(null, new DeviceLocationProvider(locationManager));
    }

    // Mapbox Common finds the running application by itself; so does the stand-in.
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
