// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.plugin.annotation.AnnotationPlugin (not served
// by any registry here): what annotation managers are created from (createPolylineAnnotationManager).
package com.mapbox.maps.plugin.annotation

class AnnotationPlugin
