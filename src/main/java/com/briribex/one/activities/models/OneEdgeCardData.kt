/*
 * Holds one OneEdgeActivity decoded from the JSON key "$one".
 */
package com.briribex.one.activities.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OneEdgeCardData(
    @SerialName("\$one")
    val activity: OneEdgeActivity
)
