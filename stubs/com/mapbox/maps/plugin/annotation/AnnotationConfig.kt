// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.plugin.annotation.AnnotationConfig (not served
// by any registry here): the layer an annotation manager draws below and the layer and source ids
// it uses; source options are not modelled.
package com.mapbox.maps.plugin.annotation

data class AnnotationConfig(
    val belowLayerId: String? = null,
    val layerId: String? = null,
    val sourceId: String? = null,
    val annotationSourceOptions: Any? = null
)
