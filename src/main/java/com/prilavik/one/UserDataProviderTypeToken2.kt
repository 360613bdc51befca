package com.prilavik.one

import com.briribex.one.shared.telemetry.UserDataProvider
import org.kodein.type.TypeReference

/**
 * Captures UserDataProvider again, the same type as UserDataProviderTypeToken.
 */
class UserDataProviderTypeToken2 : TypeReference<UserDataProvider>()
