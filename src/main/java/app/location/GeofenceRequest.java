/*
 * Describes where a callback-based location-update call delivers, in the safe-parcel layout.
 * LocationServiceProxy writes it first in both the add and the remove callback calls, ahead of the
 * callback binder. Any of the binder, PendingIntent and tag fields may be null.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SwitchingParcelCreator;
import safeparcel.SafeParcelWriter;

/**
 * Where a location request delivers: a listener binder, a callback binder or a PendingIntent,
 * with a tag; the id says which one is set.
 */
public final class GeofenceRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SwitchingParcelCreator(19);

    public final int id;
    public final IBinder listener;
    public final IBinder callback;
    public final PendingIntent pendingIntent;
    public final String tag;

    public GeofenceRequest(int id, IBinder listener, IBinder callback, PendingIntent pendingIntent, String tag) {
        this.id = id;
        this.listener = listener;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes out as a raw int after a 4-byte header, and field 5 is skipped between the
        // PendingIntent and the tag. The header is closed with the start value returned here.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(id);
        SafeParcelWriter.writeIBinder(dest, 2, listener);
        SafeParcelWriter.writeIBinder(dest, 3, callback);
        SafeParcelWriter.writeParcelable(dest, 4, pendingIntent, flags);
        SafeParcelWriter.writeString(dest, 6, tag);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
