/*
 * Describes a client identity in the safe-parcel layout, and can chain to a parent identity
 * written as a nested field. The class implements Position and reads back through Position's
 * creator.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import position.Position;
import safeparcel.SafeParcelWriter;

/** The client a request is made on behalf of: uid, package, attribution, listener and features. */
public final class ResponseInfo implements Parcelable, Position {
    /**
     * Reading uses Position's creator instead of one defined in this class.
     */
    public static final Parcelable.Creator CREATOR = Position.CREATOR;

    public final int uid;
    public final String packageName;
    public final String attributionTag;
    public final String listenerId;
    public final List features;
    /**
     * The parent is written as field 7 through writeParcelable, so a chain of parents nests one
     * object per level.
     */
    public final ResponseInfo parent;

    public ResponseInfo(int uid, String packageName, String attributionTag, String listenerId, List features, ResponseInfo parent) {
        this.uid = uid;
        this.packageName = packageName;
        this.attributionTag = attributionTag;
        this.listenerId = listenerId;
        this.features = features;
        this.parent = parent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // Ids 2 and 5 are unused; the uid is a raw 4-byte int after its header.
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(uid);
        SafeParcelWriter.writeString(dest, 3, packageName);
        SafeParcelWriter.writeString(dest, 4, attributionTag);
        SafeParcelWriter.writeString(dest, 6, listenerId);
        SafeParcelWriter.writeParcelable(dest, 7, parent, flags);
        // A null feature list leaves field 8 out altogether.
        if (features != null) {
            com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedList(dest, 8, features, false);
        }
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
