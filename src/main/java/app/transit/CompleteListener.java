package app.transit;

import android.content.SharedPreferences;
import android.view.View;

import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.calrevex.ka_live_monitor_prime.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Runs when Remote Config's fetch and activate completes: copies the warning values into the
 * preferences, where the activity and the warning button read them, and shows the warning button
 * only while the warning is enabled.
 */
public final class CompleteListener implements OnCompleteListener<Boolean> {
    public final SharedPreferences.Editor editor;
    public final FirebaseRemoteConfig remoteConfig;
    public final MainActivity activity;

    public CompleteListener(SharedPreferences.Editor editor, FirebaseRemoteConfig remoteConfig, MainActivity activity, int kind) {
        this.editor = editor;
        this.remoteConfig = remoteConfig;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // This runs whether the fetch succeeded or not. Remote Config then returns its active or
        // default values.
        boolean enabled = remoteConfig.getBoolean("warning_enabled");
        editor.putBoolean("warning_enabled", enabled);
        editor.putString("warning_title", remoteConfig.getString("warning_title"));
        editor.putString("warning_text", remoteConfig.getString("warning_text"));
        // apply saves to disk in the background. Readers of the same preferences see the new
        // values at once.
        editor.apply();
        // INVISIBLE keeps the button's space in the layout, so hiding it does not shift its
        // neighbours.
        activity.findViewById(R.id.cloud_msg).setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }
}
