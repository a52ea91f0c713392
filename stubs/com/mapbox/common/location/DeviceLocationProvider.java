// Stand-in for Mapbox Common's com.mapbox.common.location.DeviceLocationProvider (not served by
// any registry here): answers from android.location.LocationManager's newest last known location
// over all providers, on the main looper (null when there is none or permission is lacking).
package com.mapbox.common.location;

import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public final class DeviceLocationProvider {
    private final LocationManager locationManager;

    DeviceLocationProvider(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    public void getLastLocation(GetLocationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.run(lastKnownLocation()));
    }

    private Location lastKnownLocation() {
        android.location.Location newest = null;
        try {
            for (String provider : locationManager.getAllProviders()) {
                android.location.Location fix = locationManager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return newest == null ? null : new Location(newest.getLatitude(), newest.getLongitude());
    }
}
