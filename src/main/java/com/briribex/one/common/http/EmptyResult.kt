/*
 * One shared result with neither response nor data, so isSuccessful is always false.
 */
package com.briribex.one.common.http

object EmptyResult: Result<Any?>(null, null)
