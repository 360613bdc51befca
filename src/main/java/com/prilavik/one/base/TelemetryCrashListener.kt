/*
 * When App Center reports that a crash report was sent, builds an AndroidCrash event from that
 * report's fields and passes it to the Telemetry instance resolved from the DI container on first
 * use. The stack trace is shortened before it is sent, and any missing field is filled with an
 * empty string or the epoch.
 */
package com.prilavik.one.base

import com.briribex.one.shared.telemetry.AndroidCrash
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.shared.telemetry.createAndroidCrash
import com.microsoft.appcenter.crashes.AbstractCrashesListener
import com.microsoft.appcenter.crashes.model.ErrorReport
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import java.util.Date

internal class TelemetryCrashListener(override val di: DI) : AbstractCrashesListener(), DIAware {
    private val telemetry: Telemetry by di.instance()

    override fun onSendingSucceeded(report: ErrorReport?) {
        super.onSendingSucceeded(report)

        var androidStacktrace = report?.stackTrace ?: ""
        // Keeps at most the first 875 characters, and coerceAtMost keeps the substring end in
        // range for shorter traces. A 1,000-character trace becomes 875 characters, and a
        // 300-character one stays whole.
        androidStacktrace = androidStacktrace.substring(0, androidStacktrace.length.coerceAtMost(875))
        // A null report falls back to Date(0), the epoch, for both times, and to empty strings for
        // every text field.
        val occurenceTime = report?.appStartTime ?: Date(0)
        val crashTime = report?.appErrorTime ?: Date(0)
        val errorId = report?.threadName ?: ""
        val buildType = report?.device?.locale ?: ""
        val flavor = report?.device?.screenSize ?: ""
        val platformVersion = report?.device?.appNamespace ?: ""
        val sdkVersion = report?.id ?: ""


        telemetry.track(
            AndroidCrash.createAndroidCrash(
                sdkVersion,
                occurenceTime,
                crashTime,
                buildType,
                flavor,
                platformVersion,
                errorId,
                androidStacktrace
            )
        )
    }
}
