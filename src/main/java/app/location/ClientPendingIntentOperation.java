/*
 * Sends a pending intent and a segment request to the location service in one binder transaction,
 * routing the service's reply into the caller's task.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;

import binder.BinderProxyBase;
import clients.ApiClient;
import remote.RemoteOperation;
import remote.ResultBinder;
import requests.SegmentRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ClientPendingIntentOperation implements RemoteOperation {

    public final SegmentRequest listener;

    public final PendingIntent pendingIntent;

    public ClientPendingIntentOperation(RecognitionApi api, PendingIntent pendingIntent, SegmentRequest listener) {
        this.pendingIntent = pendingIntent;
        this.listener = listener;
    }

    @Override
    public final void execute(ApiClient client, Object callback) {
        // The callback must be a TaskCompletionSource and the client an ActivityClient; other
        // types fail here with ClassCastException.
        TaskCompletionSource taskSource = (TaskCompletionSource) callback;
        ActivityClient caller = (ActivityClient) client;
        ResultBinder stub = new ResultBinder(taskSource);
        BinderProxyBase service = (LocationServiceProxy) caller.getService();
        Parcel data = service.obtainData();
        ParcelUtil.writeParcelable(data, this.pendingIntent);
        ParcelUtil.writeParcelable(data, this.listener);
        data.writeStrongBinder(stub);
        // A Parcel is read back in write order, so the intent, request and binder order here is
        // part of this call's format under code 79.
        service.transact(data, 79);
    }
}
