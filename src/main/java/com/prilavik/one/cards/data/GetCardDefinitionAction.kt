/*
 * Callback that, when invoked, starts a main-thread coroutine that loads a card definition from
 * the repository. It then resumes the waiting continuation with whatever is returned. The launched
 * job runs in GlobalScope, not the caller's scope.
 */
package com.prilavik.one.cards.data

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class GetCardDefinitionAction(private val continuation : CancellableContinuation<Any?>, private val cardRepository : CardRepository, private val definitionId : String, private val refresh : Boolean) : ()
-> Unit
{
    fun launchFetch()
    {
        GlobalScope.launch(Dispatchers.Main) {
            // If the waiter was cancelled before this coroutine ran, the load is skipped.
            if (!continuation.isActive)
            {
                return@launch
            }
            val result = cardRepository.loadCardDefinition(definitionId, refresh)
            // If cancellation happens during the load, this resume is ignored.
            continuation.resume(result)
        }
    }

    override fun invoke() : Unit
    {
        launchFetch()
    }
}
