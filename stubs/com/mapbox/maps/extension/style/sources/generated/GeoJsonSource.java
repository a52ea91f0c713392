// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
// (not served by any registry here): a source's id and its features; the cluster settings are
// taken and not kept (no clusters are computed).
package com.mapbox.maps.extension.style.sources.generated;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import java.util.Collections;
import java.util.List;

public final class GeoJsonSource {
    private final String sourceId;
    private final FeatureCollection data;

    private GeoJsonSource(String sourceId, FeatureCollection data) {
        this.sourceId = sourceId;
        this.data = data;
    }

    public String getSourceId() {
        return sourceId;
    }

    public List<Feature> getFeatures() {
        return data == null || data.features() == null ? Collections.<Feature>emptyList() : data.features();
    }

    public static final class Builder {
        private final String sourceId;
        private FeatureCollection data;

        public Builder(String sourceId) {
            this.sourceId = sourceId;
        }

        /**
         * Ignored here, so no clusters form; the SDK's source groups nearby points when this is
         * true.
         */
        public Builder cluster(boolean cluster) {
            return this;
        }

        public Builder clusterMaxZoom(long clusterMaxZoom) {
            return this;
        }

        public Builder clusterRadius(long clusterRadius) {
            return this;
        }

        /** The features are taken as they are now, as the real source serializes them here. */
        public Builder featureCollection(FeatureCollection featureCollection) {
            data = FeatureCollection.fromJson(featureCollection.toJson());
            return this;
        }

        public GeoJsonSource build() {
            return new GeoJsonSource(sourceId, data);
        }
    }
}
