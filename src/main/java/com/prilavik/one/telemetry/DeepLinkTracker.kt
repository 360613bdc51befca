/*
 * Reports the outcome of opening a universal link to the shared Telemetry service, with one method
 * per outcome. Each method turns the Uri into its string form before building a UniversalLinking
 * event.
 */
package com.prilavik.one.telemetry

import android.net.Uri
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.shared.telemetry.UniversalLinking
import com.prilavik.one.PrilavikOne
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class DeepLinkTracker {
    // Resolved lazily from the application context.
    private val di: DI by closestDI(PrilavikOne.instance)
    /**
     * Telemetry is resolved from the di container on first use, not when the tracker is built.
     */
    private val telemetry: Telemetry by di.instance()

    fun trackOpenJoinedActivity(uri: Uri, activityId: String) {
        telemetry.track(UniversalLinking.OpenJoinedActivity(uri.toString(), activityId))
    }

    fun trackOpenDiscoverActivity(uri: Uri, challengeId: String) {
        telemetry.track(UniversalLinking.OpenDiscoverActivity(uri.toString(), challengeId))
    }

    /**
     * exception defaults to null, so a failure can be reported without a message.
     */
    fun trackOpenLinkFailed(uri: Uri, exception: String? = null) {
        telemetry.track(UniversalLinking.OpenLinkFailed(uri.toString(), exception))
    }

    fun trackOpenHome(uri: Uri) {
        telemetry.track(UniversalLinking.OpenHome(uri.toString()))
    }

    fun trackLinkUnsupported(uri: Uri) {
        telemetry.track(UniversalLinking.LinkUnsupported(uri.toString()))
    }
}
