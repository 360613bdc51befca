/*
 * Turns deep links into activity detail screens and records each link's outcome. Universal links
 * are rewritten into an internal URI whose "activity" host picks the handler. route launches that
 * work and returns at once, while routeAsync suspends until the activity is resolved. Links that
 * carry both server and trackid first send a tracking request. A PushActivity context is finished
 * once a link succeeds or fails.
 */
package com.prilavik.one.utils

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import com.briribex.one.activities.dataaccess.ActivityDataSource
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.prilavik.one.activities.PushActivity
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.categories.ActivityLauncher
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.telemetry.DeepLinkTracker
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.android.closestDI
import org.kodein.di.instance

object RouteNavigation : CoroutineScope{

    /**
     * Used only to record tracking events for universal links; it performs no navigation.
     */
    private val fallbackNavigator = DeepLinkTracker()

    /**
     * Calls to launch that name no dispatcher run on the main thread, where dialogs and screen
     * launches happen.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Returns false when cid is missing or no activity exists even after sync, and returns true
     * after opening the detail screen.
     */
    private suspend fun handleActivityLink(context: Context, uri: Uri):Boolean {
        //Try to obtain activity by id from repository
        val activityId = uri.getQueryParameter("cid") ?: run {
            CrashLogger.instance.error("RouteNavigation: Activity id is needed")
            DialogHelper.showMessage(context, GenericMessageType.Error) {
                if (context is PushActivity)
                    context.finish()
            }
            return false
        }
        val di by closestDI(context)
        val activitiesRepository by di.instance<ActivityDataSource>()
        var activity = activitiesRepository.findActivity(activityId)
        if (activity == null) {
            //If the databse is syncing we have to wait until we have the data
            activity = suspendCoroutine<Activity2?> {
                val baseActivity = context as BaseActivity?
                baseActivity?.showProgressMessage(R.string.LoadingEllipsis)
                activitiesRepository.runAfterSync {
                    baseActivity?.dismissProgressDialog()
                    it.resume(activitiesRepository.findActivity(activityId))
                }
            }

        }

       return if (activity != null) {
           activity.also {
               ActivityLauncher.openActivityDetail(context, it)
               if (context is PushActivity)
                   context.finish()
           }
            true
        }
        else {
           //This message will be display to the user when the activity isnt exists
           DialogHelper.showMessage(context, GenericMessageType.ActivityExpired){
               if (context is PushActivity)
                   context.finish()
           }
           false
        }

    }

    suspend fun openFromUniversalLink(activity: ComponentActivity, uri: Uri?):Boolean{
        if (uri == null)
            return false

        val internalUri = "limeadeone://activity?${uri.query}"

        var openStatus = true
        // A missing cid becomes empty, which the /home branch takes to mean there is no activity
        // to open.
        val cid = uri.getQueryParameter("cid") ?: ""

        // Paths are matched in lowercase, and the discover path needs its trailing slash. A null
        // path goes to the else branch.
        when (uri.path?.toLowerCase(Locale.ROOT)) {
            "/discover/" -> {

                val result = routeAsync(activity, Uri.parse(internalUri))

                if (result) {
                    fallbackNavigator.trackOpenDiscoverActivity(uri, cid)
                } else {
                    fallbackNavigator.trackOpenLinkFailed(uri)
                }

            }

            "/home" -> {
                if (cid.isEmpty()) {
                    fallbackNavigator.trackOpenHome(uri)
                    activity.finish()
                }
                else {
                    val result = routeAsync(activity, Uri.parse(internalUri))

                    if (result)
                        fallbackNavigator.trackOpenJoinedActivity(uri, cid)
                    else {
                        fallbackNavigator.trackOpenLinkFailed(uri)
                    }
                }
            }
            else -> {
                fallbackNavigator.trackLinkUnsupported(uri)
                // Only unsupported paths return false. A failed lookup on discover or home is
                // tracked but still returns true.
                openStatus = false
            }
        }

        return openStatus;
    }

    fun route(context: Context, uri: Uri):Boolean {
        //Track One link
        launch(Dispatchers.IO) {
            trackOneLink(uri)
        }
        // Returns true as soon as the handler is launched, before anyone knows whether the
        // activity exists.
        return when (uri.host) {
            "activity" -> {
                launch{
                    handleActivityLink(context, uri)
                }
                true
            }
            else -> {
                false
            }
        }
    }

    suspend fun routeAsync(context: Context, uri: Uri):Boolean {
        //Track One link
        trackOneLink(uri)
        return when (uri.host) {
            "activity" -> {
                handleActivityLink(context, uri)
            }
            else -> {
                false
            }
        }
    }
    //In charge of tracking link's clicking
    private suspend fun trackOneLink(uri: Uri) {

        val server = uri.getQueryParameter("server")
        val trackId = uri.getQueryParameter("trackid")

        if (server != null  && trackId != null){

            val trackingUri = "https://$server/track/$trackId"

            val result = HttpHelper.get(trackingUri, buildUrl = false)

            // A failed tracking request is only logged and never stops routing.
            if (!result.isSuccessful)
                CrashLogger.instance.error("RouteNavigation: Error tracking One link $trackingUri, Original uri: $uri, Error: ${result.response?.code}, ${result.response?.message}")

        }

    }
}
