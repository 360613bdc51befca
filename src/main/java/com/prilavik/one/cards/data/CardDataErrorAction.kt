/*
 * Callback that ends a waiting coroutine by resuming it with null when it is invoked.
 */
package com.prilavik.one.cards.data

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class CardDataErrorAction(private val continuation : CancellableContinuation<Any?>) : ()
-> Unit
{
    fun resumeWithNull()
    {
        // This guard lets repeated or late invocations return quietly instead of resuming twice.
        if (!continuation.isActive)
        {
            return
        }
        continuation.resume(null)
    }

    override fun invoke() : Unit
    {
        resumeWithNull()
    }
}
