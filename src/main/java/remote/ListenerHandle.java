package remote;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

import java.util.concurrent.Executor;

/** A registered listener with the executor it is called on; cleared, it receives nothing more. */
public final class ListenerHandle {
    public final HandleKey key;
    public final Executor executor;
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

    /** Hands a location to the listener on its executor, unless the handle was cleared. */
    public void notifyListener(Location location) {
        executor.execute(() -> {
            Object current = listener;
            if (current instanceof LocationListener) {
                ((LocationListener) current).onLocationChanged(location);
            }
        });
    }
}
