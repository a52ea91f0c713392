package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creator.ResultCreator;

/** A date rule that allows the dates from a point in time on. */
public final class d_2 implements b_2 {
    public static final Parcelable.Creator CREATOR = new ResultCreator(ResultCreator.DATE_POINT);

    public final long point;

    public d_2(long point) {
        this.point = point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(point);
    }
}
