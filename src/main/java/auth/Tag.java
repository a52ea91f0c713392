package auth;

import android.os.Parcelable;

import app.parcel.SwitchingParcelCreator;

/** A client that a transition request is made for; {@link service.ClientInfo} is it. */
public interface Tag {
    /**
     * This creator is built with 5; Account uses 8 and Scope 9.
     */
    Parcelable.Creator CREATOR = new SwitchingParcelCreator(5);
}
