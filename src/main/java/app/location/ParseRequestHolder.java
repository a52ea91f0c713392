/*
 * Packs an orientation add or remove, with its ParseRequest, listener binder and callback binder,
 * in the safe-parcel layout under field ids 1 to 4.
 */
package app.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SwitchingParcelCreator;
import safeparcel.SafeParcelWriter;

/**
 * A device-orientation registration: operation 1 adds, 2 removes; readings go to the listener
 * binder and the outcome to the callback binder.
 */
public final class ParseRequestHolder implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SwitchingParcelCreator(24);

    public final int operation;
    public final ParseRequest request;
    public final IBinder listener;
    public final IBinder callback;

    public ParseRequestHolder(int operation, ParseRequest request, IBinder listener, IBinder callback) {
        this.operation = operation;
        this.request = request;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // The operation goes out as a raw int after a 4-byte header. The nested request is field
        // 2, and the two binders follow as fields 3 and 4.
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(operation);
        SafeParcelWriter.writeParcelable(dest, 2, request, flags);
        SafeParcelWriter.writeIBinder(dest, 3, listener);
        SafeParcelWriter.writeIBinder(dest, 4, callback);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
