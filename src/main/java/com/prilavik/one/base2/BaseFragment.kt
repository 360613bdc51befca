/*
 * Regular fragments report a screen view and refresh the activity title on every onResume. When
 * metrics is doNotTrack they only write a debug log line tagged with the metric name. No
 * visibility hint is involved here, so returning to a fragment, for example from the back stack,
 * tracks it again. The telemetry and logger are resolved from the closest DI container.
 */
package com.prilavik.one.base2

import android.util.Log
import androidx.fragment.app.Fragment
import com.briribex.one.common.IOneLogger
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.shared.telemetry.ScreenView
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.http.TraceIdGenerator
import com.prilavik.one.utils.UiUtils
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

/**
 * Base class for regular (non-dialog) fragments.
 */
abstract class BaseFragment : Fragment(), TelemetrySource, DIAware {

    /**
     * Metrics tracking mode
     */
    override val metrics: AppScreen = AppScreen.doNotTrack

    /**
     * Per-subclass id used as the default screenName.
     */
    private val traceId = TraceIdGenerator.generateTraceId(this::class.java)

    override val di: DI by closestDI()

    protected val logger: IOneLogger by instance()

    protected val telemetry: Telemetry by instance()

    /** Distinct name for the screen      */
    open val screenName: String
        get() = traceId

    override fun onResume() {
        super.onResume()

        when (metrics) {
            AppScreen.doNotTrack -> {
                Log.d(metrics.name, "no logged")
            }
            else -> {
                trackScreenView()
                updateActivityTitle()
            }
        }
    }

    private fun updateActivityTitle() {
        // With no attached activity there is no title to change.
        val ctx = activity ?: return
        // Only parameterless announcements are applied; null is passed for the parameters.
        if (!UiUtils.needsParametersToBeAnnounced(metrics)) {
            val newTitle = UiUtils.getScreenOpeningAnnouncement(metrics, ctx, null, this.javaClass.simpleName)
            // Skips the assignment when the title already matches.
            if (ctx.title != newTitle) {
                ctx.title = newTitle
            }
        }

    }

    private fun trackScreenView() {
        telemetry.track(ScreenView.Default(metrics, screenName))
    }
}
