/*
 * Writes one source's two status codes and two times in the safe-parcel layout, so that
 * ActivityStatus.availability can place it in the typed array of a LocationAvailability.
 */
package app.parcel.creator;

import android.os.Parcel;

import parcelio.ParcelWriter;

/** The status of one location source: two status codes and the times they were taken. */
public final class LocationRequestSettings implements ActivityStatus {
    public final int firstStatus;
    public final int secondStatus;
    public final long startTime;
    public final long endTime;

    public LocationRequestSettings(int firstStatus, int secondStatus, long startTime, long endTime) {
        this.firstStatus = firstStatus;
        this.secondStatus = secondStatus;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints use 4-byte headers and the two times 8-byte ones, in field order 1 to 4;
        // the header is closed with the start value returned here.
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(firstStatus);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(secondStatus);
        ParcelWriter.writeHeader(dest, 3, 8);
        dest.writeLong(startTime);
        ParcelWriter.writeHeader(dest, 4, 8);
        dest.writeLong(endTime);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
