/*
 * Hosts a WebView that loads the URI and shows the title stored in the fragment arguments by
 * newInstance. onActivityCreated sets up zoom, JavaScript, DOM storage and the user agent, and
 * adds a JavaScript bridge named "external" that finishes the hosting activity. A custom
 * WebViewClient turns one completion URL into a listener callback and passes other links to
 * handleCardOrInternalLink before falling back to the default handling. Page loading runs in a
 * coroutine on the main dispatcher that first injects cookies and then calls loadUrl, and that
 * coroutine is tied to a Job cancelled in onDestroy.
 */
package com.prilavik.one.trackers.view.ui

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import com.prilavik.one.R
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.http.handleCardOrInternalLink
import com.prilavik.one.http.injectCookiesIfTrustedDomain
import com.prilavik.one.utils.ViewportWebViewClient
import com.prilavik.one.views.ScreenHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class TrackerWebFragment : BaseFragment(), CoroutineScope {

    interface WebViewListener {
        fun onLearningComplete()
    }

    /**
     * Parent of every coroutine launched here, and cancelling it in onDestroy stops a cookie
     * injection or load that is still pending.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Only set in onAttach when the host context implements WebViewListener, and otherwise it
     * stays null, so the completion URL is swallowed with no callback.
     */
    var listener: WebViewListener? = null
        private set

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Returns without setting anything up if the fragment has no context.
        val context = context ?: return
        requireView().findViewById<ScreenHeader>(R.id.toolbar).setHeaderTitle(arguments?.getString("com.prilavik.one.args.TRACKER_WEB_TITLE"))
        with(requireView().findViewById<WebView>(R.id.web_view)) {
            settings.setSupportZoom(true)
            settings.loadWithOverviewMode = true
            settings.builtInZoomControls = true
            settings.useWideViewPort = false
            settings.textZoom = 100
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // Prepends the app token to the WebView's own user agent rather than replacing it.
            settings.userAgentString = "SampleApp; " + settings.userAgentString
            // Page script calls external.notify to close the screen, and the message argument is
            // ignored.
            addJavascriptInterface(CloseCallbackBridge { activity?.finish() }, "external")
            webViewClient = object : ViewportWebViewClient() {
                // This String overload tests for the completion URL first, then
                // handleCardOrInternalLink, and only then the superclass.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // This exact URL signals completion and is not loaded; other URLs are
                    // handled below.
                    if (url == "sampleapp://LearningCompleteDone") {
                        listener?.onLearningComplete()
                        return true
                    }
                    return activity.handleCardOrInternalLink(Uri.parse(url)) || super.shouldOverrideUrlLoading(view, url)
                }

                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // This overload only sends main-frame requests to handleCardOrInternalLink and
                    // does not test the completion URL, so subframe requests go straight to the
                    // superclass.
                    if (request.isForMainFrame && activity.handleCardOrInternalLink(request.url)) return true
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // The bar is looked up on every callback and is null once the fragment's view
                    // is gone, in which case the update is skipped.
                    val bar = this@TrackerWebFragment.view?.findViewById<ProgressBar>(R.id.progress_bar)
                    if (bar != null) {
                        // For example, 40 makes the bar visible and sets it to 40, while 100 sets
                        // it to 100 and then hides it.
                        if (newProgress < 100 && bar.visibility != View.VISIBLE)
                            bar.visibility = View.VISIBLE
                        bar.progress = newProgress
                        if (bar.progress == 100) bar.visibility = View.GONE
                    }
                }
            }
            // If no URI was supplied, the WebView is configured but nothing is loaded.
            val trackerUri = arguments?.getParcelable<Uri>("com.prilavik.one.args.TRACKER_WEB_URI")
            if (trackerUri != null) {
                launch {
                    // Cookies are injected before loadUrl, so the first request can carry them.
                    injectCookiesIfTrustedDomain(context, trackerUri)
                    requireView().findViewById<WebView>(R.id.web_view).loadUrl(trackerUri.toString())
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WebViewListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tracker_web_fragment, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wraps a plain callback so that only the notify method is exposed to page JavaScript.
     */
    class CloseCallbackBridge(private val closeWebViewCallback: () -> Unit) {
        @JavascriptInterface
        fun notify(message: String?) {
            closeWebViewCallback()
        }
    }

    companion object {
        /**
         * The argument keys written here must match the keys read in onActivityCreated, or the
         * title and URI come back as null.
         */
        fun newInstance(uri: Uri, title: String): TrackerWebFragment {
            return TrackerWebFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable("com.prilavik.one.args.TRACKER_WEB_URI", uri)
                    it.putString("com.prilavik.one.args.TRACKER_WEB_TITLE", title)
                }
            }
        }
    }
}
