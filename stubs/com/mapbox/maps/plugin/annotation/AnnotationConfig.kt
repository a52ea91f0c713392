// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.plugin.annotation.AnnotationConfig (not served
// by any registry here): the layer an annotation manager draws below and the layer and source ids
// it uses; nothing is drawn, so none of them is kept.
package com.mapbox.maps.plugin.annotation

class AnnotationConfig(belowLayerId: String?, layerId: String?, sourceId: String?, annotationSourceOptions: Any?)
