package app.location;

import remote.ListenerHandle;

/** An operation bound to a registered listener's handle. */
public interface HolderOperation {
    /**
     * LocationServiceClient reads this handle's key to find or create a listener stub.
     */
    ListenerHandle getRequest();

    void setRequest(ListenerHandle request);

    void cancel();
}
