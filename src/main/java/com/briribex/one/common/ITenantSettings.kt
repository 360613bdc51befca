package com.briribex.one.common

/**
 * Tenant settings (startup data) under the name callers import; the same type as [AppStartupState].
 */
typealias ITenantSettings = AppStartupState
