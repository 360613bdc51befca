package com.briribex.one.activities.viewmodels

import c.a.a.c.a
import kotlin.math.roundToInt

class RoundedIntegerMapper : a<Double?, Int?> {
    override fun a(source: Double?): Int? {
        // Halves round up: 2.5 gives 3, -2.5 gives -2; NaN throws.
        return source?.roundToInt()
    }
}
