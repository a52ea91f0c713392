/*
 * Packs a device-orientation request, the clients it is made for and a tag in the safe-parcel
 * layout; ParseRequestHolder carries it as its request field. The class also provides a default
 * config and an empty client list for building one.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.DeviceOrientationRequest;

import java.util.Collections;
import java.util.List;

import app.parcel.SwitchingParcelCreator;
import app.parcel.creator.SearchConfig;
import app.parcel.creator.SearchSuggestionItem;
import safeparcel.SafeParcelWriter;

/** A device-orientation request with the clients it is made for and a tag. */
public final class ParseRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SwitchingParcelCreator(23);
    /** An orientation request at the default sampling period. */
    public static final SearchConfig DEFAULT_ITEM = new SearchSuggestionItem(DeviceOrientationRequest.OUTPUT_PERIOD_DEFAULT, false);
    /**
     * Collections.emptyList is shared and immutable, so adding to this list throws.
     */
    public static final List DEFAULT_ITEMS = Collections.emptyList();

    public final SearchConfig config;
    public final List clients;
    public final String tag;

    public ParseRequest(SearchConfig config, List clients, String tag) {
        this.config = config;
        this.clients = clients;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields 1 to 3 are written in id order inside one object header, which is closed with the
        // start value returned here.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeParcelable(dest, 1, config, flags);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedList(dest, 2, clients, false);
        SafeParcelWriter.writeString(dest, 3, tag);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
