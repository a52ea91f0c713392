// Stand-in for the Mapbox Maps SDK's scale bar plugin (com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
// and ScaleBarUtils; not served by any registry here): keeps whether the scale bar is enabled;
// nothing is drawn.
@file:JvmName("ScaleBarUtils")

package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin {
    var enabled = true
}

val MapView.scaleBar: ScaleBarPlugin
    get() = getPlugin(MapView.SCALEBAR_PLUGIN_ID)
