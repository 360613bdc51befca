package com.briribex.one.logging

import android.util.Log

/**
 * Only info, warn and error reach LoggerImpl; debug messages and their throwables are always
 * dropped.
 */
object LogHelper {
    fun debug(tag: String, msg: String, e: Throwable?) {
        // Debug messages are not logged
    }

    fun info(tag: String, msg: String, e: Throwable?) {
        LoggerImpl.log(message = msg, tag = tag, throwable = e, logLevel = Log.INFO, logFunction = Log::i)
    }

    fun warn(tag: String, msg: String, e: Throwable?) {
        LoggerImpl.log(message = msg, tag = tag, throwable = e, logLevel = Log.WARN, logFunction = Log::w)
    }

    fun error(tag: String, msg: String, e: Throwable?) {
        LoggerImpl.log(message = msg, tag = tag, throwable = e, logLevel = Log.ERROR, logFunction = Log::e)
    }
}
