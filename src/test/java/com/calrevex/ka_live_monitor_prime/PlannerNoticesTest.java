/*
 * Covers the route planner, the notices tab and the my-location and warning buttons. Most tests
 * launch through AppHarness; the two button tests build the activity directly so that the location
 * permission request stays open and is answered by hand. pick() types into an autocomplete field,
 * waits for the suggestions, completes with the first, then waits for the follow-up search its
 * completion starts. The after-test hook clears the remote-config property and the default time
 * zone, both process-wide, so that no test sees another's values.
 */
package com.calrevex.ka_live_monitor_prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.departure.Stop;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraState;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.gestures.GesturesUtils;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The route planner, the notices tab, the my-location and the warning buttons. */
@RunWith(RobolectricTestRunner.class)
public class PlannerNoticesTest {
    @After
    public void forgetRemoteConfig() {
        System.clearProperty(com.google.firebase.remoteconfig.FirebaseRemoteConfig.SOURCE_PROPERTY);
        // Passing null makes TimeZone fall back to the system default zone.
        TimeZone.setDefault(null);
    }

    /** Types into a planner field, waits for the suggested stops and picks the first. */
    private static List<String> pick(AutoCompleteTextView field, String typed) {
        field.requestFocus();
        field.setText(typed);
        // Picking only makes sense once the adapter has entries and the popup is actually open.
        AppHarness.settle(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0 && field.isPopupShowing());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            shown.add((String) field.getAdapter().getItem(i));
        }
        // Its identity is kept so the wait below can see the adapter replaced after completion.
        ListAdapter picked = field.getAdapter();
        field.setListSelection(0);
        // performCompletion copies the selected suggestion, here the first, into the field.
        field.performCompletion();
        // The completed text starts one more search; both fields share the adapter it answers with.
        AppHarness.settle(() -> field.getAdapter() != picked);
        return shown;
    }

    @Test
    public void routePlannerListsConnectionsBetweenPickedStops() {
        // The start time is the clock's 24-hour HHmm under the default 12-hour setting, in a
        // zone where it is afternoon, so that the two forms differ.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset puts local time at 15:xx, so HHmm gives 15xx while a 12-hour form would give
        // 03xx; for utcHour 9 the zone is +06:00. The offset lies between +15 and -8 hours, inside
        // the allowed range.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(15 - utcHour)));
        SimpleDateFormat hhmm = new SimpleDateFormat("HHmm", Locale.ROOT);
        // Formatted before launch, and again after it below, so a minute rolling over during
        // launch still passes.
        String before = hhmm.format(new Date());
        MainActivity activity = AppHarness.launch().get();
        assertTrue(activity.getSelectedTime(), List.of(before, hhmm.format(new Date())).contains(activity.getSelectedTime()));
        activity.findViewById(R.id.plan_route).performClick();
        // Kunstakademie has no stateless id; no line runs on to Kronenplatz, so each route changes
        assertEquals(List.of("Kunstakademie"), pick(activity.getOriginSearchInput(), "Kunst"));
        assertEquals(List.of("Kronenplatz"), pick(activity.getDestinationSearchInput(), "Kronen"));
        // getTripQuery carries the origin's id 1010 and getStopQuery the destination's 1003, as
        // the accessors are named.
        assertEquals("1010", activity.getTripQuery());
        assertEquals("1003", activity.getStopQuery());

        LocalDate day = LocalDate.now().plusDays(1);
        activity.dateInput.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, hence the minus one.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the callbacks the dialog button posted, so the inputs show the picked
        // values.
        shadowOf(Looper.getMainLooper()).idle();
        activity.timeInput.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // BASIC_ISO_DATE is yyyyMMdd, the form the route query keeps, while the field shows
        // dd.MM.yyyy.
        assertEquals(day.format(DateTimeFormatter.BASIC_ISO_DATE), activity.getSelectedDate());
        assertEquals(day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), activity.dateInput.getText().toString());
        assertEquals("0905", activity.getSelectedTime());
        assertEquals("09:05", activity.timeInput.getText().toString());

        activity.findViewById(R.id.search_route).performClick();
        RecyclerView routes = activity.findViewById(R.id.route_list);
        // Waits until the first route card has been bound, not just until the adapter exists.
        AppHarness.settle(() -> routes.getAdapter() != null && routes.findViewHolderForAdapterPosition(0) != null);
        View card = routes.findViewHolderForAdapterPosition(0).itemView;
        String span = ((TextView) card.findViewById(R.id.route_time)).getText().toString();
        // The span is passed as the message so a mismatch shows the whole text; its first three
        // characters must be "09:".
        assertEquals(span, "09:", span.substring(0, 3));
        ListView legs = card.findViewById(R.id.route_legs);
        // Each leg row holds its own stop list, so the first stop of the first leg and the last
        // stop of the last leg are the route's ends.
        ListAdapter first = ((ListView) legs.getAdapter().getView(0, null, legs).findViewById(R.id.route_leg_stops)).getAdapter();
        ListAdapter last = ((ListView) legs.getAdapter().getView(legs.getCount() - 1, null, legs).findViewById(R.id.route_leg_stops)).getAdapter();
        assertEquals("Kunstakademie", ((Stop) first.getItem(0)).name);
        assertEquals("Kronenplatz", ((Stop) last.getItem(last.getCount() - 1)).name);
        // a row last bound to the change shows the time and name again when a ride reuses it
        View change = legs.getAdapter().getView(1, null, legs);
        assertEquals(View.VISIBLE, change.findViewById(R.id.leg_interchange_text).getVisibility());
        // The change row is handed back as the reuse view for leg 2, so this checks that binding a
        // ride resets the views the change had altered.
        View ride = legs.getAdapter().getView(2, change, legs);
        assertEquals(View.VISIBLE, ride.findViewById(R.id.leg_stop_time).getVisibility());
        assertEquals(View.VISIBLE, ride.findViewById(R.id.leg_stop_name).getVisibility());
        assertEquals(View.GONE, ride.findViewById(R.id.leg_interchange_text).getVisibility());
    }

    @Test
    public void routeSearchWithAnEmptyFieldIsRefused() {
        MainActivity activity = AppHarness.launch().get();
        activity.findViewById(R.id.plan_route).performClick();
        // Only the origin is filled, so the search must be refused.
        pick(activity.getOriginSearchInput(), "Markt");
        activity.findViewById(R.id.search_route).performClick();
        AppHarness.settle(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.route_no_valid_input),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // A refused search never sets an adapter on the route list.
        assertNull(((RecyclerView) activity.findViewById(R.id.route_list)).getAdapter());
    }

    private static List<String> notices(MainActivity activity) {
        // Each click on the tab is expected to set a fresh adapter, which the wait below relies
        // on.
        activity.findViewById(R.id.stop_messages).performClick();
        RecyclerView list = activity.findViewById(R.id.ticker_list);
        RecyclerView.Adapter<?> before = list.getAdapter();
        AppHarness.settle(() -> list.getAdapter() != null && list.getAdapter() != before);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // tickers is read directly, in adapter order, rather than through bound views.
            titles.add(((app.departure.Ticker) ((app.departure.TickerAdapter) list.getAdapter()).tickers.get(i)).title);
        }
        return titles;
    }

    @Test
    public void noticesTabShowsAllNoticesThenThoseOfTheTappedStop() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("map_layer_vehicles", false).commit();
        MainActivity activity = AppHarness.launch().get();
        assertEquals(List.of("Works at Kronenplatz", "Lift out of service", "Event on Europaplatz"), notices(activity));

        // Kronenplatz is clicked at the launch zoom rather than through tap(), and its notice
        // alone must remain.
        ScreenCoordinate kronenplatz = activity.mapView.getMapboxMap().pixelForCoordinate(Point.fromLngLat(8.40936, 49.00925));
        GesturesUtils.getGestures(activity.mapView).performClick(kronenplatz);
        // selectedStopName is expected to hold the stop's global id string once the tap is
        // handled.
        AppHarness.settle(() -> "de:08212:1003".equals(activity.selectedStopName));
        assertEquals(List.of("Works at Kronenplatz"), notices(activity));
    }

    @Test
    public void myLocationButtonWorksOnceLocationIsGrantedAndMovesTheCameraToTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // Without AppHarness no permission is granted, so the activity asks for it on start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api_host", AppHarness.server().baseUrl()).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle(() -> shadowOf(activity).getLastRequestedPermission() != null);
        View button = activity.findViewById(R.id.my_location);
        // The button has no listener until the permission is granted.
        assertFalse(button.hasOnClickListeners());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Granting exactly what was requested, then setting a new fix, before the result reaches
        // the activity.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        Location hbf = new Location(LocationManager.GPS_PROVIDER);
        hbf.setLatitude(48.99418);
        hbf.setLongitude(8.40136);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, hbf);
        int[] granted = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        // The result is delivered directly, with the request's own code and permission list.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        button.performClick();
        // Zoom 16 serves as the sign that the camera has moved to the device.
        AppHarness.settle(() -> activity.mapView.getMapboxMap().getCameraState().getZoom() == 16.0);
        CameraState camera = activity.mapView.getMapboxMap().getCameraState();
        assertEquals(48.99418, camera.getCenter().latitude(), 1e-6);
        assertEquals(8.40136, camera.getCenter().longitude(), 1e-6);
    }

    @Test
    public void warningButtonShowsTheRemoteWarningWithLocationRefused() throws Exception {
        AppHarness.remoteConfig("warning_enabled=true\nwarning_title=Works\nwarning_text=Line 2 runs by bus tonight\n");
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api_host", AppHarness.server().baseUrl()).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] refused = new int[request.requestedPermissions.length];
        // PERMISSION_DENIED is filled in explicitly, because a new int array holds 0, which is
        // PERMISSION_GRANTED.
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        View button = activity.findViewById(R.id.cloud_msg);
        // The warning button must still appear even though location was refused.
        AppHarness.settle(() -> button.getVisibility() == View.VISIBLE);
        assertFalse(activity.findViewById(R.id.my_location).hasOnClickListeners());
        button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Works", shadowOf(dialog).getTitle().toString());
        assertEquals("Line 2 runs by bus tonight", shadowOf(dialog).getMessage().toString());
        // The warning dialog must be closed through its buttons, not by a cancel.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
