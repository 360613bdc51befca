/*
 * Makes pages shown in a WebView zoomable. After each resource load, it runs a script that
 * rewrites the page's viewport meta tag to allow zooming up to ten times. The script's result is
 * ignored through a shared no-op callback.
 */
package com.prilavik.one.utils

import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient

open class ViewportWebViewClient : WebViewClient() {
    /**
     * Only the first element named viewport is changed. A page without one makes the script fail
     * inside the page, and nothing comes back to the app.
     */
    private val viewportScript = "document.getElementsByName('viewport')[0].setAttribute('content', 'initial-scale=1.0,maximum-scale=10.0,user-scalable=yes');"

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        // Because this runs on every resource load, it can run before the meta tag exists and
        // again once it does. Subclasses that override this method need to call super to keep it.
        view?.evaluateJavascript(viewportScript, EmptyValueCallback.EMPTY)
    }

    private class EmptyValueCallback : ValueCallback<String> {

        companion object {

            /**
             * The callback is stateless, so one instance serves every call.
             */
            val EMPTY = EmptyValueCallback()

        }

        override fun onReceiveValue(result: String?) {}

    }

}
