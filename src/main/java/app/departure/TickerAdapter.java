/*
 * Binds Ticker notices to card_ticker cards. onCreateViewHolder inflates a card and stores its
 * three text views in a TickerViewHolder. onBindViewHolder copies title and lines as plain text
 * and renders the description through Html.fromHtml. The tickers list is held by reference, so
 * getItemCount follows the caller's list.
 */
package app.departure;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevex.ka_live_monitor_prime.R;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class TickerAdapter extends RecyclerView.Adapter {
    public final List tickers;

    public TickerAdapter(ArrayList data) {
        this.tickers = data;
    }

    @Override
    public final int getItemCount() {
        return this.tickers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TickerViewHolder holder = (TickerViewHolder) viewHolder;
        Ticker currentTicker = (Ticker) this.tickers.get(i);
        holder.title.setText(currentTicker.title);
        holder.lines.setText(currentTicker.lines);
        // Tags in the description become styled spans instead of showing as literal markup.
        Spanned formatedDescription = Html.fromHtml(currentTicker.description, 63);
        holder.description.setText(formatedDescription);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.card_ticker, recyclerView, false);
        // i is the view type, not a position, and it is 0 here because getItemViewType is not
        // overridden.
        Timber.d("Added holder %s", i);
        TickerViewHolder holder = new TickerViewHolder(inflate);
        holder.title = (TextView) inflate.findViewById(R.id.ticker_title);
        holder.lines = (TextView) inflate.findViewById(R.id.ticker_lines);
        holder.description = (TextView) inflate.findViewById(R.id.ticker_description);
        return holder;
    }
}
