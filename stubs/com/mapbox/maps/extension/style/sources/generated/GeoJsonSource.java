// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
// (not served by any registry here): a source's id, its features and its cluster settings, kept as
// given (no clusters are computed).
package com.mapbox.maps.extension.style.sources.generated;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GeoJsonSource {
    private final String sourceId;
    private final Map<String, Object> properties;

    private GeoJsonSource(String sourceId, Map<String, Object> properties) {
        this.sourceId = sourceId;
        this.properties = properties;
    }

    public String getSourceId() {
        return sourceId;
    }

    /** The source's properties by their style-spec names ("data", "cluster", "clusterMaxZoom", ...). */
    public Object getProperty(String name) {
        return properties.get(name);
    }

    public List<Feature> getFeatures() {
        FeatureCollection data = (FeatureCollection) properties.get("data");
        return data == null || data.features() == null ? Collections.<Feature>emptyList() : data.features();
    }

    public static final class Builder {
        private final String sourceId;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        public Builder(String sourceId) {
            this.sourceId = sourceId;
            properties.put("type", "geojson");
        }

        public Builder cluster(boolean cluster) {
            properties.put("cluster", cluster);
            return this;
        }

        public Builder clusterMaxZoom(long clusterMaxZoom) {
            properties.put("clusterMaxZoom", clusterMaxZoom);
            return this;
        }

        public Builder clusterRadius(long clusterRadius) {
            properties.put("clusterRadius", clusterRadius);
            return this;
        }

        /** The features are taken as they are now, as the real source serializes them here. */
        public Builder featureCollection(FeatureCollection featureCollection) {
            properties.put("data", FeatureCollection.fromJson(featureCollection.toJson()));
            return this;
        }

        public GeoJsonSource build() {
            return new GeoJsonSource(sourceId, properties);
        }
    }
}
