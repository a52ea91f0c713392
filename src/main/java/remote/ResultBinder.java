/*
 * Receives a status over binder IPC and hands it to a SuggestionAdapter, which is either passed in
 * directly or wrapped around a task completion source.
 */
package remote;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.location.ParcelUtil;
import app.location.SuggestionAdapter;
import com.google.android.gms.tasks.TaskCompletionSource;

/** The binder a service answers a call's status to; the status completes the call's task. */
public class ResultBinder extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.common.api.internal.IStatusCallback";

    private final SuggestionAdapter result;

    public ResultBinder(SuggestionAdapter result) {
        this.result = result;
    }

    public ResultBinder(TaskCompletionSource taskSource) {
        this(new SuggestionAdapter(taskSource));
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Any other transaction code returns false, leaving the call unhandled.
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        // Throws SecurityException unless the caller wrote this exact descriptor first, so a
        // mismatched interface is rejected before anything is read.
        data.enforceInterface(DESCRIPTOR);
        // The status is the only payload read from the call.
        result.setStatus((Status) ParcelUtil.readParcelable(data, Status.CREATOR));
        return true;
    }
}
