package com.prilavik.one.categories

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.activities.dataaccess.shouldStartWebDirectly
import com.briribex.one.logging.CrashLogger
import com.briribex.one.shared.tracking.AppScreen
import com.briribex.one.shared.tracking.CarouselSection
import com.briribex.one.shared.telemetry.Activities
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.shared.telemetry.Web
import com.prilavik.one.PrilavikOne
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.http.buildChromeCustomTabsIntent
import com.prilavik.one.http.showChromeErrorSnackBar
import com.prilavik.one.surveys.view.ui.SurveyActivity
import com.prilavik.one.trackers.view.ui.TrackerActivity
import com.prilavik.one.trackers.view.ui.TrackerWebActivity
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.instance

/**
 * Selects the appropriate activity type to launch and applies the required arguments.
 *
 * The Activity type that is launched is based on the following rules (in order):
 * 1. Listening tools content opens a survey
 * 2. Partner web content without a join link opens its target URL
 * 3. Default to basic Tracker type
 */
object ActivityLauncher {

    /**
     * DI comes from the application instance, so it does not depend on the caller's context.
     */
    val di: DI by closestDI(PrilavikOne.instance)
    private val telemetry: Telemetry by di.instance()

    /**
     * Tracks the detail view before choosing an intent, so the event is recorded even if the
     * launch fails. Returns null only on the AUTH_V3 path when targetUrl is null.
     */
    private fun buildIntent(context: Context, activity: Activity2): Intent? {
        val activityUri = activity.content.partnerLink
        val activityId = activity.id

        // TelemetryEvent
        telemetry.track(Activities.ViewDetail(
                section = CarouselSection.fromName(activity.categoryKey),
                activityId = activityId))

        // Branch order matters: listening-tools content opens a survey even if it would otherwise
        // start web directly.
        return when {
            activity.content.partner?.name == "listeningtools" -> Intent(context, SurveyActivity::class.java)
            activity.shouldStartWebDirectly() && activity.content.partnerContent?.joinActivityLink == null -> {
                when {
                    // AUTH_V3: open the URL in a Chrome Custom Tabs screen.
                    AuthStateMachine.isAuthV3() -> {
                        val url = activity.content.partnerContent?.targetUrl
                        telemetry.track(Web.OpenUrl(url.toString(), AppScreen.activityWebView))
                        // This return skips the apply below, so the Custom Tabs intent gets no
                        // PARTNER_URI or ACTIVITY_ID extras. A null url is tracked as the string
                        // "null".
                        return url?.let { buildChromeCustomTabsIntent(it) }
                    }
                    else -> { // Legacy: Show the URL in a WebView instead,
                        Intent(context, TrackerWebActivity::class.java).apply {
                            putExtra("com.prilavik.one.extras.TRACKER_WEB_TITLE", activity.content.partnerContent?.buttonText)
                            putExtra("com.prilavik.one.extras.TRACKER_WEB_URI", activity.content.partnerContent?.targetUrl)
                        }
                    }
                }
            }
            else -> Intent(context, TrackerActivity::class.java)
        }.apply {
            // Only the survey, legacy web and tracker intents reach this point and receive these
            // extras.
            putExtra("com.prilavik.one.extras.PARTNER_URI", activityUri)
            putExtra("com.prilavik.one.extras.ACTIVITY_ID", activityId)
        }
    }

    fun openActivityDetail(context: Context, activity: Activity2) {
        try {
            val intent = buildIntent(context, activity) ?: return
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // A missing Chrome is detected by the package name in the exception message. The
            // snackbar needs an Activity context. The error is logged in every case.
            if (e.message?.contains("com.android.chrome") == true) { // Chrome is missing: show an error,
                val url = activity.content.partnerContent?.targetUrl
                (context as? Activity)?.showChromeErrorSnackBar(url, di, e)
            }
            CrashLogger.error("Error: Android Activity not found to open activity detail view.", e)
        }
    }
}
