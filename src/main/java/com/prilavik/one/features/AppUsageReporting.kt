/*
 * Adds up foreground time on every screen except the two excluded ones into a persisted
 * millisecond total, and sends that total to the server. onActivityResumed stamps
 * sessionStartMillis, and onActivityPaused adds the open interval to the stored total and clears
 * the stamp. reportActivityToServer rounds the total up to whole seconds, sends it in a DELETE
 * request, and zeroes it only after a 2xx response.
 */
package com.prilavik.one.features

import com.briribex.one.logging.CrashLogger
import com.briribex.one.utils.DateFormatUtil
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.utils.SecurePreferences
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar
import kotlin.math.ceil

object AppUsageReporting {
    // Time spent on these screens is not counted as app usage.
    private val excludedActivities = listOf("AuthenticateActivity", "LoginActivity")

    /**
     * Zero means no interval is open, so a pause without an earlier resume adds nothing.
     */
    private var sessionStartMillis = 0L

    fun onActivityResumed(activityName: String) {
        when (activityName) {
            in excludedActivities -> Unit
            else -> sessionStartMillis = System.currentTimeMillis()
        }
    }

    fun onActivityPaused(activityName: String) = when (activityName) {
        in excludedActivities -> Unit
        else -> saveElapsedTime()
    }

    fun reportActivityToServer() = GlobalScope.launch {
        val millis = SecurePreferences.getLong("AppUsageReporting_Total", 0L)
        // Rounds up: 1500 ms gives 2 seconds and 1 ms gives 1, so any positive total is sent.
        val seconds = ceil(millis / 1000.0).toInt()

        if (seconds > 0) {
            val reportingSessionLogs = JSONObject()
            reportingSessionLogs.put(
                "TimeStamp",
                DateFormatUtil.isoFormat
                    .format(Calendar.getInstance().time)
            )
            reportingSessionLogs.put("EllapsedSeconds", seconds)

            val result = HttpHelper.delete("app/logsession", reportingSessionLogs, silentOnTimeout = true)

            // On failure or a missing response the stored total is kept, so it is sent again with
            // later time on the next report.
            if (result.response?.code in 200..299) {
                SecurePreferences.edit().putLong("AppUsageReporting_Total", 0L).apply()
            } else {
                CrashLogger.error("Error sending Time in App - Result: $result", tag = "AppUsageReporting")
            }
        }
    }

    fun stopAllTimersAndReport() = GlobalScope.launch {
        // Saving runs first so that the open interval is part of the total that the report reads.
        saveElapsedTime()
        reportActivityToServer()
    }

    private fun saveElapsedTime() {
        if (sessionStartMillis > 0) {
            val current = System.currentTimeMillis()

            // Intervals of 500 ms or less are ignored.
            if (current - sessionStartMillis > 500) {
                // For example, a resume at 10,000 and a pause at 12,300 add 2,300 ms to the total.
                val totalMillis = SecurePreferences.getLong("AppUsageReporting_Total", 0L)
                SecurePreferences.edit()
                    .putLong("AppUsageReporting_Total", totalMillis + (current - sessionStartMillis))
                    .apply()
            }
        }

        sessionStartMillis = 0L
    }
}
