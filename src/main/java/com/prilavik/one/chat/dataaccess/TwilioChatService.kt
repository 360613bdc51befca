/*
 * Keeps one chat client and a LiveData list of channels for the app, and forwards client and
 * channel events to PrilavikChatService. initialize fetches a token over HTTP, creates or reuses
 * the client and stores it, then calls refresh on the caller. Channels reach the list in two ways:
 * getChannels loads a batch of keys and replaces the whole list, while client events add single
 * channels that carry a positive ChannelId attribute. accessToken doubles as the "session started"
 * flag. shutdown clears it, along with the client and the list, so the next initialize starts
 * over.
 */
package com.prilavik.one.chat.dataaccess

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.PrilavikOne
import com.prilavik.one.chat.models.MemberUpdate
import com.prilavik.one.chat.viewmodel.ResultListener
import com.prilavik.one.http.HttpHelper
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChannelListener
import com.twilio.chat.ChatClient
import com.twilio.chat.ChatClientListener
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Member
import com.twilio.chat.Message
import com.twilio.chat.User
import com.twilio.chat.internal.HandlerUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Process-wide singleton that owns one ChatClient and the list of listed channels. It also
 * receives the client and channel events, and forwards member, typing and message events to
 * PrilavikChatService.
 */
object TwilioChatService : ChatClientListener, ChannelListener {

    /**
     * The client lives in a static object for the life of the process, so the lint warning about
     * static fields that may hold a context is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    private var client: ChatClient? = null
    /**
     * Null until the first token fetch succeeds and again after shutdown; initialize uses this,
     * not client, to decide whether to fetch.
     */
    private var accessToken: String? = null
    /**
     * Written with setValue from main-thread code and with postValue from background coroutines
     * and shutdown.
     */
    private val channelsLiveData = MutableLiveData<List<Channel>>()

    //create handler lazily to execute actions in Chat client handler thread
    private val handler: Handler by lazy { HandlerUtil.setupListenerHandler() }
    /**
     * Lets event callbacks, which run on the client's handler thread, change the list with
     * setValue, which LiveData allows only on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val channels: LiveData<List<Channel>>
        get() = channelsLiveData

    /**
     * Adds the channel to the list only if its attributes hold a ChannelId above zero. optLong
     * yields 0 when the key is missing, so such channels are skipped, as are channels whose
     * attributes are not a JSON object. The listener is attached in every case, even to channels
     * left out of the list.
     */
    private fun addChannel(channel: Channel) {
        CrashLogger.instance.debug("AddChannel ChannelSid: ${channel.sid}", tag = "TwilioChatService")
        channel.addListener(this)
        val channelId = channel.attributes.jsonObject?.optLong("ChannelId")
        if (channelId != null && channelId > 0L) {
            // Work on a copy so observers never see the published list change in place. The update
            // runs on the main thread because events may arrive off it.
            mainHandler.post {
                val currentChannels = channelsLiveData.value?.toMutableList() ?: mutableListOf()
                // Matching by sid keeps the list free of duplicates when several events (joined,
                // invited, sync change) report the same channel.
                val existingChannel = currentChannels.firstOrNull { it.sid == channel.sid }
                if (existingChannel == null) {
                    currentChannels?.add(channel)
                    channelsLiveData.value = currentChannels
                }
            }
        }
    }

    /**
     * The listener gets the result through the callback. Here that happens at once from the cache;
     * otherwise it comes once the new client is ready. accessToken must be set before this runs,
     * because the non-null assertion throws otherwise.
     */
    private fun createClient(listener: CallbackListener<ChatClient>) {

        // Use cached ChatClient if possible.
        client?.also {
            listener.onSuccess(it)
            return
        }

        val props = ChatClient.Properties.Builder().setRegion("us1").createProperties()
        ChatClient.create(PrilavikOne.instance, accessToken!!, props, listener)
    }

    /**
     * Fetches a fresh token and then gets a client, creating it on first use. It reports to the
     * listener with onError if the request fails or the token is empty, and with onSuccess
     * otherwise. Every call, including the token-expiry refreshes, goes through this path.
     */
    private fun getAccessToken(listener: CallbackListener<ChatClient>) = GlobalScope.launch {

        val resultToken = HttpHelper.post("chat/token/1")

        if (resultToken !is JsonObjectResult) {
            CrashLogger.instance.error("Getting access token failure: ${resultToken.data}", tag = "TwilioChatService")
            // A failed HTTP call with no response reports status 0.
            listener.onError(ErrorInfo(resultToken.response?.code ?: 0, 0, "Getting access token failure"))
            return@launch
        }

        // The new token is stored before it is checked. After an empty response the field is left
        // empty rather than null, so initialize will not fetch again until shutdown.
        accessToken = resultToken.data.getString("token")
        if (accessToken.isNullOrEmpty()) {
            CrashLogger.instance.error(
                "Access Token task has failed, null token in response", tag = "TwilioChatService"
            )
            listener.onError(ErrorInfo(0, 0, "Access Token task has failed, null token in response"))
            return@launch
        }
        CrashLogger.instance.debug("Access Token task complete", tag = "TwilioChatService")


        // This object is registered as a client listener each time the callback runs. On a token
        // refresh the cached client comes back through this path again.
        createClient(ResultListener<ChatClient> {
            it.addListener(this@TwilioChatService)
            listener.onSuccess(it)
        })

        // Update the ChatClient's token to the latest.
        client?.updateToken(accessToken, null)
    }

    /**
     * Loads each key's channel in parallel child coroutines, waits for all of them, then posts the
     * gathered list in place of the current one. Channels added earlier by events are dropped by
     * that replacement. The order follows completion, not the order of the keys: for keys [a, b,
     * c], if b fails and c finishes before a, the result is [c, a].
     */
    fun getChannels(channelKeys: List<String>) = GlobalScope.launch {

        val jobs = LinkedHashSet<Job>()
        val chatChannels = ArrayList<Channel>()
        // Child coroutines may finish on different threads, so adds to the shared ArrayList are
        // guarded.
        val lock: Any = Any()

        channelKeys.forEach {
            jobs.add(launch {
                // A failed load, or a missing client, cancels this child so the key is skipped.
                // The isActive check avoids resuming a cancelled continuation.
                val channel = suspendCancellableCoroutine<Channel> { cont ->
                    client?.channels?.getChannel(it, ResultListener<Channel>(
                        failure = { cont.cancel() },
                        success = { channel ->
                            channel.addListener(this@TwilioChatService)
                            if (cont.isActive)
                                cont.resume(channel)
                        })
                    ) ?: cont.cancel()
                }
                synchronized(lock) {
                    chatChannels.add(channel)
                }
            })
        }

        // Cancelled children also count as complete for join, so a failed key never blocks the
        // post below.
        jobs.forEach { it.join() }
        channelsLiveData.postValue(chatChannels)
    }


    /**
     * Calls refresh on the listener once setup ends, on success and on failure alike. The listener
     * must read state such as channels to find out which one happened. If a token is already held,
     * no network call is made, and refresh is posted to the client's handler thread instead.
     */
    fun initialize(initListener: Refreshable) {

        if (accessToken == null) {
            getAccessToken(ResultListener<ChatClient>(
                failure = { errorInfo ->
                    CrashLogger.instance.error(
                        "Twilio ChatClient create failed: ${errorInfo.status} - ${errorInfo.message}",
                        tag = "TwilioChatService"
                    )
                    initListener.refresh()
                },
                success = {
                    CrashLogger.instance.debug("Twilio ChatClient created", tag = "TwilioChatService")
                    client = it
                    initListener.refresh()
                })
            )
        } else {
            // Posting keeps refresh asynchronous on this path too, as it is when a token must be
            // fetched.
            handler.post {
                initListener.refresh()
            }
        }
    }

    /**
     * Does nothing if no listed channel has this sid or its messages are unavailable. The index
     * the server reports back is only logged.
     */
    fun setLastConsumedIndex(channelSid: String?, lastIndex: Long) {
        channelsLiveData.value?.let {
            it.firstOrNull { channel -> channel.sid == channelSid }?.messages?.let { messages ->

            messages.setLastConsumedMessageIndexWithResult(lastIndex, ResultListener<Long> { updatedLastIndex ->
                CrashLogger.instance.debug(
                    "setLastConsumedMessageIndexWithResult completed $lastIndex $updatedLastIndex",
                    tag = "TwilioChatService"
                )
            })
            }
        }
    }

    /**
     * Reads the list synchronously to detach listeners, but clears it with postValue, so observers
     * see null only after the main thread runs the post. Clearing accessToken makes the next
     * initialize fetch a new token and create a new client.
     */
    fun shutdown() {
        channelsLiveData.value?.apply {
            forEach { it.removeAllListeners() }
        }
        channelsLiveData.postValue(null)
        client?.also {
            it.removeListener(this)
            it.dispose()
            client = null
        }
        accessToken = null
    }

     /**
      * Works on a copy and publishes it with setValue, so it must be called on the main thread. A
      * sid that is not listed leaves the list unchanged.
      */
     fun removeChannel(channelSid: String?) {
        val channels = channelsLiveData.value?.toMutableList() ?: mutableListOf()
        val channel = channels.firstOrNull { it.sid == channelSid }
        if (channel != null) {
            channel.removeAllListeners()
            channels.remove(channel)
            channelsLiveData.value = channels
        }
    }

    override fun onAddedToChannelNotification(channelSid: String?) {
        CrashLogger.instance.debug("Received onAddedToChannelNotification: $channelSid", tag = "TwilioChatService")
    }

    override fun onChannelAdded(channel: Channel) {
        CrashLogger.instance.debug("Received onChannelAdded: ${channel.sid}", tag = "TwilioChatService")
        addChannel(channel)
    }

    /**
     * Unlike addChannel, this calls setValue directly from the event callback rather than posting
     * through mainHandler. Only a channel already in the list is removed.
     */
    override fun onChannelDeleted(channel: Channel) {
        CrashLogger.instance.debug("Received onChannelDeleted: ${channel.sid}", tag = "TwilioChatService")
        val chatChannel = channelsLiveData.value?.firstOrNull { it.sid == channel.sid }
        if (chatChannel != null) {
            chatChannel.removeAllListeners()
            channelsLiveData.value = channelsLiveData.value?.minus(chatChannel)
        }
    }

    override fun onChannelInvited(channel: Channel) {
        CrashLogger.instance.debug("Received onChannelInvited: ${channel.sid}", tag = "TwilioChatService")
        addChannel(channel)
    }

    override fun onChannelJoined(channel: Channel) {
        CrashLogger.instance.debug("Received onChannelJoined: ${channel.sid}", tag = "TwilioChatService")
        addChannel(channel)
    }

    /**
     * Each synchronization change goes through addChannel, so the listener is attached again,
     * while the sid check keeps the list itself free of duplicates.
     */
    override fun onChannelSynchronizationChange(channel: Channel) {
        CrashLogger.instance.debug("Received onChannelSynchronizationChange: ${channel.sid}",
                tag = "TwilioChatService")
        addChannel(channel)

    }

    override fun onChannelUpdated(channel: Channel, reason: Channel.UpdateReason) {
        CrashLogger.instance.debug("Received onChannelUpdated: ${channel.sid}", tag = "TwilioChatService")
    }

    override fun onClientSynchronization(status: ChatClient.SynchronizationStatus) {
        CrashLogger.instance.debug("Received onClientSynchronization: ${status.value}", tag = "TwilioChatService")
    }

    override fun onConnectionStateChange(connectionState: ChatClient.ConnectionState) {
        CrashLogger.instance.debug("Received onConnectionStateChange: ${connectionState.name}", tag = "TwilioChatService")
    }

    override fun onError(errorInfo: ErrorInfo) {
        CrashLogger.instance.debug("Received onError: ${errorInfo.message}", tag = "TwilioChatService")
    }

    override fun onInvitedToChannelNotification(channelSid: String?) {
        CrashLogger.instance.debug("Received onInvitedToChannelNotification: $channelSid", tag = "TwilioChatService")
    }

    /**
     * Null members are logged but not forwarded. The same holds for the deleted and updated member
     * events below.
     */
    override fun onMemberAdded(member: Member?) {
        CrashLogger.instance.debug("Received onMemberAdded Sid: ${member?.sid}", tag = "TwilioChatService")
        member?.apply {
            PrilavikChatService.onMemberAdded(this)
        }
    }

    override fun onMemberDeleted(member: Member?) {
        CrashLogger.instance.debug("Received onMemberDeleted: ${member?.sid}", tag = "TwilioChatService")
        member?.apply { PrilavikChatService.onMemberDeleted(this) }
    }

    override fun onMemberUpdated(member: Member?, reason: Member.UpdateReason) {
        CrashLogger.instance.debug("Received onMemberUpdated: ${member?.sid}", tag = "TwilioChatService")
        member?.apply { PrilavikChatService.onMemberUpdated(MemberUpdate(this, reason)) }
    }

    /**
     * Both added and updated messages are passed on as the latest message of their channel.
     */
    override fun onMessageAdded(message: Message) {
        CrashLogger.instance.debug("Received onMessageAdded ${message.sid}", tag = "TwilioChatService")
        PrilavikChatService.onLastMessageArrived(message)

    }

    override fun onMessageDeleted(message: Message?) {
        CrashLogger.instance.debug("Received onMessageDeleted: MessageSid: ${message?.sid}", tag = "TwilioChatService")
    }

    override fun onMessageUpdated(message: Message, reason: Message.UpdateReason) {
        CrashLogger.instance.debug("Received onMessageUpdated: MessageSid: ${message.sid} Reason: ${reason.name}",
                tag = "TwilioChatService")
        // An edit or attribute change counts as the last message arriving, the same as a new
        // message.
        PrilavikChatService.onLastMessageArrived(message)
    }

    override fun onNewMessageNotification(channelSid: String?, messageSid: String?, messageIndex: Long) {
        CrashLogger.instance.debug("Received onNewMessageNotification: $channelSid $messageSid $messageIndex",
                tag = "TwilioChatService")
    }

    override fun onNotificationFailed(errorInfo: ErrorInfo) {
        CrashLogger.instance.debug("Received onNotificationFailed: ${errorInfo.message}", tag = "TwilioChatService")
    }

    override fun onNotificationSubscribed() {
        CrashLogger.instance.debug("Received onNotificationSubscribed", tag = "TwilioChatService")
    }

    override fun onRemovedFromChannelNotification(channelSid: String?) {
        CrashLogger.instance.debug("Received onRemovedFromChannelNotification: $channelSid",
                tag = "TwilioChatService")
    }

    /**
     * Uses the same ChannelId filter and main-thread copy as addChannel, but attaches no listener
     * to the channel.
     */
    override fun onSynchronizationChanged(channel: Channel) {
        CrashLogger.instance.debug("Received onSynchronizationChanged: ${channel.sid} ${channel.synchronizationStatus}",
                tag = "TwilioChatService")
        val channelId = channel.attributes.jsonObject?.optLong("ChannelId")
        if (channelId != null && channelId > 0L) {
            mainHandler.post {
                val currentChannels = channelsLiveData.value?.toMutableList() ?: mutableListOf()
                val existingChannel = currentChannels.firstOrNull { it.sid == channel.sid }
                if (existingChannel == null) {
                    currentChannels?.add(channel)
                    channelsLiveData.value = currentChannels
                }
            }
        }
    }

    /**
     * The stored client is not null here, so getAccessToken reuses it, and the new token reaches
     * it through the updateToken call at the end of that coroutine. Assigning client in success
     * stores the same instance again.
     */
    override fun onTokenAboutToExpire() {
        CrashLogger.instance.debug("Twilio token will expire", tag = "TwilioChatService")

        getAccessToken(ResultListener<ChatClient>(
            failure = { errorInfo ->
                CrashLogger.instance.error(
                    "Twilio ChatClient update failed: ${errorInfo.status} - ${errorInfo.message}",
                    tag = "TwilioChatService"
                )
            },
            success = {
                CrashLogger.instance.debug("Twilio ChatClient updated", tag = "TwilioChatService")
                client = it
            })
        )
    }

    /**
     * Follows the same refresh path as onTokenAboutToExpire. A failure is only logged, and the
     * client keeps its expired token.
     */
    override fun onTokenExpired() {
        CrashLogger.instance.debug("Twilio token expired", tag = "TwilioChatService")

        getAccessToken(ResultListener<ChatClient>(
            failure = { errorInfo ->
                CrashLogger.instance.error(
                    "Twilio ChatClient update failed: ${errorInfo.status} - ${errorInfo.message}",
                    tag = "TwilioChatService"
                )
            },
            success = {
                CrashLogger.instance.debug("Twilio ChatClient updated", tag = "TwilioChatService")
                client = it
            })
        )
    }

    /**
     * Typing events without both a channel and a member are ignored.
     */
    override fun onTypingEnded(channel: Channel?, member: Member?) {
        CrashLogger.instance.debug("Received onTypingEnded: ${member?.sid}", tag = "TwilioChatService")
        if (channel != null && member != null) {
            PrilavikChatService.untrackMember(channel, member)
        }
    }

    override fun onTypingStarted(channel: Channel?, member: Member?) {
        CrashLogger.instance.debug("Received onTypingStarted: ${member?.sid}", tag = "TwilioChatService")
        if (channel != null && member != null) {
            PrilavikChatService.trackMember(channel, member)
        }
    }

    override fun onUserSubscribed(user: User) {
        CrashLogger.instance.debug("Received onUserSubscribed: ${user.friendlyName}", tag = "TwilioChatService")
    }

    override fun onUserUnsubscribed(user: User) {
        CrashLogger.instance.debug("Received onUserUnsubscribed: ${user.friendlyName}", tag = "TwilioChatService")
    }

    override fun onUserUpdated(user: User, reason: User.UpdateReason) {
        CrashLogger.instance.debug("Received onUserUpdated: ${user.friendlyName}", tag = "TwilioChatService")
    }

    /**
     * Sends a typing signal only for a channel in the current list. An unknown or null sid does
     * nothing.
     */
    fun startTyping(channelSid: String?) {
        val channel = channelsLiveData.value?.firstOrNull { it.sid == channelSid }
        if (channel != null) {
            channel.typing()
            CrashLogger.instance.debug("Started typing $channelSid}", tag = "TwilioChatService")
        }
    }
}
