// Stand-in for Mapbox Common's com.mapbox.common.location.LocationProviderRequest (not served by
// any registry here): what a device location provider is asked for. The stand-in provider answers
// with the last known fix, so these settings are only kept.
package com.mapbox.common.location;

public final class LocationProviderRequest {
    private final IntervalSettings interval;
    private final Float displacement;
    private final AccuracyLevel accuracy;

    private LocationProviderRequest(IntervalSettings interval, Float displacement, AccuracyLevel accuracy) {
        this.interval = interval;
        this.displacement = displacement;
        this.accuracy = accuracy;
    }

    public static final class Builder {
        private IntervalSettings interval;
        private Float displacement;
        private AccuracyLevel accuracy;

        public Builder interval(IntervalSettings interval) {
            this.interval = interval;
            return this;
        }

        public Builder displacement(Float displacement) {
            this.displacement = displacement;
            return this;
        }

        public Builder accuracy(AccuracyLevel accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public LocationProviderRequest build() {
            return new LocationProviderRequest(interval, displacement, accuracy);
        }
    }
}
