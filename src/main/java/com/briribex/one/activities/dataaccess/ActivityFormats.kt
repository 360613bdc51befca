package com.briribex.one.activities.dataaccess

import java.text.DecimalFormat

object ActivityFormats {
    val pageSizes: Array<Int>
        get() = pageSizesHolder.value

    /**
     * Formats a number as 32 digits with leading zeros.
     */
    val decimalFormat: DecimalFormat
        get() = decimalFormatHolder.value

    /**
     * Where dashes go, inserted one after another, to turn 32 digits into the 8-4-4-4-12 UUID form.
     */
    val uuidDashPositions = intArrayOf(8, 13, 18, 23)

    private val pageSizesHolder = lazy { arrayOf(20, 16, 12, 8) }

    /**
     * For example, 7 formats as 31 zeros followed by 7.
     */
    private val decimalFormatHolder = lazy { DecimalFormat("00000000000000000000000000000000") }
}
