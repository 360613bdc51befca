/*
 * Gives dialog fragments a telemetry client resolved through the closest DI container, and reports
 * a screen view when the dialog becomes visible to the user. Nothing is reported when metrics is
 * doNotTrack. setUserVisibleHint chooses the path: if the fragment is already resumed it tracks at
 * once; otherwise it sets pendingScreenView, which onResume consumes. Each tracked view also
 * refreshes the dialog title with the screen announcement.
 */
package com.prilavik.one.base2

import androidx.fragment.app.DialogFragment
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
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base class for dialog fragments.
 */
abstract class BaseDialogFragment : DialogFragment(), TelemetrySource, DIAware {

    /**
     * Metrics tracking mode
     */
    override val metrics: AppScreen = AppScreen.doNotTrack

    /**
     * Built from the runtime subclass, so each subclass gets its own default screenName unless it
     * overrides it.
     */
    private val traceId = TraceIdGenerator.generateTraceId(this::class.java)

    override val di: DI by closestDI()

    internal val telemetry: Telemetry by instance()

    /** Distinct name for the screen      */
    open val screenName: String
        get() = traceId

    /** AtomicBoolean telling screen view track event is pending */
    private val pendingScreenView = AtomicBoolean(false)

    override fun onResume() {
        super.onResume()

        // getAndSet(false) reads and clears the flag in one step, so one deferred hint causes at
        // most one track even across later resumes.
        if (pendingScreenView.getAndSet(false)) {
            trackScreenView()
        }
    }

    /**
     * Tracks the screen view once the fragment becomes visible; if it is not resumed yet,
     * tracking is deferred until [onResume].
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // A false hint leaves an already pending flag untouched.
        if (isVisibleToUser && metrics != AppScreen.doNotTrack) {
            if (!isResumed) {
                pendingScreenView.set(true)
            } else {
                trackScreenView()
            }
        }
    }

    private fun updateActionBarTitle() {
        // Only parameterless announcements are used, since null is passed for the parameters.
        if (!UiUtils.needsParametersToBeAnnounced(metrics)) {
            context?.let { ctx ->
                val newTitle = UiUtils.getScreenOpeningAnnouncement(metrics, ctx, null, this.javaClass.simpleName)
                // setTitle is called only when the action bar title differs from the new one.
                if (dialog?.actionBar?.title != newTitle) {
                    dialog?.setTitle(newTitle)
                }
            }
        }
    }

    private fun trackScreenView() {
        telemetry.track(ScreenView.Default(metrics, screenName))
        updateActionBarTitle()
    }
}
