package clients;

import android.os.IInterface;

/** A client connected to a service. */
public interface ApiClient {
    /**
     * Gives the interface of the connected service for making calls.
     */
    IInterface getService();
}
