/*
 * Carries the status a location service returns for a request, as a one-field safe-parcel object;
 * StatusCallbackStub reads it and completes its task from that status.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.parcel.SwitchingParcelCreator;
import safeparcel.SafeParcelWriter;

/** The service's answer to a location request: its status. */
public final class StatusResult implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SwitchingParcelCreator(25);

    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // The Status is the only field, written as id 1.
        SafeParcelWriter.writeParcelable(dest, 1, status, flags);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
