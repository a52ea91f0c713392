/*
 * Holds a year and a month, created only through create(). It writes them to a parcel as two ints
 * that the MONTH creator in ResultCreator reads back.
 */
package picker;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creator.ResultCreator;

/** A month of a year, as a date picker's bounds hold it. */
public final class Month implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ResultCreator(ResultCreator.MONTH);

    public final int year;
    public final int month;

    private Month(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /**
     * No range check is made, so any pair of ints is accepted, for example create(5, 99).
     */
    public static Month create(int year, int month) {
        return new Month(year, month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Year first, then month; a reader must take the two ints in this same order.
        dest.writeInt(year);
        dest.writeInt(month);
    }
}
