/*
 * Handles a pick from the stop search bar. It splits the picked StopSuggestion's pipe-separated
 * body and puts the stop name in the bar and in MainActivity.searchText. It flies the map camera
 * to the stop's coordinates. Then it opens, reopens or collapses the bottom sheet, depending on
 * whether that stop already is MainActivity.selectedRouteId. It ends by setting the header text
 * and clearing the bar's focus and progress. All the state it touches lives on MainActivity, some
 * of it static.
 */
package app.transit

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.departure.StopSuggestion
import com.arlib.floatingsearchview.FloatingSearchView
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calrevex.ka_live_monitor_prime.MainActivity
import com.calrevex.ka_live_monitor_prime.R
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.flyTo

/**
 * The stop search bar's search listener: picking a suggested stop selects it.
 */
class ActivityRef(val activity: MainActivity) : FloatingSearchView.OnSearchListener {
    override fun onSuggestionClicked(item: SearchSuggestion) {
        val activityRef = this
        // The cast throws ClassCastException for any suggestion that is not a StopSuggestion; the
        // one-element array destructuring only takes its body.
        val (query) = arrayOf((item as StopSuggestion).body)

        // Split Query
        val strings = query.split("|").toTypedArray()
        // The suggestion body is pipe-separated and must hold at least seven
        // fields; index 1 is the stop name, 3 the stop id, 4 the latitude, 5 the
        // longitude, 6 the institution name. Fewer fields throw here.
        val stop_name_suggestion = strings[1]
        val stop_id_suggestion = strings[3]
        val stop_number_suggestion = strings[4]
        val departure_id_suggestion = strings[5]
        val institution_name_suggestion = strings[6]

        // The !! throws if the static search view is not set, before any activity state has
        // changed.
        MainActivity.stopSearchView!!.setSearchText(stop_name_suggestion)

        // This is set before focus is cleared at the end, so SearchFocusListener, when it is the
        // bar's focus listener, restores this name as the title.
        MainActivity.searchText = stop_name_suggestion



        // Show Departures
        val mainActivity: MainActivity = activityRef.activity
        var departures_layout: ConstraintLayout =
            mainActivity.findViewById(R.id.departures_layout);
        var route_layout: ConstraintLayout =
            mainActivity.findViewById(R.id.route_layout);
        var ticker_layout: ConstraintLayout =
            mainActivity.findViewById(R.id.ticker_layout);
        var scooter_layout: ConstraintLayout =
            mainActivity.findViewById(R.id.scooter_layout);
        run {

            // Set map position
            val mapboxMap = mainActivity.mapView.getMapboxMap();
            // The camera flies to the picked stop at zoom 16.
            val cameraOptions = CameraOptions.Builder()
                .center(
                    Point.fromLngLat(
                        departure_id_suggestion.toDouble(),
                        stop_number_suggestion.toDouble()
                    )
                ).zoom(16.0).build();

            mapboxMap.flyTo(cameraOptions);
        }

        // Toggle bottom sheet
        run {
            // When the same stop is picked again with the sheet expanded or half expanded, the
            // sheet collapses, so a second pick of a shown stop toggles it off. A null behavior
            // makes both state checks false.
            if (mainActivity.selectedRouteId == stop_id_suggestion && (mainActivity.bottomSheetBehavior
                    ?.state == BottomSheetBehavior.STATE_EXPANDED || mainActivity
                    .bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HALF_EXPANDED)
            ) {
                mainActivity.bottomSheetBehavior
                    ?.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (mainActivity.selectedRouteId == stop_id_suggestion) {
                // When the same stop is picked with the sheet collapsed or hidden, the sheet and
                // the departures panel reopen without reloading departures.
                mainActivity.bottomSheetBehavior
                    ?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                departures_layout.setVisibility(View.VISIBLE);
                route_layout.setVisibility(View.GONE);
                ticker_layout.setVisibility(View.GONE);
                scooter_layout.setVisibility(View.GONE);
            } else {

                // A new stop clears any trip points, switches the default mode to departures and
                // loads departures for the stop id.
                mainActivity.bottomSheetBehavior
                    ?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                mainActivity.tripPoints.clear();
                mainActivity.defaultMode = "departures";



                mainActivity.showDepartures(stop_id_suggestion)
                departures_layout.setVisibility(View.VISIBLE);
                route_layout.setVisibility(View.GONE);
                ticker_layout.setVisibility(View.GONE);
                scooter_layout.setVisibility(View.GONE);
            }
            // This is saved after the comparison, so picking this stop again takes a same-stop
            // branch.
            mainActivity.selectedRouteId = stop_id_suggestion;
            mainActivity.selectedStopName =
                institution_name_suggestion;

        }


        // Set Header text to stop name
        val textView: TextView = mainActivity.findViewById(R.id.stopName);
        textView.setText(stop_name_suggestion);

        MainActivity.stopSearchView?.let {
            it.clearSearchFocus()
        }
        MainActivity.stopSearchView?.let {
            it.hideProgress();
        }
    }

    /**
     * The typed query already lists its stops as suggestions, so the search key adds nothing.
     */
    override fun onSearchAction(currentQuery: String?) {
    }
}
