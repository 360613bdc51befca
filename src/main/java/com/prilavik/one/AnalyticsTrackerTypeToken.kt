/*
 * A Kodein type token that captures AnalyticsTracker through the TypeReference superclass generic.
 */
package com.prilavik.one

import com.prilavik.one.telemetry.AnalyticsTracker
import org.kodein.di.TypeReference

class AnalyticsTrackerTypeToken : TypeReference<AnalyticsTracker>()
