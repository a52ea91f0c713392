package app.location;

import remote.HandleKey;
import tasks.TaskSource;

/**
 * Delivers to a client handle for an owner, completing the given task.
 */
public interface DeliveryCallback {
    void deliver(LocationServiceClient owner, HandleKey client, boolean flag, TaskSource taskSource);
}
