/*
 * A Kodein type token that captures TelemetryReporter through the TypeReference superclass.
 */
package com.prilavik.one

import com.briribex.one.shared.telemetry.TelemetryReporter
import org.kodein.di.TypeReference

class TelemetryReporterTypeToken : TypeReference<TelemetryReporter>()
