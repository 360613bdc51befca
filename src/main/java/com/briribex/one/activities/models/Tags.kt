/*
 * Serializable holder of three optional string tag lists, each null by default.
 */
package com.briribex.one.activities.models

import kotlinx.serialization.Serializable

@Serializable
data class Tags(
	val dimensions: List<String>? = null,
	val topic: List<String>? = null,
	val solution: List<String>? = null
)
