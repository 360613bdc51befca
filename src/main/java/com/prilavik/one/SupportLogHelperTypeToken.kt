/*
 * A Kodein type token whose captured type, through TypeReference, is CardRepository.
 */
package com.prilavik.one

import com.prilavik.one.cards.data.CardRepository
import org.kodein.di.TypeReference

class SupportLogHelperTypeToken : TypeReference<CardRepository>()
