/*
 * Suspending call that posts to the card-definition endpoint for one definition id and the current
 * locale's language, returning the raw Result.
 */
package com.prilavik.one.cards.data

import com.briribex.one.common.http.Result
import com.briribex.one.utils.LocaleInfoProvider
import com.prilavik.one.http.HttpHelper

internal class FetchCardDefinitionCoroutine(private val definitionId : String)
{
    suspend operator fun invoke() : Result<*>
    {
        return HttpHelper.post("app/card/${definitionId}/${LocaleInfoProvider.localeInfo.language}")
    }
}
