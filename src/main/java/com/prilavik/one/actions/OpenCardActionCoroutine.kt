/*
 * Resolves the bound card id, and when it parses as a Long opens either the card detail screen or
 * the push screen, chosen by the control's target screen index. An unresolved or non-numeric id
 * shows a toast on the main thread and returns false.
 */
package com.prilavik.one.actions

import android.content.Context
import android.content.Intent
import com.briribex.one.engine.controls.layout.CardControl
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.profile.models.R
import com.prilavik.one.activities.PushActivity
import com.prilavik.one.cards.view.ui.CardDetailActivity
import com.prilavik.one.utils.TargetScreen
import com.prilavik.one.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun openCardActionCoroutine(fields: ViewModelFields, context: Context, card: CardControl): Boolean {

    val cardID: Long?
    val cardIdString = BindingResolver.resolveBindings(fields, context, card.cardId)
    cardID = cardIdString?.toLongOrNull()
    // A missing target screen index falls back to index 0.
    val targetScreen = TargetScreen.fromIndex(
        card.targetScreen?.toInt() ?: 0
    )
    if (cardID != null) {
        val cls: Class<*> = when (targetScreen) {
            TargetScreen.DetailsScreen -> CardDetailActivity::class.java
            else -> PushActivity::class.java
        }

        val i = Intent(context, cls)
        // Appending a random number makes each intent's action unique, so two launches for the
        // same card never compare as equal intents.
        i.action = cardID.toString() + Math.random()
        i.putExtra("com.prilavik.one.Card.EXTRA_CARD_DEFINITION_ID", fields.appName)
        i.putExtra("com.prilavik.one.Card.EXTRA_CARD_ID", cardID)
        context.startActivity(i)
        return true
    } else {
        // The toast is switched to the main dispatcher because this suspend function may be
        // running off the UI thread.
        withContext(Dispatchers.Main) {
            context.showToast(R.string.TheRequestedCardIsNotAvailableAnymore)
        }
        return false
    }

}
