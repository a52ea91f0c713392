/*
 * Carries an activity-transition request and writes its four values as a safe parcel in
 * constructor order: the statuses list as field 1, the tag as field 2, the tags list as field 3
 * and the label as field 4.
 */
package app.parcel.creator;

import android.os.Parcel;

import java.util.List;

import parcelio.ParcelWriter;
import requests.TransitionRequest;

/** An activity-transition request: the transitions, a tag, the clients and a label. */
public final class SuggestionHolder implements TransitionRequest {
    public final List statuses;
    public final String tag;
    public final List tags;
    public final String label;

    public SuggestionHolder(List statuses, String tag, List tags, String label) {
        this.statuses = statuses;
        this.tag = tag;
        this.tags = tags;
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        // Each list element writes itself through its own writeToParcel, and the false argument
        // means a null list writes no field at all.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedList(dest, 1, statuses, false);
        ParcelWriter.writeString(dest, 2, tag);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedList(dest, 3, tags, false);
        ParcelWriter.writeString(dest, 4, label);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
