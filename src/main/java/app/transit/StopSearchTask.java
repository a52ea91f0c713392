/*
 * Looks up stops whose names match a query and feeds the results to the search input named by
 * target. doInBackground fetches URL template 23 with {NAME} set to the URL-encoded query. It then
 * refills three stores from the "stops" array: the activity's vehicle cache of StopSuggestion
 * items, its stop cache mapping name to id, and this task's suggestions list. onPostExecute binds
 * the suggestions to both route inputs, then updates the view that matches "global",
 * "route_destination" or "route_origin". The activity's isLocationEnabled flag marks a running
 * search: doInBackground sets it and skips the search if it is already set.
 */
package app.transit;

import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.calrevex.ka_live_monitor_prime.MainActivity;

import app.departure.StopSuggestion;

import lang.Checks;
import timber.log.Timber;
import network.BackgroundTask;
import network.JsonFetcher;
import text.DebugUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StopSearchTask extends BackgroundTask {

    /**
     * Chooses the onPostExecute branch; other values only bind the adapters.
     */
    public final String target;
    public final String query;
    public final ArrayList<String> suggestions = new ArrayList<>();
    public final MainActivity activity;

    public StopSearchTask(MainActivity activity, String query, String target) {
        Checks.checkParam("query", query);
        this.activity = activity;
        this.query = query;
        this.target = target;
    }

    @Override
    public void onPreExecute() {
        // A flag still set from an earlier search is cleared here, so it does not make this task's
        // doInBackground skip its work.
        if (this.activity.isLocationEnabled()) {
            this.activity.setLocationEnabled(false);
            Timber.d("Async is running already cancel it");
        } else {
            Timber.d("Async is executed first time");
        }
        String encode = Uri.encode(this.query);
        Checks.checkExpression("encode(...)", encode);
        Timber.d("prepare search for %s", new Object[]{DebugUtils.replace((String) ApiHelper.buildApiUrls(this.activity.getBaseContext()).get(23), "{NAME}", encode) + " - stopSearchActive: " + this.activity.isLocationEnabled()});
    }

    @Override
    public Object doInBackground(Object[] params) {
        JSONArray object;
        LinkedHashMap<String,String> stopCache;
        Checks.checkParam("params", params);
        // Returns early if the flag was set again after onPreExecute cleared it, leaving the
        // caches untouched; onPostExecute then binds this task's still-empty suggestions list.
        if (this.activity.isLocationEnabled()) {
            return null;
        }
        this.activity.setLocationEnabled(true);
        Timber.d("stopsearch do in BG");
        String encode = Uri.encode(this.query);
        Checks.checkExpression("encode(...)", encode);
        Timber.d("search for %s", new Object[]{DebugUtils.replace((String) ApiHelper.buildApiUrls(this.activity.getBaseContext()).get(23), "{NAME}", encode)});

        JsonFetcher jParser = new JsonFetcher();
        String encode2 = Uri.encode(this.query);
        Checks.checkExpression("encode(...)", encode2);
        JSONObject jsonFromUrl = jParser.getJSONFromUrl(this.activity.getBaseContext(), false, DebugUtils.replace((String) ApiHelper.buildApiUrls(this.activity.getBaseContext()).get(23), "{NAME}", encode2));
        Checks.checkExpression("getJSONFromUrl(...)", jsonFromUrl);

        // All three stores are cleared before parsing, so a failure during the loop leaves them
        // empty or partly filled, not holding earlier results.
        ArrayList<StopSuggestion> vehicleCache = this.activity.getVehicleCache();
        vehicleCache.clear();
        this.suggestions.clear();
        this.activity.getStopCache().clear();
        try {
            object = jsonFromUrl.getJSONArray("stops");
            stopCache = this.activity.getStopCache();
            int l = object.length();

            for (int i = 0; i < l; i++) {
                JSONObject jsonObject = new JSONObject(object.getString(i));
                String id = jsonObject.getString("id");
                Checks.checkExpression("getString(...)", id);
                String lat = jsonObject.getString("lat");
                Checks.checkExpression("getString(...)", lat);
                String lon = jsonObject.getString("lon");
                Checks.checkExpression("getString(...)", lon);
                String name = jsonObject.getString("name");
                Checks.checkExpression("getString(...)", name);
                String name2 = jsonObject.getString("name");
                Checks.checkExpression("getString(...)", name2);
                String type = jsonObject.getString("type");
                Checks.checkExpression("getString(...)", type);
                String stateless = jsonObject.getString("stateless");
                Checks.checkExpression("getString(...)", stateless);
                // name fills both of the first two slots, giving a body such as
                // Hbf|Hbf|stop|12|49.0|8.4|false.
                StopSuggestion  suggest = new StopSuggestion(name + '|' + name2 + '|' + type + '|' + id + '|' + lat+ '|' + lon + '|' + stateless);
                vehicleCache.add(suggest);
                this.suggestions.add(name);
                // Duplicate names keep one stop-cache entry holding the last id, while suggestions
                // and the vehicle cache keep every duplicate.
                stopCache.put(name, id);
                Timber.d("add to suggestion list: %s", new Object[]{name});

            }
            // onPostExecute reads only the stores filled above, not this returned object.
            return jsonFromUrl;
        } catch (Exception e) {
            Timber.d("Error Stop search bg: %s", e.toString());
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        AutoCompleteTextView originSearchInput;
        AutoCompleteTextView destinationSearchInput;
        JSONObject object = (JSONObject) result;

        // One adapter over this task's suggestions is shared by both route inputs and replaces
        // what each had before.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_dropdown_item_1line, this.suggestions);

        if (this.activity.getOriginSearchInput() != null) {
            originSearchInput = this.activity.getOriginSearchInput();
            originSearchInput.setAdapter(adapter);
        }
        if (this.activity.getDestinationSearchInput() != null) {
            destinationSearchInput = this.activity.getDestinationSearchInput();
            destinationSearchInput.setAdapter(adapter);
        }

        String str= this.target;

        // The hash value picks a case, and the equals test inside confirms the string, so a
        // different target with the same hash returns without acting.
        switch (str.hashCode()) {
            case -1243020381:
                if (str.equals("global")) {
                    // New StopSuggestion objects are built from each cached body rather than
                    // reusing the cached ones, then handed to the static search view if it exists.
                    ArrayList<StopSuggestion> list = new ArrayList<>();
                    ArrayList<StopSuggestion> vehicleCache = this.activity.getVehicleCache();
                    int l = vehicleCache.size();
                    for (int i = 0; i < l; i++) {
                        Timber.d(vehicleCache.get(i).getBody());
                        String searchColumn = vehicleCache.get(i).getBody();
                        Checks.checkExpression("getBody(...)", searchColumn);
                        // name|name|type|id|lat|lon|stateless, split again by StopSuggestion, keeping empty parts
                        StopSuggestion stopSuggestion = new StopSuggestion(searchColumn);
                        list.add(stopSuggestion);
                    }
                    FloatingSearchView floatingSearchView = MainActivity.stopSearchView;
                    if (floatingSearchView != null) {
                        floatingSearchView.swapSuggestions(list);
                    }
                    FloatingSearchView floatingSearchView2 = MainActivity.stopSearchView;
                    if (floatingSearchView2 != null) {
                        floatingSearchView2.hideProgress();
                    }
                    // Only this branch clears the running flag when results arrive; the route
                    // targets leave it set until the next onPreExecute.
                    this.activity.setLocationEnabled(false);
                }
                return;
            case -1022415080:
                if (!str.equals("route_destination")) {
                    return;
                }
                // Opens the destination input's dropdown to show the suggestions just bound.
                AutoCompleteTextView destinationSearchInput2 = this.activity.getDestinationSearchInput();
                if (destinationSearchInput2 != null) {
                    destinationSearchInput2.showDropDown();
                    return;
                }
                return;
            case 838895068:
                if (!str.equals("route_origin")) {
                    return;
                }
                AutoCompleteTextView originSearchInput2 = this.activity.getOriginSearchInput();
                if (originSearchInput2 != null) {
                    originSearchInput2.showDropDown();
                    return;
                }
                return;
            default:
        }
    }
}
