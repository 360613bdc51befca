package com.prilavik.one

import org.kodein.type.TypeReference

/**
 * Captures CoroutineScopeHolder, not a tenant-settings type, for Kodein lookups.
 */
class TenantSettingsHolderTypeToken : TypeReference<CoroutineScopeHolder>()
