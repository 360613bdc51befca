/*
 * Checks toRoman against a table of plain additive forms, each subtractive pair, and 3999. The
 * number is used as the failure message, so a miss names its input.
 */
package com.prilavik.one.links

import org.junit.Assert.assertEquals
import org.junit.Test

class RomanNumeralsTest {
    @Test
    fun additiveAndSubtractiveForms() {
        val expected = mapOf(1 to "i", 3 to "iii", 4 to "iv", 9 to "ix", 14 to "xiv", 40 to "xl", 65 to "lxv",
            90 to "xc", 400 to "cd", 1994 to "mcmxciv", 3999 to "mmmcmxcix")
        expected.forEach { (n, roman) -> assertEquals("$n", roman, RomanNumerals.toRoman(n)) }
    }
}
