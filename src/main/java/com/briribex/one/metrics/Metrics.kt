/*
 * Opens the metrics database lazily and builds a plain-text report from it that the user can send
 * through another app. getDb caches a single MetricsDatabase behind a mutex, so the secret must be
 * assigned before the first call. Report.sendToEmail runs on the IO dispatcher and writes each
 * app's events, sorted by end time, to files/metrics/metrics.log inside one database transaction.
 * It then shares that file as a FileProvider content URI through a send chooser. getMetricsId
 * hands out one shared DummyMetricsId, which is parcelable and compares by its string value.
 */
package com.briribex.one.metrics

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import androidx.core.content.FileProvider
import com.briribex.one.metrics.store.DatabaseProvider
import com.briribex.one.metrics.store.EventType
import okio.BufferedSink
import okio.buffer
import okio.sink
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object Metrics: CoroutineScope {
    private val dbMutex = Mutex()
    private var cachedDb: MetricsDatabase? = null
    private val dummyId = DummyMetricsId("dummy")
    private val reportsByKey: MutableMap<MetricsId, MutableList<*>> = mutableMapOf()
    private val reportTimes = WeakHashMap<MetricsId, Long>()
    private val sessionMutex = Mutex()
    /**
     * Coroutines launched from this object, such as the one in Report.sendToEmail, take
     * GlobalScope's context and so are not bound to any screen's lifecycle.
     */
    private val coroutineJob = GlobalScope
    private val onReadyCallback: () -> Unit = {}
    /**
     * Passed to DatabaseProvider.getDatabase on the first getDb call; reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var secret: CharArray

    override val coroutineContext: CoroutineContext
        get() = coroutineJob.coroutineContext
    suspend fun getDb(context: Context): MetricsDatabase {
        // Fast path without locking once the database exists.
        cachedDb?.let { return it }
        dbMutex.withLock {
            // The value is checked again under the lock, so callers that raced past the fast path
            // still share the one instance created by whichever caller got the lock first.
            cachedDb = cachedDb ?: DatabaseProvider.getDatabase(context, secret)
            return cachedDb!!
        }
    }

    fun getOnReadyCallback(): () -> Unit {
        return onReadyCallback
    }

    /**
     * The arguments are ignored: every caller gets the same dummyId instance, so all returned IDs
     * are equal.
     */
    fun getMetricsId(context: Context, appId: String, timestamp: Long, extra: Long? = null): MetricsId {
        return dummyId
    }

    interface MetricsId: Parcelable

    class MetricsFileProvider: FileProvider()

    private class DummyMetricsId (private val value: String): MetricsId {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only the value string is written; createFromParcel reads it back with readString, so the
         * two must stay in step.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.value)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other is DummyMetricsId) {
                return this.value == other.value
            }
            return false
        }

        override fun hashCode(): Int {
            return this.value.hashCode()
        }

        override fun toString(): String {
            return "DummyMetricsId(value=$value)"
        }

        class DummyMetricsIdCreator: Parcelable.Creator<DummyMetricsId> {
            override fun createFromParcel(`in`: Parcel): DummyMetricsId {
                return DummyMetricsId(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<DummyMetricsId?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<DummyMetricsId> = DummyMetricsIdCreator()
        }
    }


    object Report {
        /**
         * Returns the sink itself so a newline can sit in the middle of a chain of writeUtf8
         * calls.
         */
        private fun BufferedSink.writeNewline(): BufferedSink {
            writeUtf8("\n")
            return this
        }

        fun sendToEmail(context: Context) {
            // Runs on the IO dispatcher because it does file and database work; the caller returns
            // at once.
            launch(context = Dispatchers.IO) {
                val metricsFolder = File(context.filesDir, "metrics")
                if (!metricsFolder.exists()) {
                    metricsFolder.mkdirs()
                }
                val file = File(metricsFolder, "metrics.log")
                try {
                    // createNewFile leaves an existing file alone, but okio's File.sink() opens
                    // without append, so each report replaces the previous one.
                    file.createNewFile()
                    val output = file.sink().buffer()
                    val db = getDb(context)
                    // All reads for the report happen in one transaction, so the app list and the
                    // events come from the same database state.
                    db.transaction {
                        output.writeUtf8("--------------- Metrics Report\n")
                        db.stats.apps.executeAsList().forEach { app ->
                            output.writeUtf8("\n---------------------------------------------------------------------------------------------------\n------ App: ")
                                .writeUtf8(app.app_id)
                                .writeUtf8(" - ")
                                .writeUtf8(app.categoryAppId.toString())
                            app.cardId?.let { output.writeUtf8(" cardId: ").writeUtf8(it.toString()) }
                            output.writeNewline()
                            val events = db.events.getEvents(app.app_id, app.categoryAppId, app.cardId).executeAsList()
                            // Ordering by end time makes the running totals cover the events
                            // between successive APP_STARTED entries. For example, a render of
                            // 10ms, an update of 5ms, then APP_STARTED, then a render of 3ms
                            // prints totals 10/5 at the start and 3/0 after the loop.
                            val sortedEvents = events.sortedBy { it.end }
                            var controlRenderMs = 0L
                            var controlUpdateMs = 0L
                            sortedEvents.forEach {
                                // Milliseconds between the two Calendar instants.
                                val duration = it.end.timeInMillis - it.start.timeInMillis
                                when (it.type) {
                                    EventType.APP_STARTED -> {
                                        // The totals are printed only when something has
                                        // accumulated, so an app's first APP_STARTED writes no
                                        // empty totals line.
                                        if (controlRenderMs > 0 || controlUpdateMs > 0) {
                                            output.writeUtf8("---- Total control render time: ")
                                                .writeUtf8(controlRenderMs.toString())
                                                .writeUtf8("ms / Total control update time: ")
                                                .writeUtf8(controlUpdateMs.toString()).writeUtf8("ms\n")
                                            controlRenderMs = 0
                                            controlUpdateMs = 0
                                        }
                                        output.writeUtf8("\n---- App started at ")
                                        // The formatter uses a short date and a medium time in the
                                        // default locale. Setting its calendar to the event's
                                        // Calendar makes the printed time follow that calendar's
                                        // time zone.
                                        val formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM) as SimpleDateFormat
                                        formatter.calendar = it.start
                                        output.writeUtf8(formatter.format(it.start.time)).writeNewline().writeNewline()
                                    }
                                    EventType.SCREEN_RENDER -> {
                                        output.writeUtf8("Screen rendered in ").writeUtf8(duration.toString()).writeUtf8("ms").writeNewline()
                                    }
                                    EventType.CONTROL_RENDER-> {
                                        output.writeUtf8(it.type_!!)
                                            .writeUtf8(" (").writeUtf8(it.controlId ?: "")
                                            .writeUtf8(") rendered in ").writeUtf8(duration.toString()).writeUtf8("ms").writeNewline()
                                        controlRenderMs+=duration
                                    }
                                    EventType.CONTROL_DATA_UPDATE -> {
                                        output.writeUtf8(it.type_!!)
                                            .writeUtf8(" (").writeUtf8(it.controlId ?: "")
                                            .writeUtf8(") updated in ").writeUtf8(duration.toString()).writeUtf8("ms").writeNewline()
                                        controlUpdateMs+=duration
                                    }
                                }
                            }
                            // Written once per app after its events, even when both totals are
                            // zero, closing the last run of events.
                            output.writeUtf8("---- Total control render time: ")
                                .writeUtf8(controlRenderMs.toString())
                                .writeUtf8("ms / Total control update time: ")
                                .writeUtf8(controlUpdateMs.toString()).writeUtf8("ms\n")
                                .writeUtf8("------ App done\n")
                        }
                        output.writeUtf8("\n--------------- END -----").writeNewline()
                    }
                    // Pushes the buffered text into the file before it is shared, so the receiving
                    // app can read all of it.
                    output.flush()
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "message/rfc822"
                        putExtra(Intent.EXTRA_SUBJECT, "Example App metrics report")
                        // The authority has to match a FileProvider declared for this package, and
                        // getUriForFile only accepts files under that provider's configured paths.
                        putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".metrics.fileprovider", file))
                        // Lets the app chosen by the user read the content URI without any storage
                        // permission of its own.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    context.startActivity(Intent.createChooser(intent, "Send metrics via..."))
                } catch (e: IOException) {
                    // The toast is shown on the main thread, because this block is running on the
                    // IO dispatcher.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, "There was an error trying to create metrics file.", Toast.LENGTH_LONG).show()
                    }
                    e.printStackTrace()
                }
            }
        }
    }
}
