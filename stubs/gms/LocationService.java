// Stand-in for Google Play services' location service (the IGoogleLocationManagerService binder
// of the Play services host app, which no registry serves): a plain Binder that reads each call
// the app's location operations send, with the app's own parcel readers, keeps the last one, and
// answers through the callback binder the call carries with its status and its device location
// and orientation.
package gms;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.location.ActivityHolder;
import app.location.CurrentLocationCallback;
import app.location.GeofenceRequest;
import app.location.LocationServiceClient;
import app.location.LocationServiceProxy;
import app.location.ParcelUtil;
import app.location.ParseRequestHolder;
import app.location.StatusCallbackStub;
import app.location.StatusResult;
import app.parcel.SwitchingParcelCreator;
import app.parcel.creator.ResultCreator;
import remote.ResultBinder;

public final class LocationService extends Binder {
    /** The device's location, handed to current-location calls and update listeners. */
    public Location location;
    /** The device's orientation, handed to orientation listeners. */
    public com.google.android.gms.location.DeviceOrientation orientation;
    /** The status every call is answered with. */
    public Status status = Status.RESULT_SUCCESS;
    /** The last call: its transaction code, request and PendingIntent. */
    public int lastCode;
    public Object lastRequest;
    public PendingIntent lastIntent;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(LocationServiceProxy.DESCRIPTOR);
        lastCode = code;
        lastRequest = null;
        lastIntent = null;
        switch (code) {
            case 72: // activity-transition updates
            case 70: // activity-recognition updates
                lastRequest = ParcelUtil.readParcelable(data, new ResultCreator(code == 72 ? ResultCreator.SUGGESTION_HOLDER : ResultCreator.WORK_REQUEST));
                lastIntent = (PendingIntent) ParcelUtil.readParcelable(data, PendingIntent.CREATOR);
                answerStatus(data.readStrongBinder());
                break;
            case 73: // remove activity-transition updates
            case 69: // remove activity-recognition updates
                lastIntent = (PendingIntent) ParcelUtil.readParcelable(data, PendingIntent.CREATOR);
                answerStatus(data.readStrongBinder());
                break;
            case 6: // remove activity-recognition updates, without an answer
                lastIntent = (PendingIntent) ParcelUtil.readParcelable(data, PendingIntent.CREATOR);
                break;
            case 79: // sleep-segment updates: the request is a bare data type field
                lastIntent = (PendingIntent) ParcelUtil.readParcelable(data, PendingIntent.CREATOR);
                data.readInt();
                int end = config.AppConfig.readObjectHeader(data);
                lastRequest = config.AppConfig.readInt(data, data.readInt());
                config.AppConfig.finishObjectHeader(data, end);
                answerStatus(data.readStrongBinder());
                break;
            case 75: { // device-orientation updates
                ParseRequestHolder request = (ParseRequestHolder) ParcelUtil.readParcelable(data, ParseRequestHolder.CREATOR);
                lastRequest = request;
                answerResult(request.callback);
                if (request.operation == 1 && status.isSuccess() && orientation != null) {
                    Parcel update = Parcel.obtain();
                    update.writeInterfaceToken("com.google.android.gms.location.IDeviceOrientationListener");
                    ParcelUtil.writeParcelable(update, orientation);
                    send(request.listener, update);
                }
                break;
            }
            case 92: { // current location with a callback target
                lastRequest = ParcelUtil.readParcelable(data, new ResultCreator(ResultCreator.LOCATION_POLICY));
                GeofenceRequest target = (GeofenceRequest) ParcelUtil.readParcelable(data, GeofenceRequest.CREATOR);
                answerLocation(target.callback);
                break;
            }
            case 87: // current location
                lastRequest = ParcelUtil.readParcelable(data, new ResultCreator(ResultCreator.LOCATION_POLICY));
                answerLocation(data.readStrongBinder());
                break;
            case 88: // location updates with a callback target
                ParcelUtil.readParcelable(data, GeofenceRequest.CREATOR);
                lastRequest = ParcelUtil.readParcelable(data, new SwitchingParcelCreator(-1));
                answerStatus(data.readStrongBinder());
                break;
            case 89: { // remove updates of a callback target
                GeofenceRequest target = (GeofenceRequest) ParcelUtil.readParcelable(data, GeofenceRequest.CREATOR);
                lastIntent = target.pendingIntent;
                answerStatus(data.readStrongBinder());
                break;
            }
            case 59: { // location-update request: 1 adds, 2 removes
                ActivityHolder request = (ActivityHolder) ParcelUtil.readParcelable(data, ActivityHolder.CREATOR);
                lastRequest = request;
                lastIntent = request.pendingIntent;
                if (request.fusedCallback != null) {
                    answerResult(request.fusedCallback);
                }
                if (request.operation == 1 && request.listener != null && status.isSuccess() && location != null) {
                    Parcel update = Parcel.obtain();
                    update.writeInterfaceToken(LocationServiceClient.LOCATION_LISTENER);
                    ParcelUtil.writeParcelable(update, location);
                    send(request.listener, update);
                }
                break;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        if (code == 92 || code == 87) {
            reply.writeStrongBinder(null); // no cancel token
        }
        return true;
    }

    private void answerStatus(IBinder callback) throws RemoteException {
        Parcel answer = Parcel.obtain();
        answer.writeInterfaceToken(ResultBinder.DESCRIPTOR);
        ParcelUtil.writeParcelable(answer, status);
        send(callback, answer);
    }

    private void answerResult(IBinder callback) throws RemoteException {
        Parcel answer = Parcel.obtain();
        answer.writeInterfaceToken(StatusCallbackStub.DESCRIPTOR);
        ParcelUtil.writeParcelable(answer, new StatusResult(status));
        send(callback, answer);
    }

    private void answerLocation(IBinder callback) throws RemoteException {
        Parcel answer = Parcel.obtain();
        answer.writeInterfaceToken(CurrentLocationCallback.DESCRIPTOR);
        ParcelUtil.writeParcelable(answer, status);
        ParcelUtil.writeParcelable(answer, status.isSuccess() ? location : null);
        send(callback, answer);
    }

    private static void send(IBinder callback, Parcel data) throws RemoteException {
        try {
            callback.transact(FIRST_CALL_TRANSACTION, data, null, FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
