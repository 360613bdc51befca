/*
 * Declares the Zendesk operations the app relies on: looking up article titles, IDs and URLs,
 * loading categories and articles as LiveDataResource, syncing, registering a user, and submitting
 * tickets with attachments.
 */
package com.briribex.one.zendesk.dataaccess

import android.content.Context
import android.net.Uri
import com.briribex.one.common.LiveDataResource
import com.briribex.one.zendesk.models.Attachment
import com.briribex.one.zendesk.models.GetArticlesData
import com.briribex.one.zendesk.models.SearchResult
import kotlinx.coroutines.CoroutineScope

interface ZendeskDataAccess {
    suspend fun fetchArticleTitle(uri: Uri): String?

    fun clearCache()

    /**
     * Returns a Boolean result rather than throwing, so callers can branch on it.
     */
    suspend fun submitTicket(
        context: Context,
        email: String,
        subject: String,
        message: String,
        attachments: List<Attachment>,
    ): Boolean

    /**
     * Returns an Attachment directly and also reports a success flag and an optional attachment
     * through onComplete.
     */
    fun createAttachment(
        context: Context,
        uiScope: CoroutineScope,
        receipt: ByteArray,
        fileName: String?,
        onComplete: (Boolean, Attachment?) -> Unit,
    ): Attachment?
    
    fun getCategories(): LiveDataResource<List<SearchResult>>

    fun getArticles(): LiveDataResource<GetArticlesData>

    fun startSync(uiScope: CoroutineScope)

    suspend fun registerUser(email: String)

    fun getArticleIdFromUri(uri: Uri): String?

    fun isArticleUrl(uri: Uri): Boolean
}
