/*
 * Serializable category holding its sections, where categoryId simply returns id.
 */
package com.briribex.one.zendesk.models

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: Long,
    val name: String,
    val sections: List<Section>,
) {
    val categoryId: Long
        get() = id
}
