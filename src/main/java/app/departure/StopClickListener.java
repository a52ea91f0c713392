package app.departure;

import android.view.View;
import android.widget.AdapterView;

import app.logging.AppLog;

public final class StopClickListener implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AppLog.log("clicked on item: %s", ((Stop) parent.getAdapter().getItem(position)).name);
    }
}
