/*
 * Hosts a WebView inside a micro-app form field and either renders bound inline HTML or loads a
 * bound URL. Embedded video can go full screen in a container supplied by the hosting activity.
 * onInitialize inflates the layout, configures settings and height, and attaches WebClient; when
 * the context implements SupportsFullScreen it also attaches a FullScreenChromeClient, and
 * onUpdate then loads the content. For proxied controls, WebClient sends requests whose host
 * matches the OneServer name to handleHttpRequest, which fetches them synchronously through
 * HttpHelper. The field registers with its FullScreenHost as a lifecycle listener when it is
 * constructed.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.briribex.one.common.http.OneServer
import com.briribex.one.engine.controls.layout.WebControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.logging.CrashLogger
import com.briribex.one.metrics.Metrics
import com.prilavik.one.R
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.http.handleCardOrInternalLink
import com.prilavik.one.http.injectCookiesForUrl
import com.prilavik.one.utils.UiUtils
import com.prilavik.one.utils.ViewportWebViewClient
import java.io.InputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

@SuppressLint("ViewConstructor")
class AppWebViewField(context: Context, cloudApplication: MicroAppHost, webControl: WebControl, viewModel : ViewModelFields?, metricsId: Metrics.MetricsId, container: FullScreenHost) : AppFieldLayout<WebControl>(context, cloudApplication, webControl, viewModel, metricsId), FieldView, ViewHost, FieldCallbacks, DIAware {
    /**
     * completionCallback is captured on entry, and that captured value is what gets invoked at the
     * end. The URL is loaded inside a launched coroutine, so the callback may run before the page
     * has started loading.
     */
    override fun onUpdate() {

        val callback = completionCallback

        // Inline HTML is used only for non-proxied controls. Proxied controls always take the URL
        // branch, even when they have HTML content.
        if (oneControl.hasHtmlContent && !oneControl.isProxied) {
            // We should show content...
            var htmlContentToShow = BindingResolver.resolveBindings(viewModel, context, oneControl.htmlContent)
            if (htmlContentToShow.isNullOrEmpty())
                // A null or empty binding result falls back to a placeholder page with a line
                // break and a horizontal rule, instead of loading nothing.
                htmlContentToShow = "<html><body><br/><hr></body></html>"
            // The appended style rule limits images to the view width and keeps their aspect
            // ratio.
            webView?.loadData(htmlContentToShow + "<style>img{display: inline;height: auto;max-width: 100%;}</style>", "text/html; charset=utf-8", "UTF-8")
        } else {
            if (!oneControl.url.isNullOrBlank()) {
                var url = BindingResolver.resolveBindings(viewModel, context, oneControl.url)
                // These settings replace the useWideViewPort=false set in onInitialize, but only
                // when the control has a URL; inline HTML keeps the initial settings.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                if (url != null && url.isNotBlank()) {

                    if (oneControl.isProxied)
                        // For proxied controls, the resolved URL is prefixed with the value of
                        // oneServer.getMimeType(). Requests to the OneServer host are then served
                        // by WebClient through handleHttpRequest.
                        url = oneServer.getMimeType() + url

                    launch {
                        // Cookies are injected before loading because this call runs ahead of
                        // loadUrl in the same coroutine.
                        injectCookiesForUrl(context, url)

                        with(webView, {

                            // A URL ending in .pdf is not loaded directly; it is passed as a query
                            // parameter to an embedded online document viewer.
                            if (url.endsWith(".pdf")) {
                                this?.loadUrl("http://docs.google.com/gview?embedded=true&url=$url")
                            } else
                                this?.loadUrl(url)
                        })
                    }
                }
            }


        }
        // Runs on every path, including when the URL resolves to blank and nothing is loaded.
        invokeCallback(callback)
    }

    override fun updateContentDescription() {

    }

    override fun pause() {}

    override fun resume() {
    }

    override fun reset() {
        webView?.onResume()
    }

    override fun apply() {
        webView?.onPause()
    }

    override fun release() {
        webView?.destroy()
    }

    override fun isReady(): Boolean {
        return webView?.canGoBack() ?: false
    }

    override fun setAccessibilityImportance(importance: Int) {
    }

    override fun goBack() {
        webView?.goBack()
    }

    override fun onLowMemory() {
    }

    /**
     * Stays null until onInitialize runs, so the lifecycle hooks use safe calls and do nothing
     * before then.
     */
    private var webView: VideoEnabledWebView? = null

    /**
     * The URL branch of onUpdate writes to this, so onInitialize must run before onUpdate or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var settings: WebSettings

    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitialize() {

        View.inflate(context, R.layout.app_web_view_field, this)

        orientation = LinearLayout.VERTICAL

        // The inflated layout must contain a VideoEnabledWebView with the id webView.
        val webView = findViewById<VideoEnabledWebView>(R.id.webView)

        settings = webView.settings
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = false
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.displayZoomControls = false
        // Compatibility mode lets HTTPS pages load some HTTP subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        webView.webViewClient = WebClient(webView, this)

        // Throws ClassCastException if the view context is not an Activity.
        val activity = webView.context as Activity

        var fullScreenHeight = UiUtils.getScreenHeight(activity)

        // Example: a control with height 0, or a full-screen control, on a 2000 px screen gets
        // 1700 px. A control with height 4 gets 360 px.
        fullScreenHeight = if (oneControl.height == 0 || oneControl.isFullScreen) fullScreenHeight - 300 else oneControl.height * 90

        val layoutParams = webView.layoutParams

        layoutParams.height = fullScreenHeight
        webView.layoutParams = layoutParams
        // The field is assigned only after sizing is done; until then the local variable shadows
        // it.
        this.webView = webView;


        // Full-screen video needs the context to implement SupportsFullScreen and provide both a
        // container and a view. Otherwise no chrome client is attached.
        if (context is SupportsFullScreen) {
            val appHost = context as SupportsFullScreen
            val fullScreenContainer = appHost.fullScreenContainer
            if (fullScreenContainer != null) {
                val appFullScreenView = appHost.fullScreenView
                if (appFullScreenView != null) {
                    val fullScreenChromeClient = FullScreenChromeClient(appFullScreenView, fullScreenContainer, null, this.webView)
                    fullScreenChromeClient.setToggleListener(object : FullScreenChromeClient.ToggleListener {
                        override fun onToggled(isFullScreen: Boolean) {
                            // This cast requires an AppCompatActivity, which is stricter than the
                            // Activity cast used for sizing.
                            val activity = getContext() as AppCompatActivity
                            val actionBar = activity.supportActionBar
                            val systemUIOptions: Int
                            if (isFullScreen) {
                                // While full screen, the container holds the chrome client and the
                                // WebView so its handleBackPress can leave full screen or go back.
                                // Leaving full screen clears both, so back presses fall through.
                                fullScreenContainer.webChromeClient = fullScreenChromeClient
                                fullScreenContainer.webView = this@AppWebViewField.webView

                                systemUIOptions = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                                actionBar?.hide()
                            } else {
                                fullScreenContainer.webChromeClient = null
                                fullScreenContainer.webView = null
                                systemUIOptions = View.SYSTEM_UI_FLAG_VISIBLE

                                actionBar?.show()
                            }
                            // Hides the status and navigation bars while in full screen and
                            // restores them afterwards.
                            activity.window.decorView.systemUiVisibility = systemUIOptions
                        }
                    })

                    this.webView?.setWebChromeClient(fullScreenChromeClient)
                }
            }
        }

    }

    override fun restoreState(instanceState: Bundle) {}

    /**
     * Keeps host so that oneControl.isProxied and oneServer are read on every request.
     */
    private class WebClient(private val webView: VideoEnabledWebView, private val host: AppWebViewField) : ViewportWebViewClient() {

        /**
         * Proxied controls delegate to the string overload, which also checks the request host.
         */
        override fun shouldInterceptRequest(webView: WebView, request: WebResourceRequest): WebResourceResponse? {
            return if (host.oneControl.isProxied)
                shouldInterceptRequest(webView, request.url.toString())
            else
                super.shouldInterceptRequest(webView, request)

        }


        /**
         * Always returns true. Links that the activity recognises are handled there; every other
         * URL is reloaded in this same WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            val uri = Uri.parse(url)


            val activity = webView.context as Activity

            if (activity.handleCardOrInternalLink(uri))
                return true

            view.loadUrl(url)

            return true
        }

        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            // Only proxied controls whose request host equals the OneServer name, compared
            // ignoring case, are served by handleHttpRequest.
            return if (host.oneControl.isProxied && Uri.parse(url).host.equals(host.oneServer.getName(), ignoreCase = true))
                handleHttpRequest(url)
            else
                super.shouldInterceptRequest(view, url)
        }


        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

            // Only main-frame navigations are checked for card or internal links; sub-frame
            // navigations go straight to the base class.
            if (request.isForMainFrame) {
                val activity = webView.context as Activity
                val uri = request.url
                if (activity.handleCardOrInternalLink(uri))
                    return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }


    }

    class FullScreenVideoContainer(context: Context) : FrameLayout(context) {
        internal var webView: VideoEnabledWebView? = null

        internal var webChromeClient: FullScreenChromeClient? = null

        /**
         * The chrome client gets the first chance, to leave full screen, and then WebView history
         * is tried. Returns false when no WebView is attached, which is the case outside full
         * screen.
         */
        fun handleBackPress(): Boolean {
            val webView = this.webView ?: return false

            if (webChromeClient != null && webChromeClient!!.handleBackPress())
                return true

            if (webView.canGoBack()) {
                webView.goBack()
                return true
            }

            return false
        }

        fun pauseVideo() {
            val webView = this.webView
            if (webView != null) {
                // The result is ignored; the call is made only for its side effect of leaving full
                // screen or stepping back before pausing.
                handleBackPress()
                webView.onPause()
            }
        }
    }

    /**
     * Implemented by the activity. createFullScreenVideoContainer calls the setter, and
     * onInitialize reads both properties.
     */
    interface SupportsFullScreen {
        fun setFullScreenContainer(container: FullScreenVideoContainer)

        val fullScreenContainer: FullScreenVideoContainer?

        val fullScreenView: View?
    }

    override val di: DI by closestDI()

    /**
     * Resolved lazily from the nearest DI container on first access.
     */
    private val oneServer: OneServer by instance<OneServer>()

    init {
        container.addLifeCycleListener(this)
    }

    companion object {

        /**
         * Blocks the calling thread with runBlocking until HttpHelper.post returns. If the
         * response or body is null, the result has a null mime type, encoding and stream. Example:
         * a content type of "text/html; charset=utf-8" gives mime "text/html" and encoding
         * "UTF-8".
         */
        private fun handleHttpRequest(request: String): WebResourceResponse {

            var mime: String? = null
            var encoding: String? = null
            var `is`: InputStream? = null

            val response = runBlocking {
                HttpHelper.post(request)
            }.response

            val body = response?.body
            if (response != null && body != null) {
                val mediaType = body.contentType()
                if (mediaType != null) {
                    mime = mediaType.type + "/" + mediaType.subtype

                    val charset = mediaType.charset()

                    if (charset != null)
                        encoding = charset.name()
                }
                `is` = body.byteStream()
            }

            return WebResourceResponse(mime, encoding, `is`)
        }

        /**
         * Creates a hidden, parent-sized container and registers it with the activity. If the
         * context does not implement SupportsFullScreen, it logs a warning and returns null.
         */
        fun createFullScreenVideoContainer(context: Context): View? {
            if (context is SupportsFullScreen) {
                val videoContainer = FullScreenVideoContainer(context)
                videoContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                videoContainer.visibility = View.GONE
                context.setFullScreenContainer(videoContainer)
                return videoContainer
            } else {
                CrashLogger.warn("You need to pass a SupportsFullScreen instance to AppWebViewField.createFullScreenVideoContainer!")
            }

            return null
        }
    }

}
