package app.location;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import remote.ListenerHandle;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The binder a service answers a callback-based update call's status to; a failure also clears
 * the listener that the call registered, if any.
 */
public final class UpdateCallbackStub extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.common.api.internal.IStatusCallback";

    private final ListenerHandle handle;
    private final TaskCompletionSource taskSource;

    public UpdateCallbackStub(ListenerHandle handle, TaskCompletionSource taskSource) {
        this.handle = handle;
        this.taskSource = taskSource;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        Status status = (Status) ParcelUtil.readParcelable(data, Status.CREATOR);
        if (!status.isSuccess() && handle != null) {
            handle.clear();
        }
        new SuggestionAdapter(taskSource).setStatus(status);
        return true;
    }
}
