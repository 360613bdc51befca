/*
 * Routes info, warning and error messages through LoggerImpl.log, handing it the priority and a
 * callback that calls the matching android.util.Log method, while debug messages are dropped.
 */
package com.briribex.one.logging

import android.util.Log

object LogHelper {
    fun debug(tag: String, msg: String, e: Throwable?) {
        // Debug messages are not logged
    }

    fun info(tag: String, msg: String, e: Throwable?) {
        LoggerImpl.log(loggerCallback = { t, m, ex -> Log.i(t, m, ex) }, priority = Log.INFO, tag = tag, msg = msg, e = e)
    }

    fun warn(tag: String, msg: String, e: Throwable?) {
        LoggerImpl.log(loggerCallback = { t, m, ex -> Log.w(t, m, ex) }, priority = Log.WARN, tag = tag, msg = msg, e = e)
    }

    fun error(tag: String, msg: String, e: Throwable?) {
        LoggerImpl.log(loggerCallback = { t, m, ex -> Log.e(t, m, ex) }, priority = Log.ERROR, tag = tag, msg = msg, e = e)
    }
}
