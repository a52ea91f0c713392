package app.transit;

import com.calrevex.ka_live_monitor_prime.MainActivity;

import callbacks.Callback;

/**
 * Keeps only the activity reference; it adds no behaviour.
 */
public final class ActivityRef implements Callback {
    private final MainActivity activity;

    public ActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
