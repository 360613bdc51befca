package com.briribex.one.activities.models

import kotlinx.serialization.Serializable

/**
 * The goal of an activity: an amount to reach, per recurrence period.
 */
@Serializable
data class ActivityTarget(
    val goal: Long = 0,
    val amount: Double = 0.0,
    @Serializable(with = Recurrence.RecurrenceSerializer::class)
    val recurrence: Recurrence = Recurrence.None
)
