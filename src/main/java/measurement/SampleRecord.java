/*
 * Holds a named sample with a version, a timestamp and an origin, whose value sits in four boxed
 * fields that may each be null. It parcels itself through ResultCreator, and its CREATOR uses the
 * SAMPLE_RECORD selector.
 */
package measurement;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creator.ResultCreator;

/** A named value (long, float, string or double) with its time and origin. */
public final class SampleRecord implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ResultCreator(ResultCreator.SAMPLE_RECORD);

    public final int version;
    public final String name;
    public final long timestamp;
    /**
     * Boxed types let an absent value be null rather than zero. A reader must test each for null
     * before unboxing, or unboxing throws NullPointerException.
     */
    public final Long longValue;
    public final Float floatValue;
    public final String stringValue;
    public final String origin;
    public final Double doubleValue;

    public SampleRecord(int version, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        this.floatValue = floatValue;
        this.stringValue = stringValue;
        this.origin = origin;
        this.doubleValue = doubleValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike EventRecord, this call does not pass the write flags on to ResultCreator.
        ResultCreator.writeSampleRecord(this, dest);
    }
}
