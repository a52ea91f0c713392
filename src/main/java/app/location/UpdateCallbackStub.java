package app.location;

import remote.ListenerHandle;
import remote.ResultBinder;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The {@link ResultBinder} a service answers a callback-based update call's status to; its callers
 * register no listener, so the handle they pass (null) is not kept.
 */
public final class UpdateCallbackStub extends ResultBinder {
    /**
     * handle is dropped; only taskSource reaches ResultBinder.
     */
    public UpdateCallbackStub(ListenerHandle handle, TaskCompletionSource taskSource) {
        super(taskSource);
    }
}
