/*
 * Writes location-service calls into parcels under the service's interface descriptor and sends
 * each through BinderProxyBase with a fixed transaction code per call.
 */
package app.location;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

import binder.BinderProxyBase;

/** The calling side of the location service. */
public final class LocationServiceProxy extends BinderProxyBase {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

    public LocationServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public void sendUpdateRequest(ActivityHolder request) {
        Parcel data = obtainData();
        // ParcelUtil writes a 1 or 0 presence int before the holder, so a null holder is sent as
        // just 0.
        ParcelUtil.writeParcelable(data, request);
        transact(data, 59);
    }

    /**
     * The target, the request and then the callback binder go out in this order, which the reading
     * side depends on.
     */
    public void requestUpdatesWithCallback(GeofenceRequest target, LocationRequest request, UpdateCallbackStub callback) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, target);
        ParcelUtil.writeParcelable(data, request);
        data.writeStrongBinder(callback);
        transact(data, 88);
    }

    /**
     * A removal sends the target and the callback but no LocationRequest.
     */
    public void removeUpdatesWithCallback(GeofenceRequest target, UpdateCallbackStub callback) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, target);
        data.writeStrongBinder(callback);
        transact(data, 89);
    }
}
