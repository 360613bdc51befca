/*
 * Shows the URI from the launching intent in a web view, or passes non-http URIs to another app
 * and closes. For http(s) pages it first checks the stored security token and loads the page only
 * once the token is valid or has been refreshed. Pages on the provider server also get restored
 * cookies and DOM storage. Downloads started by the page go to the view model's download listener,
 * and the activity reacts only through LiveData observers that show page and download progress,
 * retry controls, an image preview or an open-with chooser. A broadcast receiver is registered
 * once the view model reports `finished`, and it is dropped either on the matching completion
 * broadcast or on ON_DESTROY.
 */
package com.prilavik.one.activities

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import com.github.chrisbanes.photoview.PhotoView
import com.briribex.one.common.http.OneServer
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.auth.Authenticator
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.http.handleCardOrInternalLink
import com.prilavik.one.http.openLinkInternalOrExternal
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.utils.CookieBridge
import com.prilavik.one.utils.UiUtils
import com.prilavik.one.utils.ValidityState
import com.prilavik.one.utils.showToastOnUiThread
import com.prilavik.one.views.ScreenHeader
import com.prilavik.one.views.VideoEnabledWebView

import kotlinx.coroutines.launch

import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Shows a web page in a web view and handles the file downloads started from it.
 */
class BrowserActivity : BaseActivity() {
    /**
     * Looks up the top-level layout view, so it depends on setContentView in onCreate having
     * already inflated activity_browser.
     */
    override fun getContentView(): View {
        return findViewById<View>(R.id.toplevel)
    }

    /**
     * Lazy, so a single receiver instance is both added as a lifecycle observer and registered;
     * unregister then always refers to the same object that was registered.
     */
    private val downloadReceiver: DownloadFinishedReceiver by lazy { DownloadFinishedReceiver() }
    private val viewModel: BrowserViewModel by viewModels()
    private val oneServer: OneServer by instance()
    /**
     * Filled from the "customScreenName" extra in onCreate; when it is absent or not an AppScreen,
     * metrics falls back to AppScreen.webView.
     */
    private var customScreen: AppScreen? = null
    override val metrics: AppScreen
        get() = customScreen ?: AppScreen.webView

    /**
     * Inner class so it can reach the activity's viewModel and its
     * registerReceiver/unregisterReceiver. Being a LifecycleObserver as well lets ON_DESTROY
     * remove it.
     */
    private inner class DownloadFinishedReceiver() : BroadcastReceiver(), LifecycleObserver {
        /**
         * Tracks registration so repeated register calls are no-ops, and unregister never calls
         * unregisterReceiver on a receiver that is not registered, which would throw
         * IllegalArgumentException.
         */
        private var registered = false
        @Synchronized
        fun register() {
            // The finished observer can call this every time it sees true, so the flag keeps the
            // receiver from being registered twice.
            if (!registered) {
                registerReceiver(this, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                registered = true
            }
        }

        @Synchronized
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregister() {
            if (registered) {
                unregisterReceiver(this)
                registered = false
            }
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            val intent = intent ?: return
            // A broadcast without the extra yields -1. That value can only match if the view model
            // holds -1 as its id.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val targetId = viewModel.downloadId.value ?: return
            // The receiver hears every DownloadManager completion on the device. With downloadId
            // 42 in the view model, a broadcast for 17 is ignored and one for 42 goes on to
            // checkDownloadStatus(42).
            if (downloadId != targetId) {
                return
            }
            viewModel.checkDownloadStatus(downloadId)
            // Unregisters after the tracked download completes, so later completions reach no one
            // until register is called again.
            unregister()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPage(content: String, savedInstanceState: Bundle?) {
        val webView = findViewById<VideoEnabledWebView>(R.id.web_view)
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState)
        } else {
            Uri.parse(content).host?.let { host ->
                val headers: Map<String, String> = di.direct.instance(
                    tag = "com.briribex.one.http.DEFAULT_HEADERS", arg = host
                )
                webView.loadUrl(content, headers)
            }
        }
        webView.settings.javaScriptEnabled = true

        webView.webViewClient = object : WebViewClient() {
            // Returns true when the navigation is consumed. Links on the one server are left to
            // handleCardOrInternalLink, whose false lets the web view load them. Every other link
            // is opened elsewhere and this activity finishes.
            private fun handleLink(uri: Uri): Boolean {
                val activity = this@BrowserActivity
                if (uri.host.equals(oneServer.getName(), ignoreCase = true)) {
                    return activity.handleCardOrInternalLink(uri)
                }

                activity.openLinkInternalOrExternal(uri)
                activity.finish()
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Only a non-blank page title replaces the header text. Otherwise the URL written
                // by onPageCommitVisible or onCreate stays.
                if (view?.title.isNullOrBlank().not()) viewModel.fileName.value = view?.title
                viewModel.loading.value = false
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                viewModel.loading.value = false
                url?.let { viewModel.fileName.value = it }
            }

            // Only main-frame errors matter. An ERROR_UNKNOWN after the view model reports
            // finished is expected, because the page turned into a download. Any other error sets
            // downloadStarted, which the observer shows as a Page_LoadError retry.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                if (request.isForMainFrame) {
                    if (error.errorCode == WebViewClient.ERROR_UNKNOWN && viewModel.finished.value == true) {
                        return
                    }
                    viewModel.downloadStarted.value = true
                }
            }

            // String overload used by older WebView versions. It sends every URL, not only
            // main-frame ones, through handleLink.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleLink(Uri.parse(url)) || super.shouldOverrideUrlLoading(view, url)
            }

            // Sub-frame navigations skip handleLink so embedded frames never close the activity.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (request.isForMainFrame && handleLink(request.url)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        webView.setDownloadListener(viewModel.downloadListener)
    }

    /**
     * Steps back through the web history. Without history, the default back handling runs instead.
     */
    override fun onBackPressed() {
        val webView = findViewById<VideoEnabledWebView>(R.id.web_view)
        if (!webView.canGoBack()) {
            super.onBackPressed()
        }
        webView.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every observer below is attached before the early return at the downloadId check, so a
        // recreated activity rebinds to the view model's current state.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        // A screen passed by the caller replaces the default webView screen in metrics.
        customScreen = intent.getSerializableExtra("customScreenName") as? AppScreen
        // Set before observing, so the page spinner shows as soon as the loading observer receives
        // the latest value.
        viewModel.loading.value = true
        viewModel.fileName.observe(this, object : Observer<String> {
            override fun onChanged(file: String) {
                findViewById<ScreenHeader>(R.id.toolbar).setHeaderTitle(file)
                val customScreen = metrics
                val newTitle = UiUtils.getScreenOpeningAnnouncement(
                    customScreen, this@BrowserActivity, file, this@BrowserActivity::class.java.simpleName
                )
                // Title is assigned only when it differs, so an unchanged announcement is not set
                // again.
                if (newTitle != title) title = newTitle
            }
        })
        viewModel.imageUri.observe(this, object : Observer<String?> {
            override fun onChanged(uri: String?) {
                // A null uri means there is nothing to preview, so the PhotoView stays as it is.
                uri ?: return
                val imageView = findViewById<PhotoView>(R.id.image_display)
                imageView.visibility = View.VISIBLE
                ImageLoader.loadIntoActivityTarget(this@BrowserActivity, uri, imageView)
            }
        })
        viewModel.finished.observe(this, object : Observer<Boolean?> {
            override fun onChanged(finished: Boolean?) {
                // A finished download swaps the page spinner for the download bar and starts
                // listening for DownloadManager completion.
                if (finished == true) {
                    setDownloadProgressVisible(true)
                    downloadReceiver.register()
                } else {
                    setDownloadProgressVisible(false)
                }
            }
        })
        viewModel.viewIntent.observe(this, object : Observer<Intent?> {
            override fun onChanged(intent: Intent?) {
                intent ?: return
                // Uses a chooser when some app can handle the file, otherwise a toast. The
                // activity finishes in both cases.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(Intent.createChooser(intent, getString(R.string.OpenWithEllipsis)))
                } else {
                    showToastOnUiThread(R.string.Unable_AppFile)
                }
                finish()
            }
        })
        viewModel.progress.observe(this, object : Observer<Int?> {
            override fun onChanged(progress: Int?) {
                progress ?: return
                val progressBar = findViewById<ProgressBar>(R.id.download_progress)
                progressBar.progress = progress
            }
        })
        viewModel.failed.observe(this, object : Observer<Boolean?> {
            override fun onChanged(failed: Boolean?) {
                // Retry resumes the pending download in the view model. When failed is false, the
                // retry controls are hidden.
                failed ?: return
                setRetryState(
                    failed,
                    View.OnClickListener { viewModel.resumePendingDownload() },
                    R.string.DownloadFailed_Error
                )
            }
        })
        viewModel.paused.observe(this, object : Observer<Boolean?> {
            override fun onChanged(paused: Boolean?) {
                paused ?: return
                updateDownloadProgress(paused)
            }
        })
        viewModel.downloadStarted.observe(this, object : Observer<Boolean?> {
            override fun onChanged(started: Boolean?) {
                started ?: return
                // Pressing retry clears the flag. The false value then hides the retry controls
                // and reloads the page below.
                setRetryState(
                    started,
                    View.OnClickListener { viewModel.clearDownloadStarted() },
                    R.string.Page_LoadError
                )
                if (!started) {
                    findViewById<VideoEnabledWebView>(R.id.web_view).reload()
                }
            }
        })
        viewModel.loading.observe(this, object : Observer<Boolean?> {
            override fun onChanged(loading: Boolean?) {
                findViewById<ProgressBar>(R.id.page_progress).visibility =
                    if (loading == true) View.VISIBLE else View.GONE
            }
        })
        viewModel.visible.observe(this, object : Observer<Boolean?> {
            override fun onChanged(visible: Boolean?) {
                val progress = findViewById<ProgressBar>(R.id.download_progress)
                // Only an explicit false makes the bar indeterminate. A null value leaves it
                // determinate.
                progress.isIndeterminate = visible == false
            }
        })
        // A non-null downloadId means the view model already tracks a download, so the page is not
        // loaded again. The receiver is also not added as a lifecycle observer on this path.
        if (viewModel.downloadId.value != null) return

        lifecycle.addObserver(downloadReceiver)

        // Without intent data, nothing is loaded and the activity stays empty.
        val content = intent.data
        if (content != null) {
            // The prefix check covers both http and https.
            if (content.scheme?.startsWith("http") == true) {
                if (oneServer.isProvider(this, content)) {
                    CookieBridge.restoreCookies()
                    findViewById<VideoEnabledWebView>(R.id.web_view).also {
                        it.settings.domStorageEnabled = true
                    }
                }
                viewModel.fileName.value = content.toString()
                viewModel.loading.value = true
                // Token validation runs before any load. Expired also records a forced sign-out
                // and Empty does not, but both go through handleTokenExpired, and the page loads
                // only if the refresh succeeds. Every other state loads directly.
                viewModel.mainScope.launch {
                    val validityState = SecurityTokenStore.validate()
                    when (validityState) {
                        ValidityState.Expired, ValidityState.Empty -> {
                            val shouldLogout = validityState == ValidityState.Expired
                            if (shouldLogout) {
                                telemetry.track(
                                    Authentication.SignOut.ForcedSignOut(
                                        Authentication.SignOut.ForceSignOutReason.tokenRefreshFailure
                                    )
                                )
                            }
                            Authenticator.handleTokenExpired(this@BrowserActivity, di) { refreshed ->
                                if (refreshed) {
                                    // just retry loading the content
                                    viewModel.mainScope.launch {
                                        loadPage(content.toString(), savedInstanceState)
                                    }
                                }
                            }
                        }
                        else -> viewModel.mainScope.launch {
                            loadPage(content.toString(), savedInstanceState)
                        }
                    }
                }
            } else {
                // Non-http URIs such as file or content ones are handed to another app. If none
                // exists, a toast is shown, and the activity closes either way.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, content))
                } catch (e: ActivityNotFoundException) {
                    showToastOnUiThread(R.string.Unable_AppFile)
                }
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with restoreState in loadPage, so the web view's history survives recreation.
        findViewById<VideoEnabledWebView>(R.id.web_view).saveState(outState)
    }

    /**
     * While paused, the bar is indeterminate and the label reads WaitingNetwork; otherwise it
     * reads DownloadEllipsis.
     */
    private fun updateDownloadProgress(paused: Boolean) {
        findViewById<ProgressBar>(R.id.download_progress).isIndeterminate = paused
        findViewById<TextView>(R.id.download_progress_label).setText(
            if (paused) R.string.WaitingNetwork else R.string.DownloadEllipsis
        )
    }

    private fun setDownloadProgressVisible(visible: Boolean) {
        // Showing download progress turns off the page spinner, so both bars are never visible
        // together.
        if (visible) {
            viewModel.loading.value = false
        }
        findViewById<View>(R.id.download_progress).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.download_progress_label).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The listener is set only when the controls are shown. The label text is updated even when
     * hidden, so it is ready for the next time it appears.
     */
    private fun setRetryState(visible: Boolean, listener: View.OnClickListener, @StringRes message: Int) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        for (view in arrayOf(findViewById<ImageButton>(R.id.retry), findViewById<TextView>(R.id.retry_label))) {
            view.visibility = visibility
            if (visible) {
                view.setOnClickListener(listener)
            }
        }
        findViewById<TextView>(R.id.retry_label).setText(message)
    }
}
