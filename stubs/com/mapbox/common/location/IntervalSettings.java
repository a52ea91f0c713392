// Stand-in for Mapbox Common's com.mapbox.common.location.IntervalSettings (not served by any
// registry here): how often a location request wants updates, in milliseconds.
package com.mapbox.common.location;

/**
 * Only stores the three intervals, with no getters, so none can be read back; Mapbox Common's
 * class exposes each of them.
 */
public final class IntervalSettings {
    private final Long interval;
    private final Long minimumInterval;
    private final Long maximumInterval;

    private IntervalSettings(Long interval, Long minimumInterval, Long maximumInterval) {
        this.interval = interval;
        this.minimumInterval = minimumInterval;
        this.maximumInterval = maximumInterval;
    }

    public static final class Builder {
        private Long interval;
        private Long minimumInterval;
        private Long maximumInterval;

        public Builder interval(Long interval) {
            this.interval = interval;
            return this;
        }

        public Builder minimumInterval(Long minimumInterval) {
            this.minimumInterval = minimumInterval;
            return this;
        }

        public Builder maximumInterval(Long maximumInterval) {
            this.maximumInterval = maximumInterval;
            return this;
        }

        public IntervalSettings build() {
            return new IntervalSettings(interval, minimumInterval, maximumInterval);
        }
    }
}
