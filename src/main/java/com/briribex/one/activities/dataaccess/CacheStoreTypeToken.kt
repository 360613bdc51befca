package com.briribex.one.activities.dataaccess

import com.briribex.one.common.timing.Timer
import j.c.b.k_2

/**
 * Concrete subclass that fixes the type argument to Timer.
 */
class CacheStoreTypeToken() : k_2<Timer>()
