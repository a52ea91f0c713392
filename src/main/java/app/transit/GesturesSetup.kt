/*
 * Used as a function object that receives the map's gestures plugin and registers one
 * MapClickHandler on it. The panels and preferences given here pass unchanged to that handler, so
 * it works on the same views and stored settings as the activity.
 */
package app.transit

import android.content.SharedPreferences
import androidx.constraintlayout.widget.ConstraintLayout
import com.calrevex.ka_live_monitor_prime.MainActivity
import com.mapbox.maps.plugin.gestures.GesturesPlugin

// Registers the map click handler on the gestures plugin
class GesturesSetup(private val activity: MainActivity, private val searchPanel: ConstraintLayout,
                    private val routePanel: ConstraintLayout, private val infoPanel: ConstraintLayout,
                    private val statusPanel: ConstraintLayout,
                    private val preferences: SharedPreferences,
                    private val preferencesEditor: SharedPreferences.Editor
) : (GesturesPlugin) -> Unit {
    override fun invoke(plugin : GesturesPlugin){
        with (plugin) {
            // Each call adds another click listener, so invoking this twice makes every map click
            // handled twice.
            addOnMapClickListener(MapClickHandler(activity, searchPanel, routePanel, infoPanel, statusPanel, preferences,
                    preferencesEditor))
        }
    }
}
