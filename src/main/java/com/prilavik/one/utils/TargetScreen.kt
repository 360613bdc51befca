/*
 * Turns a stored integer into a screen: fromIndex(1) gives DetailsScreen, while fromIndex(2) logs
 * a warning and falls back to SummaryScreen.
 */
package com.prilavik.one.utils

import com.briribex.one.logging.CrashLogger

enum class TargetScreen {
    SummaryScreen,
    DetailsScreen;

    companion object {
        fun fromIndex(i: Int): TargetScreen {
            return if (i < TargetScreen.values().size)
                TargetScreen.values()[i]
            else {
                CrashLogger.instance.warn(
                    "Unrecognized value for TargetScreen. Needs to be smaller than ${TargetScreen.values().size}. Actual value was: $i",
                    tag = "TargetScreenEnum"
                )
                SummaryScreen
            }
        }
    }
}
