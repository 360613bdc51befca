/*
 * A Kodein type token that captures InsightsLogger through TypeReference's generic supertype.
 */
package com.prilavik.one

import com.briribex.onemobile.telemetry.InsightsLogger
import org.kodein.di.TypeReference

class InsightsLoggerTypeToken2 : TypeReference<InsightsLogger>()
