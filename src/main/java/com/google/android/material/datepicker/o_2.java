package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creator.ResultCreator;

/** A month of a year, as a date picker's bounds hold it. */
public final class o_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ResultCreator(ResultCreator.MONTH);

    public final int year;
    public final int month;

    private o_2(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static o_2 a(int year, int month) {
        return new o_2(year, month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
    }
}
