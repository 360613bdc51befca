package com.briribex.one.activities.dataaccess

import com.briribex.one.common.Logger
import j.c.b.k_2

/**
 * Concrete subclass that fixes the type argument to Logger.
 */
class ProfileTypeToken() : k_2<Logger>()
