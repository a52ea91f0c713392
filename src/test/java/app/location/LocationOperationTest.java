/*
 * Robolectric tests that run each location operation against an in-memory LocationService and
 * check what reached the service: the call code, the request object, the pending intent and how
 * the task completes. run builds a LocationServiceClient from the service and an optional list of
 * features the service claims, executes one operation into a fresh TaskCompletionSource and
 * returns its task. The service records only its most recent call, so each check reads lastCode,
 * lastRequest or lastIntent right after the run it belongs to. setUp gives the service a fixed
 * location, so results can be compared with its coordinates.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.parcel.creator.LocationPolicy;
import app.parcel.creator.SearchSuggestionItem;
import app.parcel.creator.StatusInfo;
import app.parcel.creator.SuggestionHolder;
import app.parcel.creator.WorkRequest;
import gms.LocationService;
import remote.RemoteOperation;
import requests.SegmentRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

@RunWith(RobolectricTestRunner.class)
public class LocationOperationTest {
    private LocationService service;
    private PendingIntent intent;

    @Before
    public void setUp() {
        service = new LocationService();
        service.location = new Location("fused");
        service.location.setLatitude(49.0094);
        service.location.setLongitude(8.4044);
        // PendingIntent creation needs an explicit mutability flag on newer Android releases; the
        // same intent object is compared against what the service received.
        intent = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent("updates"), PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Features passed here reach the client; with none given the service lists no feature, which
     * the fallback test relies on.
     */
    private Task<?> run(RemoteOperation operation, Feature... features) {
        TaskCompletionSource<Object> taskSource = new TaskCompletionSource<>();
        operation.execute(new LocationServiceClient(service, features), taskSource);
        return taskSource.getTask();
    }

    @Test
    public void activityOperationsSendTheirRequestAndCompleteFromTheStatus() {
        // A holder with one StatusInfo of kind 7; the test expects selector 0 to send that holder
        // itself under code 72, with the pending intent passed through.
        SuggestionHolder transitions = new SuggestionHolder(Collections.singletonList(new StatusInfo(7, 0)), null, Collections.emptyList(), null);
        assertTrue(run(new LocationOperation(transitions, 0, intent)).isSuccessful());
        assertEquals(72, service.lastCode);
        assertEquals(7, ((StatusInfo) ((SuggestionHolder) service.lastRequest).statuses.get(0)).kind);
        assertEquals(intent, service.lastIntent);

        WorkRequest recognition = new WorkRequest(60000L, false, null, "tag", null, false, null, 0L, null);
        // Selector 1 sends the WorkRequest under code 70, its 60000 ms interval intact.
        assertTrue(run(new LocationOperation(recognition, 1, intent)).isSuccessful());
        assertEquals(70, service.lastCode);
        assertEquals(60000L, ((WorkRequest) service.lastRequest).interval);

        // The SegmentRequest's value 2 is what arrives as the request, not the wrapper object.
        assertTrue(run(new ClientPendingIntentOperation(new RecognitionApi(), intent, new SegmentRequest(2))).isSuccessful());
        assertEquals(79, service.lastCode);
        assertEquals(2, service.lastRequest);

        // Holds, for kinds 0, 1 and 2 in turn, the code PendingIntentOperation is expected to
        // send; the same intent goes through every time.
        int[] codes = {73, 69, 6};
        for (int kind = 0; kind < 3; kind++) {
            assertTrue(run(new PendingIntentOperation(kind, intent)).isSuccessful());
            assertEquals(codes[kind], service.lastCode);
            assertEquals(intent, service.lastIntent);
        }
    }

    @Test
    public void failedStatusFailsTheTask() {
        // A status with code 13 on the service must fail the task with an ApiException that
        // carries the same code, rather than letting it succeed.
        service.status = new Status(13, "denied");
        Task<?> task = run(new PendingIntentOperation(1, intent));
        assertFalse(task.isSuccessful());
        assertEquals(13, ((ApiException) task.getException()).getStatusCode());
    }

    @Test
    public void orientationUpdatesRegisterOneListenerStubThatDeliversTheServiceOrientation() {
        service.orientation = new DeviceOrientation.Builder(new float[] {0f, 0f, 0f, 1f}, 90f, 5f, 1000L).build();
        LocationServiceClient client = new LocationServiceClient(service, null);
        DeviceOrientation[] received = new DeviceOrientation[1];
        DeviceOrientationListener listener = orientation -> received[0] = orientation;
        // The handle wraps the listener under a key and delivers through DirectExecutor, so the
        // orientation reaches received[0] on the calling thread before the assertion runs.
        remote.ListenerHandle handle = listeners.HolderFactory.create(listener, "orientation", DirectExecutor.INSTANCE);
        TaskCompletionSource<Object> taskSource = new TaskCompletionSource<>();
        new LocationOperation(handle, 2, new SearchSuggestionItem(20000L, false)).execute(client, taskSource);

        assertTrue(taskSource.getTask().isSuccessful());
        assertEquals(75, service.lastCode);
        ParseRequestHolder sent = (ParseRequestHolder) service.lastRequest;
        assertEquals(1, sent.operation);
        assertEquals(20000L, ((SearchSuggestionItem) sent.request.config).time);
        // assertSame checks that the listener object sent to the service is the very stub the
        // client registered under the handle's key, not a copy.
        assertSame(client.listeners.get(handle.key), sent.listener);
        assertEquals(service.orientation, received[0]);
    }

    @Test
    public void currentLocationUsesTheCallbackCallWhenTheServiceListsIt() {
        // Only the 30000 ms duration is checked later; the other arguments just build a valid
        // policy.
        LocationPolicy request = new LocationPolicy(Long.MAX_VALUE, 0, Priority.PRIORITY_HIGH_ACCURACY, 30000L, false, 0, null, null);
        // Listing the "location_updates_with_callback" feature makes the operation use code 92 and
        // complete with the service's location.
        Task<?> task = run(new LocationOperation(request, 3, null), new Feature("location_updates_with_callback", 1L));
        assertEquals(92, service.lastCode);
        assertEquals(30000L, ((LocationPolicy) service.lastRequest).durationMillis);
        assertEquals(49.0094, ((Location) task.getResult()).getLatitude(), 0.0);
    }

    @Test
    public void currentLocationFallsBackToOneUpdateWhenTheServiceListsNoFeature() {
        LocationPolicy request = new LocationPolicy(Long.MAX_VALUE, 0, Priority.PRIORITY_HIGH_ACCURACY, 30000L, false, 0, null, null);
        // With no feature listed the operation falls back to a single update through a listener;
        // the service's last request is then the removal with operation 2, and the result still
        // carries the fixed longitude.
        Task<?> task = run(new LocationOperation(request, 3, null));
        assertEquals(8.4044, ((Location) task.getResult()).getLongitude(), 0.0);
        assertEquals("the listener's updates are removed after the first fix", 2, ((ActivityHolder) service.lastRequest).operation);
    }

    @Test
    public void pendingIntentUpdatesAreRequestedAndRemoved() {
        // Updates by pending intent go out under code 59 as operation 1, the LocationRequest
        // unchanged, and a tag built from "PendingIntent@" and the intent's hashCode, so one
        // intent always maps to the same tag.
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 10000L).build();
        assertTrue(run(new LocationOperation(request, intent)).isSuccessful());
        ActivityHolder sent = (ActivityHolder) service.lastRequest;
        assertEquals(59, service.lastCode);
        assertEquals(1, sent.operation);
        assertEquals(request, sent.request.request);
        assertEquals(intent, sent.pendingIntent);
        assertEquals("PendingIntent@" + intent.hashCode(), sent.tag);

        // Kind 3 sends a removal, operation 2, that carries no request and is matched only by the
        // intent.
        assertTrue(run(new PendingIntentOperation(3, intent)).isSuccessful());
        assertEquals(2, ((ActivityHolder) service.lastRequest).operation);
        assertNull(((ActivityHolder) service.lastRequest).request);
        assertEquals(intent, service.lastIntent);
    }
}
