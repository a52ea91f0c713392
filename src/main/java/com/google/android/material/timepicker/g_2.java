package com.google.android.material.timepicker;

import android.os.Parcel;

/** A time picker's time: hour, minute, the field being edited and the clock format. */
public final class g_2 {
    public final int hour;
    public final int minute;
    public final int selection;
    public final int format;

    public g_2(Parcel source) {
        hour = source.readInt();
        minute = source.readInt();
        selection = source.readInt();
        format = source.readInt();
    }
}
