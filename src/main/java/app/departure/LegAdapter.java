/*
 * Renders the legs of one route inside a nested list. Journey legs show the destination, the first
 * stop's formatted time label, a line icon loaded by Glide and a nested StopAdapter built from the
 * leg's stops JSON. Interchange legs hide those views and show a formatted interchange text with a
 * fixed drawable. The public context field must be set before rows render, and RouteAdapter
 * assigns it right after construction. Exceptions are logged with Timber, and the row is returned
 * as far as it was filled.
 */
package app.departure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.ka_live_monitor_prime.R;
import com.calrevex.ka_live_monitor_prime.utils.BottomSheetListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;
import app.suggestion.SuggestionAdapter;
import app.transit.ApiHelper;

public final class LegAdapter extends ArrayAdapter {
    /**
     * getView reads this field for the nested StopAdapter and for the interchange drawable and
     * string. If it is null, the interchange branch throws into the outer catch.
     */
    public Context context;

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView legName;
        String str;
        // Get the data item for this position
        LegItem item = (LegItem) getItem(i);
        View inflated = view;
        try {
            Timber.d("journey object");
            if (view == null) {
                inflated = LayoutInflater.from(getContext()).inflate(R.layout.route_leg_item, viewGroup, false);
            }

            TextView legTime = (TextView) inflated.findViewById(R.id.leg_stop_time);
            legName = (TextView) inflated.findViewById(R.id.leg_stop_name);
            TextView legInterchange = (TextView) inflated.findViewById(R.id.leg_interchange_text);
            ImageView lineIcon = (ImageView) inflated.findViewById(R.id.leg_stop_image);

            BottomSheetListView routeLegStops = (BottomSheetListView) inflated.findViewById(R.id.route_leg_stops);
            // Each bind installs a new listener, which replaces the one from a previous bind of
            // this row.
            routeLegStops.setOnItemClickListener(new StopClickListener());

            String type = item.type;
            JSONArray stops = item.stops;
            // The type is compared exactly. A type other than journey or interchange runs neither
            // branch and leaves a reused row as it was.
            if (type.equals("journey")) {
                legTime.setVisibility(View.VISIBLE);
                legName.setVisibility(View.VISIBLE);
                legInterchange.setVisibility(View.GONE);
                legTime.setText(item.destination);
                try {
                    // Each stop entry is a JSON string that is parsed on its own. A missing first
                    // stop, date or delay, or a parse failure, shows "unknown" instead.
                    String stopJson = stops.getString(0);
                    JSONObject stopObject = new JSONObject(stopJson);
                    String date = stopObject.getString("date");
                    String delay = stopObject.getString("delay");
                    Context context = inflated.getContext();
                    legName.setText(ApiHelper.formatDepartureLabel(date, delay, Boolean.TRUE, context));
                } catch (Exception e) {
                    legName.setText("unknown");
                }
                // Only the route text before the first colon enters the path: "S5:x" gives "S5",
                // and a route without a colon is used whole.
                com.bumptech.glide.Glide.with(inflated).asBitmap().load("https://icons.transit-monitor.example/tramIcon/" + item.product + "/" + item.operator + "/" + item.route.split(":")[0] + ".png").into(lineIcon);

                try {
                    ArrayList<Stop> stopsList = new ArrayList<>();
                    // A fresh list and adapter are built on each bind. Every key read in the loop
                    // must exist, because getString throws on a missing one, which ends the loop
                    // and skips setAdapter.
                    StopAdapter adapterStops = new StopAdapter(context, 0, stopsList);
                    for (int j = 0; j < stops.length(); j++) {
                        String stop = stops.getString(j);
                        JSONObject stopObject2 = new JSONObject(stop);
                        String stopId = stopObject2.getString("id");
                        String stopName2 = stopObject2.getString("name");
                        String stopDate = stopObject2.getString("date");
                        String stopLatitude = stopObject2.getString("lat");
                        String stopLongitude = stopObject2.getString("lon");
                        String stopDelay = stopObject2.getString("delay");
                        Stop currStop = new Stop();
                        currStop.name = stopName2;
                        currStop.date = stopDate;
                        currStop.delay = stopDelay;
                        adapterStops.add(currStop);
                    }
                    routeLegStops.setAdapter(adapterStops);
                    // Runs after setAdapter, so it works on the stop rows just added.
                    SuggestionAdapter.resizeListView(routeLegStops);
                } catch (Exception e2) {
                    Timber.d("Exception in LegAdapter get stops: %s", e2.toString());
                }

            } else if (item.type.equals("interchange")) {
                // The journey branch shows these views again when the row is recycled.
                legTime.setVisibility(View.GONE);
                legName.setVisibility(View.GONE);
                legInterchange.setVisibility(View.VISIBLE);
                // The fixed drawable replaces whatever image a journey row left in this view.
                // item.text fills the interchange format string.
                lineIcon.setImageDrawable(context.getDrawable(R.drawable.next_plan));
                legInterchange.setText(context.getString(R.string.leg_interchange_text, item.text));
            }
        } catch (Exception exception) {
            str = exception.toString();
            Timber.d("Exception in LegAdapter journey base: %s", str);
        }
        return inflated;
    }

    public LegAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }
}
