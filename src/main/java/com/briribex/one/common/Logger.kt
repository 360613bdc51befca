/*
 * Four log levels, each taking an optional message and throwable with a tag defaulting to
 * SampleApp; only error also accepts extra key-value pairs.
 */
package com.briribex.one.common

interface Logger {
    fun warn(message: String?, throwable: Throwable? = null, tag: String = "SampleApp",)
    fun info(message: String?, throwable: Throwable? = null, tag: String = "SampleApp",)
    fun error(message: String?, throwable: Throwable? = null, tag: String = "SampleApp", extras: MutableMap<String, String>? = null)
    fun debug(message: String?, throwable: Throwable? = null, tag: String = "SampleApp")
}
