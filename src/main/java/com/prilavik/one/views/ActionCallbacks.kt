/*
 * Declares a two-step contract: apply something, or reset it.
 */
package com.prilavik.one.views

interface ActionCallbacks {
    fun apply()

    fun reset()
}
