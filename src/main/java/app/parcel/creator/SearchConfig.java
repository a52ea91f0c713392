package app.parcel.creator;

import android.os.Parcelable;

/** A device-orientation request as ParseRequest holds it; {@link SearchSuggestionItem} is it. */
public interface SearchConfig extends Parcelable {
    /**
     * SearchSuggestionItem exposes this same creator instance as its own CREATOR.
     */
    Parcelable.Creator CREATOR = new ResultCreator(ResultCreator.SEARCH_SUGGESTION_ITEM);
}
