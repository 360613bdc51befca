/*
 * Callback that, when invoked, launches a GlobalScope coroutine on the default dispatcher. The
 * coroutine fetches a card's JSON from the repository, optionally refreshing it, and resumes the
 * waiting continuation with the result.
 */
package com.prilavik.one.cards.data

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class LoadCardDataAction(private val continuation : CancellableContinuation<Any?>, private val cardRepository : CardRepository, private val cardId : Long, private val refresh : Boolean) : ()
-> Unit
{
    fun launchLoad()
    {
        GlobalScope.launch {
            // A cancelled waiter means the fetch is never started.
            if (!continuation.isActive)
            {
                return@launch
            }
            val result = cardRepository.fetchCardJson(cardId, refresh)
            // The result is delivered as-is, so any null or error value reaches the caller
            // unchanged.
            continuation.resume(result)
        }
    }

    override fun invoke() : Unit
    {
        launchLoad()
    }
}
