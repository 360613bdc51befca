/*
 * Kodein type reference that captures the Logger type for dependency lookups.
 */
package com.briribex.one.activities.dataaccess

import com.briribex.one.common.Logger
import org.kodein.di.TypeReference

class ProfileTypeToken() : TypeReference<Logger>()
