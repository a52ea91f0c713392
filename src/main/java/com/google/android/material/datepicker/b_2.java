package com.google.android.material.datepicker;

import android.os.Parcelable;

/** A rule for which dates a date picker allows. */
public interface b_2 extends Parcelable {
}
