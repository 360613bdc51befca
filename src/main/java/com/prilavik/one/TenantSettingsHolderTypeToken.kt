/*
 * A Kodein type token that captures CoroutineScopeHolder through the TypeReference superclass.
 */
package com.prilavik.one

import org.kodein.di.TypeReference

class TenantSettingsHolderTypeToken : TypeReference<CoroutineScopeHolder>()
