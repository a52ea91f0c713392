/*
 * Receives a service's answer to a current-location call and completes the given task from it. A
 * successful status sets the Location as the result, and that Location is null if the service sent
 * none. Any other status fails the task with an ApiException.
 */
package app.location;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The binder a service answers a current-location call to: a status and the location. */
public final class CurrentLocationCallback extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.ILocationStatusCallback";

    private final TaskCompletionSource taskSource;

    public CurrentLocationCallback(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Only the first transaction code is handled; returning false lets Binder treat any other
        // code as unknown.
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        Status status = (Status) ParcelUtil.readParcelable(data, Status.CREATOR);
        Location location = (Location) ParcelUtil.readParcelable(data, Location.CREATOR);
        if (status.isSuccess()) {
            // trySetResult and trySetException do nothing if the task is already complete, so a
            // repeated answer is ignored.
            taskSource.trySetResult(location);
        } else {
            taskSource.trySetException(new ApiException(status));
        }
        return true;
    }
}
