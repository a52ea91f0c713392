/*
 * Holds a client's uid and package name and writes them as a safe parcel. Tag's CREATOR is reused
 * to read them back.
 */
package service;

import android.os.Parcel;
import android.os.Parcelable;

import auth.Tag;
import safeparcel.SafeParcelWriter;

/** The uid and package of a client that a request is made for. */
public final class ClientInfo implements Parcelable, Tag {
    public static final Parcelable.Creator CREATOR = Tag.CREATOR;

    public final int uid;
    public final String packageName;

    public ClientInfo(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // uid is field 1, so the header int is (4 << 16) | 1 = 262145, followed by the int value.
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(uid);
        // A null package name writes no field 2.
        SafeParcelWriter.writeString(dest, 2, packageName);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
