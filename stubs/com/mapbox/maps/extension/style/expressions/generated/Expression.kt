// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.extension.style.expressions.generated.Expression
// (not served by any registry here): a style expression kept as data, an operator and its
// arguments.
package com.mapbox.maps.extension.style.expressions.generated

class Expression(val operator: String, val arguments: List<Any?>) {
    companion object {
        @JvmStatic
        fun get(property: String) = Expression("get", listOf(property))

        @JvmStatic
        fun has(property: String) = Expression("has", listOf(property))

        @JvmStatic
        fun all(vararg conditions: Expression) = Expression("all", conditions.toList())

        @JvmStatic
        fun gte(left: Expression, right: Expression) = Expression(">=", listOf(left, right))

        @JvmStatic
        fun lt(left: Expression, right: Expression) = Expression("<", listOf(left, right))

        @JvmStatic
        fun literal(value: Long) = Expression("literal", listOf(value))

        @JvmStatic
        fun literal(value: Boolean) = Expression("literal", listOf(value))

        @JvmStatic
        fun toString(input: Expression) = Expression("to-string", listOf(input))
    }
}
