package picker;

import android.os.Parcel;

/** A time picker's time: hour, minute, the field being edited and the clock format. */
public final class TimeState {
    public final int hour;
    public final int minute;
    public final int selection;
    public final int format;

    /**
     * Reads four ints in this order, so the writer must write hour, minute, selection and format
     * in the same order.
     */
    public TimeState(Parcel source) {
        hour = source.readInt();
        minute = source.readInt();
        selection = source.readInt();
        format = source.readInt();
    }
}
