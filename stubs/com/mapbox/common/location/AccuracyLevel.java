// Stand-in for Mapbox Common's com.mapbox.common.location.AccuracyLevel (not served by any
// registry here): the accuracy a location request asks for.
package com.mapbox.common.location;

public enum AccuracyLevel {
    HIGHEST
}
