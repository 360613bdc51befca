/*
 * Wraps a required Availability; with no default, serialized input must supply it.
 */
package com.briribex.one.activities.models

import kotlinx.serialization.Serializable

@Serializable
data class Targeting(
	val availability: Availability,
)
