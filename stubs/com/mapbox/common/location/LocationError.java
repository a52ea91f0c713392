// Stand-in for Mapbox Common's com.mapbox.common.location.LocationError (not served by any
// registry here): that no location provider could be had; nothing reads more of it.
package com.mapbox.common.location;

public final class LocationError {
}
