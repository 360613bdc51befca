/*
 * A Kodein type token whose TypeReference supertype records EventTracker at runtime.
 */
package com.prilavik.one

import com.briribex.one.shared.telemetry.EventTracker
import org.kodein.di.TypeReference

class EventTrackerTypeToken : TypeReference<EventTracker>()
