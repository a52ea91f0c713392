package app.parcel.creator;

import android.os.Parcelable;

/** An activity transition event: kind, value and the time it happened. */
public final class TimedStatus {
    public static final Parcelable.Creator CREATOR = new ResultCreator(ResultCreator.TIMED_STATUS);

    public final int kind;
    public final int value;
    public final long time;

    public TimedStatus(int kind, int value, long time) {
        this.kind = kind;
        this.value = value;
        this.time = time;
    }
}
