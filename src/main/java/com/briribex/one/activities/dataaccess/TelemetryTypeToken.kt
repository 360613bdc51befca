/*
 * Kodein type reference that captures the EventTracker type for dependency lookups.
 */
package com.briribex.one.activities.dataaccess

import com.briribex.one.shared.telemetry.EventTracker
import org.kodein.di.TypeReference

class TelemetryTypeToken() : TypeReference<EventTracker>()
