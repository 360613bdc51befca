/*
 * Reports Event objects to an AnalyticsClient. track serializes each event to JSON, splits that
 * text into numbered eventContext keys, adds the user attributes and the event name as "action",
 * and logs the result under the event type. A context longer than 1250 characters also sends a
 * separate size-exceedance event through track.
 */
package com.briribex.one.shared.telemetry

import kotlinx.serialization.json.Json

open class TelemetryReporter(
    private val dataProvider: UserDataProvider,
    private val eventTracker: AnalyticsClient,
) : EventTracker {
    companion object

    private fun buildUserAttributes(): Map<String, String> {
        return mapOf(
            UserDataKey.companyId.name to dataProvider.companyId.toString(),
            UserDataKey.employerId.name to dataProvider.employerId.toString(),
            UserDataKey.briribexAccountId.name to dataProvider.briribexAccountId.toString(),
            UserDataKey.briribexOneTenant.name to dataProvider.isBriribexOneTenant.toString(),
            UserDataKey.oneAuthTenantId.name to dataProvider.oneAuthTenantId.toString(),
            UserDataKey.oneUserId.name to dataProvider.oneUserId.toString(),
            UserDataKey.userStoreId.name to dataProvider.userStoreId.toString(),
            UserDataKey.authType.name to dataProvider.authType.toString()
        )
    }

    /**
     * A new Json instance is built on each call; classDiscriminator "kotlinType" names the field
     * that holds the subclass, and encodeDefaults keeps properties with default values in the
     * output.
     */
    override fun track(event: Event) {
        val contextString = Json {
            classDiscriminator = "kotlinType"
            encodeDefaults = true
        }.encodeToString(Event.serializer(), event)
        eventTracker.logEvent(
            event.eventType,
            splitEventContext(contextString, event.eventType) + buildUserAttributes() + ("action" to event.eventName)
        )
    }

    // Splits long contexts into 125-character chunks, keeping at most 10 of them
    internal fun splitEventContext(eventContext: String, event: String): Map<String, String> =
        if (eventContext.length < 125)
            mapOf("eventContext" to eventContext)
        else {
            if (eventContext.length > 1250) this.track(
                Errors.EventContextSizeExceedance(
                    event,
                    eventContext
                )
            )
            // A 300-character context yields eventContext1 and eventContext2 of 125 characters
            // each and eventContext3 of 50; a 1300-character context yields 11 chunks, of which
            // only the first 10 are kept.
            eventContext.chunked(125).take(10).mapIndexed { index, s -> "eventContext${index + 1}" to s }
                .toMap()
        }
}
