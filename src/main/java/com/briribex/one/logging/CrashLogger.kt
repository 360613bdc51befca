/*
 * Routes log calls to LogHelper by priority, tracks errors in App Center Crashes, and sends
 * serialization or JSON failures to an insights logger as data-contract errors. Every Logger
 * method funnels into the private log method. error first sends the report to Crashes and then
 * logs it. The insights logger is resolved from a Kodein container that only exists after setDi is
 * called.
 */
package com.briribex.one.logging

import android.util.Log
import com.briribex.one.common.Logger
import com.briribex.one.shared.error.ErrorType
import com.briribex.onemobile.telemetry.IInsightsLogger
import com.microsoft.appcenter.crashes.Crashes
import org.json.JSONException
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Forwards log messages to [LogHelper], reports errors to App Center and
 * data contract failures to the insights logger.
 */
object CrashLogger : Logger {
    /**
     * Assigned only through setDi; while it is null, diInsights yields null and data-contract
     * reports are dropped.
     */
    private var diRegistry: DI? = null

    /**
     * The logger object itself, for callers that reach it as CrashLogger.instance.
     */
    @JvmStatic
    val instance: CrashLogger get() = this

    private var insightsLogger: IInsightsLogger? = null

    /**
     * Read on each access, so a container installed later through setDi is picked up by the next
     * log call.
     */
    private val diInsights: IInsightsLogger?
        get() {
            return insightsLogger ?: diRegistry?.direct?.instance<IInsightsLogger>()
        }

    /**
     * Reports [msg] and [e] as an error.
     */
    @JvmStatic
    fun logException(msg: String?, e: Exception? = null) = error(msg, e)
    /**
     * Goes through error, so even a plain message is tracked in App Center as an error with a null
     * throwable.
     */
    @JvmStatic
    fun logMessage(msg: String?) = logException(msg)

    private fun log(tag: String, priority: Int, msg: String?, e: Throwable?) {
        // The placeholder only goes to LogHelper; the insights report below still uses the
        // original msg, with empty text for null.
        val message = if (msg != null && !msg.isBlank()) msg else "No log message."
        when (priority) {
            Log.DEBUG -> LogHelper.debug(tag, message, e)
            Log.INFO -> LogHelper.info(tag, message, e)
            Log.WARN -> LogHelper.warn(tag, message, e)
            Log.ERROR -> LogHelper.error(tag, message, e)
        }
        if (e is kotlinx.serialization.SerializationException || e is JSONException) {
            diInsights?.logError(ErrorType.DATA_CONTRACT, msg ?: "", e)
        }
    }

    override fun warn(msg: String?, e: Throwable?, tag: String) {
        log(tag, Log.WARN, msg, e)
    }

    override fun info(msg: String?, e: Throwable?, tag: String) {
        log(tag, Log.INFO, msg, e)
    }

    override fun error(msg: String?, e: Throwable?, tag: String, properties: MutableMap<String, String>?) {
        // When properties is given, the caller's map is changed in place to hold message (empty
        // for null) and sent. run returns Unit, which is non-null, so the elvis fallback runs only
        // when properties is null.
        properties?.also { it["message"] = msg ?: "" }
            ?.run { Crashes.trackError(e, this, null) }
            ?: Crashes.trackError(e, mapOf("message" to (msg ?: "")), null)
        log(tag, Log.ERROR, msg, e)
    }

    override fun debug(msg: String?, e: Throwable?, tag: String) {
        log(tag, Log.DEBUG, msg, e)
    }

    /**
     * Logs under a [LogCategory], whose name is the tag.
     */
    fun debug(category: LogCategory, msg: String?, e: Throwable? = null) = debug(msg, e, category.name)

    fun info(category: LogCategory, msg: String?, e: Throwable? = null) = info(msg, e, category.name)

    fun error(category: LogCategory, msg: String?, e: Throwable? = null) = error(msg, e, category.name, null)

    fun setDi(kodein: DI?) {
        diRegistry = kodein
    }

}
