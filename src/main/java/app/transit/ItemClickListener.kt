/*
 * Handles item clicks in three lists, chosen by clickKind. For kinds 0 and 1 the clicked stop name
 * is looked up in the activity's stopCache, and the matching id is stored as tripQuery or
 * stopQuery for the route button. Any other kind treats the item as a Departure and opens its
 * trip.
 */
package app.transit

import android.view.View
import android.widget.AdapterView
import com.calrevex.ka_live_monitor_prime.MainActivity
import app.departure.Departure
import timber.log.Timber

// Handles item clicks in the stop autocompletion lists and in the departure list of the main activity

class ItemClickListener(val activity: MainActivity, val clickKind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (clickKind) {
            0 -> {
                // A full scan of the cache: if several entries share the name, the last match
                // wins, and with no match the query keeps its old value.
                for ((stopName, stopId) in activity.stopCache) {
                    if ((parent.getItemAtPosition(position) == stopName)) {
                        activity.tripQuery = stopId
                    }
                }
            }
            // Same lookup as kind 0, but it sets the stop query.
            1 -> {
                for ((stopName, stopId) in activity.stopCache) {
                    if ((parent.getItemAtPosition(position) == stopName)) {
                        activity.stopQuery = stopId
                    }
                }
            }
            else -> {
                // The cast needs this list's adapter to hold Departure items.
                val departure = parent.adapter.getItem(position) as Departure
                // data is split on '|' and trailing empty fields are dropped, so it must still
                // have at least 13 fields for indexes 2, 10 and 12 to exist.
                Timber.d("clicked on item: %s", departure.data.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[2]
                        + "-" + departure.data.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[10]
                        + "-" + departure.data.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[12])
                // The same three fields go to showTrip in the same order as they are logged.
                activity.showTrip(departure.data.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[2],
                        departure.data.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[10],
                        departure.data.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[12])
            }
        }
    }
}
