/*
 * Binds route options to cards in a RecyclerView. onCreateViewHolder inflates card_route and
 * stores its views in a RouteViewHolder. onBindViewHolder fills them from the Route at that
 * position: a start and end time, duration, interchanges, price and unit, and a nested LegAdapter
 * built from the legs JSON. The routes list is the caller's list held by reference, so changes to
 * it appear only after the usual RecyclerView notify call.
 */
package app.departure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.calrevex.ka_live_monitor_prime.R;
import com.calrevex.ka_live_monitor_prime.utils.BottomSheetListView;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;
import app.suggestion.SuggestionAdapter;
import app.transit.ApiHelper;

public final class RouteAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's list, not a copy, and getItemCount reads its size on every call.
     */
    public final List routes;
    public final Context context;

    /**
     * The activity serves as the context for string formatting and for the nested adapters.
     */
    public RouteAdapter(MainActivity mainActivity, ArrayList data) {
        this.context = mainActivity;
        this.routes = data;
    }

    @Override
    public final int getItemCount() {
        return this.routes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        JSONArray legs;
        RouteViewHolder holder = (RouteViewHolder) viewHolder;
        Context context = this.context;
        // Items must be Route instances, or the cast throws.
        Route currRoute = (Route) this.routes.get(i);
        JSONArray legs2 = currRoute.legs;
        // The time line pairs the first stop of the first leg with the last stop of the last leg.
        // With legs [A, B], A's stop 0 date and delay give the start, and B's last stop gives the
        // end; a single leg supplies both. Any failure, such as an end leg with no stops array or
        // an empty legs array, skips the update and leaves the view's previous text.
        try {
            String secondJourney = legs2.getString(0);
            JSONObject legObject = new JSONObject(secondJourney);
            JSONArray stops = legObject.getJSONArray("stops");
            String firstStop = stops.getString(0);
            JSONObject firstStopObject = new JSONObject(firstStop);
            String firstStopDepartureTime = firstStopObject.getString("date");
            String firstStop2 = stops.getString(0);
            JSONObject firstStopObject2 = new JSONObject(firstStop2);
            String firstStopDelay = firstStopObject2.getString("delay");
            JSONArray legs3 = currRoute.legs;
            String lastJourney1 = legs3.getString(legs3.length() - 1);
            JSONObject legObject2 = new JSONObject(lastJourney1);
            JSONArray stops2 = legObject2.getJSONArray("stops");
            String lastStop = stops2.getString(stops2.length() - 1);
            JSONObject lastStopObject = new JSONObject(lastStop);
            String lastStopArrivalTime = lastStopObject.getString("date");
            String lastStop2 = stops2.getString(stops2.length() - 1);
            JSONObject lastStopObject2 = new JSONObject(lastStop2);
            String lastStopDelay = lastStopObject2.getString("delay");
            holder.timeView.setText(context.getString(R.string.route_time, ApiHelper.formatDepartureTime(firstStopDepartureTime, firstStopDelay), ApiHelper.formatDepartureTime(lastStopArrivalTime, lastStopDelay)));
        } catch (Exception e) {
            String str = e.toString();
            Timber.d("Exception in RouteAdapter: %s", str);
        }
        // These run even when the time block above failed.
        holder.durationView.setText(context.getString(R.string.route_duration, currRoute.duration));
        holder.interchangesView.setText(context.getString(R.string.route_interchanges, currRoute.interchanges));
        holder.unitView.setText(currRoute.unit);
        holder.priceView.setText(context.getString(R.string.route_price, currRoute.price));
        try {
            legs = currRoute.legs;
            ArrayList<LegItem> legsList = new ArrayList<>();
            // A new LegAdapter is built on each bind, and its context field is set at once because
            // its getView reads that field.
            LegAdapter legAdapterTemp = new LegAdapter(context, 0, legsList);
            legAdapterTemp.context = context;
            // Leg entries are JSON strings parsed one at a time. Every key read here, tripID and
            // the interchange times included, must exist, or getString throws, the loop stops and
            // setAdapter is skipped.
            for (int j = 0; j < legs.length(); j++) {
                String leg = legs.getString(j);
                JSONObject currLeg = new JSONObject(leg);
                if (currLeg.getString("type").equals("journey")) {
                    String route = currLeg.getString("route");
                    String desti = currLeg.getString("destination");
                    String tripID = currLeg.getString("tripID");
                    JSONArray stops3 = currLeg.getJSONArray("stops");
                    String product = currLeg.getString("product");
                    String operator = currLeg.getString("operator");
                    String type = currLeg.getString("type");
                    LegItem currLegItem = new LegItem();
                    currLegItem.route = route;
                    currLegItem.destination = desti;
                    currLegItem.stops = stops3;
                    currLegItem.product = product;
                    currLegItem.operator = operator;
                    currLegItem.type = type;
                    legAdapterTemp.add(currLegItem);
                } else if (currLeg.getString("type").equals("interchange")) {
                    String interchangeDuration = currLeg.getString("duration");
                    String interchangeArrival = currLeg.getString("arrival");
                    String interchangeDeparture = currLeg.getString("departure");
                    String interchangeText = currLeg.getString("text");
                    String interchangeType = currLeg.getString("type");
                    LegItem currLilternegItem = new LegItem();
                    currLilternegItem.text = interchangeText;
                    currLilternegItem.type = interchangeType;
                    legAdapterTemp.add(currLilternegItem);
                }
            }
            holder.legsList.setAdapter(legAdapterTemp);
            SuggestionAdapter.resizeListView(holder.legsList);
        } catch (Exception e3) {
            String str2 = e3.toString();
            Timber.d("Exception in RouteAdapter getlegs: %s", str2);
        }


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.card_route, recyclerView, false);
        // i is the view type, not a position, and getItemViewType is not overridden here, so the
        // log shows 0.
        Timber.d("Added holder %s", i);

        final RouteViewHolder routeViewHolder = new RouteViewHolder(inflate);

        routeViewHolder.timeView = (TextView) inflate.findViewById(R.id.route_time);
        routeViewHolder.durationView = (TextView) inflate.findViewById(R.id.route_duration);
        routeViewHolder.interchangesView = (TextView) inflate.findViewById(R.id.route_interchanges);
        routeViewHolder.unitView = (TextView) inflate.findViewById(R.id.route_unit);
        routeViewHolder.priceView = (TextView) inflate.findViewById(R.id.route_price);
        routeViewHolder.legsList = (BottomSheetListView) inflate.findViewById(R.id.route_legs);

        return routeViewHolder;
    }
}
