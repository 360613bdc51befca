package com.prilavik.one.cards.data

import com.briribex.one.common.timing.Timer
import j.c.b.k_2

/**
 * Fixes the base type's argument to Timer and adds no members.
 */
class CardsErrorHolder : k_2<Timer>()
