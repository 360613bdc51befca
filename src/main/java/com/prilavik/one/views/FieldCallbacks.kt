package com.prilavik.one.views

/**
 * Declares goBack and isReady with no default bodies.
 */
interface FieldCallbacks {

	fun goBack()

	fun isReady(): Boolean
}
