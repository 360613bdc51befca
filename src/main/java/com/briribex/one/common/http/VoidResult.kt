/*
 * Open result with null response, so isSuccessful is always false.
 */
package com.briribex.one.common.http

open class VoidResult(override val data: Void? = null): Result<Void?>(null, null)
