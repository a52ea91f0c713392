// Stand-in for the Mapbox Maps SDK's polyline annotations
// (com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager, PolylineAnnotation,
// PolylineAnnotationOptions and the createPolylineAnnotationManager extension; not served by any
// registry here): the manager keeps the lines it holds; nothing is drawn.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PolylineAnnotation(val id: Long, val points: List<Point>, val lineColorString: String?, val lineWidth: Double?)

class PolylineAnnotationOptions {
    private var points: List<Point> = emptyList()
    private var lineColor: String? = null
    private var lineWidth: Double? = null

    fun withPoints(points: List<Point>) = apply { this.points = points.toList() }

    fun withLineColor(lineColor: String) = apply { this.lineColor = lineColor }

    fun withLineWidth(lineWidth: Double) = apply { this.lineWidth = lineWidth }

    fun build(id: Long) = PolylineAnnotation(id, points, lineColor, lineWidth)
}

class PolylineAnnotationManager : AnnotationManagerImpl<PolylineAnnotation, PolylineAnnotationOptions>() {
    override fun build(option: PolylineAnnotationOptions, id: Long) = option.build(id)
}

/**
 * annotationConfig is ignored here; the SDK draws the lines with its layer and source ids.
 */
@Suppress("UnusedReceiverParameter")
fun AnnotationPlugin.createPolylineAnnotationManager(annotationConfig: AnnotationConfig? = null) =
    PolylineAnnotationManager()
