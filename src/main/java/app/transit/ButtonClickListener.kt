/*
 * Runs one of four main-screen actions on click, chosen by the buttonId fixed at construction.
 * Button 0 starts a route search from the activity's tripQuery and stopQuery, which the stop
 * lists' ItemClickListener fills in, so those lists must be used first. Button 1 moves the map to
 * the device's last known location through MapCallbacks. Button 2 shows a warning dialog read from
 * preferences, and any other id resets the view.
 */
package app.transit

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.calrevex.ka_live_monitor_prime.MainActivity
import com.calrevex.ka_live_monitor_prime.R
import com.mapbox.common.location.AccuracyLevel
import com.mapbox.common.location.IntervalSettings
import com.mapbox.common.location.LocationProviderRequest
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

/*
    Click listener for the buttons of the main activity, selected by buttonId
 */
class ButtonClickListener(private val activity: MainActivity, private val buttonId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (buttonId) {
            0 -> {
                // Both stop ids must be non-empty before a route can be requested; otherwise only
                // a snackbar is shown and nothing else changes.
                if (activity.tripQuery == "" || activity.stopQuery == "") {
                    Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.route_no_valid_input), Snackbar.LENGTH_LONG).show()
                } else {
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                    // The keyboard is hidden first so it does not cover the route results.
                    RouteTask(activity).execute()
                }
            }
            1 -> {
                // The request asks for the highest accuracy with zero interval and zero
                // displacement, but here it is used only to read the last known location.
                val locationProvider = activity.locationService.getDeviceLocationProvider(
                        LocationProviderRequest.Builder()
                                .interval(IntervalSettings.Builder().interval(0L).minimumInterval(0L).maximumInterval(0L).build())
                                .displacement(0.0f)
                                .accuracy(AccuracyLevel.HIGHEST).build())
                // If no provider is available, the failure is only logged and the user sees no
                // message.
                if (locationProvider.isValue) {
                    locationProvider.value!!.getLastLocation(MapCallbacks(activity))
                    // The viewport update runs in the same click whether or not a location is
                    // delivered to the callback.
                    activity.updateViewportBounds()
                } else {
                    Timber.d("Failed to get device location provider")
                }
            }
            2 -> {
                // This name follows the default SharedPreferences file convention, so it reads the
                // values the settings screen stores; a missing key shows "NONE".
                val preferences = activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE)
                AlertDialog.Builder(activity)
                        .setMessage(preferences.getString("warning_text", "NONE"))
                        .setTitle(preferences.getString("warning_title", "NONE"))
                        .setCancelable(false)
                        .setPositiveButton(R.string.close, null)
                        .setIcon(R.drawable.baseline_warning_36)
                        .create().show()
            }
            else -> {
                // Every id other than 0, 1 and 2 falls through to this reset.
                activity.resetToDefaultView()
            }
        }
    }
}
