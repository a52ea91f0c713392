// Stand-in for Mapbox Common's com.mapbox.common.location.GetLocationCallback (not served by any
// registry here): receives the last known location, or null when there is none.
package com.mapbox.common.location;

public interface GetLocationCallback {
    void run(Location location);
}
