/*
 * Keeps one ListenerStub per listener key and uses LocationServiceProxy to add or remove location
 * updates for it. requestUpdates reuses or creates the stub for an operation's handle, points the
 * stub at that handle and sends an add request whose outcome goes to a StatusCallbackStub.
 * removeListener finds stubs by listener identity, clears their handles and sends remove requests.
 * Both methods lock the listeners map, so a lookup, an insert and a removal never interleave.
 */
package app.location;

import android.os.IBinder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import remote.HandleKey;
import remote.ListenerHandle;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A client connected to the location service, with the features the service listed and the
 * listener binders registered through it.
 */
public final class LocationServiceClient extends ActivityClient {
    public static final String LOCATION_LISTENER = "com.google.android.gms.location.ILocationListener";

    /**
     * Keyed by the handle's key, so a second request with the same key reuses the existing binder
     * and only swaps the handle in it.
     */
    public final Map<HandleKey, ListenerStub> listeners = new HashMap<>();
    private final Feature[] availableFeatures;

    public LocationServiceClient(IBinder service, Feature[] availableFeatures) {
        super(service);
        this.availableFeatures = availableFeatures;
    }

    public Feature[] getAvailableFeatures() {
        return availableFeatures;
    }

    /** Registers the operation's listener and asks the service for updates to it. */
    public void requestUpdates(LocationOperation operation, LocationRequest request, TaskCompletionSource taskSource) {
        ListenerHandle handle = operation.getRequest();
        synchronized (listeners) {
            ListenerStub stub = listeners.get(handle.key);
            if (stub == null) {
                stub = new ListenerStub(LOCATION_LISTENER, 1);
                listeners.put(handle.key, stub);
            }
            // The stub's own lock guards holder, and ListenerStub.onTransact reads holder under
            // the same lock before it notifies.
            synchronized (stub) {
                stub.holder = handle;
            }
            LocationRequestInternal wrapped = new LocationRequestInternal(request, null, false, false, false, false, Long.MAX_VALUE);
            // If the service reports a failure, this callback clears the handle before it fails
            // the task.
            StatusCallbackStub callback = new StatusCallbackStub(handle, taskSource);
            ((LocationServiceProxy) getService()).sendUpdateRequest(new ActivityHolder(1, wrapped, stub, null, null, callback, handle.key.tag));
        }
    }

    /** Ends the updates to a listener: its handle is cleared and the service told to stop. */
    public void removeListener(Object listener) {
        synchronized (listeners) {
            // An explicit iterator lets matching stubs be removed while the loop walks the map.
            // The == check matches the same listener object, and every matching stub is removed,
            // not just the first.
            Iterator<ListenerStub> stubs = listeners.values().iterator();
            while (stubs.hasNext()) {
                ListenerStub stub = stubs.next();
                if (stub.holder.getListener() == listener) {
                    stub.holder.clear();
                    stubs.remove();
                    ((LocationServiceProxy) getService()).sendUpdateRequest(new ActivityHolder(2, null, stub, null, null, null, null));
                }
            }
        }
    }
}
