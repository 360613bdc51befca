/*
 * A Kodein type token that captures UserDataProvider through the TypeReference superclass.
 */
package com.prilavik.one

import com.briribex.one.shared.telemetry.UserDataProvider
import org.kodein.di.TypeReference

class UserDataProviderTypeToken : TypeReference<UserDataProvider>()
