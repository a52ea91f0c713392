/*
 * Adds nothing to CurrentRequest: its constructor passes all eight values to the parent unchanged,
 * which gives ResultCreator a concrete type to build.
 */
package app.parcel.creator;

import android.os.WorkSource;

import position.Position;
import requests.CurrentRequest;

/** A current-location request as ResultCreator reads it. */
public final class LocationPolicy extends CurrentRequest {

    public LocationPolicy(long maxAgeMillis, int granularity, int priority, long durationMillis, boolean bypass, int throttleBehavior, WorkSource workSource, Position impersonation) {
        super(maxAgeMillis, granularity, priority, durationMillis, bypass, throttleBehavior, workSource, impersonation);
    }
}
