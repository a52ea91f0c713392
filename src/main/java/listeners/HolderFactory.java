package listeners;

import java.util.concurrent.Executor;

import remote.HandleKey;
import remote.ListenerHandle;

/** Makes the handle a listener is registered under. */
public final class HolderFactory {
    private HolderFactory() {
    }

    public static ListenerHandle create(Object listener, String tag, Executor executor) {
        // The same listener object goes into the handle and into its key.
        return new ListenerHandle(listener, executor, new HandleKey(listener, tag));
    }
}
