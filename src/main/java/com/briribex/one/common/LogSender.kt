/*
 * Lists log files, builds a log title, prompts the user to send logs and clears; sending suspends
 * and reports success, an I/O error or no app to send with.
 */
package com.briribex.one.common

import android.content.Context

interface LogSender {
    fun getLogFiles(context: Context): List<String>
    suspend fun promptUserToSendLogs(context: Context, recipient: String? = null): LogSendResult
    fun getLogTitle(context: Context, deviceId: String = ""): String
    fun clear()
    enum class LogSendResult {
        SUCCESS, IO_ERROR, NO_APP_INSTALLED_ERROR
    }
    interface LogInfo {
        fun getFileName(): String?
        fun getFilePath(): String
    }

}
