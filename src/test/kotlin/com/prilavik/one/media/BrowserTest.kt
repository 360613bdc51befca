/*
 * Follows the settings' privacy policy link into BrowserActivity and fetches, with Jsoup, the page
 * the WebView was told to load, sending the same headers. The download is then driven by hand: the
 * WebView's download listener is called with the document link's response headers, and the
 * DownloadManager request the app enqueued is given the fetched bytes and marked successful. The
 * completion broadcast that follows leads the app to start a chooser. A PDF viewer is installed
 * first, so the chooser has an app to offer.
 */
package com.prilavik.one.media

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.webkit.WebView
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.activities.BrowserActivity
import com.prilavik.one.runUntil
import com.prilavik.one.settings.follow
import com.prilavik.one.settings.installApp
import com.prilavik.one.settings.openSettings
import com.prilavik.one.signInToMain
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** The privacy policy link of settings in the in-app browser; the page's PDF downloaded and handed to a viewer. */
@RunWith(AppTestRunner::class)
class BrowserTest {
    @Test
    fun privacyPolicyPageAndItsDocument() {
        val app = RuntimeEnvironment.getApplication()
        // The phone has a PDF viewer.
        installApp("pdf", IntentFilter(Intent.ACTION_VIEW).apply { addDataType("application/pdf") })

        val settings = openSettings(SignInSteps.signInToMain())
        settings.findViewById<android.view.View>(R.id.privacy_policy).performClick()
        val browser = follow(settings, BrowserActivity::class.java)
        val webView = browser.findViewById<WebView>(R.id.web_view)
        // lastLoadedUrl stays null until the activity has called loadUrl on the WebView.
        SignInSteps.runUntil("page loaded") { shadowOf(webView).lastLoadedUrl != null }
        val url = shadowOf(webView).lastLoadedUrl
        println("browser opened $url with headers ${shadowOf(webView).lastAdditionalHttpHeaders.keys}")
        // What the WebView would show (it fetches nothing here): the page, and its document link.
        val page = Jsoup.connect(url).headers(shadowOf(webView).lastAdditionalHttpHeaders).get()
        println("page: " + page.text())
        // absUrl resolves the #document anchor's href against the page's URL, so a relative link
        // becomes a full one.
        val document = page.selectFirst("#document")!!.absUrl("href")

        // Tapping the link makes the WebView hand the download to the app's listener.
        val connection = URL(document).openConnection()
        // The listener receives the URL, an empty user agent, and the server's
        // Content-Disposition, MIME type and length, the same arguments a WebView passes.
        shadowOf(webView).downloadListener.onDownloadStart(document, "", connection.getHeaderField("Content-Disposition"), connection.contentType, connection.contentLengthLong)
        val bytes = connection.getInputStream().readBytes()
        println("downloading: " + AppStart.texts(browser))
        // The system's DownloadManager does the download and broadcasts its end.
        val dm = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // This is the download id held by the app's BrowserViewModel. The !! fails the test if the
        // listener enqueued nothing.
        val downloadId = androidx.lifecycle.ViewModelProvider(browser)[com.prilavik.one.activities.BrowserViewModel::class.java].downloadId.value!!
        // The request is fetched by that id, so its destination is the one the app chose.
        val request = shadowOf(dm).getRequest(downloadId)
        val shadowRequest = shadowOf(request)
        // The fetched bytes are written to the request's destination path, creating parent
        // folders, so opening the shared document later reads real content.
        File(Uri.parse(shadowRequest.destination.toString()).path!!).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        shadowRequest.totalSize = bytes.size.toLong()
        shadowRequest.bytesSoFar = bytes.size.toLong()
        // Size, progress and successful status are all set before the broadcast, so the shadow
        // describes a finished download of the full size when the app hears of it.
        shadowRequest.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId))
        // Waits for an activity the browser starts with ACTION_CHOOSER. The viewer's intent
        // travels inside its EXTRA_INTENT.
        val chooser: Intent? = com.prilavik.one.settings.nextStarted(browser, "document opened") { it.action == Intent.ACTION_CHOOSER }
        val open = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        println("document handed to a viewer: ${open.data} (${open.type}), ${app.contentResolver.openInputStream(open.data!!)!!.readBytes().size} bytes; browser finishing=${browser.isFinishing}")
        // The document is handed over through a content URI under the app's provider authority.
        assertEquals("com.prilavik.one.provider", open.data!!.authority)
    }
}
