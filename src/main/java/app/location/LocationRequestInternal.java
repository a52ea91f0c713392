/*
 * Wraps a LocationRequest with its client list, four flags and a maximum update age in the
 * safe-parcel layout the location service reads. LocationServiceClient.requestUpdates builds one
 * with no clients, every flag false and Long.MAX_VALUE as the age, and sends it inside an
 * ActivityHolder.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

import app.parcel.SwitchingParcelCreator;
import safeparcel.SafeParcelWriter;

/** A location request wrapped with its clients, app-ops and throttle flags and a maximum age. */
public final class LocationRequestInternal implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SwitchingParcelCreator(20);

    public final LocationRequest request;
    /**
     * May be null; writeToParcel then leaves field 5 out entirely instead of writing an empty
     * list.
     */
    public final List clients;
    public final boolean hideFromAppOps;
    public final boolean forceCoarse;
    public final boolean exemptFromThrottle;
    public final boolean settingsIgnored;
    public final long maxUpdateAge;

    public LocationRequestInternal(LocationRequest request, List clients, boolean hideFromAppOps, boolean forceCoarse, boolean exemptFromThrottle, boolean settingsIgnored, long maxUpdateAge) {
        this.request = request;
        this.clients = clients;
        this.hideFromAppOps = hideFromAppOps;
        this.forceCoarse = forceCoarse;
        this.exemptFromThrottle = exemptFromThrottle;
        this.settingsIgnored = settingsIgnored;
        this.maxUpdateAge = maxUpdateAge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeParcelable(dest, 1, request, flags);
        // The list goes through the gms writeTypedList, while the other fields go through the
        // local SafeParcelWriter; both write into the same object.
        if (clients != null) {
            com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedList(dest, 5, clients, false);
        }
        // Each boolean is written as a 4-byte int, 1 for true and 0 for false, under its own id;
        // ids 8, 9, 11 and 12 leave 10 and 13 unused.
        SafeParcelWriter.writeHeader(dest, 8, 4);
        dest.writeInt(hideFromAppOps ? 1 : 0);
        SafeParcelWriter.writeHeader(dest, 9, 4);
        dest.writeInt(forceCoarse ? 1 : 0);
        SafeParcelWriter.writeHeader(dest, 11, 4);
        dest.writeInt(exemptFromThrottle ? 1 : 0);
        SafeParcelWriter.writeHeader(dest, 12, 4);
        dest.writeInt(settingsIgnored ? 1 : 0);
        // The age is the only 8-byte field, so its header announces 8 to match writeLong.
        SafeParcelWriter.writeHeader(dest, 14, 8);
        dest.writeLong(maxUpdateAge);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
