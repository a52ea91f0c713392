package app.location;

import android.os.Parcel;
import android.os.Parcelable;

/** A parcelable as a remote call carries it: 0 for null, else 1 and the value. */
public final class ParcelUtil {
    private ParcelUtil() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        // A 0 flag returns null without calling the creator, so callers get null for an absent
        // value.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
