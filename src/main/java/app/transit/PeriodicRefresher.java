/*
 * Runnable that does one refresh step for a MainActivity and then reposts itself, so one instance
 * keeps a recurring loop going. The mode given at construction picks the work: 0 reloads the
 * departures list, 1 runs MapDataLoader with argument 1, and any other value keeps vehicles
 * current. That last branch loads vehicles, removes the vehicle layers when the user has turned
 * them off, or runs TripVehicleTask while in trip mode. Each mode reposts on its own activity
 * handler, and the repost comes after the try block, so a failing step never ends the loop.
 */
package app.transit;

import android.content.SharedPreferences;
import android.view.View;

import com.calrevex.ka_live_monitor_prime.MainActivity;
import com.calrevex.ka_live_monitor_prime.R;
import com.calrevex.ka_live_monitor_prime.utils.BottomSheetListView;
import com.mapbox.maps.Style;

import timber.log.Timber;
import text.DebugUtils;

public final class PeriodicRefresher implements Runnable {
    /**
     * Fixed for the instance's life; any value other than 0 or 1 falls through to the vehicle
     * branch.
     */
    public final int mode;
    public final MainActivity activity;

    public PeriodicRefresher(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:

                try {
                    // Reloads only while the current mode matches departures and
                    // isDeparturesActive is false.
                    if (DebugUtils.matches(this.activity.currentMode, "departures", false) && !this.activity.isDeparturesActive) {
                        View viewFindViewById = this.activity.findViewById(R.id.departures_list);
                        ((BottomSheetListView) viewFindViewById).setAdapter(null);
                        new StopLoadTask(this.activity, this.activity.selectedStopId).execute(new String[0]);
                    }
                } catch (Exception e) {
                    Timber.d("Departures Error: %s", e.toString());
                }
                // Reposts this same instance after 60000 ms, or one minute, even when the step
                // threw or was skipped.
                this.activity.departuresRefreshHandler.postDelayed(this, 60000L);
                return;
            case 1:

                try {
                    if (!DebugUtils.matches(this.activity.currentMode, "trip", false) && !this.activity.isTripActive) {
                        new MapDataLoader(this.activity, 1).execute(new String[0]);
                    }
                } catch (Exception e2) {
                    Timber.d("Departures Error: %s", e2.toString());
                }
                this.activity.tripRefreshHandler.postDelayed(this, 60000L);
                return;
            default:

                try {
                    if (!DebugUtils.matches(this.activity.currentMode, "trip", false)) {
                        // Opens the preference file named by the package name plus _preferences,
                        // in private mode (0).
                        SharedPreferences sharedPreferences = this.activity.getSharedPreferences(this.activity.getPackageName() + "_preferences", 0);
                        // Vehicle layers count as enabled when the key has never been stored.
                        if (sharedPreferences.getBoolean("map_layer_vehicles", true)) {
                            // Skipped while the style is loading; the loop simply tries again five
                            // seconds later.
                            if (!this.activity.isStyleLoading) {
                                new MapDataLoader(this.activity, 2).execute(new String[0]);
                            }
                        } else {
                            // The style is fetched again and null-checked before each removal, so
                            // a map without a loaded style skips that removal.
                            Style style = this.activity.mapView.getMapboxMap().getStyle();
                            if (style != null) {
                                style.removeStyleLayer("unclustered-veh");
                            }
                            Style style2 = this.activity.mapView.getMapboxMap().getStyle();
                            if (style2 != null) {
                                style2.removeStyleLayer("veh-cluster-0");
                            }
                            Style style3 = this.activity.mapView.getMapboxMap().getStyle();
                            if (style3 != null) {
                                style3.removeStyleLayer("veh-cluster-1");
                            }
                            Style style4 = this.activity.mapView.getMapboxMap().getStyle();
                            if (style4 != null) {
                                style4.removeStyleLayer("veh-cluster-2");
                            }
                            Style style5 = this.activity.mapView.getMapboxMap().getStyle();
                            if (style5 != null) {
                                style5.removeStyleLayer("veh-count");
                            }
                            Style style6 = this.activity.mapView.getMapboxMap().getStyle();
                            if (style6 != null) {
                                // The vehicle source is removed last, after every layer that draws
                                // from it, because Mapbox refuses to remove a source that a layer
                                // still uses.
                                style6.removeStyleSource("veh");
                            }
                        }
                    } else if (DebugUtils.matches(this.activity.currentMode, "trip", false) && !this.activity.isStyleLoading) {
                        new TripVehicleTask(this.activity).execute(new String[0]);
                    }
                } catch (Exception e3) {
                    Timber.d("Departures Error: %s", e3.toString());
                }
                // The vehicle branch reposts every 5000 ms, far more often than the one-minute
                // modes.
                this.activity.resumeHandler.postDelayed(this, 5000L);
                return;
        }
    }
}
