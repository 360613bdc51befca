/*
 * Turns WebView download requests into DownloadManager jobs and exposes their state to the UI as
 * LiveData. The download listener builds and enqueues each request, resets the outcome fields and
 * starts a background loop that polls the job for pause, progress, success or failure. Success is
 * confirmed separately by checkDownloadStatus, which sets completed; mediators then combine
 * completed, mimeType and fileUri into either an image URI or a view intent, depending on the MIME
 * type. The last request is kept so it can be replayed after a failure.
 */
package com.prilavik.one.activities

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.briribex.one.common.AppInfo
import com.briribex.one.common.http.OneServer
import com.briribex.one.utils.LocaleInfoProvider
import com.prilavik.one.PrilavikOne
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.apache.commons.codec.binary.Base64
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import java.io.File

class BrowserViewModel(app: Application) : AndroidViewModel(app), DIAware {
    override val di: DI by closestDI()

    private val oneServer by instance<OneServer>()
    private val appInfo by instance<AppInfo>()

    /**
     * Last request as (url, decoded content disposition, MIME type), kept so resumePendingDownload
     * can replay it through the listener.
     */
    private var pendingDownload: Triple<String, String, String>? = null

    val downloadId = MutableLiveData<Long>()
    val fileName = MutableLiveData<String>()
    val failed = MutableLiveData<Boolean>()
    val paused = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()

    private val completed = MutableLiveData<Boolean>()
    private val mimeType = MutableLiveData<String>()
    private val fileUri = MutableLiveData<Uri>()
    /**
     * Set to true directly after each enqueue; while observed, any later change to failed or
     * completed sets it back to false, so onCleared only removes a job whose outcome was never
     * reported.
     */
    val finished = MediatorLiveData<Boolean>().apply {
        addSource(failed, ClearOnChangeObserver(this))
        addSource(completed, ClearOnChangeObserver(this))
    }
    /**
     * Each source re-evaluates using the latest values of the other two, so the order in which
     * completed, mimeType and fileUri arrive does not matter.
     */
    val imageUri = MediatorLiveData<String>().apply {
        addSource(completed, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                postImageUri(t, mimeType.value, fileUri.value)
            }
        })
        addSource(mimeType, object : Observer<String> {
            override fun onChanged(t: String?) {
                postImageUri(completed.value, t, fileUri.value)
            }
        })
        addSource(fileUri, object : Observer<Uri> {
            override fun onChanged(t: Uri?) {
                postImageUri(completed.value, mimeType.value, t)
            }
        })
    }
    /**
     * Mirror of imageUri for non-image types; a value is posted only once the download is
     * completed and both type and URI are known.
     */
    val viewIntent = MediatorLiveData<Intent?>().apply {
        addSource(completed, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                postViewIntent(t, mimeType.value, fileUri.value)
            }
        })
        addSource(mimeType, object : Observer<String> {
            override fun onChanged(t: String?) {
                postViewIntent(completed.value, t, fileUri.value)
            }
        })
        addSource(fileUri, object : Observer<Uri> {
            override fun onChanged(t: Uri?) {
                postViewIntent(completed.value, mimeType.value, t)
            }
        })
    }
    val loading = MutableLiveData<Boolean>()
    /**
     * Starts true and becomes false while the reported total size is not positive, i.e. while no
     * percentage can be computed.
     */
    private val visibleMutable = MutableLiveData(true)
    val visible: LiveData<Boolean> get() = visibleMutable

    val downloadStarted = MutableLiveData<Boolean>()

    /**
     * The user-agent and content-length arguments are ignored, which is what lets
     * resumePendingDownload pass an empty string and 0.
     */
    val downloadListener = DownloadListener { url, _, contentDisposition, mimetype, _ ->
        // Decode Base64 encoded words ("=?utf-8?B?...?=") in the content disposition.
        val decodedFileName = contentDisposition.replace("=\\?utf-8\\?B\\?([^?]+)\\?=".toRegex()) { matchResult ->
            matchResult.groups[1]?.value?.let {
                Base64.decodeBase64(it.toByteArray()).toString(Charsets.UTF_8)
            } ?: matchResult.value
        }
        pendingDownload = Triple(url, decodedFileName, mimetype)
        val application = PrilavikOne.instance
        // Uri.decode turns percent-escapes in the guessed name into plain characters, for example
        // "my%20file.pdf" becomes "my file.pdf".
        val fileName = Uri.decode(URLUtil.guessFileName(url, decodedFileName, mimetype))
        this@BrowserViewModel.fileName.value = fileName
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri).apply {
            // Authentication, version and language headers are attached only when the host is the
            // server's name (case-insensitive) or OneServer.isExternal accepts the URI.
            if (oneServer.getName().equals(uri.host, ignoreCase = true)
                    || oneServer.isExternal(application, uri)) {
                addRequestHeader("Authorization", "Bearer ${SecurityTokenStore.label}")
                addRequestHeader("X-Prilavik-MobileClient-Version",
                        appInfo.endpoints.clientVersion)
                addRequestHeader("Accept-Language", LocaleInfoProvider.localeInfo.defaultLanguageTag)
                // Hiding from the Downloads UI is requested only on API levels below Q.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                    setVisibleInDownloadsUi(false)
            }
            // The target is the app-specific external Downloads directory, the same directory
            // later used to build fileUri.
            setDestinationInExternalFilesDir(application, Environment.DIRECTORY_DOWNLOADS,
                    fileName)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        }
        val downloadId: Long = downloadManager.enqueue(request)
        // completed is reset before finished is set to true; while finished is observed, the reset
        // triggers ClearOnChangeObserver, and the next line sets finished back to true.
        completed.value = false
        finished.value = true
        startProgressUpdates(downloadId)
        this@BrowserViewModel.downloadId.value = downloadId
        this@BrowserViewModel.mimeType.value = mimetype
        val file = File(application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                fileName)
        // The content URI uses the authority "<package>.provider" so that the view intent can
        // grant read access to another app.
        this@BrowserViewModel.fileUri.value = FileProvider
                .getUriForFile(application, "${application.packageName}.provider", file)
    }

    /**
     * Resolved lazily on first use, which happens only after construction when the listener or a
     * status check runs.
     */
    private val downloadManager by lazy {
        PrilavikOne.instance.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * Both scopes share this supervisor job, so cancelling it in onCleared cancels both; a failing
     * child does not cancel its siblings.
     */
    private val job = SupervisorJob()
    private val defaultScope = CoroutineScope(Dispatchers.Default + job) // for background operation
    val mainScope = CoroutineScope(Dispatchers.Main + job) // for UI updates

    /**
     * Any change on a source, true or false, resets the target to false.
     */
    private class ClearOnChangeObserver(
            private val target: MediatorLiveData<Boolean>
    ) : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            target.value = false
        }
    }

    /**
     * Images are excluded here because they are routed to imageUri; FLAG_GRANT_READ_URI_PERMISSION
     * lets the viewer read the FileProvider URI.
     */
    private fun postViewIntent(completed: Boolean?, mimeType: String?, uri: Uri?) {
        if (completed == true && uri != null && mimeType != null
                && !mimeType.startsWith("image/")) {
            val intent = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, mimeType)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            viewIntent.value = intent
        }
    }

    private fun postImageUri(completed: Boolean?, mimeType: String?, uri: Uri?) {
        if (completed == true && uri != null && mimeType != null && mimeType.startsWith("image/")) {
            imageUri.value = uri.toString()
        }
    }

    /**
     * Runs on the default dispatcher, so all LiveData updates inside use postValue rather than
     * setting value.
     */
    private fun startProgressUpdates(downloadId: Long) {
        // Polls the DownloadManager until the download has finished or failed.
        defaultScope.launch {
            do {
                val query = DownloadManager.Query().setFilterById(downloadId)
                // A missing row (moveToFirst false) also counts as finished. Pending and other
                // statuses keep the loop running; paused and failed are posted only when the
                // status first changes.
                val finished = downloadManager.query(query).use { cursor ->
                    val finished = cursor.moveToFirst().not() ||
                            when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                                DownloadManager.STATUS_PAUSED -> {
                                    if (paused.value != true) paused.postValue(true); false
                                }
                                DownloadManager.STATUS_RUNNING ->
                                    false.also { if (paused.value == true) paused.postValue(false) }
                                DownloadManager.STATUS_SUCCESSFUL ->
                                    true.also { progress.postValue(100) }
                                DownloadManager.STATUS_FAILED ->
                                    true.also { failed.postValue(true) }
                                else -> false
                            }
                    if (finished.not()) {
                        // An unknown size (zero or negative) hides the progress and skips posting
                        // a percentage.
                        val totalSize =
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                                        .toDouble()
                        val downloadProgressIsVisible = totalSize > 0
                        visibleMutable.postValue(downloadProgressIsVisible)
                        if (downloadProgressIsVisible) {
                            val bytesSoFar =
                                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            // Computed in double arithmetic before truncation, for example 512 of
                            // 2048 bytes gives 0.25 × 100 = 25.
                            val progressPercent =
                                    bytesSoFar.div(totalSize).times(100).toInt()
                            progress.postValue(progressPercent)
                        }
                    }
                    finished
                }
            } while (finished.not())
        }
    }

    /**
     * Sets completed to true only for a row whose status is successful; a missing row or any other
     * status sets failed to true instead.
     */
    fun checkDownloadStatus(downloadId: Long) {
        val query = DownloadManager.Query().setFilterById(downloadId)
        downloadManager.query(query).use { cursor ->
            if (cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) ==
                    DownloadManager.STATUS_SUCCESSFUL) {
                completed.value = true
            } else failed.value = true
        }
    }

    /**
     * Starts the pending download again with the same parameters.
     */
    fun resumePendingDownload() {
        pendingDownload
                ?.let { (url, contentDisposition, mimeType) ->
                    failed.value = false
                    // The stored disposition is already decoded, so it passes through the decoding
                    // step in the listener unchanged, unless it contains the encoded-word pattern
                    // again.
                    downloadListener.onDownloadStart(url, "", contentDisposition, mimeType, 0L)
                }
    }

    fun clearDownloadStarted() {
        downloadStarted.value = false
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
        // The job is removed only while finished is still true, meaning neither completed nor
        // failed changed after the last enqueue.
        if (finished.value == true) downloadId.value?.let { downloadManager.remove(it) }
    }
}
