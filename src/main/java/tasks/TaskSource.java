package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The completion source of a location operation's task. */
public class TaskSource<T> extends TaskCompletionSource<T> {
}
