/*
 * Loads one trip for MainActivity and draws it on the map. The background step fetches the trip
 * JSON from the URL template at index 5, copies several of its fields onto the activity and into
 * this task, and then fetches the line path from the template at index 6. The main-thread step
 * turns the trip's stops into pipe-joined strings and map features. It draws the path lines, or
 * otherwise a line through the stops, shows the trip panel, collapses the bottom sheet and starts
 * TripVehicleTask. Any failure in that step shows a no-data snackbar and resets the activity's
 * view.
 */
package app.transit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.calrevex.ka_live_monitor_prime.R;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.maps.Style;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

import collections.ListUtil;
import timber.log.Timber;
import network.BackgroundTask;
import network.JsonFetcher;
import text.DebugUtils;
import com.google.android.material.snackbar.Snackbar;

public final class TripLoadTask extends BackgroundTask {
    public final MainActivity activity;
    public final String network;
    public String vehicleId;
    public final String tripId;
    public String endDestination;
    public String currentDestination;
    /**
     * Filled in onPostExecute with one id|index|name|lat|lon|has_voice string per stop, then
     * handed to the activity as stopSuggestions.
     */
    public final ArrayList stopLines;
    /**
     * Written in doInBackground and read in onPostExecute, so it carries the path response between
     * the two steps.
     */
    private JSONObject pathJson;

    public TripLoadTask(MainActivity activity, String tripID, String network) {
        super();
        this.activity = activity;
        this.tripId = tripID;
        this.network = network;
        this.vehicleId = "";
        this.endDestination = "";
        this.currentDestination = "";
        this.stopLines = new ArrayList();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        JsonFetcher jsonFetcher = new JsonFetcher();
        JSONObject json = null;
        try {
            String str = (String) ApiHelper.buildApiUrls(this.activity.getBaseContext()).get(5);
            // The URL is built twice, once for the log and once for the request, by filling
            // {TRIPID}, {NETWORK} and {VEHKEY} into the same template.
            Timber.d("Load trip: %s", DebugUtils.replace(DebugUtils.replace(DebugUtils.replace(str, "{TRIPID}", this.tripId), "{NETWORK}", this.network), "{VEHKEY}", this.activity.vehicleKey));
            json = jsonFetcher.getJSONFromUrl(this.activity.getBaseContext(), Boolean.FALSE, DebugUtils.replace(DebugUtils.replace(DebugUtils.replace((String) ApiHelper.buildApiUrls(this.activity.getBaseContext()).get(5), "{TRIPID}", this.tripId), "{NETWORK}", this.network), "{VEHKEY}", this.activity.vehicleKey));
            // A missing key makes getString throw, which lands in the catch and returns null, so
            // onPostExecute gets null rather than partial trip data; activity fields set before
            // the throw keep their new values.
            String string = json.getString("id");
            this.activity.tripId = string;
            String string2 = json.getString("route");
            this.activity.destinationStopName = string2;
            String string3 = json.getString("operator");
            this.activity.originStopId = string3;
            String string4 = json.getString("vehType");
            this.activity.destinationStopId = string4;
            String string5 = json.getString("endDestination");
            this.endDestination = string5;
            String string6 = json.getString("currentDestination");
            this.currentDestination = string6;
            String string7 = json.getString("position");
            String string8 = json.getString("vehType");
            // vehType is read a second time and also stored in routeQuery.
            this.activity.routeQuery = string8;
            // The vehicle object arrives as a string inside the trip JSON and is parsed on its
            // own; its id becomes vehicleId and is also copied to originStopName.
            JSONObject jSONObject = new JSONObject(json.getString("vehicle"));
            String string9 = jSONObject.getString("id");
            this.vehicleId = string9;
            String string10 = jSONObject.getString("lat");
            String string11 = jSONObject.getString("lon");
            this.activity.originStopName = this.vehicleId;
            // The line path is fetched here as well, off the main thread.
            this.pathJson = fetchPath(json);
        } catch (Exception exc) {
            Timber.d("Error: %s", exc.toString());
            json = null;
        }
        return json;
    }

    /**
     * Fetches the line path, which starts at the trip's first stop. Null when that fails, and
     * the trip is then drawn through its stops.
     */
    private JSONObject fetchPath(JSONObject json) {
        JsonFetcher jsonFetcher = new JsonFetcher();
        try {
            // The path request starts from the first stop's id, so an empty stops array throws
            // here.
            String current_from = new JSONObject(json.getJSONArray("stops").getString(0)).getString("id");
            String str3 = (String) ApiHelper.buildApiUrls(this.activity.getBaseContext()).get(6);
            String strReplace3 = DebugUtils.replace(str3, "{FROM}", current_from);
            String string9 = json.getString("id");
            // The trip id is split on hyphens: for an id such as 123-45, the second part 45 fills
            // {TRIPLINE} and the first part 123 fills {TRIPPART}. An id without a hyphen throws at
            // index 1, and the method returns null.
            String[] strArr3 = string9.split("-");
            String strReplace4 = DebugUtils.replace(strReplace3, "{TRIPLINE}", strArr3[1]);
            String string10 = json.getString("id");
            String[] strArr4 = string10.split("-");
            String url = DebugUtils.replace(DebugUtils.replace(strReplace4, "{TRIPPART}", strArr4[0]), "{NETWORK}", this.network);
            Timber.d(url);
            return jsonFetcher.getJSONFromUrl(this.activity.getBaseContext(), Boolean.FALSE, url);
        } catch (Exception e) {
            Timber.d("ERROR: %s", e.toString());
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        // result is the trip JSON from doInBackground, or null when loading it failed.
        JSONObject json = (JSONObject) result;
        try {
            PolylineAnnotationManager annotationManager = this.activity.routeLineManager;
            if (annotationManager != null) {
                // Earlier route lines and collected points are cleared first so a new trip is not
                // drawn over the previous one.
                annotationManager.deleteAll();
            }
            ArrayList arrayList = this.activity.searchResults;
            if (arrayList != null) {
                arrayList.clear();
            }
            JSONArray stopsArray;
            if (json != null) {
                stopsArray = json.getJSONArray("stops");
            } else {
                // With null data there are no stops, and the get(0) below then throws, which ends
                // in the snackbar branch.
                stopsArray = null;
            }
            ArrayList arrayList2 = this.stopLines;
            if (stopsArray != null) {
                int length = stopsArray.length();
                for (int i = 0; i < length; i++) {
                    // Each stop is itself a JSON string inside the array, so it is parsed again; a
                    // stop missing any of the six keys throws and fails the whole trip load.
                    JSONObject jSONObject = new JSONObject(stopsArray.getString(i));
                    String string = jSONObject.getString("id");
                    String str = jSONObject.getString("index");
                    String string2 = jSONObject.getString("name");
                    String string3 = jSONObject.getString("lat");
                    String string4 = jSONObject.getString("lon");
                    String string5 = jSONObject.getString("has_voice");
                    // stored as id|index|name|lat|lon|has_voice
                    arrayList2.add(string + "|" + str + "|" + string2 + "|" + string3 + "|" + string4 + "|" + string5);
                }
            }
            String current_from = new StringTokenizer((String) arrayList2.get(0), "|").nextToken();
            // Fallback colour for the stops line; each path trip overwrites it, so the last trip's
            // colour wins.
            String lineColor = "#B00634";
            // true when the last trip got its own path line; otherwise a line through the stops is drawn
            boolean pathDrawn = false;
            try {
                // The path was fetched in doInBackground. After this point json no longer holds
                // the trip data.
                json = this.pathJson;
                Timber.d(String.valueOf(json));
                JSONArray tripsArray;
                if (json != null) {
                    tripsArray = json.getJSONArray("trips");
                } else {
                    tripsArray = null;
                }
                if (tripsArray != null) {
                    int length = tripsArray.length();
                    // Every trip entry with a real path adds its own polyline, but pathDrawn is
                    // overwritten on each pass, so only the last entry decides whether the stops
                    // line is drawn too. For example, two trips with paths A and ?? draw line A
                    // and still leave pathDrawn false.
                    for (int i2 = 0; i2 < length; i2++) {
                        JSONObject json2 = new JSONObject(tripsArray.getString(i2));
                        String string11 = json2.getString("color");
                        lineColor = string11;
                        String string12 = json2.getString("path");
                        // A path of ?? or an empty string counts as no path.
                        if (!"??".equals(string12) && !"".equals(string12)) {
                            PolylineAnnotationManager routeLineManager = this.activity.routeLineManager;
                            // The encoded path is decoded into points by
                            // MainActivity.decodePolyline and drawn at width 5 in that trip's
                            // colour.
                            routeLineManager.create(new PolylineAnnotationOptions().withPoints(MainActivity.decodePolyline(this.activity, string12)).withLineColor(string11).withLineWidth(5.0d));
                            Timber.d("Add Line: %s", i2);
                            pathDrawn = true;
                        } else {
                            pathDrawn = false;
                        }
                    }
                }
            } catch (Exception e) {
                // A failure here only loses the path; the stops below are still drawn, and
                // pathDrawn keeps whatever value it last held.
                Timber.d("ERROR: %s", e.toString());
            }
            Iterator it = arrayList2.iterator();
            int i3 = 0;
            while (it.hasNext()) {
                String str5 = (String) it.next();
                StringTokenizer stringTokenizer = new StringTokenizer(str5, "|");
                stringTokenizer.nextToken();
                stringTokenizer.nextToken();
                String stopName = stringTokenizer.nextToken();
                String lat = stringTokenizer.nextToken();
                String lon = stringTokenizer.nextToken();
                String hasVoice = stringTokenizer.nextToken();
                Timber.d("load stop for poly: %s", stopName);
                // Stop coordinates are collected only when no path line was drawn; they become the
                // fallback polyline below.
                if (!pathDrawn) {
                    ArrayList arrayList3 = this.activity.searchResults;
                    arrayList3.add(Point.fromLngLat(Double.parseDouble(lon), Double.parseDouble(lat)));
                }
                // Failures are logged per stop, so one bad stop skips its feature and panel update
                // while the loop goes on.
                try {
                    double ndouble = Double.parseDouble(lon);
                    Feature featureFromGeometry = Feature.fromGeometry(Point.fromLngLat(ndouble, Double.parseDouble(lat)));
                    // stopIndex is the stop's position in the list, counting from 0, and has_voice
                    // gets a stop_voice_ prefix, so true becomes stop_voice_true.
                    featureFromGeometry.addStringProperty("stopIndex", String.valueOf(i3));
                    featureFromGeometry.addStringProperty("has_voice", "stop_voice_" + hasVoice);
                    this.activity.stopFeatures.add(featureFromGeometry);
                    MainActivity mainActivity4 = this.activity;
                    // The trip panel is shown and the stop search hidden; these views are looked
                    // up again for every stop.
                    View viewFindViewById3 = mainActivity4.findViewById(R.id.tripInfo);
                    ((ConstraintLayout) viewFindViewById3).setVisibility(0);
                    MainActivity mainActivity5 = this.activity;
                    View viewFindViewById4 = mainActivity5.findViewById(R.id.search_stop);
                    ((FloatingSearchView) viewFindViewById4).setVisibility(8);
                    MainActivity mainActivity6 = this.activity;
                    View viewFindViewById5 = mainActivity6.findViewById(R.id.tripDestination);
                    TextView textView = (TextView) viewFindViewById5;
                    textView.setVisibility(0);
                    // getString gives the literal text null for a JSON null, so currentDestination
                    // is shown first, endDestination next, and the line is hidden when both are
                    // null.
                    if (!"null".equals(this.currentDestination)) {
                        textView.setText(this.activity.getResources().getString(R.string.trip_destination, this.currentDestination));
                    } else if (!"null".equals(this.endDestination)) {
                        textView.setText(this.activity.getResources().getString(R.string.trip_destination, this.endDestination));
                    } else {
                        textView.setVisibility(8);
                    }
                    MainActivity mainActivity7 = this.activity;
                    // The close button gets a ButtonClickListener with code 3 on every pass, and
                    // the last one set stays.
                    View viewFindViewById6 = mainActivity7.findViewById(R.id.tripCloseBtn);
                    ((Button) viewFindViewById6).setOnClickListener(new ButtonClickListener(mainActivity7, 3));
                } catch (Exception e6) {
                    Timber.d("ERROR = %s", e6.toString());
                }
                i3++;
            }
            try {
                // Stop layers are added only when a style is loaded; a failure is logged without
                // failing the trip.
                Style style = this.activity.mapView.getMapboxMap().getStyle();
                if (style != null) {
                    MainActivity.addStopLayers(this.activity, style, this.activity.stopFeatures);
                }
            } catch (Exception exc) {
                Timber.d("Cant load trip stops cluster: %s", exc.toString());
            }
            // The activity receives the same list object as stopLines.
            this.activity.stopSuggestions = arrayList2;
            BottomSheetBehavior bottomSheetBehavior = this.activity.bottomSheetBehavior;
            if (bottomSheetBehavior != null) {
                // 4 is BottomSheetBehavior.STATE_COLLAPSED.
                bottomSheetBehavior.setState(4);
            }
            if (!pathDrawn) {
                PolylineAnnotationManager routeLineManager2 = this.activity.routeLineManager;
                PolylineAnnotationOptions polylineAnnotationOptions = new PolylineAnnotationOptions();
                // The collected stop points become the fallback line, in stop order and in
                // lineColor.
                routeLineManager2.create(polylineAnnotationOptions.withPoints(ListUtil.copyOf(this.activity.searchResults)).withLineColor(lineColor).withLineWidth(5.0d));
                Timber.d("added polyline with stops cord");
            }
            // Started only when everything above succeeded; an exception earlier skips it.
            new TripVehicleTask(this.activity).execute(new String[0]);
        } catch (Exception e8) {
            MainActivity mainActivity = this.activity;
            // Any uncaught failure, including a trip with no stops, shows the no-trip-data message
            // for a long duration and returns the activity to its default view.
            Snackbar.make(mainActivity.findViewById(android.R.id.content), mainActivity.getString(R.string.no_trip_data), Snackbar.LENGTH_LONG).show();
            mainActivity.resetToDefaultView();
            Timber.d("ERROR - MESSAGE: %s", e8.toString());
        }
    }

    @Override
    public final void onCancelled() {
    }
}
