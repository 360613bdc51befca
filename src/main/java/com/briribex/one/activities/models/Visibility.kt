/*
 * Two visibility levels; fromOrdinal returns null for any ordinal other than 0 or 1.
 */
package com.briribex.one.activities.models

enum class Visibility {
    PUBLIC,
    PRIVATE;

    companion object {
        fun fromOrdinal(ordinal: Int) = values().getOrNull(ordinal)
    }
}
