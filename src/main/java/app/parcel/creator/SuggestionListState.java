package app.parcel.creator;

import android.os.Bundle;

import java.util.List;

/** A list of {@link TimedStatus} events with extras. */
public final class SuggestionListState {
    public final List statuses;
    public final Bundle extras;

    public SuggestionListState(List statuses, Bundle extras) {
        this.statuses = statuses;
        this.extras = extras;
    }
}
