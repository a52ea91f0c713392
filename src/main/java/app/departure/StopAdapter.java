/*
 * Renders one stop row of a leg: the time from ApiHelper.formatDepartureTime using the stop's date
 * and delay, then the stop name. A passed-in view is reused instead of inflating a new one.
 */
package app.departure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrevex.ka_live_monitor_prime.R;

import java.text.ParseException;
import java.util.List;

import app.transit.ApiHelper;

public final class StopAdapter extends ArrayAdapter {
    @Override // android.widget.ArrayAdapter, android.widget.ListAdapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Stop item = (Stop) getItem(i);
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.route_leg_stop_item, viewGroup, false);
        }
        TextView stopTime = (TextView) view.findViewById(R.id.leg_stop_time);
        TextView stopName = (TextView) view.findViewById(R.id.leg_stop_name);
        // Only ParseException is caught, which shows the placeholder text; any other exception
        // from formatting reaches the caller.
        try {
            String stopDate = item.date;
            String stopDelay = item.delay;
            String formattedStopTime = ApiHelper.formatDepartureTime(stopDate, stopDelay);
            stopTime.setText(formattedStopTime);
        } catch (ParseException e) {
            stopTime.setText("UNKOWN");
        }
        stopName.setText(item.name);
        return view;
    }

    public StopAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }
}
