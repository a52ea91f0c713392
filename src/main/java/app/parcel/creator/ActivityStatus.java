package app.parcel.creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationAvailability;

import app.parcel.SwitchingParcelCreator;
import parcelio.ParcelWriter;

/** The status of one location source in a LocationAvailability; {@link LocationRequestSettings} is it. */
public interface ActivityStatus extends Parcelable {
    /**
     * ResultCreator reads every ActivityStatus back as a LocationRequestSettings.
     */
    Parcelable.Creator CREATOR = new ResultCreator(ResultCreator.LOCATION_REQUEST_SETTINGS);

    /**
     * LocationAvailability makes no constructor public: its fields are written in its own layout
     * and read back through its CREATOR.
     */
    static LocationAvailability availability(int locationStatus, int cellStatus, int wifiStatus, long elapsedRealtime, ActivityStatus[] statuses) {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The parcel layout puts cell status in field 1 and location status in field 4, not in
        // this method's parameter order.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(cellStatus);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(wifiStatus);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(elapsedRealtime);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(locationStatus);
        // The statuses array becomes field 5, each element written with flags 0.
        ParcelWriter.writeTypedArray(parcel, 5, statuses, 0);
        return SwitchingParcelCreator.readBack(parcel, start, LocationAvailability.CREATOR);
    }
}
