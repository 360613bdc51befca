/*
 * A Kodein type token that captures TokenStore through the TypeReference superclass.
 */
package com.prilavik.one

import com.briribex.one.common.TokenStore
import org.kodein.di.TypeReference

class TokenStoreTypeToken : TypeReference<TokenStore>()
