package com.prilavik.one

import com.briribex.one.shared.telemetry.EventTracker
import org.kodein.type.TypeReference

/**
 * Captures EventTracker as a runtime type for Kodein binding and lookup.
 */
class EventTrackerTypeToken : TypeReference<EventTracker>()
