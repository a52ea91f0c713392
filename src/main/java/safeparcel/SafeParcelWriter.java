package safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app's safe-parcel writer: the three-argument forms skip null values, as the readers leave
 * a missing field at its default. The served SafeParcelWriter writes the values.
 */
public class SafeParcelWriter {

    /** Writes the object header for the given id and returns the position its size is filled in at. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        // 0xffff in the high half marks that the size follows in the next int. The 0 holds its
        // place until finishObjectHeader fills it in.
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        // The position just after the size slot; finishObjectHeader works out the object's size
        // from here.
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /** A field header: the size packed beside the id when it fits in 16 bits, else after it. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        // A size of 0xffff or more cannot fit in the upper 16 bits, so it goes in a second int.
        // For example, size 4 with id 2 packs to 0x00040002.
        if (size >= 0xffff) {
            parcel.writeInt(0xffff0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // false skips a null value instead of writing it; the forms below do the same.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeIBinder(parcel, id, value, false);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeBundle(parcel, id, value, false);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] value, int flags) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedArray(parcel, id, value, flags, false);
    }
}
