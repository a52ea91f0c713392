/*
 * Handles a tap on the rent button by asking Android to open the vehicle's app link with an
 * ACTION_VIEW intent. When no installed app accepts the link, it shows a long snackbar on the
 * activity's content view instead.
 */
package app.transit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.calrevex.ka_live_monitor_prime.R;
import com.google.android.material.snackbar.Snackbar;

import checks.Checks;

public final class ScooterRentClickListener implements View.OnClickListener {

    public final MainActivity activity;
    /**
     * Parsed with Uri.parse on each tap; StopLoadTask passes the appLink value from the vehicle
     * JSON.
     */
    public final String appLink;

    public ScooterRentClickListener(MainActivity activity, String appLink) {
        super();
        this.activity = activity;
        this.appLink = appLink;
    }

    @Override
    public final void onClick(View view) {
        // The activity serves as the Context that starts the intent.
        Context th = activity;
        Checks.checkNotNullParameter("this$0", th);
        String appLink = this.appLink;
        Checks.checkNotNullParameter("$appLink", appLink);
        // A link that no installed app can handle makes startActivity throw
        // ActivityNotFoundException; the user is then told so.
        Intent browse = new Intent("android.intent.action.VIEW", Uri.parse(appLink));
        try {
            th.startActivity(browse);
        } catch (ActivityNotFoundException e) {
            Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.no_app_for_link), Snackbar.LENGTH_LONG).show();
        }
    }

}
