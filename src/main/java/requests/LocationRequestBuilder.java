/*
 * Keeps request settings in fields: priority and interval are fixed at construction, and the rest
 * are public and can be changed. build() passes each field to a fresh LocationRequest.Builder, so
 * every call yields a new request from the current values.
 */
package requests;

import com.google.android.gms.location.LocationRequest;

/** Collects the settings of a location request; build() makes it through LocationRequest.Builder. */
public final class LocationRequestBuilder {
    public final int priority;
    public final long intervalMillis;
    public long minIntervalMillis = LocationRequest.Builder.IMPLICIT_MIN_UPDATE_INTERVAL;
    /**
     * Long.MAX_VALUE leaves the request's duration unbounded.
     */
    public long durationMillis = Long.MAX_VALUE;
    /**
     * granularity and throttleBehavior start at 0, and bypass and waitForAccurateLocation start at
     * false, unless they are set before build().
     */
    public int granularity;
    public long maxUpdateAgeMillis = LocationRequest.Builder.IMPLICIT_MAX_UPDATE_AGE;
    public boolean bypass;
    public int throttleBehavior;
    public boolean waitForAccurateLocation;

    public LocationRequestBuilder(int priority, long intervalMillis) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
    }

    public void setGranularity(int granularity) {
        this.granularity = granularity;
    }

    public void setMaxUpdateAgeMillis(long maxUpdateAgeMillis) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
    }

    public LocationRequest build() {
        return new LocationRequest.Builder(priority, intervalMillis)
                .setMinUpdateIntervalMillis(minIntervalMillis)
                .setDurationMillis(durationMillis)
                .setGranularity(granularity)
                .setMaxUpdateAgeMillis(maxUpdateAgeMillis)
                .setWaitForAccurateLocation(waitForAccurateLocation)
                .zza(throttleBehavior)
                .zzb(bypass)
                .build();
    }
}
