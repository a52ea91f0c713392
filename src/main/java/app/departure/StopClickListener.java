/*
 * Logs the tapped stop's name; the list's adapter must hold Stop items, as StopAdapter does, or
 * the cast throws.
 */
package app.departure;

import android.view.View;
import android.widget.AdapterView;

import timber.log.Timber;

public final class StopClickListener implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Timber.d("clicked on item: %s", ((Stop) parent.getAdapter().getItem(position)).name);
    }
}
