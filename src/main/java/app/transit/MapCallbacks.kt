/*
 * Bundles several callbacks for the main activity in one object: search-bar menu clicks, query
 * changes, suggestion binding, missing map style images and last-location results. Query changes
 * start a StopSearchTask whose stop suggestions are shown through onBindSuggestion. Missing images
 * get a stop-sign icon and start an ImageTickerTask.
 */
package app.transit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.departure.StopSuggestion
import com.arlib.floatingsearchview.FloatingSearchView
import com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
import com.calrevex.ka_live_monitor_prime.MainActivity
import com.calrevex.ka_live_monitor_prime.R
import com.calrevex.ka_live_monitor_prime.SettingsActivity
import com.mapbox.common.location.GetLocationCallback
import com.mapbox.common.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.StyleImageMissing
import com.mapbox.maps.StyleImageMissingCallback
import com.mapbox.maps.plugin.animation.flyTo

/*
    Map and location callbacks of the main activity
 */
class MapCallbacks(private val activity: MainActivity) : FloatingSearchView.OnMenuItemClickListener,
        FloatingSearchView.OnQueryChangeListener, SearchSuggestionsAdapter.OnBindSuggestionCallback, StyleImageMissingCallback, GetLocationCallback {
    /**
     * The search bar's only menu item opens the settings.
     */
    override fun onActionMenuItemSelected(item: MenuItem) {
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
    }

    /**
     * Each change of the query searches the stops; the results replace the bar's suggestions.
     */
    override fun onSearchTextChanged(oldQuery: String?, newQuery: String) {
        StopSearchTask(activity, newQuery, "global").execute()
    }

    /**
     * A suggestion row shows the stop's name.
     */
    override fun onBindSuggestion(suggestionView: View, leftIcon: ImageView, textView: TextView,
                                  item: SearchSuggestion, itemPosition: Int) {
        textView.text = (item as StopSuggestion).listName
    }

    /**
     * Called with the last known location from ButtonClickListener; a null location is ignored,
     * otherwise the camera flies there at zoom 16.
     */
    override fun run(location: Location?) {
        location?.let {
            activity.mapView.mapboxMap.flyTo(
                    CameraOptions.Builder()
                            .center(Point.fromLngLat(location.longitude, location.latitude))
                            .zoom(16.0)
                            .build()
            )
        }
    }

    /**
     * The icon is added only when a style is loaded, but ImageTickerTask starts for the missing id
     * in either case.
     */
    override fun run(imageMissing: StyleImageMissing) {
        activity.mapView.mapboxMap.style?.let { style ->
            val stopMarkerImage = BitmapFactory.decodeResource(activity.applicationContext.resources, R.drawable.stop_sign)
            // The stop-sign drawable is decoded again on each missing-image event and scaled to
            // 100×100 without filtering, then stored under the id the style asked for.
            style.addImage(imageMissing.imageId, Bitmap.createScaledBitmap(stopMarkerImage, 100, 100, false))
        }
        ImageTickerTask(activity, imageMissing.imageId, 0).execute()
    }
}
