package app.location;

/** The activity-recognition API that sleep-segment requests are made through. */
public final class RecognitionApi {
}
