/*
 * One shared VoidResult whose response and data are both null.
 */
package com.briribex.one.common.http

object EmptyVoidResult: VoidResult()
