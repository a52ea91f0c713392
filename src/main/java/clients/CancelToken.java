package clients;

import android.os.IInterface;

/** A service's handle for cancelling a call in progress. */
public interface CancelToken extends IInterface {
    /**
     * Asks the service to stop the call this token belongs to.
     */
    void cancel();
}
