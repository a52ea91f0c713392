/*
 * Stores a ticker card's three text views, so each bind reuses them instead of searching the
 * layout again.
 */
package app.departure;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views are set by TickerAdapter.onCreateViewHolder right after construction.
 */
public final class TickerViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView lines;
    public TextView description;

    public TickerViewHolder(View view) {
        super(view);
    }
}
