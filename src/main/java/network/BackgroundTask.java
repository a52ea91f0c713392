package network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background task: onPreExecute runs on the caller's thread, doInBackground on a
 * worker thread, and onPostExecute with its result on the main looper.
 */
public abstract class BackgroundTask<Params, Result> {
    /**
     * A cached pool gives each task an idle or new thread, so tasks run concurrently and may
     * finish in any order.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    protected void onPreExecute() {
    }

    @SuppressWarnings("unchecked")
    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    /** The hook a task that is cancelled runs instead of onPostExecute; no task is cancelled. */
    protected void onCancelled() {
    }

    @SafeVarargs
    public final BackgroundTask<Params, Result> execute(Params... params) {
        // Runs on the calling thread before the work is submitted.
        onPreExecute();
        Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            Result result = doInBackground(params);
            // Posting to the main looper puts onPostExecute there even when execute was called off
            // it. If doInBackground throws, nothing is posted.
            main.post(() -> onPostExecute(result));
        });
        return this;
    }
}
