/*
 * Keeps the actor selection in LiveData and runs the server calls that use it. initialize resets
 * the selection and copies the chat service's current actors. Adding and removing rebuild the
 * list, so every change is posted to observers. Searches count themselves while running, and
 * filterActors drops replies overtaken by newer text. The create and invite calls turn the
 * selection into user ids and suspend on the chat service, so they must come after the selection
 * is set.
 */
package com.prilavik.one.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prilavik.one.chat.dataaccess.PrilavikChatService
import com.prilavik.one.chat.models.ActorItem
import com.prilavik.one.chat.models.ChatActor
import com.prilavik.one.chat.models.ConversationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicInteger

/**
 * The actor choice of the chat screens of one activity: starting a direct or group conversation,
 * and adding members to a conversation. The chosen actors are the selection; items that are not
 * enabled (the members a conversation already has) stay in it.
 */
class ChatViewModel : ViewModel() {
    /**
     * Cancelled in onCleared, which also cancels every coroutine launched in uiScope.
     */
    private val job = Job()
    val uiScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Not refreshed until loadActors runs again.
     */
    private var actors: List<ChatActor> = emptyList()
    /**
     * Searches may overlap. The counter is atomic so the count stays right whichever thread each
     * search resumes on.
     */
    private val pendingSearches = AtomicInteger()
    /**
     * The text of the latest filterActors call. It is volatile so a search resuming on another
     * thread reads the newest value.
     */
    @Volatile
    private var latestFilter: String? = null

    private val _actorItems = MutableLiveData<List<ActorItem>>()

    /**
     * The selection, in the order it was made.
     */
    val actorItems: LiveData<List<ActorItem>> get() = _actorItems

    /**
     * The setter uses setValue, so it must be called on the main thread.
     */
    var selectedActors: List<ActorItem>
        get() = _actorItems.value ?: emptyList()
        set(value) {
            _actorItems.value = value
        }

    /**
     * Starts over with an empty selection and the actors known so far.
     */
    fun initialize() {
        selectedActors = emptyList()
        loadActors()
    }

    /**
     * Takes the actors the chat service knows so far.
     */
    fun loadActors() {
        // Empty when the service has not published a list yet.
        actors = PrilavikChatService.getActors().value ?: emptyList()
    }

    fun getActors(): List<ChatActor> = actors

    /**
     * A duplicate actorId is ignored. The stored copy is always selected and enabled, whatever
     * flags the passed item had, so it can be removed again.
     */
    fun addActor(actor: ActorItem) {
        if (selectedActors.none { it.actor.actorId == actor.actor.actorId }) {
            selectedActors = selectedActors + ActorItem(actor.actor, isSelected = true, isEnabled = true)
        }
    }

    fun removeActor(actor: ActorItem) {
        removeMember(actor.actor.actorId)
    }

    /**
     * Only actors chosen here can be taken out again, not the members a conversation already has.
     */
    fun canRemoveMember(actorId: Long): Boolean =
        selectedActors.any { it.actor.actorId == actorId && it.isEnabled }

    /**
     * Rows with isEnabled false survive, so existing members cannot be removed. An unknown id
     * changes nothing, but a new list is still posted.
     */
    fun removeMember(actorId: Long) {
        selectedActors = selectedActors.filterNot { it.actor.actorId == actorId && it.isEnabled }
    }

    /**
     * Whether no search is running.
     */
    fun isSearchIdle(): Boolean = pendingSearches.get() == 0

    /**
     * Searches the server for actors whose name matches the text.
     */
    suspend fun searchActors(text: String): List<ChatActor> {
        // The decrement sits in finally, so a failed or cancelled search still leaves the count
        // balanced.
        pendingSearches.incrementAndGet()
        try {
            return PrilavikChatService.searchChatActors(text)
        } finally {
            pendingSearches.decrementAndGet()
        }
    }

    /**
     * Searches for the text as it is typed. Null when the text is empty or has changed since, so a
     * late answer doesn't replace a newer one.
     */
    suspend fun filterActors(text: String): List<ChatActor>? {
        // Recorded before the empty check, so clearing the field also drops any running search's
        // reply. For example, after typing "an" then "ann", a late reply for "an" finds
        // latestFilter "ann" and returns null.
        latestFilter = text
        if (text.isEmpty()) {
            return null
        }
        val result = searchActors(text)
        return if (latestFilter == text) result else null
    }

    /**
     * Starts a direct conversation with the one chosen actor; the new channel id, or 0.
     */
    suspend fun createConversation(): Long {
        // singleOrNull is null for zero or several chosen actors, and both cases give 0 without a
        // server call.
        val actor = selectedActors.singleOrNull() ?: return 0L
        return PrilavikChatService.createDirectConversation(actor.actor.actorId)
    }

    /**
     * Starts a group conversation with the chosen actors; the new channel id, or 0.
     */
    suspend fun createGroup(name: String): Long {
        // Every chosen actor goes into the request, enabled or not.
        val userIds = selectedActors.map { it.actor.actorId }
        return PrilavikChatService.createConversation(ConversationRequest(name, userIds, false, 1))
    }

    /**
     * Invites the actors chosen here to the conversation; with none chosen there is nothing to do.
     */
    suspend fun addMember(channelId: Long): Boolean {
        // Only enabled rows, meaning actors chosen here; the members the conversation already has
        // are left out.
        val userIds = selectedActors.filter { it.isEnabled }.map { it.actor.actorId }
        if (userIds.isEmpty()) {
            return true
        }
        return PrilavikChatService.inviteMembers(channelId, userIds)
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
