package auth;

import android.os.Parcelable;

import app.parcel.SwitchingParcelCreator;

/** The account request that a sign-in request carries; {@link service.AccountRequest} is it. */
public interface Account {
    /**
     * This creator is built with 8; Scope uses 9 and Tag 5.
     */
    Parcelable.Creator CREATOR = new SwitchingParcelCreator(8);
}
