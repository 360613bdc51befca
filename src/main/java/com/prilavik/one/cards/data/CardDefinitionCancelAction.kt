/*
 * Callback that resumes a suspended caller with null, so the caller sees no definition.
 */
package com.prilavik.one.cards.data

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class CardDefinitionCancelAction(private val continuation : CancellableContinuation<Any?>) : ()
-> Unit
{
    fun resumeWithNull()
    {
        // The continuation may already be finished or cancelled, and resuming it again would
        // throw.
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
