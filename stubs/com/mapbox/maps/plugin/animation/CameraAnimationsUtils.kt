// Stand-in for the Mapbox Maps SDK's camera animations plugin (com.mapbox.maps.plugin.animation,
// not served by any registry here): flyTo sets the camera to its target at once, as no frames
// are drawn in between.
@file:JvmName("CameraAnimationsUtils")

package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

fun MapboxMap.flyTo(cameraOptions: CameraOptions) = setCamera(cameraOptions)
