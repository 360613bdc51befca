/*
 * A second Kodein type token that captures UserDataProvider, the same type as
 * UserDataProviderTypeToken.
 */
package com.prilavik.one

import com.briribex.one.shared.telemetry.UserDataProvider
import org.kodein.di.TypeReference

class UserDataProviderTypeToken2 : TypeReference<UserDataProvider>()
