package app.parcel.creator;

import android.os.WorkSource;

import position.Position;
import requests.CurrentRequest;

/** A current-location request as ResultCreator reads it. */
public final class LocationPolicy extends CurrentRequest {

    public LocationPolicy(long interval, int granularity, int priority, long maxWait, boolean flag, int mode, WorkSource workSource, Position position) {
        super(interval, granularity, priority, maxWait, flag, mode, workSource, position);
    }
}
