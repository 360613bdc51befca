package com.prilavik.one.views

/**
 * Declares reset2 and isReady with no default bodies.
 */
interface FieldCallbacks {

	fun reset2()

	fun isReady(): Boolean
}
