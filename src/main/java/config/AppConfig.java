package config;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The same safe-parcel reader as {@link v1.AppConfig}, under the names SwitchingParcelCreator
 * calls.
 */
public final class AppConfig extends v1.AppConfig {

    public static int readObjectHeader(Parcel parcel) {
        return validateObjectHeader(parcel);
    }

    public static void finishObjectHeader(Parcel parcel, int end) {
        ensureAtEnd(parcel, end);
    }

    public static String readString(Parcel parcel, int header) {
        return createString(parcel, header);
    }

    public static IBinder readStrongBinder(Parcel parcel, int header) {
        return readIBinder(parcel, header);
    }

    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        return createParcelable(parcel, header, creator);
    }

    public static java.util.ArrayList createTypedArrayList(Parcel parcel, int header, Parcelable.Creator creator) {
        return createTypedList(parcel, header, creator);
    }

    public static void enforceFieldSize(Parcel parcel, int header, int expected) {
        checkFieldSize(parcel, header, expected);
    }
}
