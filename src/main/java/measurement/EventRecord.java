/*
 * Holds a named event with its parameters, origin and timestamp. It writes itself to a parcel by
 * handing itself to ResultCreator, and its CREATOR, a ResultCreator built with the EVENT_RECORD
 * selector, reads it back.
 */
package measurement;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creator.ResultCreator;

/** A named event with its parameters, origin and time. */
public final class EventRecord implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ResultCreator(ResultCreator.EVENT_RECORD);

    public final String name;
    public final Bundled params;
    public final String origin;
    public final long timestamp;

    public EventRecord(String name, Bundled params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is written inside ResultCreator, so changing it there must keep this class's
        // CREATOR able to read it.
        ResultCreator.writeEventRecord(this, dest, flags);
    }
}
