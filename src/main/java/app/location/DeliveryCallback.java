/*
 * Single-method callback that receives a location client, a handle key, a flag and a task source.
 */
package app.location;

import remote.HandleKey;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface DeliveryCallback {
    void deliver(LocationServiceClient owner, HandleKey client, boolean flag, TaskCompletionSource taskSource);
}
