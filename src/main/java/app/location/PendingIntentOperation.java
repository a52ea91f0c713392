/*
 * Runs one call against the location service that needs only a pending intent, with kind choosing
 * which call. Kinds 0 and 1 send the intent with a result binder under codes 73 and 69, and kind 2
 * sends it under code 6 and completes the task at once. Any other kind removes location updates
 * for the intent, following the same two paths as LocationOperation's default case. It uses the
 * callback-based call when the service reports that feature at version 1 or higher, and otherwise
 * sends a holder request of type 2.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;

import apis.ClientApi;
import binder.BinderProxyBase;
import checks.Checks;
import clients.ApiClient;
import com.google.android.gms.common.Feature;
import remote.RemoteOperation;
import remote.ResultBinder;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentOperation implements RemoteOperation {

    public final int kind;
    public final PendingIntent pendingIntent;

    public PendingIntentOperation(int kind, PendingIntent pendingIntent) {
        this.kind = kind;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void execute(ApiClient client, Object callback) {
        // The intent is read once here and used by every case.
        PendingIntent free = this.pendingIntent;
        int operationKind = this.kind;
        switch (operationKind) {
            case 0:
                TaskCompletionSource taskSource = (TaskCompletionSource) callback;
                ActivityClient client2 = (ActivityClient) client;
                SuggestionAdapter suggestionAdapter = new SuggestionAdapter(taskSource);
                // The service's reply goes through this result binder to the adapter built around
                // the caller's task.
                ResultBinder stub = new ResultBinder(suggestionAdapter);
                BinderProxyBase service = (LocationServiceProxy) client2.getService();
                Parcel data = service.obtainData();
                ParcelUtil.writeParcelable(data, free);
                data.writeStrongBinder(stub);
                service.transact(data, 73);
                return;
            case 1:
                TaskCompletionSource taskSource2 = (TaskCompletionSource) callback;
                ActivityClient client3 = (ActivityClient) client;
                SuggestionAdapter suggestionAdapter2 = new SuggestionAdapter(taskSource2);
                // Kind 1 rejects a null intent before any parcel is obtained.
                Checks.checkNotNull(free, "PendingIntent must be specified.");
                ResultBinder stub2 = new ResultBinder(suggestionAdapter2);
                BinderProxyBase service2 = (LocationServiceProxy) client3.getService();
                Parcel data2 = service2.obtainData();
                ParcelUtil.writeParcelable(data2, free);
                data2.writeStrongBinder(stub2);
                service2.transact(data2, 69);
                return;
            case 2:
                TaskCompletionSource taskSource3 = (TaskCompletionSource) callback;
                ActivityClient client4 = (ActivityClient) client;
                client4.getClass();
                // Kind 2 also requires a non-null intent before the transaction.
                Checks.requireNonNull(free);
                BinderProxyBase service3 = (LocationServiceProxy) client4.getService();
                Parcel data3 = service3.obtainData();
                ParcelUtil.writeParcelable(data3, free);
                service3.transact(data3, 6);
                // Kind 2 sends no reply binder, so its task gets a null result as soon as the
                // transaction call returns, not when the service replies.
                taskSource3.setResult(null);
                return;
            default:
                TaskCompletionSource taskSource4 = (TaskCompletionSource) callback;
                LocationServiceClient client5 = (LocationServiceClient) client;
                ClientApi locationApi = LocationApis.API;
                // The search stops at the first feature named location_updates_with_callback, and
                // no match leaves feature null, which sends the call to the older path below.
                Feature[] availableFeatures = client5.getAvailableFeatures();
                if (availableFeatures != null) {
                    int position = 0;
                    Feature feature = null;
                    while (true) {
                        if (position >= availableFeatures.length) {
                            feature = null;
                            break;
                        }
                        feature = availableFeatures[position];
                        if ("location_updates_with_callback".equals(feature.getName())) {
                            break;
                        }
                        position++;
                    }
                    if (feature != null && feature.getVersion() >= 1) {
                        LocationServiceProxy service4 = (LocationServiceProxy) client5.getService();
                        // The type 3 wrapper holds only the intent, the same shape
                        // LocationOperation sends when it requests updates for an intent.
                        GeofenceRequest requestStub = new GeofenceRequest(3, null, null, free, null);
                        UpdateCallbackStub callbackStub = new UpdateCallbackStub(null, taskSource4);
                        service4.removeUpdatesWithCallback(requestStub, callbackStub);
                        return;
                    }
                }
                LocationServiceProxy service5 = (LocationServiceProxy) client5.getService();
                StatusCallbackStub callbackStub2 = new StatusCallbackStub(null, taskSource4);
                // Type 2 with only the intent and the status callback set; LocationOperation's
                // matching update request uses type 1 and also carries a request and a tag.
                ActivityHolder updateRequest = new ActivityHolder(2, null, null, null, free, callbackStub2, null);
                service5.sendUpdateRequest(updateRequest);
                return;
        }
    }
}
