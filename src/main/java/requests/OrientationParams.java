package requests;

import app.parcel.creator.SearchConfig;

/** A device-orientation request; {@link app.parcel.creator.SearchSuggestionItem} is it. */
public interface OrientationParams extends SearchConfig {
}
