/*
 * Defines the error telemetry events as serializable subclasses of Event. Error builds its fields
 * from an AppError, and EventContextSizeExceedance reports an oversized event context.
 */
package com.briribex.one.shared.telemetry

import com.briribex.one.shared.error.AppError
import com.briribex.one.shared.error.ErrorType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class Errors : Event() {

    @Transient
    private val type = "error"

    @Transient
    private val code = "NULL"

    /**
     * This getter reads the base's private code, which is "NULL", not the subclass's serialized
     * code property.
     */
    override val eventName: String get() = code

    override val eventType: String get() = type

    @Serializable
    data class Error(
        @SerialName("code")
        val code: String,
        val description: String,
        @Serializable(with = MessageLimitSerializer::class)
        val message: String
    ) : Errors() {

        /**
         * The error type's code is turned into text so it fits the String code field.
         */
        constructor(error: AppError) : this(
            code = error.type.code.toString(),
            description = error.type.description,
            message = error.message
        )
    }

    /**
     * A 40-character context is stored whole with length 40, while a 250-character one stores 100
     * characters with length 250.
     */
    @Serializable
    data class EventContextSizeExceedance(
        @SerialName("code")
        val code: String,
        val description: String,
        val event: String,
        val message: String,
        val length: Int,
        @SerialName("truncatedEventContext")
        val eventContext: String,
    ) : Errors() {

        // Keeps the full length but only the first 100 characters of the context.
        constructor(event: String, eventContext: String) : this(
            code = ErrorType.DATA_CONTRACT.code.toString(),
            description = ErrorType.DATA_CONTRACT.description,
            event = event,
            message = "Event context size exceeded",
            length = eventContext.length,
            eventContext = eventContext.slice(0 until 100.coerceAtMost(eventContext.length))
        )
    }
}
