/*
 * Exposes the language values the app reads, plus a Context extension that tells whether the
 * current configuration lays out right to left.
 */
package com.briribex.one.utils

import android.content.Context
import android.view.View

interface LocaleInfo {
    val language: String
    val configuredLanguageTag: String
    val defaultLanguageTag: String

    companion object {
        fun Context.isLayoutRtl(): Boolean {
            val config = resources.configuration
            return config.layoutDirection == View.LAYOUT_DIRECTION_RTL
        }
    }
}
