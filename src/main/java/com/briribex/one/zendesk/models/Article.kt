/*
 * Serializable help-center article, with its Uri field encoded through UriSerializer.
 */
package com.briribex.one.zendesk.models

import android.net.Uri
import com.briribex.one.utils.UriSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Article(
    val id: Long,
    val title: String,
    @Serializable(with = UriSerializer::class)
    val articleDetailsUrl: Uri,
    val categoryId: Long? = null,
    val sectionId: Long? = null,
) {
    /**
     * Alias that returns id unchanged.
     */
    val articleId: Long
        get() = id
}
