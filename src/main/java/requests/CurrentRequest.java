/*
 * Holds the settings of a single current-location request and writes them as a safe parcel. The
 * layout is an object header, then one header-and-value pair per field, then finishObjectHeader
 * filling in the total size.
 */
package requests;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import parcelio.ParcelWriter;
import position.Position;

/**
 * A request for one current location: maximum age of a cached fix, granularity, priority, how long
 * to try, bypass and throttle settings, the work source and the client it is made for.
 */
public class CurrentRequest implements Parcelable {
    public final long maxAgeMillis;
    public final int granularity;
    public final int priority;
    public final long durationMillis;
    public final boolean bypass;
    public final int throttleBehavior;
    public final WorkSource workSource;
    public final Position impersonation;

    public CurrentRequest(long maxAgeMillis, int granularity, int priority, long durationMillis, boolean bypass, int throttleBehavior, WorkSource workSource, Position impersonation) {
        this.maxAgeMillis = maxAgeMillis;
        this.granularity = granularity;
        this.priority = priority;
        this.durationMillis = durationMillis;
        this.bypass = bypass;
        this.throttleBehavior = throttleBehavior;
        this.workSource = workSource;
        this.impersonation = impersonation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // start is the position just after the size placeholder. finishObjectHeader needs it to
        // fill in the size, so that call must come after every field.
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        // Size 8 fits in 16 bits, so the header is one int, (8 << 16) | 1 = 524289. Int fields use
        // size 4 the same way.
        ParcelWriter.writeHeader(dest, 1, 8);
        dest.writeLong(maxAgeMillis);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(granularity);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(priority);
        ParcelWriter.writeHeader(dest, 4, 8);
        dest.writeLong(durationMillis);
        ParcelWriter.writeHeader(dest, 5, 4);
        // Written as an int: 1 for true, 0 for false.
        dest.writeInt(bypass ? 1 : 0);
        // A null work source writes nothing for field 6.
        ParcelWriter.writeParcelable(dest, 6, workSource, flags);
        ParcelWriter.writeHeader(dest, 7, 4);
        dest.writeInt(throttleBehavior);
        // Field ids jump from 7 to 9. The cast throws ClassCastException if the impersonation
        // object is not Parcelable, and a null one writes nothing.
        ParcelWriter.writeParcelable(dest, 9, (Parcelable) impersonation, flags);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
