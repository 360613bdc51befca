/*
 * Keeps a published list of chat channels in step with the Twilio channel list and wraps the
 * server's chat HTTP endpoints. Twilio list changes reach onChannelsChanged through the object's
 * observer. It drops stale entries, starts background work for each channel not yet present, and
 * posts the result to channelsLiveData. The suspend methods call HttpHelper, parse JSON into model
 * objects and fold every actor they see into one deduplicated actor list exposed as LiveData.
 * Member callbacks change member counts and unread totals through updateChannel, while a
 * per-channel member set and listener map pass changes on to ChatEventListener instances.
 */
package com.prilavik.one.chat.dataaccess

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.briribex.one.androidext.MimeTypeHelper
import com.briribex.one.common.http.MultipartBuilder
import com.briribex.one.common.http.Result
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.chat.models.ChatActor
import com.prilavik.one.chat.models.ChatChannel
import com.prilavik.one.chat.models.ChatConversation
import com.prilavik.one.chat.models.ChatMessage
import com.prilavik.one.chat.models.ConversationRequest
import com.prilavik.one.chat.models.MemberUpdate
import com.prilavik.one.features.UserData
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.http.QuotedString
import com.twilio.chat.Channel
import com.twilio.chat.Member
import com.twilio.chat.Message
import java.net.URLEncoder
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI

/**
 * Singleton holding the published chat channel list and keeping it in step with the Twilio channel
 * list. It retrieves all chat data from the server and keeps the chat channels, actors and
 * channel members up to date when the Twilio client notifies us of changes.
 */
internal object PrilavikChatService : Refreshable {
    /**
     * Tag passed with the crash-log entries written while the Twilio channel list is processed.
     */
    private const val TWILIO_SOURCE = "PrilavikChatService"

    /**
     * This is the published channel list and is null after a null Twilio list. updateChannel,
     * removeChannel and createConversation copy it, change the copy and assign it back, so every
     * change produces a new list instead of mutating the old one.
     */
    val channelsLiveData: MutableLiveData<List<ChatChannel>> = MutableLiveData<List<ChatChannel>>()

    /**
     * Forwards each Twilio list change into onChannelsChanged; it is exposed as channelsObserver
     * so it can be subscribed to the Twilio list.
     */
    private object ChannelListObserver : Observer<List<Channel>?> {
        override fun onChanged(value: List<Channel>?) {
            onChannelsChanged(value)
        }

    }

    /**
     * Twilio channels from the previous change, kept so the next call can tell which channels left
     * the list and must lose their listeners.
     */
    var channels: List<Channel> = listOf()

    /**
     * Rebuilds the published list from a new Twilio list. Example: old channels A,B and new B,C
     * give toRemove A,B,B,C. A loses its listeners, and the entries keyed A, B and C are dropped.
     * B and C, now absent by id, are then each handed to channelObserverCoroutine together with
     * the same mutable channelsResult that is posted below.
     */
    private fun onChannelsChanged(value: List<Channel>?) {
        // Works on a copy so the published list is replaced only through postValue at the end.
        val channelsResult = channelsLiveData.value?.toMutableList() ?: mutableListOf()
        // Every channel in the old or new list loses its entry, matched by key against the Twilio
        // sid, before re-adding; channels that left the list lose their listeners.
        val toRemove = channels + (value ?: listOf())
        toRemove.forEach { channelToRemove ->
            if (value?.contains(channelToRemove) != true) channelToRemove.removeAllListeners()
            // The Twilio sid is compared with ChatChannel.key, and one entry is removed per
            // occurrence in toRemove.
            val itemToRemove = channelsResult.firstOrNull { chatChannel -> chatChannel.key == channelToRemove.sid }
            if (itemToRemove != null) {
                channelsResult.remove(itemToRemove)
            }
        }

        // This is the whole new list, not only the channels added since the last call; the id
        // check below decides which need loading.
        val toAdd = value

        toAdd?.forEach { addedChannel ->
            val id = try {
                // ChannelId is read from the Twilio channel attributes. A channel whose attributes
                // are not a JSON object is skipped, and a missing ChannelId key yields 0 through
                // optLong.
                addedChannel.attributes.jsonObject?.optLong("ChannelId") ?: return@forEach
            } catch (ex: NullPointerException) {
                // A NullPointerException while reading the attributes is logged with every sid in
                // the new list, and only that channel is skipped.
                CrashLogger.instance.error(
                    "This shouldn't happen!! content was: ${toAdd.joinToString { it.sid }}",
                    ex,
                    TWILIO_SOURCE
                );
                return@forEach
            }


            // Matched by server id rather than key. After the removal pass, a match can only be an
            // entry whose key is in neither Twilio list.
            val match = channelsResult.firstOrNull { it.id == id }
            if (match == null) {
                // Each missing channel gets its own coroutine on the default dispatcher. These can
                // run at the same time and finish after this method has returned.
                GlobalScope.launch {
                    channelObserverCoroutine(id, toAdd, channelsResult)
                }
            }
        }


        CrashLogger.instance.debug("twilioChannels In: ${value?.size} twilioChannels: ${channels.size} added: ${toAdd?.size} removed: ${toRemove.size}", tag = TWILIO_SOURCE)


        // channels is replaced only here because the loops above needed the previous list; the
        // value is posted, not set.
        if (value == null) {
            channels = listOf()
            channelsLiveData.postValue(null)
        } else {
            channels = value.toList()
            channelsLiveData.postValue(channelsResult)
        }
    }

    /**
     * Backing store for getActors; only mergeActors writes it.
     */
    private val actorsLiveData = MutableLiveData<List<ChatActor>>()
    /**
     * Merged actors kept alongside the LiveData so mergeActors can read the current list without
     * waiting for a posted value to arrive.
     */
    private var latestActors: List<ChatActor>? = null
    /**
     * ChatEventListener lists keyed by server channel id. addListener creates a list on first use,
     * and removeListener leaves empty lists in place.
     */
    val listenersMap by lazy { mutableMapOf<Long, ArrayList<ChatEventListener>>() }
    val channelsObserver: Observer<List<Channel>?> = ChannelListObserver
    /**
     * Tracked Twilio members per server channel id, kept by trackMember and untrackMember;
     * addListener replays the current set to each new listener.
     */
    private val channelMembers = mutableMapOf<Long, MutableSet<Member>>()

    /**
     * Appends only actors whose actorId is not yet known, keeping the first occurrence in input
     * order. Example: known ids 1,2 and input 2,3,3 dedupe to 2,3, keep only 3 and post [1,2,3].
     * Known actors are never replaced, so newer data for an existing id is discarded.
     */
    @Synchronized
    fun mergeActors(actors: List<ChatActor>) {
        // make sure no dupes
        val uniqueIds = HashSet<Long>()
        val deDuped = mutableListOf<ChatActor>()
        actors.forEach {
            if (uniqueIds.add(it.actorId)) {
                deDuped.add(it)
            }
        }

        // keep only the new ones
        val existing: List<Long> = latestActors?.map { it.actorId } ?: emptyList()
        val newActors = deDuped.filterNot { existing.contains(it.actorId) }

        // store new ones
        if (newActors.isNotEmpty()) {
            val merged = latestActors?.toMutableList() ?: mutableListOf()
            merged.addAll(newActors)
            latestActors = merged
            // Assigned only when at least one actor is new, so observers are not notified for a
            // merge that adds nothing. Posted, since merges run on background threads.
            actorsLiveData.postValue(merged)
        }
    }

    fun getActors(): LiveData<List<ChatActor>> {
        return actorsLiveData
    }

    /**
     * Passes this object, as a Refreshable, to TwilioChatService.initialize.
     */
    fun registerListeners() {
        TwilioChatService.initialize(this)
    }

    /**
     * Drops the channel with the given server id. It does nothing when no list is published, and
     * it only logs when the id is absent.
     */
    private fun removeChannel(channelId: Long) {

        val oldChannels = channelsLiveData.value ?: return
        val newChannels = oldChannels.toMutableList()

        val index = newChannels.indexOfFirst { it.id == channelId }
        if (index == -1) {
            CrashLogger.error("Tried to delete non-existent channel. Channel ID: $channelId Existing Channel IDs: ${newChannels.joinToString {
                it.id.toString()
            }}", null, "PrilavikChatService")
            return
        }

        newChannels.removeAt(index)
        // Assigned with setValue, so this must run on the main thread.
        channelsLiveData.value = newChannels
    }

    /**
     * Runs resetCoroutine on the main dispatcher and returns its Job.
     */
    fun refreshChannels() = GlobalScope.launch(Dispatchers.Main) {
        resetCoroutine()
    }

    /**
     * The lock covers only launching the coroutine; channelsFetchCoroutine itself runs later on
     * the default dispatcher.
     */
    @Synchronized
    private fun startSync() = GlobalScope.launch {
        channelsFetchCoroutine()
    }

    /**
     * Clears one channel's unread count through updateChannel, which also recomputes the total
     * unread status; unknown ids are ignored.
     */
    fun resetUnread(channelId: Long) {
        channelsLiveData.value?.firstOrNull { it.id == channelId }?.let {
            updateChannel(it.copy(unreadMessages = 0))
        }
    }

    /**
     * Registers a listener for a channel and immediately sends it the members already tracked, so
     * it does not have to wait for the next member change. Adding the same listener twice makes it
     * receive every event twice.
     */
    fun addListener(channelId: Long, listener: ChatEventListener) {
        val listeners = listenersMap[channelId] ?: ArrayList()
        listeners.add(listener)

        val members = channelMembers[channelId]
        if (members != null) {
            listener.onMembersUpdated(members.toList())
        }

        listenersMap[channelId] = listeners
    }

    /**
     * Removes the listener from every channel's list.
     */
    fun removeListener(listener: ChatEventListener) {
        val listenerMap = listenersMap
        for (listeners in listenerMap.values) {
            listeners.remove(listener)
        }
    }

    /**
     * Replaces the published entry with the same id and recomputes the unread total across all
     * channels for ChatStatusHolder.statusText. Example: channels with 2, 0 and 3 unread give 5.
     * The call is ignored when nothing is published, and it is logged and ignored when the id is
     * missing.
     */
    fun updateChannel(newChannel: ChatChannel) {

        val oldChannels = channelsLiveData.value ?: return
        val newChannels = oldChannels.toMutableList()

        val index = newChannels.indexOfFirst { it.id == newChannel.id }
        if (index == -1) {
            CrashLogger.error("Tried to update non-existent channel. Channel ID: ${newChannel.id}; Existing Channel IDs: ${newChannels.joinToString {
                it.id.toString()
            }}", null, "PrilavikChatService")
            return
        }

        newChannels[index] = newChannel

        val unreadMessages = newChannels.sumBy { it.unreadMessages }
        val statusText = ChatStatusHolder.statusText
        // Set only when the total differs, so statusText observers are not notified for an
        // unchanged count.
        if (statusText.value == null || statusText.value!! != unreadMessages) {
            statusText.value = unreadMessages
        }

        // Set synchronously after the status total; callers must be on the main thread.
        channelsLiveData.value = newChannels
    }

    /**
     * Refreshes all data
     */
    override fun refresh() {

        // Starts the channel fetch on a background coroutine and the login-completion work on the
        // main dispatcher. These are independent jobs with no order between them.
        startSync()
        GlobalScope.launch(Dispatchers.Main) {
            loginCompletedCoroutine()
        }
    }

    /**
     * Loads a channel's messages. It returns null, with a log entry, for any non-200 code, a
     * missing response or a JSONException during parsing. Current and former members are merged
     * into the shared actor list.
     */
    suspend fun getConversation(channelId: Long): ChatConversation? {
        val result =
            HttpHelper.get(String.format("chat/Channels/%s/Messages", channelId))
        when (result.response?.code) {
            200 -> {
                try {
                    val conversation =
                        ChatConversation.fromJson(channelId, result.data as JSONObject)
                    mergeActors(conversation.members)
                    return conversation
                } catch (e: JSONException) {
                    CrashLogger.error(
                        "Error getting conversation/messages for Channel: $channelId ${result.data}",
                        e,
                        "PrilavikChatService"
                    )
                }
            }
            else ->
                CrashLogger.error("Error getting conversation/messages for Channel: $channelId ${result.data}", null, "PrilavikChatService")
        }
        return null
    }

    /**
     * Returns the HTTP code with the parsed channel. A 200 whose channel cannot be built, for
     * example because DateCreated does not parse, yields code 0, the same as a missing response.
     * Other codes come back with a null channel.
     */
    suspend fun getChannel(channelId: Long): ChannelResult {
        val result =
            HttpHelper.get(String.format("chat/User/Channels/%s", channelId))
        when (result.response?.code) {
            200 -> {

                val channelData = result.data as JSONObject
                try {
                    val channel = ChatChannel.fromJson(channelData)
                    // Only the channel creator is merged into the actor list.
                    channel.createdBy?.apply {
                        mergeActors(listOf(this))
                    }
                    return ChannelResult(200, channel)
                } catch (e: IllegalArgumentException) {
                    CrashLogger.error("Error while getting channel data", e, "PrilavikChatService")
                    return ChannelResult(0, null)
                }
            }
            else -> {
                CrashLogger.error("Error getting channel: $channelId - ${result.data}", null, "PrilavikChatService")
            }
        }
        return ChannelResult((result.response?.code ?: 0), null)
    }

    /**
     * code is 0 both when no response arrived and when a 200 body could not be parsed.
     */
    data class ChannelResult(val code: Int, val channel: ChatChannel?)

    /**
     * Sends a message.
     *
     * @param channelId The unique id of the channel to send the message to
     * @param message The text of the message
     * @param clientPostId An id by which the client tracks the message
     * @param attachment The byte array of an attachment to include in the message
     * @return Result object from which HttpStatusCode can be found
     */

    suspend fun sendMessage(
        kodein: DI,
        channelId: Long,
        message: String,
        clientPostId: String,
        attachment: ByteArray?
    ): Result<*> {
        /**
         * Without an attachment the text goes to Message as a quoted string. With one, the request
         * goes to RichMessage as a multipart body: the bytes are labelled JPEG and named from the
         * current time in milliseconds, and the text is sent as the Message part.
         */
        val endpoint: String
        val body: Any
        if (attachment == null) {
            endpoint =
                String.format("chat/Channels/%s/Message?clientPostId=%s", channelId, clientPostId)
            body = QuotedString(message)
        } else {
            endpoint =
                String.format("chat/Channels/%s/RichMessage?clientPostId=%s", channelId, clientPostId)
            body = MultipartBuilder(kodein)
                .addPart(
                    MultipartBuilder.FilePart(
                        "Attachment",
                        "${Date().time}.jpg",
                        attachment,
                        MimeTypeHelper.jpegMimeType
                    )
                )
                .addPart(MultipartBuilder.NameValuePart("Message", message))
        }
        /**
         * The raw Result is returned; callers read the status code from it.
         */
        return HttpHelper.post(endpoint, body)
    }

    /**
     * The search text is URL-encoded as UTF-8 before it goes into the query. Unlike getMembers,
     * results are not merged into the actor list. A non-200 code gives an empty list.
     */
    suspend fun searchChatActors(searchText: String): List<ChatActor> {
        val encodedSearchText = URLEncoder.encode(searchText, "UTF-8")
        val endpoint =
            String.format("chat/Users?search=%s", encodedSearchText)
        val result = HttpHelper.get(endpoint)
        when (result.response?.code) {
            200 -> {
                val actors = result.data as JSONArray
                return (0 until actors.length()).toList().map {
                    ChatActor.fromJson(actors.getJSONObject(it))
                }
            }
            else -> {
                CrashLogger.error("Error searching for actors: SearchText: ($searchText) Result: $result", null, "PrilavikChatService")
            }
        }
        return emptyList()
    }

    /**
     * Gets the chat actors for the given users.
     *
     * @param userIds The list of unique ids of the users
     * @return List of chat actors
     */
    suspend fun getMembers(userIds: List<Long>): List<ChatActor> {
        // The ids travel as one URL-encoded JSON array string, for example [4,7], in a single
        // query parameter.
        val encoded = URLEncoder.encode(JSONArray(userIds).toString(), "UTF-8")
        val result =
            HttpHelper.get(String.format("chat/Users/Names?jsonArray=%s", encoded))
        when (result.response?.code) {
            200 -> {
                val usersJson = result.data as JSONArray
                var actors = mutableListOf<ChatActor>()
                for (i in 0 until usersJson.length()) {
                    val user = usersJson.getJSONObject(i)
                    actors.add(ChatActor.fromJson(user))
                }
                // Actors are merged and deduplicated in the shared list, but the fetched list is
                // returned as received.
                mergeActors(actors)
                return actors
            }
            else ->
                CrashLogger.error("Error getting members MemberIds: ($userIds) Result: $result", null, "PrilavikChatService")
        }

        return emptyList()
    }

    /**
     * Fetches a single message. isFirst becomes the preview query flag, and jobId becomes the
     * parsed message's clientPostId. The message actor is merged, and a non-200 code or an
     * IllegalArgumentException from parsing gives null.
     */
    suspend fun getMessage(
        channelId: Long,
        messageId: Long,
        isFirst: Boolean,
        jobId: String
    ): ChatMessage? {
        val result = HttpHelper.get(
            String.format(
                "chat/Channels/%s/Messages/%s?preview=%s",
                channelId,
                messageId,
                if (isFirst) "true" else "false"
            )
        )
        when (result.response?.code) {
            200 -> {
                try {
                    val data = result.data
                    val message = ChatMessage.fromJson(data as JSONObject, clientPostId = jobId)
                    message.actor?.apply {
                        mergeActors(listOf(this))
                    }
                    return message
                } catch (e: IllegalArgumentException) {
                    CrashLogger.error(
                        "Error getting message ChannelId: $channelId MessageId: $messageId Result: ${result.data}",
                        e,
                        "PrilavikChatService"
                    )
                }
            }
            else ->
                CrashLogger.error("Error getting message ChannelId: $channelId MessageId: $messageId Result: ${result.data}", null, "PrilavikChatService")
        }
        return null
    }

    /**
     * Any 2xx code counts as success here, whereas leaveChannel and inviteMembers accept only 200.
     */
    suspend fun reportAbuse(channelId: Long): Boolean {
        val result =
            HttpHelper.post(
                String.format(
                    "chat/Channels/%s/reportabuse",
                    channelId
                )
            )
        when (result.response?.code) {
            in 200..299 -> return true
            else ->
                CrashLogger.error("Error reporting chat abuse - channel: $channelId - ${result.data}", null, "PrilavikChatService")
        }
        return false
    }

    /**
     * Returns true only for 200; the published channel list is not changed here.
     */
    suspend fun leaveChannel(key: Long): Boolean {
        val result =
            HttpHelper.post(
                String.format(
                    "chat/Channels/%s/Leave",
                    key
                )
            )
        when (result.response?.code) {
            200 -> return true
            else ->
                CrashLogger.error("Error leaving channel: $key - ${result.data}", null, "PrilavikChatService")
        }
        return false
    }

    /**
     * Wraps a single user id in a ConversationRequest and returns the new channel id, or 0 on
     * failure.
     */
    suspend fun createDirectConversation(userId: Long): Long {
        return createConversation(
            ConversationRequest(
                null,
                listOf(userId),
                true,
                1
            )
        )
    }

    /**
     * Posts the request as JSON. On 200 the returned channel is appended to the published list
     * unless one with the same id is already there, and its id is returned. Any other code is
     * logged and returns 0.
     */
    suspend fun createConversation(request: ConversationRequest): Long {
        CrashLogger.debug("Create conversation Message: ${request.toJsonString()}")
        val result =
            HttpHelper.post(
                "chat/Channels",
                request.toJsonString()
            )
        when (result.response?.code) {
            200 -> {
                val newChannel = ChatChannel.fromJson(result.data as JSONObject)
                val id = newChannel.id

                // With nothing published yet, the list starts with only the new channel.
                val oldChannels = channelsLiveData.value?.toMutableList() ?: mutableListOf()

                val currentChannel = oldChannels.firstOrNull { it.id == id }
                if (currentChannel == null) {
                    oldChannels.add(newChannel)
                    // Assigned with setValue, so the coroutine must resume on the main thread.
                    channelsLiveData.value = oldChannels
                }

                return id
            }
            else ->
                CrashLogger.error("Error Creating Conversation: ($request) Result: $result", null, "PrilavikChatService")
        }

        return 0L
    }

    /**
     * The user ids are sent as a JSON array body. Only 200 counts as success, and the published
     * list is not changed.
     */
    suspend fun inviteMembers(channelId: Long, userIds: List<Long>): Boolean {
        val body = JSONArray(userIds)
        val result =
            HttpHelper.post(String.format("chat/Channels/%s/Invite", channelId), body)
        when (result.response?.code) {
            200 -> {
                return true
            }
            else ->
                CrashLogger.error("Error inviting members to ChannelId: $channelId Members: ($userIds) Result: $result", null, "PrilavikChatService")
        }
        return false
    }

    /**
     * Looks up the published channel by Twilio sid and raises its memberCount by one through
     * updateChannel. If listeners exist, it passes them and the member to memberAddedCoroutine in
     * the background. Events for channels not yet published are dropped.
     */
    fun onMemberAdded(member: Member) {
        CrashLogger.debug("onMemberAdded: " + member.identity, null, "PrilavikChatService")
        channelsLiveData.value?.firstOrNull { it.key == member.channel?.sid }?.apply {
            // apply returns the copy, so the following apply reads the id of the same updated
            // copy.
            this.copy(memberCount = memberCount + 1).apply {
                updateChannel(this)
            }.apply {
                listenersMap[this.id]?.let { listeners ->
                    GlobalScope.launch {
                        memberAddedCoroutine(listeners, member)
                    }
                }
            }
        }
    }

    /**
     * Only LAST_CONSUMED_MESSAGE_INDEX is handled. For the signed-in user the channel's unread
     * count is cleared. For anyone else, each listener of that channel receives the member's
     * lastConsumedMessageIndex through onChannelRemoved.
     */
    fun onMemberUpdated(updateMember: MemberUpdate) {
        CrashLogger.debug("Received onMemberUpdated: ${updateMember.member.identity} Reason: ${updateMember.reason.value} ${updateMember.reason.name}", null, "PrilavikChatService")
        when (updateMember.reason) {
            Member.UpdateReason.LAST_CONSUMED_MESSAGE_INDEX -> {
                channelsLiveData.value?.firstOrNull { it.key == updateMember.member.channel?.sid }?.apply {
                    // toLong throws NumberFormatException if the Twilio identity is not numeric.
                    val userId = updateMember.member.identity.toLong()
                    if (UserData.oneUserId != null && userId == UserData.oneUserId) {
                        // we changed it
                        updateChannel(this.copy(unreadMessages = 0))
                    } else {
                        listenersMap[this.id]?.apply {
                            forEach {
                                it.onChannelRemoved(updateMember.member.lastConsumedMessageIndex)
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * A member with no identity is treated as user 0. If the deleted member is the signed-in user,
     * the channel is removed from the published list. Otherwise memberCount drops by one and
     * listeners get the user id through memberDeletedCoroutine.
     */
    fun onMemberDeleted(member: Member) {
        CrashLogger.debug("Received onMemberDeleted: ${member.identity} ${member.sid} ${member.channel?.sid}", null, "PrilavikChatService")
        val userId = member.identity?.toLong() ?: 0L
        channelsLiveData.value?.firstOrNull { it.key == member.channel?.sid }?.apply {
            if (UserData.oneUserId != null && userId == UserData.oneUserId) {
                // remove the channel from your feed
                removeChannel(this.id)

            } else {
                this.copy(memberCount = memberCount - 1).apply {
                    updateChannel(this)
                }.apply {
                    listenersMap[this.id]?.let { listeners ->
                        GlobalScope.launch {
                            memberDeletedCoroutine(listeners, userId)
                        }
                    }
                }
            }
        }
    }

    /**
     * ChannelId and MessageId come from the message attributes, and optLong yields 0 for missing
     * keys. The positive check below therefore skips messages that lack either id. Valid ones go
     * to lastMessageCoroutine on the main dispatcher.
     */
    fun onLastMessageArrived(message: Message) {
        CrashLogger.debug("onLastMessageArrived: " + message.sid, null, "PrilavikChatService")
        val attributes = message.attributes.jsonObject
        if (attributes != null) {
            val channelId = attributes.optLong("ChannelId")
            val messageId = attributes.optLong("MessageId")
            val clientPostId = attributes.optString("ClientPostId")

            CrashLogger.debug("onMessageAdded with ChannelId: $channelId MessageId: $messageId", null, "PrilavikChatService")

            if (channelId > 0 && messageId > 0) {
                GlobalScope.launch(Dispatchers.Main) {
                    lastMessageCoroutine(channelId, messageId, clientPostId, message)
                }
            }
        }
    }

    /**
     * Removes a member from the channel's tracked set and drops the set once it is empty. Every
     * listener is then sent the remaining members, which is an empty list after the last one
     * leaves. Channels that are not yet published are ignored.
     */
    @Synchronized
    fun untrackMember(channel: Channel, member: Member) {
        val chatChannel =
            channelsLiveData.value?.firstOrNull { it.key == channel.sid } ?: return
        val id = chatChannel.id

        val members = channelMembers[id] ?: LinkedHashSet<Member>()
        members.remove(member)

        if (members.isEmpty()) {
            channelMembers.remove(id)
        } else {
            channelMembers[id] = members
        }

        listenersMap[id]?.forEach {
            it.onMembersUpdated(members.toList())
        }
    }

    /**
     * Adds a member to the channel's insertion-ordered set, so adding the same member object again
     * keeps one entry. Each listener then receives the full current member list, not only the new
     * member.
     */
    @Synchronized
    fun trackMember(channel: Channel, member: Member) {
        val chatChannel =
            channelsLiveData.value?.firstOrNull { it.key == channel.sid } ?: return
        val id = chatChannel.id
        val members = channelMembers[id] ?: LinkedHashSet<Member>()
        members.add(member)

        channelMembers[id] = members

        listenersMap[id]?.forEach {
            it.onMembersUpdated(members.toList())
        }
    }
}
