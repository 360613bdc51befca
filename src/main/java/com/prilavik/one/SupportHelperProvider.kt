/*
 * Builds a new CardRepository on each invoke and passes it the binding receiver's DI container.
 */
package com.prilavik.one

import com.prilavik.one.cards.data.CardRepository
import org.kodein.di.bindings.NoArgBindingDI

object SupportHelperProvider : (NoArgBindingDI<Any>) -> CardRepository {
    override fun invoke(receiver: NoArgBindingDI<Any>): CardRepository = CardRepository(receiver.di)
}
