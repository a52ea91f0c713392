/*
 * Holds an activity kind and a transition value and writes them as a safe parcel: fields 1 and 2,
 * each a 4-byte int. They sit between beginObjectHeader and finishObjectHeader, which gets the
 * position the first call returned. CREATOR is a ResultCreator of kind STATUS_INFO.
 */
package app.parcel.creator;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelWriter;

/** An activity transition: the activity kind and the transition value. */
public final class StatusInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ResultCreator(ResultCreator.STATUS_INFO);

    public final int kind;
    public final int value;

    public StatusInfo(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(kind);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(value);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
