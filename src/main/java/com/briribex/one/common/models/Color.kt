/*
 * Holds a serializable color and turns its R, G and B parts into an opaque Android color int.
 */
package com.briribex.one.common.models

import kotlinx.serialization.Serializable

@Serializable
data class Color(
    val A: Int,
    val R: Int,
    val G: Int,
    val B: Int
) {
    fun toColorInt(): Int {
        return android.graphics.Color.rgb(R, G, B)
    }
}
