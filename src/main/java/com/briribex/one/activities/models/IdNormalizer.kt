/*
 * Turns string IDs and UUIDs into numbers by keeping only the digits before the first hyphen.
 */
package com.briribex.one.activities.models

import java.util.UUID

private val nonDigitPattern = Regex("[^\\d]")

/**
 * For example, "ab12-34" gives 12; the result is null when no digits remain or the number
 * overflows Long.
 */
fun String.normalizeIdOrNull(): Long? {
    val normalizedIdString = nonDigitPattern
        .replace(
            input = substringBefore("-"),
            replacement = ""
        )
    return normalizedIdString.toLongOrNull()
}

fun UUID.normalizeUuidOrNull(): Long? {
    val uuidString = toString()
    return uuidString.normalizeIdOrNull()
}
