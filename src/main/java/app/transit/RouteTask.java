/*
 * Loads trip options for the activity's current origin, destination, date and time, and shows them
 * in the route list. onPreExecute shows the route spinner, and doInBackground fills URL template
 * 13 and fetches the JSON. onPostExecute turns the "trips" array into Route items for a
 * RouteAdapter and hides the spinner. Both callbacks touch the spinner only when the activity's
 * default mode is "route". A failed fetch or parse is logged and ends with an empty list or no new
 * adapter, not an exception.
 */
package app.transit;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animation.ListItemAnimator;
import app.departure.Route;
import app.departure.RouteAdapter;

import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.calrevex.ka_live_monitor_prime.R;

import lang.Checks;
import timber.log.Timber;
import network.BackgroundTask;
import network.JsonFetcher;
import text.DebugUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RouteTask extends BackgroundTask {

    public final MainActivity activity;

    public RouteTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        Timber.d("route started");
        if (Checks.areEqual(activity.defaultMode, "route")) {
            ((ProgressBar) activity.findViewById(R.id.route_loading)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        Checks.checkParam("params", params);
        Timber.d("route do in BG");

        JsonFetcher jParser = new JsonFetcher();
        JSONObject object = null;

        // Logs the URL the fetch below builds: {ORIGIN} becomes getTripQuery(), {DESTINATION}
        // becomes getStopQuery(), and {DATE} and {TIME} take the selected date and time.
        Timber.d(

                DebugUtils.replace(

                        DebugUtils.replace(

                                DebugUtils.replace(

                                        DebugUtils.replace(
                                                (String) ApiHelper.buildApiUrls(activity.getBaseContext()).get(13),
                                                "{ORIGIN}", activity.getTripQuery()
                                        ),
                                        "{DESTINATION}", activity.getStopQuery()
                                ),

                                "{DATE}", activity.getSelectedDate()
                        ),

                        "{TIME}",

                        activity.getSelectedTime()

                )

        );

        try {
            // The URL is rebuilt here rather than reused from the log call, so both expressions
            // must change together if the placeholders change.
            object = jParser.getJSONFromUrl(activity.getBaseContext(), false, DebugUtils.replace(
                    DebugUtils.replace(
                            DebugUtils.replace(
                                    DebugUtils.replace(
                                            (String) ApiHelper.buildApiUrls(activity.getBaseContext()).get(13),
                                            "{ORIGIN}",
                                            activity.getTripQuery()
                                    ),
                                    "{DESTINATION}",
                                    activity.getStopQuery()
                            ),
                            "{DATE}",
                            activity.getSelectedDate()
                    ),
                    "{TIME}",
                    activity.getSelectedTime()
            )
            );
            Checks.checkExpression("getJSONFromUrl(...)", object);
        } catch (Exception e) {
            // After a failure object is still null, and onPostExecute then shows an empty trip
            // list.
            Timber.d("Error: %s", e.toString());
        }
        return object;

    }

    @Override
    public void onPostExecute(Object o) {

        JSONArray  route = null;

        try {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
            View view = activity.findViewById(R.id.route_list);
            Checks.checkExpression("findViewById(...)", view);
            RecyclerView rv = (RecyclerView) view;
            rv.setLayoutManager(layoutManager);
            rv.setItemAnimator(new ListItemAnimator());

            ArrayList<Route> arrayList = new ArrayList<>();

            if (o != null) {
                // A missing "trips" key throws and skips setting the adapter; a null result gives
                // an empty adapter instead.
                route = ((JSONObject) o).getJSONArray("trips");
            }

            if (route != null) {

                for (int i = 0, l = route.length(); i < l; i++) {
                    // Each entry is re-parsed from its string form, and all five fields are
                    // required. One missing field throws, and then no trip is shown, because the
                    // adapter is set only after the loop. legs is stored as the raw JSONArray.
                    String jsonString = route.getString(i);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String duration = jsonObject.getString("duration");
                    String interchange = jsonObject.getString("interchange");
                    String price = jsonObject.getString("price");
                    String unit = jsonObject.getString("unit");
                    JSONArray legs = jsonObject.getJSONArray("legs");

                    Route item = new Route();
                    item.setDuration(duration);
                    item.setInterchanges(interchange);
                    item.setPrice(price);
                    item.setUnit(unit);
                    item.setLegs(legs);
                    arrayList.add(item);
                }
            }
            rv.setAdapter(new RouteAdapter(activity, arrayList));
        } catch (Exception e) {
            Timber.d("ERROR - MESSAGE: %s", e.toString());
        }

        // Outside the try, so the spinner goes away even after a parse error.
        if (Checks.areEqual(activity.defaultMode, "route")) {
            ((ProgressBar) activity.findViewById(R.id.route_loading)).setVisibility(View.GONE);
        }

    }
}
