package picker;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.parcel.creator.ResultCreator;

/** The saved state of a picker view: the view's own state and the chosen value. */
public final class PickerState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new ResultCreator(ResultCreator.PICKER_STATE);

    public Integer value;

    public PickerState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue records a type tag, so a null value survives the round trip. It must be read
        // after the base state.
        dest.writeValue(value);
    }
}
