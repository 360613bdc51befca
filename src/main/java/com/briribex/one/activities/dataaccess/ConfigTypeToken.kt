package com.briribex.one.activities.dataaccess

import com.briribex.one.common.AppStartupState
import j.c.b.k_2

/**
 * Concrete subclass that fixes the type argument to AppStartupState.
 */
class ConfigTypeToken() : k_2<AppStartupState>()
