/*
 * Wraps an Article with optional category and section names, reading its id, title and details URL
 * once at construction. Equality and hashing compare the wrapped article and both names.
 */
package com.briribex.one.zendesk.models

import android.net.Uri

class SearchResult(private val article: Article, val categoryName: String?, val sectionName: String?) {
    val articleId = article.articleId
    val articleTitle = article.title
    val url: Uri = article.articleDetailsUrl

    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else if (other is SearchResult) this.article == other.article
                && this.categoryName == other.categoryName
                && this.sectionName == other.sectionName
        else false

    /**
     * A null name contributes 0, since Kotlin's nullable hashCode returns 0 for null.
     */
    override fun hashCode(): Int = 31 * (31 * article.hashCode() + categoryName.hashCode()) + sectionName.hashCode()
    override fun toString(): String = "SearchResult(article=$article, categoryName=$categoryName, sectionName=$sectionName)"
}
