/*
 * A second Kodein type token that captures AnalyticsClient, the same type as
 * AnalyticsClientTypeToken.
 */
package com.prilavik.one

import com.briribex.one.shared.telemetry.AnalyticsClient
import org.kodein.di.TypeReference

class AnalyticsClientTypeToken2 : TypeReference<AnalyticsClient>()
