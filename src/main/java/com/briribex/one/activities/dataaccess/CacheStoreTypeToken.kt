/*
 * Kodein type reference that captures the Timer type for dependency lookups.
 */
package com.briribex.one.activities.dataaccess

import com.briribex.one.common.timing.Timer
import org.kodein.di.TypeReference

class CacheStoreTypeToken() : TypeReference<Timer>()
