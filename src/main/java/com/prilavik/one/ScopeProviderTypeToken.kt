/*
 * A Kodein type token that captures ScopeProvider through the TypeReference superclass.
 */
package com.prilavik.one

import com.briribex.one.common.ScopeProvider
import org.kodein.di.TypeReference

class ScopeProviderTypeToken : TypeReference<ScopeProvider>()
