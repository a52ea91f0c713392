package requests;

import android.os.Parcelable;

/** An activity-recognition request; {@link app.parcel.creator.WorkRequest} is it. */
public interface RecognitionRequest extends Parcelable {
}
