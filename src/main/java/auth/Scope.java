package auth;

import android.os.Parcelable;

import app.parcel.SwitchingParcelCreator;

/** The account answer that a sign-in response carries; {@link service.ConnectionRequest} is it. */
public interface Scope {
    /**
     * This creator is built with 9; Account uses 8 and Tag 5.
     */
    Parcelable.Creator CREATOR = new SwitchingParcelCreator(9);
}
