/*
 * Holds stateless helpers for the UI layer. They evaluate a control's visibility expression
 * against view-model data and show or hide its view, route image URLs through an image proxy, and
 * send screen-reader announcements, including a fixed text per AppScreen when a screen opens. They
 * also open the profile screen and read screen and status-bar sizes. No state is shared between
 * calls, so the helpers can be called in any order.
 */
package com.prilavik.one.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.briribex.one.common.http.ContentAccess
import com.briribex.one.engine.controls.layout.BaseControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.profile.models.R
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.profile.view.ui.ProfileActivity
import com.prilavik.one.rpn.RpnExpression
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.apache.commons.codec.binary.Base64
import org.kodein.di.android.closestDI
import org.kodein.di.direct
import org.kodein.di.instance
import java.io.UnsupportedEncodingException

object UiUtils {
    /**
     * The object itself, for callers that reach it as UiUtils.instance.
     */
    val instance: UiUtils get() = this


    /**
     * A null or blank condition means "no rule", so the result is true. Otherwise the condition is
     * parsed as an RpnExpression. It is evaluated against the supplied viewModel, or against
     * cloudApp.viewModel when that is null. Any result other than true, including null, yields
     * false.
     */
    fun evaluateCondition(condition: String?, cloudApp: MicroAppHost, viewModel: ViewModelFields?): Boolean {
        if (condition.isNullOrBlank()) return true

        val expression = RpnExpression(condition)

        val value = expression.evaluate(viewModel ?: cloudApp.viewModel)

        return value == true
    }

    fun normalizeUrl(urlString: String): String {
        return urlString.toHttpUrlOrNull()?.toString() ?: urlString
    }

    /**
     * Routes the image URL through the API's remote-web image proxy when [encode] is set;
     * otherwise the URL is returned unchanged.
     */
    fun proxyImageUrl(context: Context, url: String, encode: Boolean): String {
        if (encode) {
            // The URL is Base64-encoded so it can travel as a single query value. For example, "a"
            // becomes "YQ==".
            val encodedURL = Base64.encodeBase64(url.toByteArray()).toString(Charsets.UTF_8)
            try {
                // Base64 output can contain '+', '/' and '=', which Uri.encode escapes. For
                // example, "YQ==" becomes "YQ%3D%3D".
                val encodedUrl = Uri.encode(encodedURL)

                // The Kodein container is looked up from the context, so the context must belong
                // to a DI-aware application or activity.
                val di by closestDI(context)
                val config = di.direct.instance<ContentAccess>()

                // The base for the proxy path is taken from ContentAccess.getMimeType.
                val fullApiUrl = config.getMimeType()
                val myUrl = "$fullApiUrl/api/v2/remoteweb/img/?burl=$encodedUrl"
                CrashLogger.instance.info("Proxied URL for $url is $myUrl")
                return myUrl
            } catch (e: UnsupportedEncodingException) {
            }
        }
        // Reached when encode is false, or when the UnsupportedEncodingException is caught. In
        // both cases the caller gets the original URL.
        return url
    }

    /**
     * The control's visible expression goes through evaluateCondition, so a control with no
     * expression is shown.
     */
    fun shouldShow(oneControl: BaseControl, cloudApp: MicroAppHost, viewModel: ViewModelFields?): Boolean = evaluateCondition(oneControl.visible, cloudApp, viewModel)

    /**
     * Returns the same decision it applies. GONE is used rather than INVISIBLE, so a hidden
     * control takes no layout space.
     */
    fun updateVisibility(vw: View, oneControl: BaseControl, cloudApp: MicroAppHost, viewModel: ViewModelFields): Boolean {
        return if(shouldShow(oneControl, cloudApp, viewModel)) {
            vw.visibility = View.VISIBLE
            true
        } else {
            vw.visibility = View.GONE
            false
        }
    }

    /**
     * Display.getSize fills the point with the display area available to the app, in pixels. Only
     * the vertical extent is returned.
     */
    fun getScreenHeight(activity: Activity): Int {
        val display = activity.windowManager.defaultDisplay
        val size = android.graphics.Point()
        display.getSize(size)

        return size.y
    }

    /**
     * A null message, a missing accessibility service or a disabled service all make this a no-op.
     */
    fun announce(context: Context, message: String?) {
        message ?: return
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        if (accessibilityManager != null && accessibilityManager.isEnabled) {
            // A TYPE_ANNOUNCEMENT event with the message as its text is spoken by an active screen
            // reader without moving focus.
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.text.add(message)
            Log.d("tryToAnnounceSomething", message)
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    /**
     * Returns true for doNotTrack and for the five screens whose announcement in
     * getScreenOpeningAnnouncement is built from the title. Every other screen returns false.
     */
    fun needsParametersToBeAnnounced(screen: AppScreen): Boolean {
        return when (screen) {
            AppScreen.doNotTrack,
            AppScreen.extensionApp,
            AppScreen.webView,
            AppScreen.browser,
            AppScreen.activityWebView,
            AppScreen.channel-> true
            else -> false
        }
    }

    /**
     * Returns null for doNotTrack. Channel, extensionApp, webView, browser and
     * activityWebView throw when title is null or empty. Any AppScreen without a branch here
     * throws NoWhenBranchMatchedException, so new screens need an entry. TAG is used only for
     * logging.
     */
    fun getScreenOpeningAnnouncement(screen: AppScreen, context: Context, title: String?, TAG: String): String? {
        // This log line is where TAG is written out; it has no other effect on the result.
        Log.d("getScreenOpeningAnnouncement", "screenName: $screen, title: $title TAG: $TAG")
        return when (screen) {
            AppScreen.home -> context.getString(R.string.Accessibility_Footer_HomeTab_Description)
            AppScreen.discover -> context.getString(R.string.Accessibility_Footer_DiscoverTab_Description)
            AppScreen.chat -> context.getString(R.string.Accessibility_Footer_ChatTab_Description)
            AppScreen.notifications -> context.getString(R.string.Accessibility_Footer_NotificationsTab_Description)
            AppScreen.tasks -> context.getString(R.string.Accessibility_Footer_TasksTab_Description)
            AppScreen.services -> context.getString(R.string.Accessibility_Footer_TasksTab_Description)
            AppScreen.doNotTrack -> null
            // The developers' log screen has no announcement of its own, like an untracked one.
            AppScreen.applicationLog -> null

            AppScreen.accounts -> context.getString(R.string.Accessibility_Page_Accounts)
            AppScreen.accountCredentials -> context.getString(R.string.Accessibility_Page_AccountCredentials)
            AppScreen.activityCompletion -> context.getString(R.string.Accessibility_Page_ActivityCompletion)
            AppScreen.authentication -> context.getString(R.string.Accessibility_Page_Authentication)
            AppScreen.authenticationSplash -> context.getString(R.string.Accessibility_Page_AuthenticationSplash)
            AppScreen.biometricsSetup -> context.getString(R.string.Accessibility_Page_BiometricsSetup)
            AppScreen.changePassword -> context.getString(R.string.Accessibility_Page_ChangePassword)
            // The channel name fills the placeholder of the generic description string.
            AppScreen.channel -> {
                if (title.isNullOrEmpty()) {
                    throw Exception("Use the name of the channel to announce it")
                } else {
                    context.getString(R.string.Accessibility_Page_GenericDescription, title)
                }
            }

            AppScreen.chatConversation -> context.getString(R.string.Accessibility_Page_ChatConversation)

            AppScreen.chatConversationSettings -> context.getString(R.string.Accessibility_Page_ChatConversationSettings)
            AppScreen.chatManageConversationMembers -> context.getString(R.string.Accessibility_Page_ChatManageConversationMembers)
            AppScreen.chatNameGroup -> context.getString(R.string.Accessibility_Page_ChatNameGroup)
            AppScreen.chatStart -> context.getString(R.string.Accessibility_Page_ChatStart)
            AppScreen.cheers -> context.getString(R.string.Accessibility_Page_Cheers)
            AppScreen.cheersTemplate -> context.getString(R.string.Accessibility_Page_CheersTemplate)

            AppScreen.deviceSync -> context.getString(R.string.Accessibility_Page_DeviceSync)
            AppScreen.editProfile -> context.getString(R.string.Accessibility_Page_EditProfile)
            AppScreen.employerLookup -> context.getString(R.string.Accessibility_Page_EmployerLookup)

            // Unlike channel and the web screens, extensionApp uses its own format string, with
            // the title as its argument.
            AppScreen.extensionApp -> {
                if (title.isNullOrEmpty()) {
                    throw Exception("extensionApp page need a title to announce it")
                } else {
                    context.getString(R.string.Accessibility_Page_ExtensionApp, title)
                }
            }
            AppScreen.extensionCardDetail -> context.getString(R.string.Accessibility_Page_ExtensionCardDetail)
            AppScreen.extensionSingleCard -> context.getString(R.string.Accessibility_Page_Notification)
            AppScreen.getStarted -> context.getString(R.string.Accessibility_Page_GetStarted)
            AppScreen.image -> context.getString(R.string.Accessibility_Page_Image)
            AppScreen.languageSettings -> context.getString(R.string.Accessibility_Page_LanguageSettings)
            AppScreen.licenses -> context.getString(R.string.Accessibility_Page_Licenses)
            AppScreen.likes -> context.getString(R.string.Accessibility_Page_Likes)
            AppScreen.myBookmarks -> context.getString(R.string.Accessibility_Page_MyBookmarks)
            AppScreen.myCheers -> context.getString(R.string.Accessibility_Page_MyCheers)
            AppScreen.myPoints -> context.getString(R.string.Accessibility_Page_MyPoints)
            AppScreen.myPosts -> context.getString(R.string.Accessibility_Page_MyPosts)
            AppScreen.myProfile -> context.getString(R.string.Accessibility_Page_MyProfile)
            AppScreen.notificationSettings -> context.getString(R.string.Accessibility_Page_NotificationSettings)
            AppScreen.pinConfirm -> context.getString(R.string.Accessibility_Page_PinConfirm)
            AppScreen.pinSetup -> context.getString(R.string.Accessibility_Page_PinSetup)
            AppScreen.privacyStatement -> context.getString(R.string.Accessibility_Page_PrivacyStatement)
            AppScreen.profile -> context.getString(R.string.Accessibility_Page_Profile)
            AppScreen.search -> context.getString(R.string.Accessibility_Page_Search)
            AppScreen.securitySettings -> context.getString(R.string.Accessibility_Page_SecuritySettings)
            AppScreen.settings -> context.getString(R.string.Accessibility_Page_Settings)
            AppScreen.survey -> context.getString(R.string.Accessibility_Page_Survey)
            AppScreen.targetedConsent -> context.getString(R.string.Accessibility_Page_TargetedConsent)
            AppScreen.termsOfService -> context.getString(R.string.Accessibility_Page_TermsOfService)
            AppScreen.tracker -> context.getString(R.string.Accessibility_Page_Tracker)
            AppScreen.unlock -> context.getString(R.string.Accessibility_Page_Unlock)
            AppScreen.video -> context.getString(R.string.Accessibility_Page_Video)
            AppScreen.zendeskArticle -> context.getString(R.string.Accessibility_Page_ZendeskArticle)
            AppScreen.zendeskHelp -> context.getString(R.string.Accessibility_Page_ZendeskHelp)
            AppScreen.zendeskTicket -> context.getString(R.string.Accessibility_Page_ZendeskTicket)

            // The three web screens share one branch and announce the title through the generic
            // description.
            AppScreen.webView,
            AppScreen.browser,
            AppScreen.activityWebView-> {
                if (title.isNullOrEmpty()) {
                    throw Exception("Use the address of in webView to announce it")
                } else {
                    context.getString(R.string.Accessibility_Page_GenericDescription, title)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }

    }

    /**
     * ProfileActivity reads the id and type from these two extra keys. A change here must match
     * the keys it reads.
     */
    fun openProfile(context: Context, id: Long, profileType: ProfileType) {
        val intent = Intent(context, ProfileActivity::class.java)
        intent.putExtra("com.prilavik.one.EXTRA_PROFILE_ID", id)
        intent.putExtra("com.prilavik.one.EXTRA_PROFILE_TYPE", profileType)
        context.startActivity(intent)
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the platform's own status_bar_height dimension by name. getIdentifier returns 0
        // when it is not found.
        val resource = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resource > 0) {
            // The dimension is converted to whole pixels. If the lookup failed, result stays 0.
            result = context.resources.getDimensionPixelSize(resource)
        }
        return result
    }
}
