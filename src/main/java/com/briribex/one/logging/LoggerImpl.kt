/*
 * Keeps a process-wide, in-memory list of timestamped log entries and exports it as an HTML
 * listing or as a text file attached to an e-mail intent. Entries arrive through the companion
 * log, which passes each message to a caller-supplied callback and then stores it. getLogFiles and
 * createLogFileAndReturnUri both start with the getLogTitle header and end with the same end
 * marker. Services are resolved lazily from the Kodein container passed to the constructor.
 */
package com.briribex.one.logging

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.briribex.one.androidext.toOnOffString
import com.briribex.one.androidext.toYesNoString
import com.briribex.one.common.AppInfo
import com.briribex.one.common.IPushNotificationUtils
import com.briribex.one.common.ITenantSettings
import com.briribex.one.common.IUserData
import com.briribex.one.common.LogSender
import com.briribex.one.common.PushNotificationSettings
import com.briribex.one.common.http.OneServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LoggerImpl(override val di: DI) : LogSender, DIAware {
    private val pushNotificationUtils: IPushNotificationUtils by instance()
    private val pushNotificationSettings: PushNotificationSettings by instance()
    private val tenantSettings: ITenantSettings by instance()
    private val appInfo: AppInfo by instance()
    private val oneServer: OneServer by instance()
    private val userData: IUserData by instance()
    /**
     * Supplies both the recipient and the subject of the e-mail built in promptUserToSendLogs.
     */
    private val logEmailInfo: LogSender.LogInfo by instance()

    /**
     * One stored line. toString gives the text-file form, so Log.WARN with message x becomes
     * [date] <w> x.
     */
    private data class LogEntry(val priority: Int, val date: String, val message: String) {
        private val levelChar: Char = levelChar(priority)

        override fun toString(): String {
            return "[$date] <$levelChar> $message"
        }
    }

    // FileProvider subclass used to share the log file.
    class LogFileProvider : FileProvider()

    /**
     * Header timestamp with a numeric zone offset. A new formatter is made per call because
     * SimpleDateFormat keeps mutable state.
     */
    private fun createDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    }

    private fun buildPushStatus(context: Context): String {
        // The value is cast to a nullable Boolean, so an unset value reaches toYesNoString as
        // null.
        val userActiveInApp = pushNotificationUtils.isPushEnabled.getValue() as Boolean?
        val notificationsEnabledOnOSLevel = NotificationManagerCompat.from(context).areNotificationsEnabled()

        val alertTypeComments = pushNotificationSettings.isCommentOnMyCardEnabled()
        val alertTypeChat = pushNotificationSettings.isChatMessageEnabled()
        val alertTypeMention = pushNotificationSettings.isMentionEnabled()

        return "user activated in app = ${userActiveInApp.toYesNoString()} / enabled on OS level = ${notificationsEnabledOnOSLevel.toYesNoString()} / type comments = ${alertTypeComments.toOnOffString()} / type chat = ${alertTypeChat.toOnOffString()} / type mention = ${alertTypeMention.toOnOffString()}"
    }

    /**
     * Builds the header shared by both exports. The caller chooses the line break through newLine,
     * which is <br> in getLogFiles.
     */
    override fun getLogTitle(context: Context, newLine: String): String {
        val appVersion = appInfo.apiBaseUrl
        val appVersionShort = appInfo.endpoints.name

        val deviceModelAndManufacturer = Build.MANUFACTURER
        val deviceVersion = Build.MODEL
        val deviceProduct = Build.PRODUCT

        val osVersion = Build.VERSION.RELEASE
        val osApi = Build.VERSION.SDK_INT
        val osPatchVersion = Build.VERSION.SECURITY_PATCH

        val userDataUserName = userData.fullName
        val userDataTenantName = userData.companyName
        val userDataProgramCode = userData.programCode

        val deviceLocale = Locale.getDefault().toString()

        val now = createDateFormat()
        val deviceTime = Calendar.getInstance().let { now.format(it.getTime()) }

        val serverMd5 = oneServer.getMimeType()
        val serverUserToken = tenantSettings.token

        val tenantSettingsQN = tenantSettings.deviceId

        val pushNotificationsStatus = buildPushStatus(context)

        // trimMargin strips everything up to each leading |, and the literal line breaks stay next
        // to each newLine.
        return """
        |Android $appVersion $appVersionShort$newLine
        |$newLine
        |Device: $deviceModelAndManufacturer $deviceVersion ($deviceProduct)$newLine
        |OS Version: $osVersion (SDK$osApi)$newLine
        |Patch: $osPatchVersion$newLine
        |Logged in user: $userDataUserName$newLine
        |Tenant: $userDataTenantName$newLine
        |Program Code: $userDataProgramCode$newLine
        |Device Locale: $deviceLocale$newLine
        |Device time: $deviceTime$newLine
        |Server: $serverMd5 $serverUserToken$newLine
        |Tenant settings: $tenantSettingsQN$newLine
        |Push notifications: $pushNotificationsStatus$newLine
        |
        |$newLine
    """.trimMargin()
    }

    // Creates the log file and sends it as an e-mail attachment.
    override suspend fun promptUserToSendLogs(context: Context, message: String?): LogSender.LogSendResult {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "message/rfc822"
        // Falls back to a fixed recipient when getFileName returns null.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(logEmailInfo.getFileName() ?: "support@app.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, logEmailInfo.getFilePath())
        if(message != null) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, message)
        }
        // The file must be written before the stream extra can be attached. A null Uri means the
        // write failed and gives IO_ERROR without starting any activity.
        val res = when(val uri = createLogFileAndReturnUri(context)) {
            null -> LogSender.LogSendResult.IO_ERROR
            else -> {
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the FileProvider Uri without holding a storage
                // permission.
                emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If no activity handles the intent, the result is NO_APP_INSTALLED_ERROR rather
                // than an ActivityNotFoundException from startActivity.
                when(emailIntent.resolveActivity(context.packageManager)) {
                    null -> LogSender.LogSendResult.NO_APP_INSTALLED_ERROR
                    else -> {
                        context.startActivity(emailIntent)
                        LogSender.LogSendResult.SUCCESS
                    }
                }
            }
        }
        return res
    }

    override fun getLogFiles(context: Context): List<String> {
        val newLine = "<br>"
        val title = listOf(getLogTitle(context, newLine))
        val logs = logEntries
            .toList()
            .map {
                // Masking with 0x00ffffff drops the alpha byte, so 0xFFFF0000 becomes ff0000 for
                // the font tag.
                val color = Integer.toHexString(ContextCompat.getColor(
                    context,
                    when (it.priority) {
                        Log.ERROR -> R.color.log_error
                        Log.WARN -> R.color.log_warn
                        Log.INFO -> R.color.log_info
                        Log.DEBUG -> R.color.log_debug
                        else -> R.color.log_default
                    }
                ) and 0x00ffffff)

                // Text is escaped before markup is added, so < and & in messages are not read as
                // HTML. Newlines become <br> only after escaping, so the inserted tags are not
                // escaped themselves.
                val date = Html.escapeHtml(it.date)
                val message = Html.escapeHtml(it.message)

                "[$date] <font color=\"#$color\">${message.replace("\n", "<br>")}</font>"
        }
        val footer = listOf("", "--- End of logs ---")
        // One header string, one string per entry, then an empty line and the end marker.
        return title + logs + footer
    }

    @Synchronized
    override fun clear() {
        logEntries.clear()
    }

    /**
     * Creates the log file in the app's internal files directory (files/logging/android_logs.txt)
     * and returns a content Uri for it, or null if the file could not be written.
     */
    private suspend fun createLogFileAndReturnUri(context: Context): Uri? {
        // All file work runs on the IO dispatcher, and the Uri or null is returned from this
        // block.
        return withContext(Dispatchers.IO) {
            val logsDirectory = File(context.filesDir, "logging")
            if (!logsDirectory.exists()) {
                logsDirectory.mkdirs()
            }
            val logsFile = File(logsDirectory, "android_logs.txt")
            try {
                // An existing file is kept, and sink() opens it without append, so each call
                // rewrites its contents from the start.
                logsFile.createNewFile()
                val sink = logsFile.sink().buffer()
                sink.writeUtf8(getLogTitle(context))
                logEntries.toList().forEach {
                    sink.writeUtf8(it.toString())
                    sink.writeUtf8("\n")
                }
                sink.writeUtf8("\n")
                sink.writeUtf8("--- End of logs ---")
                sink.flush()
            } catch (e: IOException) {
                // The write failure is itself tracked through CrashLogger, and then null is
                // returned to the caller.
                CrashLogger.error("There was an error while creating logs file.", e)
                return@withContext null
            }
            // The authority is the package name plus .logging.fileprovider and must match a
            // declared FileProvider authority, or getUriForFile throws.
            FileProvider.getUriForFile(
                context,
                context.packageName + ".logging.fileprovider",
                logsFile
            )
        }
    }

    companion object {
        /**
         * Lives in the companion, so every instance and every static log caller share one list for
         * the life of the process. It only shrinks when clear is called.
         */
        private val logEntries: MutableList<LogEntry> = ArrayList()

        /**
         * Each call adds one entry, or two when the throwable has a message, and both entries
         * carry the same timestamp.
         */
        @Synchronized
        private fun appendLog(priority: Int, msg: String, e: Throwable?) {
            val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val reportDate = now.format(Calendar.getInstance().getTime())

            logEntries.add(LogEntry(priority, reportDate, msg))
            e?.message?.let {
                logEntries.add(LogEntry(priority, reportDate, "Exception message was: $it"))
            }
        }

        /**
         * Unknown priorities get a space, which gives lines like [date] < > text.
         */
        private fun levelChar(priority: Int): Char {
            return when (priority) {
                Log.ERROR -> 'e'
                Log.WARN -> 'w'
                Log.INFO -> 'i'
                Log.DEBUG -> 'd'
                else -> ' '
            }
        }

        /**
         * The callback receives the message first, and then the entry is stored. The stored text
         * is msg unchanged, and the throwable contributes only its message.
         */
        fun log(loggerCallback: (tag: String, msg: String, throwable: Throwable?) -> Unit, priority: Int, tag: String, msg: String, e: Throwable?) {
            loggerCallback(tag, msg, e)
            appendLog(priority, msg, e)
        }
    }
}
