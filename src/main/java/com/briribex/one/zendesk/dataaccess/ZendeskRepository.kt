/*
 * Connects to a help-center backend under the tenant's base URL. It loads the article tree,
 * searches articles, uploads attachments, submits tickets and resolves article links. Two
 * LiveDataResource pairs, each a status plus data, publish the article tree and the search
 * results. Search results take their category and section names from the tree that startSync
 * loaded, so names are only filled in once that sync has succeeded. Network calls run on
 * Dispatchers.IO; LiveData is written on Main through value, or from background threads through
 * postValue. When the base URL is null, the operations log an error and report failure without
 * sending any request.
 */
package com.briribex.one.zendesk.dataaccess

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.briribex.one.androidext.MimeTypeHelper
import com.briribex.one.common.IOneLogger
import com.briribex.one.common.ITenantSettings
import com.briribex.one.common.LiveDataResource
import com.briribex.one.common.LogSender
import com.briribex.one.common.ResourceStatus
import com.briribex.one.common.http.IHttpHelper
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.http.MultipartBuilder
import com.briribex.one.common.http.StringResult
import com.briribex.one.zendesk.models.ArticleDetails
import com.briribex.one.zendesk.models.Attachment
import com.briribex.one.zendesk.models.Category
import com.briribex.one.zendesk.models.GetArticlesData
import com.briribex.one.zendesk.models.SearchArticlesData
import com.briribex.one.zendesk.models.SearchResult
import com.briribex.one.zendesk.models.Section
import com.briribex.one.zendesk.models.SubmitTicketData
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZendeskRepository(override val di: DI) : DIAware, ZendeskDataAccess {

    /**
     * Status and data for the article tree; startSync writes both, and search and
     * getArticleIdFromUri read the data.
     */
    private val articlesStatus = MutableLiveData<ResourceStatus>()
    private val articlesData = MutableLiveData<GetArticlesData>()
    private val articles = LiveDataResource(articlesStatus, articlesData)

    private val tenantSettings: ITenantSettings by instance()
    /**
     * Read once when the repository is built, so later changes to tenant settings are not seen
     * here.
     */
    private val baseUrl = tenantSettings.baseUri?.toString()
    private val zendeskDetailsUri by lazy { Uri.parse("$baseUrl/api/GetArticleDetails") }

    private val httpHelper: IHttpHelper by instance()
    private val oneLogger: IOneLogger by instance()
    private val logger: LogSender by instance()

    /**
     * Status and data for search results; registerUser writes both and getCategories exposes them.
     */
    private val searchStatus = MutableLiveData<ResourceStatus>()
    private val searchResultsData = MutableLiveData<List<SearchResult>>()
    private val searchResults = LiveDataResource(searchStatus, searchResultsData)

    override fun getArticles(): LiveDataResource<GetArticlesData> = articles

    override fun getCategories(): LiveDataResource<List<SearchResult>> = searchResults

    /**
     * Only the search results are cleared; the search status and the article tree stay as they
     * were.
     */
    override fun clearCache() {
        searchResultsData.value = null
    }

    /**
     * Only host and path are compared, so a link matches whatever query string it carries.
     */
    override fun isArticleUrl(uri: Uri): Boolean =
        uri.host == zendeskDetailsUri.host && uri.path == zendeskDetailsUri.path

    /**
     * The name uses local time to the second, so two calls within the same second give the same
     * name.
     */
    private fun generateImageName(): String = "IMG-${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())}.png"

    override fun createAttachment(
        context: Context, scope: CoroutineScope, bitmap: ByteArray, fileName: String?, callback: (Boolean, Attachment?) -> Unit
    ): Attachment? {
        // run yields the new Attachment, or null when baseUrl is null; it is returned right away,
        // before the upload has finished.
        val url = baseUrl?.run {
            val name = fileName ?: generateImageName()
            val url = baseUrl + "/api/UploadAttachment?fileName=%s".format(Uri.encode(name))
            // The id is random and local; the server identifies the upload by the token set later.
            val attachment = Attachment(Random.nextLong(), name, null)
            scope.launch(Dispatchers.IO) {
                val result = httpHelper.postFile(url, bitmap, MimeTypeHelper.jpegMimeType, buildUrl = false, authenticated = false)
                withContext(Dispatchers.Main) {
                    (result as? StringResult)?.apply { attachment.setToken(data.trim('"')) }
                    callback(result.isSuccessful, attachment)
                }
            }
            attachment
        }
        if (url == null) {
            oneLogger.error("Tried to start a Zendesk article search with missing base url.")
            articlesStatus.value = ResourceStatus.ERROR
        }

        return url
    }

    override suspend fun submitTicket(context: Context, name: String, email: String, description: String, attachments: List<Attachment>): Boolean {
        // A 60-character description gives the first 50 characters plus an ellipsis; one of
        // exactly 50 characters is kept whole.
        val subject = if (description.length > 50) "${description.substring(0, 50)}…" else description
        val fullDescription = "$description\n\n----- Device info -----\n${logger.getLogTitle(context)}"
        // Attachments with no token, for example uploads that never returned one, are left out of
        // the ticket.
        val attachmentTokens = attachments.mapNotNull { it.token }
        val data = SubmitTicketData(subject, fullDescription, name, email, false, attachmentTokens)

        return withContext(Dispatchers.IO) {
            if (baseUrl == null) {
                oneLogger.error("Tried to submit a Zendesk ticket with missing base url.")
                false
            } else {
                val url = "$baseUrl/api/SubmitTicket"
                // The ticket travels as JSON in a single multipart part named "Ticket".
                val parts = MultipartBuilder(di).addPart(MultipartBuilder.NameValuePart("Ticket", data.toJson()))
                val response = httpHelper.post(url, parts, buildUrl = false, authenticated = false)
                response.isSuccessful
            }
        }
    }

    /**
     * Runs an article search. It sets LiveData values directly before and after the IO block, so
     * it must be called on the main thread.
     */
    override suspend fun registerUser(searchTerm: String) {
        searchStatus.value = ResourceStatus.LOADING
        val results = withContext(Dispatchers.IO) {
            if (baseUrl == null) {
                oneLogger.error("Tried to start a Zendesk article search with missing base url.")
                withContext(Dispatchers.Main) { articlesStatus.value = ResourceStatus.ERROR }
                null
            } else {
                // The encoded term is wrapped in literal quote characters inside the query.
                val searchUrl = "$baseUrl/api/SearchArticles?searchTerm=\"${Uri.encode(searchTerm)}\""
                // Any result other than a JSON object gives null, which ends as ERROR status.
                when (val response = httpHelper.get(searchUrl, buildUrl = false, authenticated = false)) {
                    is JsonObjectResult -> {
                        val searchResults = SearchArticlesData.parseSearchResults(response.data.toString(), di.direct)
                        if (searchResults != null) {
                            // If startSync has not loaded the tree yet, every result gets null
                            // category and section names.
                            val zendeskCats = articlesData.value?.categories
                            // categories and sections already looked up, by id
                            val catCache = mutableMapOf<Long, Category>()
                            val sectionCache = mutableMapOf<Long, Section>()
                            searchResults.articles.map { r ->
                                val category = r.categoryId?.run {
                                    catCache[this] ?: zendeskCats?.firstOrNull { it.categoryId == this }?.also { catCache[this] = it }
                                }
                                val section = r.sectionId?.run {
                                    // A section is looked up only inside the resolved category, so
                                    // a result with no known category also gets no section name.
                                    sectionCache[this] ?: category?.sections?.firstOrNull { it.sectionId == this }?.also { sectionCache[this] = it }
                                }
                                SearchResult(r, category?.name, section?.sectionName)
                            }
                        } else {
                            oneLogger.error("Could not parse zendesk article payload.")
                            articlesStatus.postValue(ResourceStatus.ERROR)
                            null
                        }
                    }
                    else -> {
                        null
                    }
                }
            }
        }
        // A null result, whether from a missing URL, a parse failure or a non-JSON response, is
        // published as ERROR.
        searchResultsData.value = results
        searchStatus.value = if (results != null) ResourceStatus.SUCCESS else ResourceStatus.ERROR
    }

    override suspend fun fetchArticleTitle(articleUri: Uri): String? {
        // No dispatcher switch happens here; the request runs on the caller's context.
        val response = httpHelper.get(articleUri.toString(), buildUrl = false, authenticated = false)
        return if (response is JsonObjectResult) {
            val details = ArticleDetails.parse(response.data.toString(), di.direct)
            if (details != null) {
                // The article's content field is what gets returned.
                details.content
            } else {
                oneLogger.error("Could not parse article details.")
                null
            }
        } else {
            oneLogger.error("Could not parse article details.")
            null
        }
    }

    /**
     * For a link carrying articleId=42, this returns the title of article 42 found in the loaded
     * tree; a non-numeric id, an unloaded tree or an unknown id gives null.
     */
    override fun getArticleIdFromUri(uri: Uri): String? = uri.getQueryParameter("articleId")?.run {
        this.toLongOrNull()?.run {
            articlesData.value?.categories?.flatMap { it.sections }?.flatMap { it.articles }?.firstOrNull { it.articleId == this }?.title
        }
    }

    override fun startSync(scope: CoroutineScope) {
        // LOADING is set synchronously, so startSync must be called on the main thread.
        articlesStatus.value = ResourceStatus.LOADING
        scope.launch(Dispatchers.IO) {
            baseUrl?.run {
                when (val response = httpHelper.get("$baseUrl/api/GetArticles", buildUrl = false, authenticated = false)) {
                    is JsonObjectResult -> {
                        val articlesData = GetArticlesData.parseArticles(response.data.toString(), di.direct)
                        if (articlesData != null) {
                            withContext(Dispatchers.Main) {
                                // The qualifier is needed because the local val shadows the field
                                // of the same name.
                                this@ZendeskRepository.articlesData.value = articlesData
                                articlesStatus.value = ResourceStatus.SUCCESS
                            }
                        } else {
                            oneLogger.error("Could not parse zendesk article payload.")
                            // postValue is used because this runs on the IO thread.
                            articlesStatus.postValue(ResourceStatus.ERROR)
                        }
                    }
                    else -> {
                        articlesStatus.postValue(ResourceStatus.ERROR)
                    }
                }
            } ?: run {
                oneLogger.error("Tried to fetch Zendesk articles with missing base url.")
                articlesStatus.postValue(ResourceStatus.ERROR)
            }
        }
    }
}
