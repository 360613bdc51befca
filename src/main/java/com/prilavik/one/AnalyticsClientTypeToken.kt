/*
 * Subclassing TypeReference keeps AnalyticsClient available as a runtime Kodein type token.
 */
package com.prilavik.one

import com.briribex.one.shared.telemetry.AnalyticsClient
import org.kodein.di.TypeReference

class AnalyticsClientTypeToken : TypeReference<AnalyticsClient>()
