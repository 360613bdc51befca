/*
 * Moves a WebView page's full-screen video view into a container and back. Three fields are kept
 * in step: the shown view, the page's callback and the isVideoFullScreen flag. onShowCustomView
 * fills them, hides the normal content and reports true to the listener. onHideCustomView, reached
 * from the WebView or from handleBackPress, undoes each step, tells the page through its callback
 * and reports false.
 */
package com.prilavik.one.views

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/**
 * Chrome client that moves a page's full-screen video view into [videoContainer] and hides
 * [nonVideoView] while it plays. The toggle listener hears about every switch.
 */
open class FullScreenChromeClient(
    private val nonVideoView: View,
    private val videoContainer: ViewGroup,
    private val loadingView: View?,
    private val webView: VideoEnabledWebView?
) : WebChromeClient() {

    /**
     * Called after the views have been swapped, with true on entering and false on leaving full
     * screen.
     */
    interface ToggleListener {
        fun onToggled(isFullScreen: Boolean)
    }

    private var toggleListener: ToggleListener? = null
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    var isVideoFullScreen: Boolean = false
        private set

    fun setToggleListener(listener: ToggleListener?) {
        toggleListener = listener
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second show while one is active replaces nothing; the page gets its callback back.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        // These three are set together here and cleared together in onHideCustomView; a non-null
        // customView is what the guard above checks.
        customView = view
        customViewCallback = callback
        isVideoFullScreen = true

        nonVideoView.visibility = View.INVISIBLE
        // MATCH_PARENT in both directions makes the video fill the container.
        videoContainer.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoContainer.visibility = View.VISIBLE

        toggleListener?.onToggled(true)
    }

    override fun onHideCustomView() {
        // Guards against a second hide, so calling it from both the WebView and handleBackPress
        // runs the page's callback once.
        if (!isVideoFullScreen) return

        videoContainer.visibility = View.GONE
        customView?.let { videoContainer.removeView(it) }
        nonVideoView.visibility = View.VISIBLE

        // The page's callback runs only after its view has left the container.
        customViewCallback?.onCustomViewHidden()

        isVideoFullScreen = false
        customView = null
        customViewCallback = null

        toggleListener?.onToggled(false)
    }

    override fun getVideoLoadingProgressView(): View? {
        // Makes the given loading view visible and returns it; without one, the WebChromeClient
        // default is used.
        return loadingView?.also { it.visibility = View.VISIBLE } ?: super.getVideoLoadingProgressView()
    }

    /**
     * Leaves full screen when a video is shown there. Returns true when the press was used.
     */
    fun handleBackPress(): Boolean {
        if (isVideoFullScreen) {
            onHideCustomView()
            return true
        }
        return false
    }
}
