package app.location;

import android.os.IBinder;
import android.os.IInterface;

import clients.ApiClient;

/** A client connected to the location service for activity recognition. */
public class ActivityClient implements ApiClient {
    private final LocationServiceProxy service;

    public ActivityClient(IBinder service) {
        // Wraps the binder once; getService returns this same proxy every time.
        this.service = new LocationServiceProxy(service);
    }

    @Override
    public IInterface getService() {
        return service;
    }
}
