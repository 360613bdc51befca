/*
 * Subclassing TypeReference captures the Timer type for Kodein dependency lookup.
 */
package com.prilavik.one.cards.data

import com.briribex.one.common.timing.Timer
import org.kodein.di.TypeReference

class CardsErrorHolder : TypeReference<Timer>()
