package com.prilavik.one.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

/**
 * Web view that exposes a JavaScript bridge ("_VideoEnabledWebView") through which the page can report
 * the end of a video; the custom view of the attached FullScreenChromeClient is then hidden.
 */
public class VideoEnabledWebView extends WebView {
    
    /**
     * Keeps the bridge from being registered again on every later load call.
     */
    private boolean interfaceAdded = false;
    
    private FullScreenChromeClient chromeClient;
    
    
    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        configureUserAgent();
        configureZoom();
    }

    private void configureUserAgent() {
        // Prepends to the platform's default string rather than replacing it.
        var userAgent = "BriribexONE; " + getSettings().getUserAgentString();
        getSettings().setUserAgentString(userAgent);
    }

    private void configureZoom() {
        getSettings().setSupportZoom(true);
        // Pins text scale at 100%, independent of the system font size setting.
        getSettings().setTextZoom(100);
        getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        getSettings().setDisplayZoomControls(false);
    }

    /**
     * Called before every load because an added JavaScript interface only becomes visible to pages
     * loaded afterwards.
     */
    private void addJsInterface() {
        if(!interfaceAdded) {
            addJavascriptInterface(new JsBridge(), "_VideoEnabledWebView");
            interfaceAdded = true;
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        addJsInterface();
        super.loadData(data, mimeType, encoding);
    }
    
    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        addJsInterface();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
    
    @Override
    public void loadUrl(String url) {
        addJsInterface();
        super.loadUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps parent views such as scroll containers from taking over the gesture, so the page
        // gets pans and pinches.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
    
    /**
     * Keeps a FullScreenChromeClient so that the end of a video can hide its custom view.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebChromeClient(WebChromeClient client) {
        // JavaScript is turned on here, whatever kind of client is passed.
        getSettings().setJavaScriptEnabled(true);
        // Only a FullScreenChromeClient is remembered; any other client leaves the earlier one, or
        // null, in place.
        if (client instanceof FullScreenChromeClient)
            chromeClient = (FullScreenChromeClient)client;
        super.setWebChromeClient(client);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        addJsInterface();
        super.loadUrl(url, additionalHttpHeaders);
    }

    
    public class JsBridge {
        @JavascriptInterface
        public void notifyVideoEnd() {
            // This code is not executed in the UI thread, so we must force that to happen
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Without a remembered client the video-end notification is dropped.
                    if (chromeClient != null) {
                        chromeClient.onHideCustomView();
                    }
                }
            });
        }
    }
}
