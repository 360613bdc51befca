/*
 * Routes links opened in the app. Card links start PushActivity, custom-scheme links go to
 * RouteNavigation, and web links open in Chrome Custom Tabs when AuthStateMachine reports v3;
 * otherwise they open in BrowserActivity or in whichever external app resolves the intent. The
 * cookie helpers use ContentAccess checks to decide which cookies a host gets, may POST to the
 * host for a session cookie, and write the cookies into the shared WebView CookieManager,
 * suspending until each write reports back. Custom Tabs launches first require https, then start
 * Chrome explicitly, save the pin-lock time and track two telemetry events. If Chrome is missing,
 * a snackbar offers its Play Store page.
 */
package com.prilavik.one.http

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.material.snackbar.Snackbar
import com.briribex.one.common.http.ContentAccess
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.shared.error.AppError
import com.briribex.one.shared.error.ErrorType
import com.briribex.one.shared.telemetry.Errors
import com.briribex.one.shared.telemetry.EventTracker
import com.briribex.one.shared.telemetry.ScreenView
import com.briribex.one.shared.telemetry.Web
import com.briribex.one.shared.tracking.AppScreen
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.prilavik.one.activities.BrowserActivity
import com.prilavik.one.activities.PushActivity
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.utils.RouteNavigation
import com.prilavik.one.utils.showToast
import kotlinx.coroutines.suspendCancellableCoroutine
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.direct
import org.kodein.di.instance
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

/**
 * Pins the default Custom Tabs intent to the Chrome package, so startActivity throws
 * ActivityNotFoundException when Chrome is absent instead of picking another browser; both launch
 * helpers catch that to show the Chrome error snackbar.
 */
fun buildChromeCustomTabsIntent(uri: Uri): Intent {
    return CustomTabsIntent.Builder().build().intent.apply {
        setPackage("com.android.chrome")
        data = uri
    }
}

/**
 * Prefers BaseActivity's content view so the snackbar sits inside the app layout; other activities
 * fall back to the window's decor root, and the result is null when there is no window.
 */
private fun Activity.findRootView() =
    (this as? BaseActivity)?.getContentView() ?: window?.decorView?.rootView

/**
 * Starts the card screen if the link points to a card, or opens a non-https link internally or externally.
 * The activity is finished when the link was handled.
 */
fun Activity?.handleCardOrInternalLink(uri: Uri) = this?.let { activity ->
    when {
        // Matches only paths like "/card/42" or "/#/card/42" with a digit-only last segment;
        // "/card/42/x" or "/card/abc" falls through to the scheme check.
        uri.path?.matches(Regex("^/(?:#/)?card/\\d+\$")) == true -> {
            val cardId = uri.pathSegments.last().toLong()
            val intent = Intent(activity, PushActivity::class.java).also {
                // A per-launch random action keeps two intents for the same card from comparing
                // equal as intents.
                it.action = "$cardId${Math.random()}"
                it.putExtra("com.prilavik.one.Card.EXTRA_CARD_ID", cardId)
            }
            activity.startActivity(intent)
            activity.finish()
            true
        }
        // Non-https links are handed to openLinkInternalOrExternal, and the activity finishes only
        // if that reports success; https links that are not card links return false for the caller
        // to handle.
        uri.scheme != "https" -> {
            if (activity.openLinkInternalOrExternal(uri)) {
                activity.finish()
                true
            } else {
                false
            }
        }
        else -> false
    }
} ?: false

suspend fun getSessionCookie(baseUrl: String): String? {
    return try {
        // The full URL is posted as given, with buildUrl false and no authentication.
        val result = HttpHelper.post("$baseUrl/api/cslogin", buildUrl = false, authenticated = false)
        // Both the body and a successful response are required; otherwise no session cookie is added.
        val isValid = result.data != null && result.response?.isSuccessful == true
        if (isValid) {
            val resp = result.data.toString()
            // Takes the text between the first quote and the first semicolon, e.g. a body of
            // "\"sid=1; Path=/\"" yields "sid=1".
            resp.substringAfter('"').substringBefore(';')
        } else {
            null
        }
    } catch (ex: Exception) {
        // Any failure is logged and turned into null, so cookie injection continues without a
        // session cookie.
        CrashLogger.warn("Could not get session cookie for employer: $baseUrl. Message: ${ex.message}")
        null
    }
}

suspend fun injectCookiesIfTrustedDomain(context: Context, uri: Uri) {
    // Without a host there is no cookie origin, so nothing is injected.
    val host = uri.host ?: return

    val accessTokenCookie = ".BriribexAccessToken=AccessToken=${SecurityTokenStore.label}"
    val baseUrl = "${uri.scheme}://$host"
    // A set, so a URI that is both a document and external still writes the access-token cookie
    // once.
    val cookiesToInject = mutableSetOf<String>()
    val di by closestDI(context)
    val contentAccess: ContentAccess = di.direct.instance()

    if (contentAccess.isDocument(context, uri)) {
        cookiesToInject.add(accessTokenCookie)
    }
    if (contentAccess.isExternal(context, uri)) {
        cookiesToInject.add(accessTokenCookie)
        // Only external hosts get a session cookie, and a null result from the POST adds nothing.
        getSessionCookie(baseUrl)?.let {
            cookiesToInject.add(it)
        }
    }

    // The guard matters because with an empty set no callback fires, and setCookiesAndWait would
    // never resume.
    if (cookiesToInject.isNotEmpty()) {
        setCookiesAndWait(baseUrl, cookiesToInject)
    }
}

suspend fun injectCookiesForUrl(context: Context, url: String?) {
    if (url == null) return
    injectCookiesIfTrustedDomain(context, Uri.parse(url))
}

/**
 * Sets all cookies for the URL and suspends until every cookie callback has fired.
 */
private suspend fun setCookiesAndWait(url: String, cookies: Set<String>) {
    // The target count is fixed before suspending; the continuation resumes when the number of
    // finished callbacks reaches it.
    val cookieCount = cookies.size
    suspendCancellableCoroutine<Unit> { continuation ->
        val cookiesSet = AtomicInteger()
        val valueCallback = ValueCallback<Boolean> {
            cookiesSet.incrementAndGet()
            // The callback's Boolean result is ignored, so a failed write still counts toward
            // completion.
            if (cookiesSet.get() == cookieCount && continuation.isActive) {
                continuation.resume(Unit)
            }
        }
        CookieManager.getInstance().apply {
            cookies.forEach {
                setCookie(url, it, valueCallback)
            }
        }
    }
}

/**
 * Opens the Chrome page in the Play Store so the user can install Chrome.
 */
private fun Activity.openChromeInPlayStore(di: DI) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse("http://play.google.com/store/apps/details?id=com.android.chrome")
        // Targets the Play Store package; if it is not installed, the ActivityNotFoundException is
        // logged and tracked rather than thrown.
        intent.setPackage("com.android.vending")
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        CrashLogger.error(
            "Error: Attempted to open Chrome app in the Google Play Store, but the intent is not valid.",
            e
        )
        // Telemetry is resolved from DI only on this failure path.
        val telemetry: EventTracker by di.instance()
        telemetry.track(Errors.Error(AppError(ErrorType.APPLICATION, e.message ?: "")))
    }
}

/**
 * Always logs and tracks the missing-Chrome error; the snackbar appears only if a view is passed
 * or a root view is found.
 */
fun Activity.showChromeErrorSnackBar(
    uri: Uri?,
    di: DI,
    e: ActivityNotFoundException,
    view: View? = null
) {
    // Send up event to express that a user does not have Chrome.
    val telemetry: EventTracker by di.instance()
    CrashLogger.error(
        "Error: User tried to open a link to ChromeCustomTabs, but they do not have Chrome installed on their device. URI: $uri",
        e
    )
    telemetry.track(
        Web.Error(
            uri.toString(),
            "User does not have chrome installed on their device."
        )
    )

    // Either use the view that is passed, or search the Activity's hierarchy for the view
    (view ?: findRootView())?.apply {
        val snackbarMessage = "${getString(R.string.Android_ChromeError_GoogleChromeAppIsRequired)}\n\n" +
            getString(R.string.Android_ChromeError_GoogleChromeErrorDescription)

        Snackbar.make(this, snackbarMessage, Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.Android_ChromeError_DownloadGoogleChrome)) {
                // The download action leads to the Play Store page for Chrome.
                openChromeInPlayStore(di)
            }
            .run {
                // Raises the message's line limit so both paragraphs show; if the text view is not
                // found, the default limit stays.
                val textView = this.view.findViewById<TextView>(R.id.snackbar_text)
                textView?.maxLines = 10
                show()
            }
    }
}

/**
 * Hosts in this list, compared lowercased, never open in BrowserActivity and always take the
 * external-intent branch.
 */
private val trustedDomains = arrayOf(
    "files.example"
)

/**
 * Opens a link in the in-app BrowserActivity or in an external app, depending on the link.
 */
fun Activity.openLinkInternalOrExternal(uri: Uri, isDownload: Boolean = false, customScreenName: AppScreen? = null): Boolean {
    // Lowercases the scheme, so "HTTPS" or "BriribexOne" compare equal to the literals below.
    val u = uri.normalizeScheme()
    return when {
        // RouteNavigation's result is returned directly, and an IllegalArgumentException shows a
        // generic error dialog and returns false.
        u.scheme == "limeadeone" -> {
            return try {
                RouteNavigation.route(this, u)
            } catch (ex: IllegalArgumentException) {
                CrashLogger.error("Error opening activity link $uri", ex)
                DialogHelper.showMessage(this, GenericMessageType.Error)
                false
            }
        }
        else -> {
            val di by closestDI(this)
            val contentAccess: ContentAccess = di.direct.instance()
            // In this auth mode every non-custom-scheme link goes to Custom Tabs and the internal
            // or external choice below never runs; a webView or null screen name is reported as
            // browser.
            if (AuthStateMachine.isAuthV3()) {
                return startBrowsingChromeCustomTabs(
                    uri, if (customScreenName == AppScreen.webView || customScreenName == null) {
                        AppScreen.browser
                    } else {
                        customScreenName
                    },
                    di = di
                )
            }

            // Local so the BrowserActivity intent is only built when the internal branch is
            // chosen.
            fun createInternalIntent(): Intent {
                return Intent(this, BrowserActivity::class.java).apply {
                    data = u
                    putExtra("customScreenName", customScreenName)
                }
            }

            // Opens internally only for an untrusted host when any check matches, e.g. a host
            // equal to contentAccess.getName() ignoring case, or any download.
            val intent = if (!trustedDomains.contains(u.host?.lowercase(Locale.US)) && (
                    // First try to open the link in the embedded browser
                    contentAccess.getName().equals(u.host, true) ||
                        isDownload ||
                        contentAccess.isExternal(this, u) ||
                        contentAccess.isDocument(this, u) ||
                        contentAccess.isProvider(this, u))
            ) {
                createInternalIntent()
            } else {
                // External browser scenario where the intent is parsed from the URI to get the correct handler
                Intent.parseUri(u.toString(), Intent.URI_INTENT_SCHEME).apply {
                    // Clearing component and selector leaves the parsed intent to be resolved by
                    // its action, data and categories, not by a class named inside the link.
                    component = null
                    selector = null
                    // Tags the intent with this app's package so the receiving browser can tell
                    // which app opened it.
                    putExtra(Browser.EXTRA_APPLICATION_ID, packageName)
                    // When nothing resolves, a browser_fallback_url extra, as carried by "intent:"
                    // links, is opened recursively with default arguments; without one, a toast is
                    // shown and false returned.
                    if (this.resolveActivity(packageManager) == null) {
                        val fallbackUrl = getStringExtra("browser_fallback_url")
                        if (fallbackUrl.isNullOrEmpty()) {
                            this@openLinkInternalOrExternal.showToast(R.string.NoURLApp_Error)
                            return false
                        }
                        return this@openLinkInternalOrExternal.openLinkInternalOrExternal(Uri.parse(fallbackUrl))
                    }
                }
            }

            try {
                // Any remaining ActivityNotFoundException becomes a toast and a false result
                // rather than a crash.
                startActivity(intent)
                true
            } catch (ex: ActivityNotFoundException) {
                CrashLogger.error("Error opening URL $uri", ex)
                showToast(R.string.NoURLApp_Error)
                false
            }
        }
    }
}

fun Activity.startBrowsingChromeCustomTabs(
    uri: Uri,
    screenName: AppScreen,
    di: DI,
    view: View? = null
): Boolean {
    val telemetry: EventTracker by di.instance()

    // Non-https links stop here; validateChromeTabScheme has already logged and tracked them.
    if (!validateChromeTabScheme(uri, di)) {
        return false
    }

    return try {
        // The pin-lock time and both telemetry events are recorded only after Chrome starts, and
        // the pin-lock time only for a BaseActivity.
        startActivity(buildChromeCustomTabsIntent(uri))
        (this as? BaseActivity)?.savePinLockTime()
        // Log a open link event
        telemetry.track(
            Web.OpenUrl(uri.toString(), screenName)
        )
        // Log a view event
        telemetry.track(
            ScreenView.Default(
                screenName,
                TraceIdGenerator.generateTraceId(this.javaClass)
            )
        )
        true
    } catch (e: ActivityNotFoundException) {
        // The optional view lets the caller choose where the snackbar attaches.
        showChromeErrorSnackBar(uri, di, e, view)
        false
    }
}

/**
 * Follows the same steps as startBrowsingChromeCustomTabs but launches with
 * startActivityForResult, so the result comes back to the activity under requestCode.
 */
fun Activity.startChromeCustomTabsActivityForResult(
    uri: Uri,
    requestCode: Int,
    screenName: AppScreen,
    di: DI,
    view: View? = null
): Boolean {
    if (!validateChromeTabScheme(uri, di)) {
        return false
    }
    val telemetry: EventTracker by di.instance()
    return try {
        startActivityForResult(buildChromeCustomTabsIntent(uri), requestCode)

        (this as? BaseActivity)?.savePinLockTime()

        // Log a open link event
        telemetry.track(
            Web.OpenUrl(uri.toString(), screenName)
        )

        // Log a view event
        telemetry.track(
            ScreenView.Default(
                screenName,
                TraceIdGenerator.generateTraceId(this.javaClass)
            )
        )
        true
    } catch (e: ActivityNotFoundException) {
        showChromeErrorSnackBar(uri, di, e, view)
        false
    }
}

private fun validateChromeTabScheme(uri: Uri, di: DI): Boolean {
    val u = uri.normalizeScheme()
    // Confirm that the URI scheme is https, the only scheme opened in ChromeCustomTabs
    if (u.scheme != "https") {
        CrashLogger.info("Error: Attempted to open link in ChromeCustomTabs, but the scheme is not valid. URI: $uri")

        val telemetry: EventTracker by di.instance()
        telemetry.track(Web.Error(uri.toString(), "Scheme unsupported"))
        return false
    }
    return true
}
