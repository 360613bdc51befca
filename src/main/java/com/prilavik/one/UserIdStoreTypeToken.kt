/*
 * A Kodein type token that captures UserIdStore through the TypeReference superclass.
 */
package com.prilavik.one

import com.prilavik.one.features.UserIdStore
import org.kodein.di.TypeReference

class UserIdStoreTypeToken : TypeReference<UserIdStore>()
