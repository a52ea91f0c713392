// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.plugin.annotation.AnnotationsUtils (not served
// by any registry here): a map view's annotation plugin.
@file:JvmName("AnnotationsUtils")

package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView

val MapView.annotations: AnnotationPlugin
    get() = getPlugin(MapView.ANNOTATION_PLUGIN_ID)
