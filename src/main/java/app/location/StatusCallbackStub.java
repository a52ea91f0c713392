/*
 * Turns the service's StatusResult into the task's outcome through SuggestionAdapter, which gives
 * a null result on success and an ApiException otherwise. LocationServiceClient.requestUpdates
 * passes it as the fused callback of each add request.
 */
package app.location;

import android.os.Binder;
import android.os.Parcel;

import remote.ListenerHandle;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The binder a service answers a location request's outcome to; a failure also clears the
 * listener that the request registered, if any.
 */
public final class StatusCallbackStub extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IFusedLocationProviderCallback";

    private final ListenerHandle handle;
    private final TaskCompletionSource taskSource;

    public StatusCallbackStub(ListenerHandle handle, TaskCompletionSource taskSource) {
        this.handle = handle;
        this.taskSource = taskSource;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        StatusResult result = (StatusResult) ParcelUtil.readParcelable(data, StatusResult.CREATOR);
        // The handle is cleared only on failure, and before the task is completed; a null handle
        // skips this step.
        if (!result.status.isSuccess() && handle != null) {
            handle.clear();
        }
        new SuggestionAdapter(taskSource).setStatus(result.status);
        return true;
    }
}
