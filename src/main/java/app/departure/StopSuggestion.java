package app.departure;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import app.parcel.creator.ResultCreator;

/**
 * A stop in the search bar's suggestion list. The body is the packed record
 * name|name|type|id|lat|lon|stateless, one field each in first..seventh.
 */
public final class StopSuggestion implements SearchSuggestion {
    // ResultCreator reads this type in its default branch, past its last numbered type.
    public static final Parcelable.Creator<StopSuggestion> CREATOR = new ResultCreator(29);

    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;
    public String seventh;
    public boolean enabled;

    public StopSuggestion(String body) {
        String[] parts = body.split("\\|", -1);
        first = parts[0];
        second = parts[1];
        third = parts[2];
        fourth = parts[3];
        fifth = parts[4];
        sixth = parts[5];
        seventh = parts[6];
    }

    @Override
    public String getBody() {
        return first + "|" + second + "|" + third + "|" + fourth + "|" + fifth + "|" + sixth + "|" + seventh;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(getBody());
        parcel.writeInt(enabled ? 1 : 0);
    }
}
