/*
 * Base for engine events, setting eventType to "engine" unless a subclass overrides it.
 */
package com.briribex.one.shared.telemetry

sealed class EngineEvent : Event() {
    override val eventType: String = "engine"
    private val category = "NULL"
}
