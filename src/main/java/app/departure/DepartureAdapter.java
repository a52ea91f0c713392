/*
 * Renders one departure row per list position from a Departure whose data field is a
 * pipe-separated record. getView inflates or reuses main_list_item, splits the record, and drives
 * text, visibility, colors and icons from fixed field positions: platform, vehicle kind, canceled,
 * amenity flags, network, delay and realtime flags. Both time labels come from
 * ApiHelper.formatDepartureLabel. The line icon is loaded by Glide from a path built from record
 * fields and the trip id. Most flags set their views both shown and hidden because a reused
 * convertView still carries the previous row's state.
 */
package app.departure;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrevex.ka_live_monitor_prime.R;

import androidx.core.content.ContextCompat;
import app.transit.ApiHelper;

import java.text.ParseException;
import java.util.List;

/**
 * Items must be Departure instances, because getView casts each one and throws ClassCastException
 * otherwise.
 */
public final class DepartureAdapter extends ArrayAdapter {
    @Override // android.widget.ArrayAdapter, android.widget.ListAdapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        Departure item = (Departure) getItem(position);
        View inflate = convertView;
        // A reused row skips inflation. Inflating with the parent and false gives correct layout
        // params without attaching, so the ListView attaches the row itself.
        if (inflate == null) {
            inflate = LayoutInflater.from(getContext()).inflate(R.layout.main_list_item, parent, false);
        }
        TextView destination = (TextView) inflate.findViewById(R.id.destination);
        TextView delayDetail = (TextView) inflate.findViewById(R.id.delayDetail);
        TextView interpunctTextview = (TextView) inflate.findViewById(R.id.interpunct_textview);
        TextView time = (TextView) inflate.findViewById(R.id.time);
        TextView platform = (TextView) inflate.findViewById(R.id.stop_position_text);
        TextView delay = (TextView) inflate.findViewById(R.id.delay);
        TextView canceled = (TextView) inflate.findViewById(R.id.canceled);
        TextView network2 = (TextView) inflate.findViewById(R.id.network);
        TextView lowfloorText = (TextView) inflate.findViewById(R.id.lowfloor_text);
        TextView accessabilityText = (TextView) inflate.findViewById(R.id.wifi_text);
        TextView airConditional = (TextView) inflate.findViewById(R.id.ac_text);
        TextView wc = (TextView) inflate.findViewById(R.id.wc_text);
        ImageView vehicleType = (ImageView) inflate.findViewById(R.id.vehicle_type);
        ConstraintLayout lowFloorBox = (ConstraintLayout) inflate.findViewById(R.id.lowfloor_box);
        ConstraintLayout accessabilityBox = (ConstraintLayout) inflate.findViewById(R.id.wifi_box);
        ConstraintLayout airConBox = (ConstraintLayout) inflate.findViewById(R.id.ac_box);
        ConstraintLayout wcBox = (ConstraintLayout) inflate.findViewById(R.id.wc_box);
        ImageView accessabilityImg = (ImageView) inflate.findViewById(R.id.lowfloor);
        ImageView lineImage = (ImageView) inflate.findViewById(R.id.leg_stop_image);
        ImageView live = (ImageView) inflate.findViewById(R.id.realtime);
        String stationName = item.destination;
        String dateTime = item.time;
        destination.setText(stationName);
        // The pipe is escaped because split takes a regex. Trailing empty fields are kept, so a
        // record with fewer than 17 fields throws ArrayIndexOutOfBoundsException at the highest
        // index read.
        String[] split = item.data.split("\\|", -1);
        // Field 3 is passed as the argument of the departure_platform format string.
        platform.setText(getContext().getResources().getString(R.string.departure_platform, split[3]));
        if (split[0].equals("0")) {
            vehicleType.setVisibility(View.VISIBLE);
        } else if (split[0].equals("2")) {
            vehicleType.setVisibility(View.VISIBLE);
        } else {
            vehicleType.setVisibility(View.VISIBLE);
        }
        // Only the exact text "true" counts; "True", an empty field or anything else hides the
        // label.
        if (split[9].equals("true")) {
            canceled.setVisibility(View.VISIBLE);
        } else {
            canceled.setVisibility(View.GONE);
        }
        // The amenity flags follow the same exact "true" rule. Hiding only the box is enough,
        // because a gone parent also hides the inner text.
        if (split[1].equals("true")) {
            lowFloorBox.setVisibility(View.VISIBLE);
            lowfloorText.setVisibility(View.VISIBLE);
            lowfloorText.setText(getContext().getText(R.string.lowfloor));
        } else if (split[1].equals("false")) {
            lowFloorBox.setVisibility(View.GONE);
        } else {
            lowFloorBox.setVisibility(View.GONE);
        }
        if (split[14].equals("true")) {
            accessabilityBox.setVisibility(View.VISIBLE);
            accessabilityText.setVisibility(View.VISIBLE);
            accessabilityText.setText(getContext().getText(R.string.wifi));
        } else if (split[14].equals("false")) {
            accessabilityBox.setVisibility(View.GONE);
        } else {
            accessabilityBox.setVisibility(View.GONE);
        }
        if (split[15].equals("true")) {
            airConBox.setVisibility(View.VISIBLE);
            airConditional.setVisibility(View.VISIBLE);
            airConditional.setText(getContext().getText(R.string.ac));
        } else if (split[15].equals("false")) {
            airConBox.setVisibility(View.GONE);
        } else {
            airConBox.setVisibility(View.GONE);
        }
        if (split[16].equals("true")) {
            wcBox.setVisibility(View.VISIBLE);
            wc.setVisibility(View.VISIBLE);
            wc.setText(getContext().getText(R.string.wc));
        } else if (split[15].equals("false")) {
            wcBox.setVisibility(View.GONE);
        } else {
            wcBox.setVisibility(View.GONE);
        }
        // Example: a field 13 of "abc" shows as "ABC"; the same field, lowercased, also forms part
        // of the icon path below.
        network2.setText(split[13].toUpperCase());
        // These defaults stay if parsing throws. If the first call succeeds and the second throws,
        // time shows its label while delay keeps "00:00".
        String dateTime2 = "00:00";
        String delayDateTime = "00:00";
        try {
            // The first call passes delay "0" and false. The second passes the record's field 7
            // and true, so the two views get different labels from the same time.
            dateTime2 = ApiHelper.formatDepartureLabel(dateTime, "0", Boolean.FALSE, inflate.getContext());
            delayDateTime = ApiHelper.formatDepartureLabel(dateTime, split[7], Boolean.TRUE, inflate.getContext());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The realtime flag in field 8 only toggles the live icon, since both branches set the
        // same texts.
        if (split[8].equals("true")) {
            time.setText(dateTime2);
            delay.setText(delayDateTime);
            live.setVisibility(View.VISIBLE);
        } else {
            time.setText(dateTime2);
            delay.setText(delayDateTime);
            live.setVisibility(View.GONE);
        }
        // Field 6 marks a delay: the scheduled time is struck through and shown next to the
        // interpunct, and field 7 fills the delayed string. For example, field 7 = "3" passes "3"
        // into that format.
        if (split[6].equals("true")) {
            delay.setTextColor(getContext().getColor(R.color.delay_color));
            live.setColorFilter(ContextCompat.getColor(inflate.getContext(), R.color.delay_color));
            // The strike flag is ORed in and never cleared below. The other branch hides the time
            // view, so a reused row shows no stale strike.
            time.setPaintFlags(time.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            delayDetail.setText(getContext().getResources().getString(R.string.delayed, split[7]));
            delayDetail.setTextColor(getContext().getColor(R.color.delay_color));
            interpunctTextview.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
        } else {
            // Without a delay, the realtime flag picks on_time in the in-time color; otherwise the
            // text is scheduled in the font color.
            delay.setTextColor(getContext().getColor(R.color.delay_inTime));
            live.setColorFilter(ContextCompat.getColor(inflate.getContext(), R.color.delay_inTime));
            if (split[8].equals("true")) {
                delayDetail.setText(getContext().getResources().getString(R.string.on_time));
                delayDetail.setTextColor(getContext().getColor(R.color.delay_inTime));
            } else {
                delayDetail.setText(getContext().getResources().getString(R.string.scheduled));
                delayDetail.setTextColor(getContext().getColor(R.color.font));
            }
            interpunctTextview.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
        }
        // Glide.with(inflate) ties the request to the row's view. Loading into lineImage replaces
        // any earlier request for that ImageView, so a reused row does not show the previous icon
        // once loaded.
        if (split[5].equalsIgnoreCase("bus")) {
            com.bumptech.glide.Glide.with(inflate).asBitmap().load("https://icons.transit-monitor.example/tramIcon/" + split[11].toLowerCase() + "/" + split[13].toLowerCase() + "/" + item.tripId + ".png").into(lineImage);
        } else {
            com.bumptech.glide.Glide.with(inflate).asBitmap().load("https://icons.transit-monitor.example/tramIcon/" + split[11].toLowerCase() + "/" + split[13].toLowerCase() + "/" + item.tripId + ".png").into(lineImage);
        }
        accessabilityImg.setImageDrawable(inflate.getResources().getDrawable(R.drawable.outline_accessible_24, null));
        // Field 5 is matched without case: bus and tram get their own icons, and any other value,
        // empty included, gets the train icon.
        if (split[5].equalsIgnoreCase("bus")) {
            vehicleType.setImageDrawable(inflate.getResources().getDrawable(R.drawable.outline_directions_bus_24, null));
        } else if (split[5].equalsIgnoreCase("tram")) {
            vehicleType.setImageDrawable(inflate.getResources().getDrawable(R.drawable.outline_tram_24, null));
        } else {
            vehicleType.setImageDrawable(inflate.getResources().getDrawable(R.drawable.outline_train_24, null));
        }
        // The tint is reapplied on every bind, so both icons use the font color regardless of
        // earlier rows.
        accessabilityImg.setColorFilter(ContextCompat.getColor(inflate.getContext(), R.color.font));
        vehicleType.setColorFilter(ContextCompat.getColor(inflate.getContext(), R.color.font));
        return inflate;
    }

    /**
     * The resource id only reaches the super constructor; getView always inflates main_list_item
     * itself.
     */
    public DepartureAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }
}
