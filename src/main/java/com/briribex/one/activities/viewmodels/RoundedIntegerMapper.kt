/*
 * Rounds a nullable Double to the nearest Int and passes null through.
 */
package com.briribex.one.activities.viewmodels

import androidx.arch.core.util.Function
import kotlin.math.roundToInt

class RoundedIntegerMapper : Function<Double?, Int?> {
    override fun apply(source: Double?): Int? {
        // Ties round up, so 2.5 gives 3, and NaN throws.
        return source?.roundToInt()
    }
}
