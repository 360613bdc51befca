/*
 * Walks down nested context wrappers to the first one that is an Activity. It returns null once it
 * reaches a context that is not a wrapper.
 */
package com.briribex.one.androidext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.unwrap(): Activity? {
    var context = this

    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }

    return null
}
