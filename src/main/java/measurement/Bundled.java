/*
 * Wraps a Bundle as a safe parcel: writeToParcel puts it as field 2 between an object header and
 * its finish, and CREATOR, a ResultCreator of kind BUNDLED, reads it back.
 */
package measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creator.ResultCreator;
import parcelio.ParcelWriter;

/** The parameters of an {@link EventRecord}. */
public final class Bundled implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ResultCreator(ResultCreator.BUNDLED);

    public final Bundle bundle;

    public Bundled(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeBundle(dest, 2, bundle);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
