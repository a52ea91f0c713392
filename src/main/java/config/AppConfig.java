/*
 * Forwards each safe-parcel read to Google's SafeParcelReader and adds only exact-size checks.
 * Reading an object needs one order: take the end position from validateObjectHeader (or
 * readObjectHeader), read or skip each field by its header, then hand that same end to ensureAtEnd
 * (or finishObjectHeader). The methods from readObjectHeader down are second names that call the
 * methods above them.
 */
package config;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The app's safe-parcel reader: an object header gives the end position, then each field is a
 * header {@code (size << 16) | id} (or {@code 0xffff0000 | id} followed by the size) and its value.
 * The served SafeParcelReader does the reading; the size checks are the app's own. A read that
 * ResultCreator and SwitchingParcelCreator call by different names is here under both.
 */
public final class AppConfig {

    /**
     * Reads the object header and returns the position just past the object's data; keep it for
     * the final end check.
     */
    public static int validateObjectHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /**
     * Fails with a ParseException when the parcel position is not exactly at the end, so a field
     * that was read short or skipped wrongly is caught.
     */
    public static void ensureAtEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    /**
     * Moves past a field whose id the caller does not handle, using the size given by its header.
     */
    public static void skipUnknownField(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /**
     * Returns the field size from the header's upper 16 bits, or reads the next int when those
     * bits are all set.
     */
    public static int readSize(Parcel parcel, int header) {
        return SafeParcelReader.readSize(parcel, header);
    }

    /** Fails unless a field of the given size holds exactly the expected number of bytes. */
    public static void checkSize(Parcel parcel, int size, int expected) {
        // For example, a long field whose header reports 4 bytes against an expected 8 fails with
        // "Expected size 8 got 4 (0x4)".
        if (size != expected) {
            throw new SafeParcelReader.ParseException(
                    "Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    /**
     * The size is read first, so for a long-form header the parcel moves past the extra size int
     * before the check.
     */
    public static void checkFieldSize(Parcel parcel, int header, int expected) {
        checkSize(parcel, readSize(parcel, header), expected);
    }

    public static int readInt(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static long readLong(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static String createString(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return SafeParcelReader.createBundle(parcel, header);
    }

    public static int[] createIntArray(Parcel parcel, int header) {
        return SafeParcelReader.createIntArray(parcel, header);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return SafeParcelReader.readIBinder(parcel, header);
    }

    public static Object createParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static Object[] createTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    public static java.util.ArrayList createTypedList(Parcel parcel, int header, Parcelable.Creator creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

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
