/*
 * Kodein type reference that captures the AppStartupState type for dependency lookups.
 */
package com.briribex.one.activities.dataaccess

import com.briribex.one.common.AppStartupState
import org.kodein.di.TypeReference

class ConfigTypeToken() : TypeReference<AppStartupState>()
