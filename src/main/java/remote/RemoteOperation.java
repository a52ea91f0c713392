package remote;

import clients.ApiClient;

/** One call to a remote service through a connected client; the callback is the task's source. */
public interface RemoteOperation {
    /**
     * The callback arrives as Object, so implementations must cast it themselves.
     */
    void execute(ApiClient client, Object callback);
}
