/*
 * A second Kodein type token that captures ITenantSettings, the same type as
 * TenantSettingsTypeToken.
 */
package com.prilavik.one

import com.briribex.one.common.ITenantSettings
import org.kodein.di.TypeReference

class TenantSettingsTypeToken2 : TypeReference<ITenantSettings>()
