/*
 * A serializable section with its articles; sectionId and sectionName return id and name
 * unchanged.
 */
package com.briribex.one.zendesk.models

import kotlinx.serialization.Serializable

@Serializable
data class Section(val id: Long, val name: String, val articles: List<Article>) {
    val sectionId: Long
        get() = id
    val sectionName: String
        get() = name
}
