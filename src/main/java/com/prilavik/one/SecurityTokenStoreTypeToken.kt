/*
 * A Kodein type token that captures SecurityTokenStore through the TypeReference superclass.
 */
package com.prilavik.one

import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import org.kodein.di.TypeReference

class SecurityTokenStoreTypeToken : TypeReference<SecurityTokenStore>()
