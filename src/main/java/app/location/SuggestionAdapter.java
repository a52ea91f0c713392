package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a task from a service's status (success gives a null result, anything else an
 * ApiException), or, as a completion listener, passes a failed inner task's error on to it.
 */
public final class SuggestionAdapter implements OnCompleteListener {
    public final TaskCompletionSource taskSource;

    public SuggestionAdapter(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    /**
     * mode is ignored; this acts like the one-argument constructor.
     */
    public SuggestionAdapter(TaskCompletionSource taskSource, int mode) {
        this(taskSource);
    }

    public void setStatus(Status status) {
        if (status.isSuccess()) {
            // Success carries no value, so the task completes with null.
            taskSource.trySetResult(null);
        } else {
            taskSource.trySetException(new ApiException(status));
        }
    }

    @Override
    public void onComplete(Task task) {
        // A successful inner task is ignored, so its result never reaches taskSource.
        if (!task.isSuccessful()) {
            taskSource.trySetException(task.getException());
        }
    }
}
