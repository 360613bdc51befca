/*
 * Serializable category record with a path, a display name and a DisplayType.
 */
package com.briribex.one.activities.dataaccess.models

import kotlinx.serialization.Serializable

@Serializable
data class Category(
        val path: String,
        val displayName: String,
        val displayType: DisplayType
)
