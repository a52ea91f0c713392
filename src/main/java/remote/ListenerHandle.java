package remote;

import android.location.Location;

import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationListener;
import com.google.android.gms.location.LocationListener;

import java.util.concurrent.Executor;

/** A registered listener with the executor it is called on; cleared, it receives nothing more. */
public final class ListenerHandle {
    public final HandleKey key;
    public final Executor executor;
    /**
     * Volatile, so a clear on one thread is seen by the executor thread that delivers updates.
     */
    private volatile Object listener;

    public ListenerHandle(Object listener, Executor executor, HandleKey key) {
        this.listener = listener;
        this.executor = executor;
        this.key = key;
    }

    public void clear() {
        listener = null;
    }

    public Object getListener() {
        return listener;
    }

    /**
     * Hands a location or an orientation to the listener of its kind on its executor, unless the
     * handle was cleared.
     */
    public void notifyListener(Object update) {
        executor.execute(() -> {
            // Read once inside the task, so a handle cleared after the update was queued but
            // before it runs delivers nothing.
            Object current = listener;
            // An update whose type does not match the listener's kind is dropped without error.
            if (current instanceof LocationListener && update instanceof Location) {
                ((LocationListener) current).onLocationChanged((Location) update);
            } else if (current instanceof DeviceOrientationListener && update instanceof DeviceOrientation) {
                ((DeviceOrientationListener) current).onDeviceOrientationChanged((DeviceOrientation) update);
            }
        });
    }
}
