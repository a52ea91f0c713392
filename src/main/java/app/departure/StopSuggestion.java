package app.departure;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import app.parcel.creator.ResultCreator;

/**
 * A stop in the search bar's suggestion list. The body is the packed record
 * name|name|type|id|lat|lon|stateless; the list shows listName, a picked stop shows name.
 */
public final class StopSuggestion implements SearchSuggestion {
    // ResultCreator reads this type in its default branch, past its last numbered type.
    public static final Parcelable.Creator<StopSuggestion> CREATOR = new ResultCreator(29);

    public String listName;
    public String name;
    public String type;
    public String id;
    public String lat;
    public String lon;
    public String stateless;
    public boolean enabled;

    public StopSuggestion(String body) {
        // Limit -1 keeps trailing empty fields, so an empty lat, lon or stateless still gives
        // seven parts. A body with fewer than seven '|'-separated fields throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = body.split("\\|", -1);
        listName = parts[0];
        name = parts[1];
        type = parts[2];
        id = parts[3];
        lat = parts[4];
        lon = parts[5];
        stateless = parts[6];
    }

    @Override
    public String getBody() {
        // Must stay the inverse of the constructor's split: the same seven fields in the same
        // order. A field holding '|' does not round-trip.
        return listName + "|" + name + "|" + type + "|" + id + "|" + lat + "|" + lon + "|" + stateless;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(getBody());
        // enabled is not in the body, so it follows as a separate int.
        parcel.writeInt(enabled ? 1 : 0);
    }
}
