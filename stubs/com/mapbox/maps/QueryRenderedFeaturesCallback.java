// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.QueryRenderedFeaturesCallback (not served by
// any registry here): receives the features a query found, topmost first, or an error.
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;
import java.util.List;

public interface QueryRenderedFeaturesCallback {
    void run(Expected<String, List<QueriedRenderedFeature>> features);
}
