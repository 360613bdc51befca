package com.briribex.one.activities.dataaccess

import com.briribex.one.shared.telemetry.EventTracker
import j.c.b.k_2

/**
 * Concrete subclass that fixes the type argument to EventTracker.
 */
class TelemetryTypeToken() : k_2<EventTracker>()
