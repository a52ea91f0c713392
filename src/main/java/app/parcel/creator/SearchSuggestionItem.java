/*
 * Holds a sampling period and a flag and writes them as a safe parcel: an object header, then
 * field 2 as an 8-byte long and field 6 as a 4-byte int, then the header is finished. CREATOR is
 * the same ResultCreator instance that SearchConfig declares, so both types read alike.
 */
package app.parcel.creator;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelWriter;
import requests.OrientationParams;

/** A device-orientation request: the sampling period in microseconds and a flag. */
public final class SearchSuggestionItem implements OrientationParams {
    public static final Parcelable.Creator CREATOR = SearchConfig.CREATOR;

    public final long time;
    public final boolean flag;

    public SearchSuggestionItem(long time, boolean flag) {
        this.time = time;
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 2, 8);
        dest.writeLong(time);
        ParcelWriter.writeHeader(dest, 6, 4);
        // The flag goes out as int 1 or 0 to fill the 4 bytes its header announced.
        dest.writeInt(flag ? 1 : 0);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
