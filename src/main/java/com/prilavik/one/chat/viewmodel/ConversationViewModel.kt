/*
 * Backs one chat conversation screen: it loads the channel and conversation from
 * PrilavikChatService and exposes messages, members and channel state as LiveData that listener
 * callbacks keep current. Outgoing messages are added to the list at once with a random client id,
 * then sent on a background coroutine and marked isError when the response is not 2xx. A picture
 * attachment flows from pictureBytes through a decoding observer into picturePreview and then into
 * hasPicturePreview. All coroutines share one Job, which onCleared cancels after unregistering the
 * listener; the listener is only registered by refresh.
 */
package com.prilavik.one.chat.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.common.http.BoolResult
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.prilavik.one.PrilavikOne
import com.prilavik.one.chat.dataaccess.ChatEventListener
import com.prilavik.one.chat.dataaccess.ChatStatusHolder
import com.prilavik.one.chat.dataaccess.Refreshable
import com.prilavik.one.chat.dataaccess.PrilavikChatService
import com.prilavik.one.chat.dataaccess.TwilioChatService
import com.prilavik.one.chat.models.ChatActor
import com.prilavik.one.chat.models.ChatChannel
import com.prilavik.one.chat.models.ChatConversation
import com.prilavik.one.chat.models.ChatMessage
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.features.UserData
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.imagetools.ImageUtils
import com.twilio.chat.Member
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import java.util.Calendar
import java.util.UUID

/**
 * Takes the channel id at construction, which is why ConversationViewModelFactory exists; it
 * implements Refreshable and ChatEventListener so it can be passed to TwilioChatService.initialize
 * and PrilavikChatService.addListener.
 */
class ConversationViewModel(app: Application, val channelId: Long) : AndroidViewModel(app), Refreshable, ChatEventListener, DIAware {
    override val di by closestDI()

    /**
     * Parent of both scopes, so cancelling it in onCleared stops every coroutine this view model
     * started.
     */
    private val viewModelJob = Job()
    private val defaultScope = CoroutineScope(Dispatchers.Default + viewModelJob)
    /**
     * Public, unlike defaultScope, but tied to the same job, so its coroutines also end in
     * onCleared.
     */
    val mainScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val _messages = MutableLiveData<List<ChatMessage>>()
    val messages: LiveData<List<ChatMessage>> get() = _messages
    private val _members = MutableLiveData<List<ChatActor>>()
    val members: LiveData<List<ChatActor>> get() = _members

    val channel = MutableLiveData<ChatChannel>()
    val details = MutableLiveData<ChatConversation>()
    /**
     * Invoked by refresh when the channel cannot be loaded; it stays null until
     * setCompletionCallbackAction is called.
     */
    var completionCallback: (()-> Unit)? = null
        private set

    /**
     * Typed read-only but created mutable; onMembersUpdated casts it to post values.
     */
    val memberNames  : LiveData<List<String>> = MutableLiveData()

    val message = MutableLiveData<String>()
    val statusText: LiveData<String?> = ChatStatusHolder.connectedState
    val sendError = MutableLiveData<String>()

    /**
     * Head of the preview chain; sendMessage and setPictureAttachment write it through casts.
     */
    private val pictureBytes: LiveData<ByteArray?> = MutableLiveData()
    val picturePreview: LiveData<Bitmap?>
    val hasPicturePreview: LiveData<Boolean>
    val isMuted : LiveData<Boolean>

    /**
     * picturePreview must exist before hasPicturePreview adds it as a source; mediator sources
     * only deliver while the mediator has an active observer.
     */
    init {
        picturePreview = MediatorLiveData<Bitmap?>().apply {
            addSource(pictureBytes, PreviewPictureObserver(this, this@ConversationViewModel))
        }
        hasPicturePreview = MediatorLiveData<Boolean>().apply {
            addSource(picturePreview, PicturePreviewVisibilityObserver(this))
        }

        TwilioChatService.initialize(this)

        // Takes the shared StartupDataManager.chatAttachmentsEnabled value as it stands, not the
        // channel's notify flag.
        isMuted = StartupDataManager.chatAttachmentsEnabled
    }

    /**
     * Makes the visibility flag true exactly when a decoded bitmap is present.
     */
    private class PicturePreviewVisibilityObserver(private val target: MediatorLiveData<Boolean>) : Observer<Bitmap?> {
        override fun onChanged(bitmap: Bitmap?) {
            target.value = bitmap != null
        }
    }

    /**
     * Decodes attachment bytes into a downsampled bitmap in two passes off the main thread.
     */
    private class PreviewPictureObserver(private val target: MediatorLiveData<Bitmap?>, private val owner: ConversationViewModel) : Observer<ByteArray?> {
        override fun onChanged(bytes: ByteArray?) {
            // A null value clears the preview at once, on the calling thread.
            if(bytes == null)
                target.value = null
            else {
                owner.defaultScope.launch {
                    val options = BitmapFactory.Options()
                    // The first pass only fills outWidth and outHeight and allocates no pixels, so
                    // calculateSampleSize can inspect the size cheaply.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                    options.inSampleSize = owner.calculateSampleSize(options)
                    options.inJustDecodeBounds = false
                    // Returns null for undecodable bytes, which in turn makes hasPicturePreview
                    // false.
                    val newBitmap =  BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                    target.postValue(newBitmap)
                }
            }
        }
    }

    // Power-of-two downsampling so that the preview stays close to 350dp wide.
    private fun calculateSampleSize(bitmapOptions: BitmapFactory.Options): Int  {
        var sampleSize = 1
        val thumbWidth: Int = ImageUtils.dpToPx(350)
        // Example: if dpToPx(350) gives 1050 and outWidth is 4000, halfWidth is 2000; 2000/1 >=
        // 1050 so sampleSize becomes 2, then 2000/2 = 1000 < 1050 stops it, so the image decodes
        // about 2000 wide; widths up to 1050 keep 1.
        if(bitmapOptions.outWidth > thumbWidth){
            val halfWidth = bitmapOptions.outWidth / 2
            while (halfWidth / sampleSize >= thumbWidth) sampleSize *= 2
        }
        return sampleSize
    }

    /**
     * Ignores the deletion when it is the signed-in user; if the user id is unknown, every
     * deletion is applied.
     */
    override fun onMemberDeleted(member: ChatActor) {
        val userId = UserData.oneUserId
        if (userId == null || member.actorId != userId) {
            // Works on a copy so the current LiveData value is not mutated in place; remove drops
            // only the first equal actor.
            val currentUsers = members.value?.toMutableList() ?: mutableListOf()
            currentUsers.remove(member)
            _members.postValue(currentUsers)
            defaultScope.launch {
                val channelResult = PrilavikChatService.getChannel(channelId)
                val result = channelResult.channel
                CrashLogger.debug("Channel Title: ${result?.title}", tag = "ConversationViewModel")
                // Posted even when null, so channel observers can receive null after a failed
                // lookup.
                channel.postValue(result)
            }
        }
    }

    /**
     * Runs its steps in order on the default dispatcher: channel, then conversation, then listener
     * registration. A failed channel load still continues to the conversation and the
     * registration.
     */
    override fun refresh() {
        defaultScope.launch {
            val channelResult = PrilavikChatService.getChannel(channelId)
            val channelObj = channelResult.channel
            val statusCode = channelResult.code
            if(channelObj != null) {
                channel.postValue(channelObj)
            } else {
                when(statusCode) {
                    404 ->  {
                        MessageDispatcher.showAlertResources(
                            titleRes = R.string.Info ,
                            messageRes = R.string.Chat_ConversationNotFound_Error,
                            positiveTextRes = R.string.Ok
                        )
                        completionCallback?.invoke()
                    }
                    else -> {
                        // The raw status code is appended to the text, for example a 500 yields
                        // the message followed by 500.
                        MessageDispatcher.showToastMessage(PrilavikOne.instance.getString(R.string.Chat_ConversationUnknown_Error)+statusCode)
                        completionCallback?.invoke()
                    }
                }
            }
            val conversation = PrilavikChatService.getConversation(channelId)
            if(conversation != null) {
                // Marks the newest message consumed; when this channel fetch failed, the key falls
                // back to the previously loaded channel.
                conversation.messages.lastOrNull()?.let { TwilioChatService.setLastConsumedIndex(channelObj?.key ?: channel.value?.key, it.index) }
                details.postValue(conversation)
                _members.postValue(conversation.members)
                _messages.postValue(conversation.messages)
            }
            // Registers only after the fetched lists are posted, so events are applied on top of
            // them.
            PrilavikChatService.addListener(channelId, this@ConversationViewModel)
        }
    }
    override fun onChannelRemoved(removedChannelId: Long) {
        // Only acts once details has a value, posting a copy whose lastReadByOthers holds the
        // passed id.
        details.value?.let { details.postValue(it.copy(lastReadByOthers = removedChannelId)) }
    }

    suspend fun leaveConversation() : Boolean {
        val status = PrilavikChatService.leaveChannel(channelId)
        // The local channel is removed only when the server reports the leave succeeded.
        if(status==true) {
            TwilioChatService.removeChannel(channel.value?.key)
        }
        return status
    }

    /**
     * Resets the unread count only; the listener stays registered until onCleared.
     */
    fun stopListening() {
        PrilavikChatService.resetUnread(channelId)

    }

    /**
     * Suspends until PrilavikChatService.reportAbuse finishes and returns its result unchanged.
     */
    suspend fun checkArchived(): Boolean {
        val status = PrilavikChatService.reportAbuse(channelId)
        return status
    }

    /**
     * Uses setValue, so it must be called on the main thread. Text, preview and bytes are captured
     * before the inputs are cleared, so the send still uses them.
     */
    fun sendMessage() {
        val message = this.message.value ?: ""
        val preview = picturePreview.value
        val originalImage = pictureBytes.value
        if (pictureBytes.value != null) {
            (picturePreview as MutableLiveData<Bitmap>).value = null
            (pictureBytes as MutableLiveData<ByteArray>).value = null
        }
        this.message.value = ""

        val existingActor = members.value?.firstOrNull { it.actorId == UserData.oneUserId }
        val currentMessages = messages.value?.toMutableList() ?: mutableListOf()
        // The next index follows the last message, for example 41 gives 42; an empty list starts
        // at 0.
        val currentIndex = if(currentMessages.isEmpty()) 0 else currentMessages.last().index + 1
        // The client id lets the failure path and onError find this local entry again.
        val clientId = UUID.randomUUID().toString()
        currentMessages.add(ChatMessage(
            id = 0L,
            content = message,
            actorId = UserData.oneUserId ?: 0,
            actor = existingActor,
            dateCreated = Calendar.getInstance().time,
            index = currentIndex,
            localImage = preview,
            clientPostId = clientId))

        // Set synchronously so the message shows before the network call starts.
        _messages.value = currentMessages
        defaultScope.launch {
            val sendResult = PrilavikChatService.sendMessage(di, channelId, message, clientId, originalImage)

            val accessibilityManager = PrilavikOne.instance.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT

            // A null response makes the code null, which is not in the range, so it counts as a
            // failure.
            if(sendResult.response?.code !in 200..299) {
                CrashLogger.error("Error sending chat message: ChannelId: $channelId Message: ($message) Result: $sendResult", tag = "ConversationViewModel")
                currentMessages.indexOfFirst { it.clientPostId == clientId }.let { index ->
                    if(index >= 0) {
                        currentMessages[index] = currentMessages[index].copy(isError = true)
                        _messages.postValue(currentMessages)
                    }
                }
                // A String body from the server is shown as the error; anything else falls back to
                // the localized message.
                val errorMessage = sendResult.data as? String ?: PrilavikOne.instance.resources.getString(R.string.Chat_MessageFailed_Error)
                sendError.postValue(errorMessage)

                event.text.add(errorMessage)
            } else {
                event.text.add(PrilavikOne.instance.getString(R.string.Conversation_message_sending_successfully))
            }

            // The announcement is sent only when accessibility is enabled and the service could be
            // obtained.
            accessibilityManager?.run {
                if (isEnabled)
                    sendAccessibilityEvent(event)
            }

        }
    }

    fun setCompletionCallbackAction(block: () -> Unit) {
        completionCallback = block
    }

    /**
     * Clearing takes effect at once, while new bytes are posted and reach the decoder on a later
     * main-thread pass.
     */
    fun setPictureAttachment(bytes: ByteArray?) {
        if(bytes == null)
            (pictureBytes as MutableLiveData<ByteArray>).value = null
        else defaultScope.launch {
            (pictureBytes as MutableLiveData<ByteArray>).postValue(bytes)
        }
    }

    fun clearNotifications() {
        // Passes the loaded channel's key, or null before refresh has loaded one, to
        // TwilioChatService.startTyping.
        TwilioChatService.startTyping(channel.value?.key)
    }

    /**
     * Appends to a copy of the list, then refetches the channel the same way onMemberDeleted does.
     */
    override fun onNewMember(member: ChatActor) {
        val currentUsers = members.value?.toMutableList() ?: mutableListOf()
        currentUsers.add(member)
        _members.postValue(currentUsers)
        defaultScope.launch {
            val channelResult = PrilavikChatService.getChannel(channelId)
            val result = channelResult.channel
            CrashLogger.debug("Channel Title: ${result?.title}", tag = "ConversationViewModel")
            channel.postValue(result)
        }
    }

    /**
     * Returns the launched Job and does nothing while no channel is loaded. Only a BoolResult
     * counts as success, and only then are the local value and the service's copy of the channel
     * updated.
     */
    fun toggleMute() = defaultScope.launch {
        val notifyValue = channel.value ?: return@launch
        val newValue = !notifyValue.notify
        // For example, channelId 17 gives "chat/Channels/17/Notify/", sent with the inverted
        // notify flag.
        val result = HttpHelper.delete("chat/Channels/%s/Notify/".format(channelId), newValue)
        if(result is BoolResult)
            withContext(Dispatchers.Main) {
                val updatedValue = notifyValue.copy(notify = newValue)
                channel.value = updatedValue

                PrilavikChatService.updateChannel(updatedValue);
            }
        else MessageDispatcher.showToastMessage("There was an issue while trying to mute/unmute the conversation.")
    }

    /**
     * Replaces any entry matching by id or client post id, then inserts the message by index
     * order. With indexes [3,5,7], an incoming 6 gives lower 1 and becomes [3,5,6,7]; an incoming
     * 1 gives -1 and is appended, giving [3,5,7,1].
     */
    override fun onError(message: ChatMessage) {
        TwilioChatService.setLastConsumedIndex(channel.value?.key, message.index)
        val currentMessages = messages.value?.toMutableList() ?: mutableListOf()

        currentMessages.firstOrNull { it.id == message.id || it.clientPostId == message.clientPostId }?.let {
            CrashLogger.debug("Replacing message: ChannelId: $channelId MessageId: ${message.id} ClientPostId: ${message.clientPostId}", tag = "ConversationViewModel")
            currentMessages.remove(it)
        }
        var lower = currentMessages.indexOfLast { it.index < message.index }
        if(lower != -1) currentMessages.add(lower+1, message)
        else currentMessages.add(message)
        // Set at once (this runs on the main thread): a second message arriving before a posted
        // value lands would read the old list and drop the first.
        _messages.value = currentMessages
    }

    /**
     * Keeps the names of detail members whose actorId equals a member identity parsed as Long;
     * toLong throws on a non-numeric identity, and null is posted if details is not loaded.
     */
    override fun onMembersUpdated(twilioMembers: List<Member>) {
        (memberNames as MutableLiveData<List<String>>).postValue(details.value?.members?.filter { it.actorId in twilioMembers.map { it.identity.toLong() } }?.map { it.name })
    }

    /**
     * Unregisters before cancelling, so no callback arrives after the scopes are dead.
     */
    override fun onCleared() {
        super.onCleared()
        PrilavikChatService.removeListener(this@ConversationViewModel)
        viewModelJob.cancel()
    }

    /**
     * Ignores modelClass and always builds a ConversationViewModel for the given channel.
     */
    class ConversationViewModelFactory(private val app: Application, private val channelId: Long) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ConversationViewModel(app, channelId) as T
        }
    }
}
