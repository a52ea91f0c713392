package app.parcel.creator;

import android.os.Parcelable;

import com.google.android.gms.location.DetectedActivity;

/** A detected activity: its kind and confidence, as ActivityRecognitionResult lists them. */
public final class ErrorInfo extends DetectedActivity {
    public static final Parcelable.Creator CREATOR = new ResultCreator(ResultCreator.ERROR_INFO);

    public ErrorInfo(int kind, int value) {
        super(kind, value);
    }
}
