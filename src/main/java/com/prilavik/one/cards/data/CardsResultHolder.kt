/*
 * Subclassing TypeReference captures the Logger type for Kodein dependency lookup.
 */
package com.prilavik.one.cards.data

import com.briribex.one.common.Logger
import org.kodein.di.TypeReference

class CardsResultHolder : TypeReference<Logger>()
