// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.plugin.annotation.AnnotationManagerImpl (not
// served by any registry here): keeps the annotations created from options until they are deleted.
package com.mapbox.maps.plugin.annotation

abstract class AnnotationManagerImpl<T, S> {
    private var nextId = 0L

    val annotations = mutableListOf<T>()

    protected abstract fun build(option: S, id: Long): T

    fun create(option: S): T = build(option, nextId++).also { annotations.add(it) }

    fun deleteAll() = annotations.clear()
}
