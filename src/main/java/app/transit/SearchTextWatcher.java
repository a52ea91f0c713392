package app.transit;

import android.text.Editable;
import android.text.TextWatcher;

import com.calrevex.ka_live_monitor_prime.MainActivity;

/**
 * Watches a route planner field: each change posts a stop search for the typed text on the
 * activity's handler, replacing a search that has not run yet. Mode 1 is the origin field and
 * mode 0 the destination field, as RouteSearchRunnable takes them.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;
    public final int mode;
    private RouteSearchRunnable pending;

    public SearchTextWatcher(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the last posted search is tracked; removing it before posting means fast typing
        // runs one search for the newest text, unless the older one has already run.
        if (pending != null) {
            activity.mainHandler.removeCallbacks(pending);
        }
        // toString takes the text as it is now, since the watched text can change again later.
        pending = new RouteSearchRunnable(activity, s.toString(), mode);
        activity.mainHandler.post(pending);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
