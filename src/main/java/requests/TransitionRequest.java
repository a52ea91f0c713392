package requests;

import android.os.Parcelable;

/** An activity-transition request; {@link app.parcel.creator.SuggestionHolder} is it. */
public interface TransitionRequest extends Parcelable {
}
