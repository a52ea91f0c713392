/*
 * Starts a stop search for the query when run. Mode 0 sends the suggestions to the route
 * destination input, and any other mode sends them to the route origin input.
 */
package app.transit;

import com.calrevex.ka_live_monitor_prime.MainActivity;

import lang.Checks;

public final class RouteSearchRunnable implements Runnable {

    public final CharSequence query;
    public final MainActivity activity;
    public final int mode;

    public RouteSearchRunnable(MainActivity activity, CharSequence query, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void run() {
        // Each run creates a new StopSearchTask; its target string decides which input
        // StopSearchTask.onPostExecute opens the dropdown on.
        switch (mode) {
            case 0: {
                Checks.checkParam("this$0", activity);
                Checks.checkParam("$s", query);
                StopSearchTask stopSearchTask = new StopSearchTask(activity, query.toString(), "route_destination");
                stopSearchTask.execute(new String[0]);

                break;
            }
            default: {
                Checks.checkParam("this$0", activity);
                Checks.checkParam("$s", query);
                StopSearchTask stopSearchTask2 = new StopSearchTask(activity, query.toString(), "route_origin");
                stopSearchTask2.execute(new String[0]);

                break;
            }
        }
    }
}
