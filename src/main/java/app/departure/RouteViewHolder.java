package app.departure;

import android.view.View;
import android.widget.TextView;

import com.calrevex.ka_live_monitor_prime.utils.BottomSheetListView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields start null and are assigned in RouteAdapter.onCreateViewHolder; binding before that throws
 * NullPointerException.
 */
public final class RouteViewHolder extends RecyclerView.ViewHolder {
    public TextView timeView;
    public TextView durationView;
    public TextView interchangesView;
    public TextView unitView;
    public TextView priceView;
    public BottomSheetListView legsList;
    public RouteViewHolder(View view) {
        super(view);
    }
}
