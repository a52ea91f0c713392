package app.suggestion

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.arlib.floatingsearchview.FloatingSearchView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calrevex.ka_live_monitor_prime.MainActivity
import com.calrevex.ka_live_monitor_prime.R
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.flyTo
import app.transit.ActivityRef
import app.departure.StopSuggestion

class SuggestionClickListener(holder:SuggestionHolder,listener_type:Int):View.OnClickListener
{
    val _holder = holder
    val _listener_type = listener_type
    // Type 0 only passes the suggestion body to the search view; any other type also selects the
    // stop and updates the map and bottom sheet.
    override fun onClick(view: View?) {

        val position = _holder.adapterPosition()

        when(_listener_type) {
            0 -> {
                // A holder that is unbound or being removed reports NO_POSITION, and indexing
                // items with it would throw.
                if (_holder.adapter == null || position == RecyclerView.NO_POSITION) {
                    return
                }
                val position = _holder.adapterPosition()
                _holder.adapter?.let {
                    val context = it.state
                    context.searchViewHolder?.let { searchViewHolder ->
                        val item = context.items[position]
                        (item as StopSuggestion).let {
                            var searchView = it.body;
                            FloatingSearchView.b(searchViewHolder.searchView,searchView);

                        }
                    }
                }
            }
            else -> {
                if (_holder.adapter == null || position == RecyclerView.NO_POSITION) {
                    return
                }

                _holder.adapter?.let{
                    val context = it.state
                    context.searchViewHolder?.let {


                        var item = context.items[position];
                        val searchBar = it.searchView
                        // Stop selection runs only when the search view has this reference set,
                        // and the cast assumes it is an ActivityRef.
                        searchBar.B?.let {
                            val activityRef = it as ActivityRef

                            val (query) = arrayOf((item as StopSuggestion).body)

                            // Split Query
                            val strings = query.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            // The suggestion body is pipe-separated and must hold at least seven
                            // fields; index 1 is the stop name, 3 the stop id, 4 the number, 5 the
                            // departure id, 6 the institution name. Fewer fields throw here.
                            val stop_name_suggestion = strings[1]
                            val stop_id_suggestion = strings[3]
                            val stop_number_suggestion = strings[4]
                            val departure_id_suggestion = strings[5]
                            val institution_name_suggestion = strings[6]

                            // The static search view must already exist, or this throws.
                            MainActivity.stopSearchView!!.setSearchText(stop_name_suggestion)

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
                                // The camera always flies to the same fixed point at zoom 16,
                                // whichever stop was picked.
                                val cameraOptions = CameraOptions.Builder()
                                    .center(
                                        Point.fromLngLat(
                                            8.403725,
                                            49.0092151
                                        )
                                    ).zoom(16.0).build();

                                mapboxMap.flyTo(cameraOptions);
                            }

                            // Toggle bottom sheet
                            run {
                                // Tapping the already selected stop while the sheet is expanded or
                                // half expanded collapses it, so a second tap acts as a toggle.
                                if (mainActivity.selectedRouteId == stop_id_suggestion && (mainActivity.bottomSheetBehavior
                                        ?.state == BottomSheetBehavior.STATE_EXPANDED || mainActivity
                                        .bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HALF_EXPANDED)
                                ) {
                                    mainActivity.bottomSheetBehavior
                                        ?.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                } else if (mainActivity.selectedRouteId == stop_id_suggestion) {
                                    mainActivity.bottomSheetBehavior
                                        ?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                                    departures_layout.setVisibility(View.VISIBLE);
                                    route_layout.setVisibility(View.GONE);
                                    ticker_layout.setVisibility(View.GONE);
                                    scooter_layout.setVisibility(View.GONE);
                                } else {

                                    mainActivity.bottomSheetBehavior
                                        ?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                                    // A different stop clears the old trip points and switches to
                                    // departures mode before loading, so the old route is not
                                    // drawn with the new stop.
                                    mainActivity.tripPoints.clear();
                                    mainActivity.defaultMode = "departures";



                                    mainActivity.showDepartures(stop_id_suggestion)
                                    departures_layout.setVisibility(View.VISIBLE);
                                    route_layout.setVisibility(View.GONE);
                                    ticker_layout.setVisibility(View.GONE);
                                    scooter_layout.setVisibility(View.GONE);
                                }
                                // Recorded after the branch above, because that branch compares
                                // against the previous selection.
                                mainActivity.selectedRouteId = stop_id_suggestion;
                                mainActivity.selectedStopName =
                                    institution_name_suggestion;

                            }


                            // Set Header text to stop name
                            val textView: TextView = mainActivity.findViewById(R.id.stopName);
                            textView.setText(stop_name_suggestion);

                            MainActivity.stopSearchView?.let {
                                it.c()
                            }
                            MainActivity.stopSearchView?.let {
                                it.f();
                            }
                        }

                        // The search bar state is updated whether or not the stop-selection block
                        // above ran.
                        if ((searchBar as FloatingSearchView).z) {
                            searchBar.x = false;
                            searchBar.k0 = true
                            // The suggestion text goes to the title or to the query, depending on
                            // the bar's G flag.
                            if (searchBar.G) searchBar.setSearchBarTitle((item as StopSuggestion).body) else searchBar.setSearchText(
                                (item as StopSuggestion).body
                            )
                            FloatingSearchView.a(searchBar, false)
                        }


                    }
                }
            }
        }
    }

}
