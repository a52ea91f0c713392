// Stand-in for the Mapbox Maps SDK's compass plugin (com.mapbox.maps.plugin.compass.CompassPlugin
// and CompassUtils; not served by any registry here): keeps the compass margins; nothing is drawn.
@file:JvmName("CompassUtils")

package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin {
    var marginLeft = 4f
    var marginTop = 4f
    var marginRight = 4f
    var marginBottom = 4f
}

val MapView.compass: CompassPlugin
    get() = getPlugin(MapView.COMPASS_PLUGIN_ID)
