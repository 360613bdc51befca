package com.prilavik.one.cards.data

import com.briribex.one.common.Logger
import j.c.b.k_2

/**
 * Fixes the base type's argument to Logger and adds no members.
 */
class CardsResultHolder : k_2<Logger>()
