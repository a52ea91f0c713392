package position;

import android.os.Parcelable;

import app.parcel.SwitchingParcelCreator;

/** The client a location request impersonates; {@link app.location.ResponseInfo} is it. */
public interface Position {
    /**
     * Parcels go through SwitchingParcelCreator with selector 22.
     */
    Parcelable.Creator CREATOR = new SwitchingParcelCreator(22);
}
