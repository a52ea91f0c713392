// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.QueriedRenderedFeature (not served by any
// registry here): a feature found under a pixel, with the layer that shows it.
package com.mapbox.maps;

import java.util.List;

public final class QueriedRenderedFeature {
    private final QueriedFeature queriedFeature;
    private final List<String> layers;

    public QueriedRenderedFeature(QueriedFeature queriedFeature, List<String> layers) {
        this.queriedFeature = queriedFeature;
        this.layers = layers;
    }

    public QueriedFeature getQueriedFeature() {
        return queriedFeature;
    }
}
