/*
 * Checks the map screen end to end: each test launches MainActivity through AppHarness, acts on it
 * with map gestures, view clicks or direct task calls, then waits with AppHarness.settle before
 * asserting. Assertions read style sources, layers and images through StyleProbe, plus activity
 * fields and views. The tap helper zooms to the target before clicking its pixel, stop() finds a
 * stop feature by the name field of its stopSuggestions record, and remove() strips a source with
 * its layers so that a later reload can be seen to add them back. Tests that need only a trip's
 * vehicle turn the vehicles layer off before launch.
 */
package com.calrevex.ka_live_monitor_prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.departure.Departure;
import app.transit.StopLoadTask;
import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.CameraState;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.StyleProbe;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.gestures.GesturesUtils;
import com.calrevex.ka_live_monitor_prime.utils.BottomSheetListView;

import java.time.Duration;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start, the map layers, stops, trips, scooters and the stop search. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
    private static ActivityController<MainActivity> launchWithoutVehicles() {
        // Stored before launch because the activity reads the layer setting while it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("map_layer_vehicles", false).commit();
        return AppHarness.launch();
    }

    /** Taps the map where the point is, at zoom 20 around it, so nothing a metre away is hit. */
    private static void tap(MainActivity activity, Point point) {
        MapboxMap map = activity.mapView.getMapboxMap();
        map.setCamera(new CameraOptions.Builder().center(point).zoom(20.0).build());
        // The pixel is computed after the camera move, so it reflects the zoom-20 view and the
        // click lands on the point itself.
        GesturesUtils.getGestures(activity.mapView).performClick(map.pixelForCoordinate(point));
    }

    private static Point point(Feature feature) {
        return (Point) feature.geometry();
    }

    private static Feature stop(MainActivity activity, String name) {
        for (Feature feature : StyleProbe.features(AppHarness.style(activity), "stops")) {
            // Each feature's stopIndex property is a decimal index into stopSuggestions, whose
            // records are pipe-separated with the stop name in field 2; the pipe is escaped
            // because split takes a regular expression.
            String record = activity.stopSuggestions.get(Integer.parseInt(feature.getStringProperty("stopIndex")));
            if (record.split("\\|")[2].equals(name)) {
                return feature;
            }
        }
        // Reached only when no feature's record carries the name, so a renamed stop fails here
        // rather than with a null tap.
        throw new AssertionError("no stop " + name);
    }

    private static ListAdapter departures(MainActivity activity) {
        // The adapter is null until a stop's departures have first been loaded, which is why the
        // waits test for null.
        return ((BottomSheetListView) activity.findViewById(R.id.departures_list)).getAdapter();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startOpensTheMapAtItsCameraWithRemoteConfigStopsAndVehicles() throws Exception {
        AppHarness.remoteConfig("warning_enabled=true\nwarning_title=Works\nwarning_text=Buses replace line 2\n");
        MainActivity activity = AppHarness.launch().get();
        // launch() does not wait for vehicles, so this test waits for the veh source itself.
        AppHarness.settle(() -> !StyleProbe.features(AppHarness.style(activity), "veh").isEmpty());

        CameraState camera = activity.mapView.getMapboxMap().getCameraState();
        // The start camera is compared to 1e-9 degrees, with zoom 9 checked exactly.
        assertEquals(8.403725, camera.getCenter().longitude(), 1e-9);
        assertEquals(49.0092151, camera.getCenter().latitude(), 1e-9);
        assertEquals(9.0, camera.getZoom(), 0.0);
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // The notification channel must exist once setup has finished.
        assertNotNull(notifications.getNotificationChannel(activity.getString(R.string.default_notification_channel_id)));
        // The remote title is expected to be copied into the default preferences, and a true
        // warning_enabled must show the warning button.
        assertEquals("Works", PreferenceManager.getDefaultSharedPreferences(activity).getString("warning_title", null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cloud_msg).getVisibility());
        // Kunstakademie, whose record has empty fields, is drawn with the others
        assertEquals(11, StyleProbe.features(AppHarness.style(activity), "stops").size());
    }

    @Test
    public void layersAreClusteredScootersComeAfterAPanAndMissingImagesAreFilled() {
        MainActivity activity = AppHarness.launch().get();
        com.mapbox.maps.Style style = AppHarness.style(activity);
        // Only cluster layers 0 and 2 and the count layer are probed here; remove() below also
        // takes off cluster layer 1.
        for (String layer : new String[]{"unclustered-stops", "stop-cluster-0", "stop-cluster-2", "stop-count"}) {
            assertTrue(layer, style.styleLayerExists(layer));
        }
        // the stop icon is first the placeholder, then the icon the ticker task fetched
        AppHarness.settle(() -> StyleProbe.image(AppHarness.style(activity), "stop_voice_true") != null
                && StyleProbe.image(AppHarness.style(activity), "stop_voice_true").getWidth() != 100);

        // vehicles come back with the next 5-second refresh
        AppHarness.settle(() -> !StyleProbe.features(AppHarness.style(activity), "veh").isEmpty());
        // Deleting the vehicles and their layers, then waiting for unclustered-veh, proves that
        // the periodic refresh adds both back.
        remove(style, "veh");
        AppHarness.settle(() -> style.styleLayerExists("unclustered-veh"));

        // a pan loads the scooters; a pinch and a shove each load the stops of the new view again
        GesturesPlugin gestures = GesturesUtils.getGestures(activity.mapView);
        // No scooter source exists before the first pan, so the assertion after the move shows
        // that the pan loaded it.
        assertFalse(style.styleSourceExists("scooter"));
        gestures.performMove(40, 20);
        AppHarness.settle(() -> !StyleProbe.features(AppHarness.style(activity), "scooter").isEmpty());
        assertTrue(style.styleLayerExists("scooter-cluster-0"));
        // without the minutely stop refresh, only the gestures can bring the stops back
        activity.tripRefreshHandler.removeCallbacks(activity.getTripRefreshTask());
        // With the trip refresh callback taken off, a reappearing stops source can only come from
        // the gesture that follows.
        remove(style, "stops");
        gestures.performScale(2.0);
        AppHarness.settle(() -> style.styleSourceExists("stops"));
        // Removed again so that the shove is shown to reload the stops by itself, not left over
        // from the pinch.
        remove(style, "stops");
        gestures.performShove();
        AppHarness.settle(() -> style.styleSourceExists("stops"));
    }

    /** Takes a source and the layers the activity draws it with off the style. */
    private static void remove(com.mapbox.maps.Style style, String source) {
        // The stops layers use the singular prefix, so "stops" yields unclustered-stops,
        // stop-cluster-0..2 and stop-count, while "veh" yields unclustered-veh and
        // veh-cluster-0..2 and veh-count.
        String prefix = source.equals("stops") ? "stop" : source;
        for (String layer : new String[]{"unclustered-" + source, prefix + "-cluster-0", prefix + "-cluster-1",
                prefix + "-cluster-2", prefix + "-count"}) {
            // Layers go first, because a style source still used by a layer cannot be removed.
            style.removeStyleLayer(layer);
        }
        style.removeStyleSource(source);
        assertFalse(style.styleSourceExists(source));
    }

    @Test
    public void tappingAStopShowsItsDeparturesAndALineChipFiltersThem() throws Exception {
        MainActivity activity = launchWithoutVehicles().get();
        tap(activity, point(stop(activity, "Europaplatz")));
        // The departures are ready once the adapter is set and the loading flag is false again.
        AppHarness.settle(() -> departures(activity) != null && !activity.isDeparturesActive);
        assertEquals("Europaplatz", text(activity, R.id.stopName));
        assertEquals("1002", activity.selectedStopId);
        assertTrue(departures(activity).getCount() > 0);
        // the data set's cancelled run of line 2 comes within any 40 minutes, its row marked cancelled
        BottomSheetListView list = activity.findViewById(R.id.departures_list);
        boolean cancelled = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null row inflates a fresh view for each position, so each visibility
            // reflects only that departure.
            if (list.getAdapter().getView(i, null, list).findViewById(R.id.canceled).getVisibility() == View.VISIBLE) {
                assertEquals("2", ((Departure) list.getAdapter().getItem(i)).tripId);
                cancelled = true;
            }
        }
        assertTrue(cancelled);

        // a departure whose time cannot be read is left out, and the others are still listed
        StopLoadTask load = new StopLoadTask(activity, "1002");
        // fetch() runs on the test thread here, giving a real response that can be edited before
        // it is shown.
        JSONObject response = load.fetch();
        response.getJSONArray("departures").getJSONObject(0).put("time", "soon");
        // The two steps are called directly, pre before post, so the list is rebuilt from the
        // edited response without another request.
        load.onPreExecute();
        load.onPostExecute(response);
        // Exactly one row, the one with the unreadable time, must be missing.
        assertEquals(response.getJSONArray("departures").length() - 1, departures(activity).getCount());

        ChipGroup chips = activity.findViewById(R.id.servingLines);
        Chip chip = (Chip) chips.getChildAt(0);
        // The chip text is compared with each departure's tripId below, so after the toggle no
        // listed departure may carry that value.
        String line = chip.getText().toString();
        chip.setChecked(!chip.isChecked());
        AppHarness.settle(() -> departures(activity) != null && !activity.isDeparturesActive);
        assertEquals(1, activity.tripPoints.size());
        for (int i = 0; i < departures(activity).getCount(); i++) {
            assertFalse(line.equals(((Departure) departures(activity).getItem(i)).tripId));
        }
        // The empty-state view stays hidden while some departures remain.
        assertEquals(View.GONE, activity.findViewById(R.id.no_departures_container).getVisibility());

        // with every line filtered out, the stop shows its "no departures" state
        for (int i = 1; i < chips.getChildCount(); i++) {
            Chip next = (Chip) ((ChipGroup) activity.findViewById(R.id.servingLines)).getChildAt(i);
            next.setChecked(!next.isChecked());
            AppHarness.settle(() -> departures(activity) != null && !activity.isDeparturesActive);
        }
        assertEquals(0, departures(activity).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_departures_container).getVisibility());
    }

    @Test
    public void aDepartureRowOpensItsTripAndTheCloseButtonReturns() {
        // the map shows no vehicles but the trip's own
        ActivityController<MainActivity> controller = launchWithoutVehicles();
        MainActivity activity = controller.get();
        tap(activity, point(stop(activity, "Europaplatz")));
        AppHarness.settle(() -> departures(activity) != null && !activity.isDeparturesActive);
        BottomSheetListView list = activity.findViewById(R.id.departures_list);
        // Kept so its destination can be checked against the trip view after the click.
        Departure first = (Departure) list.getAdapter().getItem(0);
        // The row is a freshly inflated view for position 0, with item id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Trip mode is ready once the trip panel shows and at least one route line has been drawn.
        AppHarness.settle(() -> activity.findViewById(R.id.tripInfo).getVisibility() == View.VISIBLE
                && activity.routeLineManager.getAnnotations().size() > 0);
        assertEquals("trip-departures", activity.currentMode);
        assertTrue(text(activity, R.id.tripDestination).contains(first.destination));
        // The stop search is hidden while a trip is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.search_stop).getVisibility());

        // in trip mode, tapping the trip's vehicle toggles following it
        AppHarness.settle(() -> !StyleProbe.features(AppHarness.style(activity), "veh").isEmpty()
                && !text(activity, R.id.tripNextStop).isEmpty());
        tap(activity, point(StyleProbe.features(AppHarness.style(activity), "veh").get(0)));
        // The default of true in getBoolean means the wait ends only once vehTracking has been
        // stored as false.
        AppHarness.settle(() -> !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("vehTracking", true));
        // Pausing and resuming with the trip open sets up the check, after closing, that the stop
        // refresh comes back.
        controller.pause().resume();

        activity.findViewById(R.id.tripCloseBtn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.tripInfo).getVisibility());
        assertEquals("departures", activity.currentMode);
        // Closing the trip must clear every route line annotation.
        assertEquals(0, activity.routeLineManager.getAnnotations().size());
        // the minutely stop refresh, taken off by the pause while the trip showed, runs again
        AppHarness.settle(() -> !activity.isTripActive);
        remove(AppHarness.style(activity), "stops");
        // Sixty seconds of looper time lets the minutely stop refresh fire once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        AppHarness.settle(() -> AppHarness.style(activity).styleSourceExists("stops"));
    }

    @Test
    public void tappingAScooterShowsItsDetailsAndRentOpensItsLink() {
        MainActivity activity = launchWithoutVehicles().get();
        // Scooters load only after a pan, as in the layer test above.
        GesturesUtils.getGestures(activity.mapView).performMove(40, 20);
        AppHarness.settle(() -> !StyleProbe.features(AppHarness.style(activity), "scooter").isEmpty());
        // the scooter without a licence plate is drawn and shows its details
        Feature unplated = null;
        for (Feature scooter : StyleProbe.features(AppHarness.style(activity), "scooter")) {
            // A doubled pipe marks an empty field in the scooter record; if none matches, unplated
            // stays null and the tap fails.
            if (scooter.getStringProperty("scooterProp").contains("||")) {
                unplated = scooter;
            }
        }
        tap(activity, point(unplated));
        // The details count as loaded once they show either a percentage or a price in EUR.
        AppHarness.settle(() -> text(activity, R.id.scooter_details).contains("%") || text(activity, R.id.scooter_details).contains("EUR"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scooter_layout).getVisibility());

        activity.findViewById(R.id.scooter_rent).performClick();
        // getNextStartedActivity returns the intent and takes it off the shadow's queue.
        Intent rent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rent.getAction());
        assertTrue(rent.getDataString().startsWith("https://rent.example/"));

        // a link that no installed app opens is reported
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.scooter_rent).performClick();
        AppHarness.settle(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.no_app_for_link), text(activity, com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void searchingAStopListsItAndPickingItShowsItsDeparturesThere() {
        MainActivity activity = launchWithoutVehicles().get();
        FloatingSearchView search = activity.findViewById(R.id.search_stop);
        search.setSearchFocused(true);
        // Kunstakademie has no stateless id, so the last field of its record is empty
        search.setSearchText("kunst");
        // Waits until the search results are in getVehicleCache and isLocationEnabled reports
        // false.
        AppHarness.settle(() -> !activity.getVehicleCache().isEmpty() && !activity.isLocationEnabled());
        assertEquals("Kunstakademie", activity.getVehicleCache().get(0).listName);

        androidx.recyclerview.widget.RecyclerView rows = search.findViewById(com.arlib.floatingsearchview.R.id.suggestions_list);
        // Rows exist only after the suggestions list has laid them out.
        AppHarness.settle(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        AppHarness.settle(() -> departures(activity) != null && !activity.isDeparturesActive);
        assertEquals("1010", activity.selectedStopId);
        assertEquals("Kunstakademie", text(activity, R.id.stopName));
        Point center = activity.mapView.getMapboxMap().getCameraState().getCenter();
        // Picking the suggestion must centre the camera on the stop, to within 1e-6 degrees.
        assertEquals(49.01527, center.latitude(), 1e-6);
        assertEquals(8.39192, center.longitude(), 1e-6);
    }
}
