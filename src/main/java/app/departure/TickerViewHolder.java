package app.departure;

import android.view.View;
import android.widget.TextView;

import app.recycler.ItemViewHolder;

/**
 * Views are set by TickerAdapter.createHolder right after construction.
 */
public final class TickerViewHolder extends ItemViewHolder {
    public TextView title;
    public TextView lines;
    public TextView description;

    public TickerViewHolder(View view) {
        super(view);
    }
}
