package app.location;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Takes the first location of an update request as the current location, then ends the updates. */
public final class CurrentLocationListener implements LocationListener {
    private final LocationServiceClient client;
    private final TaskCompletionSource taskSource;

    public CurrentLocationListener(LocationServiceClient client, TaskCompletionSource taskSource) {
        this.client = client;
        this.taskSource = taskSource;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Completes the task first, then removes this listener. trySetResult ignores any later
        // location that arrives before the removal.
        taskSource.trySetResult(location);
        client.removeListener(this);
    }
}
