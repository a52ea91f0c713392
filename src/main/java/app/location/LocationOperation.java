/*
 * Packages one location or activity request as a deferred remote operation, with kind choosing how
 * execute talks to the location service. The two untyped fields hold different objects for each
 * kind, so every branch casts them before use. Kinds 0 and 1 send a transition or recognition
 * request with a pending intent over raw binder transactions, and kind 2 registers a device
 * orientation listener under the client's listener map. Kind 3 gets a current location, trying two
 * newer service features before falling back to a one-shot update request. Every other kind
 * requests updates delivered to a pending intent. Kind 3 builds a kind 5 instance as the holder
 * operation for its fallback request.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import apis.ClientApi;
import binder.BinderProxyBase;
import checks.Checks;
import clients.ApiClient;
import clients.CancelToken;
import clients.CancelTokenStub;
import com.google.android.gms.common.Feature;
import com.google.android.gms.location.LocationRequest;
import listeners.HolderFactory;
import remote.HandleKey;
import remote.ListenerHandle;
import remote.RemoteOperation;
import remote.ResultBinder;
import requests.CurrentRequest;
import requests.LocationRequestBuilder;
import requests.OrientationParams;
import requests.RecognitionRequest;
import requests.TransitionRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import util.Values;

import java.util.Objects;

public final class LocationOperation implements RemoteOperation, HolderOperation {

    /**
     * Selects the execute branch: 0 to 3 have their own cases, and every other value, including
     * the 4 set by the request-and-intent constructor, takes the default case.
     */
    public final int kind;
    /**
     * Holds a request, a listener handle or a client, depending on kind; pairing a kind with the
     * wrong object fails with ClassCastException when execute or getRequest casts it.
     */
    public final Object requestOrClient;
    /**
     * Holds a PendingIntent, a TaskCompletionSource or a request object, depending on kind.
     */
    public final Object pendingIntentOrRequest;

    /**
     * Kind 4 falls into the default case, which requests location updates delivered to this
     * intent.
     */
    public LocationOperation(LocationRequest requestBuilder, PendingIntent intent) {
        this.kind = 4;
        this.pendingIntentOrRequest = intent;
        this.requestOrClient = requestBuilder;
    }

    /**
     * Kind 5 pairs a listener handle, exposed through getRequest, with the task that cancel
     * completes.
     */
    public LocationOperation(ListenerHandle listenerReg, TaskCompletionSource taskSource) {
        this.kind = 5;
        this.requestOrClient = listenerReg;
        this.pendingIntentOrRequest = taskSource;
    }

    /**
     * The caller must pair kind with the object types the matching execute case casts to.
     */
    public LocationOperation(Object client, int kind, Object request) {
        this.kind = kind;
        this.requestOrClient = client;
        this.pendingIntentOrRequest = request;
    }

    /**
     * Valid only when requestOrClient holds a ListenerHandle, as with kind 5; for other kinds the
     * cast throws ClassCastException.
     */
    @Override
    public final ListenerHandle getRequest() {
        return (ListenerHandle) this.requestOrClient;
    }

    /**
     * Completes the stored task with a null result; only kind 5 stores a TaskCompletionSource here.
     */
    @Override
    public final void cancel() {
        ((TaskCompletionSource) this.pendingIntentOrRequest).trySetResult(null);
    }

    @Override
    public final void setRequest(ListenerHandle request) {
        // The handle is fixed at construction, so any attempt to replace it is rejected.
        throw new IllegalStateException();
    }

    @Override
    public final void execute(ApiClient client, Object callback) {
        int operationKind = this.kind;
        // Used only by the feature search in the default case.
        int featureIndex = 0;
        Feature feature;
        switch (operationKind) {
            case 0:
                TaskCompletionSource taskSource = (TaskCompletionSource) callback;
                ActivityClient client2 = (ActivityClient) client;
                SuggestionAdapter suggestionAdapter = new SuggestionAdapter(taskSource);
                TransitionRequest request = (TransitionRequest) this.requestOrClient;
                // Both inputs are checked before a parcel is obtained, so a null request or intent
                // fails before any transaction starts.
                Checks.checkNotNull(request, "activityTransitionRequest must be specified.");
                PendingIntent intent = (PendingIntent) this.pendingIntentOrRequest;
                Checks.checkNotNull(intent, "PendingIntent must be specified.");
                // The service's reply goes through this result binder to the adapter built around
                // the caller's task.
                ResultBinder stub = new ResultBinder(suggestionAdapter);
                BinderProxyBase service = (LocationServiceProxy) client2.getService();
                Parcel data = service.obtainData();
                ParcelUtil.writeParcelable(data, request);
                ParcelUtil.writeParcelable(data, intent);
                data.writeStrongBinder(stub);
                // Fields go out as request, intent, then result binder; kind 1 uses the same
                // layout with code 70.
                service.transact(data, 72);
                return;
            case 1:
                TaskCompletionSource taskSource2 = (TaskCompletionSource) callback;
                ActivityClient client3 = (ActivityClient) client;
                SuggestionAdapter suggestionAdapter2 = new SuggestionAdapter(taskSource2);
                RecognitionRequest request2 = (RecognitionRequest) this.requestOrClient;
                Checks.checkNotNull(request2, "ActivityRecognitionRequest can't be null.");
                PendingIntent intent2 = (PendingIntent) this.pendingIntentOrRequest;
                Checks.checkNotNull(intent2, "PendingIntent must be specified.");
                ResultBinder stub2 = new ResultBinder(suggestionAdapter2);
                BinderProxyBase service2 = (LocationServiceProxy) client3.getService();
                Parcel data2 = service2.obtainData();
                ParcelUtil.writeParcelable(data2, request2);
                ParcelUtil.writeParcelable(data2, intent2);
                data2.writeStrongBinder(stub2);
                service2.transact(data2, 70);
                return;
            case 2:
                TaskCompletionSource taskSource3 = (TaskCompletionSource) callback;
                LocationServiceClient client4 = (LocationServiceClient) client;
                ClientApi locationApi = LocationApis.API;
                ListenerHandle request3 = (ListenerHandle) this.requestOrClient;
                OrientationParams listenerHolder = (OrientationParams) this.pendingIntentOrRequest;
                client4.getClass();
                // Registrations are keyed by the handle's key; a null key fails here, before the
                // listener map is locked.
                HandleKey holder = request3.key;
                Objects.requireNonNull(holder);
                // Holding the map lock across lookup, insert and the transaction keeps two
                // registrations for the same client from interleaving.
                synchronized (client4.listeners) {
                    ListenerStub registrationInfo = (ListenerStub) client4.listeners.getOrDefault(holder, null);
                    if (registrationInfo == null) {
                        // The first registration for a key creates the stub and stores it, so
                        // later calls for that key reuse the same binder object.
                        registrationInfo = new ListenerStub("com.google.android.gms.location.IDeviceOrientationListener", 2);
                        registrationInfo.holder = request3;
                        client4.listeners.put(holder, registrationInfo);
                    } else {
                        synchronized (registrationInfo) {
                            ListenerHandle existingReg = registrationInfo.holder;
                            // A different handle for an existing key clears the old one and takes
                            // its place under the stub's lock; the same handle is left as it is.
                            if (existingReg != request3) {
                                existingReg.clear();
                                registrationInfo.holder = request3;
                            }
                        }
                    }
                    BinderProxyBase service3 = (LocationServiceProxy) client4.getService();
                    ParseRequest deviceOrientationRequest = new ParseRequest(listenerHolder, ParseRequest.DEFAULT_ITEMS, null);
                    StatusCallbackStub callbackStub = new StatusCallbackStub(null, taskSource3);
                    ParseRequestHolder registerListenerRequest = new ParseRequestHolder(1, deviceOrientationRequest, registrationInfo, callbackStub);
                    Parcel data3 = service3.obtainData();
                    ParcelUtil.writeParcelable(data3, registerListenerRequest);
                    // Code 75 carries the wrapped orientation request, the shared stub and a
                    // status callback built on the caller's task.
                    service3.transact(data3, 75);
                }
                return;
            case 3:
                TaskCompletionSource taskSource4 = (TaskCompletionSource) callback;
                LocationServiceClient client5 = (LocationServiceClient) client;
                ClientApi locationApi2 = LocationApis.API;
                CurrentRequest request4 = (CurrentRequest) this.requestOrClient;
                Values.consume(this.pendingIntentOrRequest);
                // Features the service reports are searched by name; a null list skips to the next
                // strategy.
                Feature[] availableFeatures = client5.getAvailableFeatures();
                if (availableFeatures != null) {
                    int position = 0;
                    while (true) {
                        // The loop ends with feature null when no name matches, so the version
                        // test below covers both absence and age.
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
                    // The callback-based feature at version 1 or higher sends the request and ends
                    // the case; e.g. version 0 falls through to the get_current_location check.
                    if (feature != null && feature.getVersion() >= 1) {
                        BinderProxyBase service4 = (LocationServiceProxy) client5.getService();
                        CurrentLocationCallback callbackStub2 = new CurrentLocationCallback(taskSource4);
                        // A type 4 wrapper carries the current-location callback and is written
                        // after the request for code 92.
                        GeofenceRequest requestStub = new GeofenceRequest(4, null, callbackStub2, null, null);
                        Parcel data4 = service4.obtainData();
                        ParcelUtil.writeParcelable(data4, request4);
                        ParcelUtil.writeParcelable(data4, requestStub);
                        // The reply may carry a cancel-token binder, which is looked up by its
                        // interface name.
                        Parcel reply = service4.transactWithReply(data4, 92);
                        IBinder readStrongBinder = reply.readStrongBinder();
                        int tokenId = CancelTokenStub.ID;
                        if (readStrongBinder != null) {
                            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                            if (queryLocalInterface instanceof CancelToken) {
                                CancelToken cancelToken = (CancelToken) queryLocalInterface;
                            }
                        }
                        // The reply parcel is recycled before returning.
                        reply.recycle();
                        return;
                    }
                }
                Feature[] availableFeatures2 = client5.getAvailableFeatures();
                if (availableFeatures2 != null) {
                    int position = 0;
                    while (true) {
                        if (position >= availableFeatures2.length) {
                            feature = null;
                            break;
                        }
                        feature = availableFeatures2[position];
                        if ("get_current_location".equals(feature.getName())) {
                            break;
                        }
                        position++;
                    }
                    // The second strategy needs get_current_location at version 2 or more and
                    // sends the request followed by the callback binder under code 87.
                    if (feature != null && feature.getVersion() >= 2) {
                        BinderProxyBase service5 = (LocationServiceProxy) client5.getService();
                        CurrentLocationCallback callbackStub3 = new CurrentLocationCallback(taskSource4);
                        Parcel data5 = service5.obtainData();
                        ParcelUtil.writeParcelable(data5, request4);
                        data5.writeStrongBinder(callbackStub3);
                        Parcel reply2 = service5.transactWithReply(data5, 87);
                        IBinder readStrongBinder2 = reply2.readStrongBinder();
                        int tokenId2 = CancelTokenStub.ID;
                        if (readStrongBinder2 != null) {
                            IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                            if (queryLocalInterface2 instanceof CancelToken) {
                                CancelToken cancelToken2 = (CancelToken) queryLocalInterface2;
                            }
                        }
                        reply2.recycle();
                        return;
                    }
                }
                // Reached when neither feature qualifies: a listener handle built around the
                // client and the caller's task drives a one-shot update request.
                ListenerHandle currentLocationHandle = HolderFactory.create(new CurrentLocationListener(client5, taskSource4), "GetCurrentLocation", DirectExecutor.INSTANCE);
                Objects.requireNonNull(currentLocationHandle.key);
                // A kind 5 operation ties this handle to the caller's task, so its cancel
                // completes that task with a null result.
                LocationOperation operation = new LocationOperation(currentLocationHandle, taskSource4);
                TaskCompletionSource localTaskSource = new TaskCompletionSource();
                int priority = request4.priority;
                LocationRequestBuilder builder = new LocationRequestBuilder(priority, 0L);
                // The builder starts from the caller's priority, with the minimum interval forced
                // to 0.
                builder.minIntervalMillis = 0L;
                long durationMillis = request4.durationMillis;
                boolean durationValid = true;
                // A duration of 0 or less fails checkArgument here, before any update request is
                // sent.
                if (durationMillis <= 0) {
                    durationValid = false;
                }
                Checks.checkArgument("durationMillis must be greater than 0", durationValid);
                builder.durationMillis = durationMillis;
                builder.setGranularity(request4.granularity);
                builder.setMaxUpdateAgeMillis(request4.maxAgeMillis);
                builder.bypass = request4.bypass;
                int throttleBehavior = request4.throttleBehavior;
                boolean throttleValid;
                int reportedBehavior;
                // Only 0, 1 and 2 pass; e.g. 3 fails the check and is echoed in its message. Each
                // branch sets reportedBehavior to throttleBehavior's own value.
                if (throttleBehavior == 0 || throttleBehavior == 1) {
                    throttleValid = true;
                    reportedBehavior = throttleBehavior;
                } else {
                    if (throttleBehavior == 2) {
                        throttleValid = true;
                        reportedBehavior = 2;
                    } else {
                        throttleValid = false;
                        reportedBehavior = throttleBehavior;
                    }
                }
                Checks.checkArgumentFormatted(throttleValid, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", reportedBehavior);
                builder.throttleBehavior = throttleBehavior;
                // The one-shot request waits for an accurate location whatever the caller asked
                // for.
                builder.waitForAccurateLocation = true;
                client5.requestUpdates(operation, builder.build(), localTaskSource);
                // localTaskSource belongs to the registration call; a listener on its task passes
                // the outcome to an adapter built on the caller's task.
                localTaskSource.getTask().addOnCompleteListener(new SuggestionAdapter(taskSource4, 0));
                return;
            default:
                TaskCompletionSource taskSource5 = (TaskCompletionSource) callback;
                LocationServiceClient client6 = (LocationServiceClient) client;
                ClientApi locationApi3 = LocationApis.API;
                PendingIntent intent3 = (PendingIntent) this.pendingIntentOrRequest;
                LocationRequest request5 = (LocationRequest) this.requestOrClient;
                Feature[] availableFeatures3 = client6.getAvailableFeatures();
                if (availableFeatures3 != null) {
                    while (true) {
                        if (featureIndex >= availableFeatures3.length) {
                            feature = null;
                            break;
                        }
                        feature = availableFeatures3[featureIndex];
                        if ("location_updates_with_callback".equals(feature.getName())) {
                            break;
                        }
                        featureIndex++;
                    }
                    // With callback-based updates at version 1 or more, a type 3 wrapper holding
                    // only the intent is sent along with the request and an update callback.
                    if (feature != null && feature.getVersion() >= 1) {
                        LocationServiceProxy service6 = (LocationServiceProxy) client6.getService();
                        GeofenceRequest requestStub2 = new GeofenceRequest(3, null, null, intent3, null);
                        UpdateCallbackStub callbackStub4 = new UpdateCallbackStub(null, taskSource5);
                        service6.requestUpdatesWithCallback(requestStub2, request5, callbackStub4);
                        return;
                    }
                }
                LocationServiceProxy service7 = (LocationServiceProxy) client6.getService();
                // The older path wraps the request with four false flags and Long.MAX_VALUE, and
                // replies through a status callback.
                LocationRequestInternal locationRequest = new LocationRequestInternal(request5, null, false, false, false, false, Long.MAX_VALUE);
                StatusCallbackStub callbackStub5 = new StatusCallbackStub(null, taskSource5);
                int hashCode = intent3.hashCode();
                // Capacity is the hash's digit count plus the 14 characters of "PendingIntent@";
                // e.g. hash 12345 gives 19 and the tag "PendingIntent@12345".
                int length = String.valueOf(hashCode).length() + 14;
                StringBuilder sb = new StringBuilder(length);
                sb.append("PendingIntent@");
                sb.append(hashCode);
                String tag = sb.toString();
                // Holder type 1 here; PendingIntentOperation's removal path sends type 2 with the
                // same intent.
                ActivityHolder updateRequest = new ActivityHolder(1, locationRequest, null, null, intent3, callbackStub5, tag);
                service7.sendUpdateRequest(updateRequest);
                return;
        }
    }
}
