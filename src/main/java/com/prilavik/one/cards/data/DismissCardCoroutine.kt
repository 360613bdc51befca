/*
 * Suspending call that asks the server to dismiss one card by its id. Its result is discarded.
 */
package com.prilavik.one.cards.data

import com.prilavik.one.http.HttpHelper

internal class DismissCardCoroutine(private val cardId : Long)
{
    suspend operator fun invoke() : Unit
    {
        HttpHelper.delete("cards/dismiss/${cardId}", "\"true\"")
    }
}
