/*
 * Maps a nullable Int to itself, turning null into 0.
 */
package com.briribex.one.activities.viewmodels

import androidx.arch.core.util.Function

class IntegerOrZeroMapper : Function<Int?, Int?> {
    override fun apply(value: Int?): Int {
        return value ?: 0
    }
}
