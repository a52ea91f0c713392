/*
 * Holds which sleep data to request and writes it as a safe parcel with a single field.
 */
package requests;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelWriter;

/** A sleep-segment request: which data (segments, classifications or both) to deliver. */
public final class SegmentRequest implements Parcelable {
    public final int requestedDataType;

    public SegmentRequest(int requestedDataType) {
        this.requestedDataType = requestedDataType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        // Field id 2 with size 4 gives the single header int (4 << 16) | 2 = 262146, which is
        // followed by the value.
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(requestedDataType);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
