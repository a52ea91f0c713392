/*
 * Carries an activity-recognition request and writes its nine values as a safe parcel, numbered 1
 * to 9 in constructor order. Longs and booleans get a header and then a raw value, with booleans
 * written as int 1 or 0. Strings, the work source and the type array go through writer helpers
 * that add their own headers. The object header opened first is closed last with the position it
 * returned.
 */
package app.parcel.creator;

import android.os.Parcel;
import android.os.WorkSource;

import parcelio.ParcelWriter;
import requests.RecognitionRequest;

/** An activity-recognition request: interval, work source, tags, activity types and delays. */
public final class WorkRequest implements RecognitionRequest {
    public final long interval;
    public final boolean triggerUpdate;
    public final WorkSource workSource;
    public final String tag;
    public final int[] types;
    public final boolean requireSensors;
    public final String accountName;
    public final long maxDelay;
    public final String contextTag;

    public WorkRequest(long interval, boolean triggerUpdate, WorkSource workSource, String tag, int[] types, boolean requireSensors, String accountName, long maxDelay, String contextTag) {
        this.interval = interval;
        this.triggerUpdate = triggerUpdate;
        this.workSource = workSource;
        this.tag = tag;
        this.types = types;
        this.requireSensors = requireSensors;
        this.accountName = accountName;
        this.maxDelay = maxDelay;
        this.contextTag = contextTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 8);
        dest.writeLong(interval);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(triggerUpdate ? 1 : 0);
        // The caller's flags are passed on to the WorkSource's own parcel write.
        ParcelWriter.writeParcelable(dest, 3, workSource, flags);
        ParcelWriter.writeString(dest, 4, tag);
        // A null types array writes no field, because the null-header argument is false.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeIntArray(dest, 5, types, false);
        ParcelWriter.writeHeader(dest, 6, 4);
        dest.writeInt(requireSensors ? 1 : 0);
        ParcelWriter.writeString(dest, 7, accountName);
        ParcelWriter.writeHeader(dest, 8, 8);
        dest.writeLong(maxDelay);
        ParcelWriter.writeString(dest, 9, contextTag);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
