/*
 * A Kodein type token that captures ITenantSettings through the TypeReference superclass.
 */
package com.prilavik.one

import com.briribex.one.common.ITenantSettings
import org.kodein.di.TypeReference

class TenantSettingsTypeToken : TypeReference<ITenantSettings>()
