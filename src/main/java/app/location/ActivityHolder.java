/*
 * Packs a request to add or remove location updates into the safe-parcel layout the location
 * service reads. LocationServiceClient builds one for each call, and
 * LocationServiceProxy.sendUpdateRequest writes it as the call's only argument. When removing
 * updates, the client fills only the operation and the listener binder and passes null for the
 * rest.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SwitchingParcelCreator;
import safeparcel.SafeParcelWriter;

/**
 * A location-update request to the service: operation 1 adds, 2 removes; the updates go to the
 * listener binder or the PendingIntent, and the outcome to the fused callback.
 */
public final class ActivityHolder implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SwitchingParcelCreator(21);

    public final int operation;
    public final LocationRequestInternal request;
    public final IBinder listener;
    public final IBinder callback;
    public final PendingIntent pendingIntent;
    public final IBinder fusedCallback;
    public final String tag;

    public ActivityHolder(int operation, LocationRequestInternal request, IBinder listener, IBinder callback, PendingIntent pendingIntent, IBinder fusedCallback, String tag) {
        this.operation = operation;
        this.request = request;
        this.listener = listener;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.fusedCallback = fusedCallback;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // finishObjectHeader must close this object with the start value returned here, after
        // every field is written.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // writeHeader writes only the field id and its size, so the next write must be exactly the
        // 4-byte int it announces.
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(operation);
        SafeParcelWriter.writeParcelable(dest, 2, request, flags);
        SafeParcelWriter.writeIBinder(dest, 3, listener);
        // Field ids do not follow field order: the PendingIntent is id 4 and the callback id 5,
        // and id 7 is skipped before the tag.
        SafeParcelWriter.writeParcelable(dest, 4, pendingIntent, flags);
        SafeParcelWriter.writeIBinder(dest, 5, callback);
        SafeParcelWriter.writeIBinder(dest, 6, fusedCallback);
        SafeParcelWriter.writeString(dest, 8, tag);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
