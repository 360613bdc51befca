/*
 * Turns one JSON card record into a card object, pairing it with a card definition loaded from the
 * repository, and lets views and listeners attach to it. The companion's create is the only way to
 * build one: it loads the definition, works on its duplicate, reads the scalar fields, actor, data
 * fields and channel, and returns null after logging whenever loading or parsing fails. Views and
 * callbacks are held through weak keys, so they drop out once their owners are collected, with no
 * unsubscribe step. notifyHooks runs every callback still registered. Equality and hashing use the
 * parsed fields only, not the favorite flag, views or subscribers.
 */
package com.briribex.one.engine.microapps.card

import android.view.ViewGroup
import com.briribex.one.common.Logger
import com.briribex.one.engine.microapps.fillAppDataField
import com.briribex.one.logging.CrashLogger
import com.briribex.one.utils.DateFormatUtil
import org.kodein.di.DI
import org.kodein.di.instance
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.Date
import java.util.WeakHashMap

/**
 * The private constructor leaves creation to create, which sets every lateinit field before it
 * returns a card.
 */
class Card2 private constructor() {

    var cardId: Long = 0L
        private set

    var appVersion: String? = null
        private set
    var categoryApplicationId: Int = 0
        private set
    lateinit var cardDate: Date
        private set
    var cardTypeLabel: String? = null
        private set
    var cardActionLabel: String? = null
        private set
    var isImportant: Boolean = false
        private set
    lateinit var appId: String
        private set
    lateinit var definition: CardDefinition
        private set
    /**
     * Publicly writable, yet it takes part in equals and hashCode, so changing it on a card
     * already stored in a hash-based collection changes that card's hash.
     */
    var isDirty: Boolean = false

    private var actor: Actor? = null
    private var languageCode: String? = null
    private var expires: Date? = null
    private lateinit var state: CardState

    var channel: Channel? = null
        private set

    /**
     * The set is backed by a WeakHashMap, so a view stays only while something else still
     * references it; adding a view already present returns false.
     */
    private val cardViews = Collections.newSetFromMap<ViewGroup>(WeakHashMap())

    /**
     * A weak key per hook object: subscribing again with the same key replaces its callback, and
     * the entry disappears once the key is collected.
     */
    private val subscribers = WeakHashMap<Any, () -> Unit>()

    /**
     * These lazy values are computed once, on first read, from the definition that create
     * assigned.
     */
    val isTaskCard: Boolean by lazy { definition.cardType == CardDefinition.CardType.Task }
    val isRefreshable: Boolean by lazy { definition.isDismissible }
    val isCollapsible: Boolean by lazy { definition.isOfflineModeSupported }
    var isFavorite: Boolean = false

    companion object {
        /**
         * Returns null when the definition lookup throws or yields null, when CardDate is missing
         * or unparsable, or when any later step throws; each of these cases is logged first.
         */
        suspend fun create(json: JSONObject, repo: CardRepository, kodein: DI, loadRemoteDefIfNotCached: Boolean = true): Card2? {
            val appId = json.optString("AppId")
            val def: CardDefinition?
            try {
                def = repo.loadCardDefinition(appId, loadRemoteDefIfNotCached)
            } catch (e: Exception) {
                CrashLogger.error(e.message, e)
                return null
            }
            try {
                if (def == null) {
                    CrashLogger.error("Missing Card Definition for app id: $appId")
                    return null
                }
                val card = Card2()
                card.cardId = json.optLong("Id")
                card.appId = appId
                // The value is read as an ordinal. For example, 1 gives Dismissed, and 7 gives
                // Open with a warning. A missing State reads as 0, which is Open.
                card.state = CardState.fromValue(json.optInt("State"))
                card.languageCode = json.optString("LanguageCode")
                // Title and Data values are written into this duplicate, not into the definition
                // object the repository returned.
                card.definition = def.duplicate()

                // isNull is true for an absent key and for JSON null, so both become null here;
                // getString would otherwise turn a JSON null into text.
                card.appVersion = if (json.isNull("AppVersion")) null else json.getString("AppVersion")
                card.categoryApplicationId = json.optInt("CategoryApplicationId")

                val cardDate = DateFormatUtil.parseDate(json.getString("CardDate"))
                if (cardDate == null) {
                    CrashLogger.error("Card data did not contain a valid CardDate. Value was: ${json.getString("CardDate")}")
                    return null
                }
                card.cardDate = cardDate

                val dateText = if (json.isNull("Expires")) null else json.getString("Expires")
                // An unparsable Expires quietly becomes null, whereas a bad CardDate stops the
                // whole card.
                card.expires = if (dateText != null) DateFormatUtil.parseDate(dateText) else null

                // Set viewModel.Title.
                val title = if (json.isNull("Title")) null else json.getString("Title")
                if (title != null) card.definition.viewModel.setValue("title", title)

                card.cardTypeLabel = if (json.isNull("CardTypeLabel")) null else json.getString("CardTypeLabel")
                card.cardActionLabel = if (json.isNull("CardActionLabel")) null else json.getString("CardActionLabel")

                val important = if (json.isNull("Important")) null else json.getString("Important")
                // String.toBoolean accepts only "true", ignoring case. A JSON true reads as
                // "true", and "1" or "yes" give false.
                card.isImportant = important?.toBoolean() ?: false

                val actorJson = json.optJSONObject("Actor")
                card.actor = if (actorJson != null) {
                    val displayName = if (actorJson.isNull("DisplayName")) null else actorJson.getString("DisplayName")
                    val email = if (actorJson.isNull("Email")) null else actorJson.getString("Email")
                    val picUrl = if (actorJson.isNull("PicUrl")) null else actorJson.getString("PicUrl")
                    Actor(displayName, email, picUrl, actorJson.optLong("OneUserId"))
                } else {
                    null
                }

                val viewModelJson = json.optJSONObject("Data")
                if (viewModelJson != null) {
                    card.populateFields(viewModelJson, kodein)
                }
                card.isDirty = json.optBoolean("IsDirty", false)

                val channelObjectJson = json.optJSONObject("Channel")
                channelObjectJson?.let {
                    // Once a Channel object is present, Id and Name are required: if either is
                    // absent, getLong or getString throws, and the outer catch returns null for
                    // the whole card.
                    val channelId = it.getLong("Id")
                    val name = it.getString("Name")

                    card.channel = Channel(channelId, name)
                }

                card.isFavorite = json.optBoolean("IsFavorite")
                return card
            } catch (e: Exception) {
                CrashLogger.error(e.message, e)
                return null
            }
        }
    }

    /**
     * When there is no actor, these fall back to an empty string, or to -1 for the user id.
     */
    val displayName by lazy { actor?.displayName ?: "" }
    val email by lazy { actor?.email ?: "" }
    val picUrl by lazy { actor?.picUrl ?: "" }
    val oneUserId by lazy { actor?.oneUserId ?: -1L }

    /**
     * Each data key gets a field, created if needed, and fillAppDataField then fills it. A
     * JSONException on one key is logged and the loop moves on, while any other exception reaches
     * create's catch and drops the card.
     */
    private fun populateFields(dataJson: JSONObject, kodein: DI) {
        val viewModel = definition.viewModel
        val jsonObjectKeyIterator = dataJson.keys()
        while (jsonObjectKeyIterator.hasNext()) {
            val fieldName = jsonObjectKeyIterator.next()
            try {
                val field = viewModel.getOrCreateField(fieldName, true)
                definition.fillAppDataField(field, dataJson, fieldName, viewModel)
            } catch (e: JSONException) {
                // The logger is resolved from the DI container only on the error path.
                val logger: Logger by kodein.instance()
                logger.error("Error while trying to parse view model JSON." +
                        "\nJSON: " + dataJson, e)
            }
        }
    }

    fun addCardView(cardView: ViewGroup): Boolean {
        return cardViews.add(cardView)
    }

    fun notifyHooks() {
        // Callbacks run on the caller's thread, in the WeakHashMap's iteration order, which is not
        // defined.
        for (hook in subscribers.values) {
            hook()
        }
    }

    fun subscribe(hook: Any, callback: () -> Unit) {
        subscribers[hook] = callback
    }

    private data class Actor(val displayName: String?, val email: String?, val picUrl: String?, val oneUserId: Long)

    /**
     * The declaration order sets the ordinals 0 to 3 that fromValue maps.
     */
    private enum class CardState {
        Open,
        Dismissed,
        Closed,
        Deleted;

        companion object {

            fun fromValue(value: Int): CardState {
                if (value < 0 || value >= values().size) {
                    CrashLogger.warn("Tried to parse CardState with unrecognised value: $value")
                    return Open
                }
                return values()[value]
            }
        }
    }

    /**
     * The same fifteen fields are compared here as are hashed below, so equal cards always get
     * equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Card2

        if (cardId != other.cardId) return false
        if (categoryApplicationId != other.categoryApplicationId) return false
        if (isImportant != other.isImportant) return false
        if (isDirty != other.isDirty) return false
        if (state != other.state) return false
        if (appId != other.appId) return false
        if (appVersion != other.appVersion) return false
        if (cardDate != other.cardDate) return false
        if (cardTypeLabel != other.cardTypeLabel) return false
        if (cardActionLabel != other.cardActionLabel) return false
        if (actor != other.actor) return false
        if (definition != other.definition) return false
        if (languageCode != other.languageCode) return false
        if (expires != other.expires) return false
        return channel == other.channel
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier folding. Nullable fields add 0 when null, and booleans add 1 or
        // 0.
        var result = cardId.hashCode()
        result = 31 * result + categoryApplicationId
        result = 31 * result + (if (isImportant) 1 else 0)
        result = 31 * result + (if (isDirty) 1 else 0)
        result = 31 * result + appId.hashCode()
        result = 31 * result + definition.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + cardDate.hashCode()
        result = 31 * result + (appVersion?.hashCode() ?: 0)
        result = 31 * result + (cardTypeLabel?.hashCode() ?: 0)
        result = 31 * result + (cardActionLabel?.hashCode() ?: 0)
        result = 31 * result + (actor?.hashCode() ?: 0)
        result = 31 * result + (languageCode?.hashCode() ?: 0)
        result = 31 * result + (expires?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        return result
    }
}
