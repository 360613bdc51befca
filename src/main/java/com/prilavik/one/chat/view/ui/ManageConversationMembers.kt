/*
 * A fragment that edits a conversation's member list. It shows selected actors in one list and
 * search results in another, both fed by two view models taken from the host activity, so their
 * state is shared with other screens of that activity. onCreateView builds the binding and
 * attaches the adapters before onActivityCreated wires the observers, the search watcher and the
 * title that rely on it. Tapping a result adds or removes it in ChatViewModel, whose actorItems
 * refill the upper list, and the toolbar action sends the selection with addMember, leaving the
 * screen on success.
 */
package com.prilavik.one.chat.view.ui

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.auth.view.ui.EmptyTextWatcher
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.ChatActorManagementBinding
import com.prilavik.one.chat.actors.ActorListAdapter
import com.prilavik.one.chat.actors.ActorListener
import com.prilavik.one.chat.actors.ActorSelectionAdapter
import com.prilavik.one.chat.models.ActorItem
import com.prilavik.one.chat.viewmodel.ChatViewModel
import com.prilavik.one.chat.viewmodel.ConversationViewModel
import kotlinx.coroutines.launch

class ManageConversationMembers : BaseFragment(), View.OnClickListener {

    override val metrics = AppScreen.chatManageConversationMembers

    /**
     * Rows carry the actor id as a Long tag; ids of zero or below, or members the view model says
     * cannot be removed, are ignored. A removal is mirrored in the search list so the same actor
     * shows as unchecked there.
     */
    private val actorListAdapterLazy = lazy {
        ActorListAdapter(this, object : View.OnClickListener {
            override fun onClick(v: View) {
                val actorId = v.tag as Long
                if (actorId > 0 && createConversationViewModel.canRemoveMember(actorId)) {
                    createConversationViewModel.removeMember(actorId)
                    searchAdapter.deselectActor(actorId)
                }
            }
        })
    }
    /**
     * The lazy wrapper delays building the adapter until first use in onCreateView, by which time
     * actorSelectionHandler, declared below, has been set.
     */
    private val searchAdapterLazy = lazy { ActorSelectionAdapter(this, actorSelectionHandler) }

    /**
     * A checked item toggles to removal and an unchecked one to addition, so a second tap on the
     * same result undoes the first.
     */
    private val actorSelectionHandler = object : ActorListener {
        override fun onItemClicked(actor: ActorItem) {
            if (actor.isChecked) {
                createConversationViewModel.removeActor(actor)
            } else {
                createConversationViewModel.addActor(actor)
            }
        }
    }

    private lateinit var binding: ChatActorManagementBinding

    private lateinit var conversationViewModel: ConversationViewModel

    private lateinit var createConversationViewModel: ChatViewModel

    /**
     * Everything here reads binding, which onCreateView set beforehand; without an activity
     * nothing is wired.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { activity ->
            conversationViewModel = ViewModelProvider(activity).get(ConversationViewModel::class.java)
            createConversationViewModel = ViewModelProvider(activity).get(ChatViewModel::class.java)

            createConversationViewModel.loadActors()

            // Fills the search list at once, before the members LiveData has a value, with every
            // actor shown as not a member.
            searchAdapter.updateActors(createConversationViewModel.getActors().map {
                ActorItem(it, false, true)
            })

            createConversationViewModel.actorItems.observe(viewLifecycleOwner, Observer { actors ->
                binding.canSelect = actors?.count { it.isSelected } ?: 0 > 0
                actorListAdapter.submitActors(actors)
            })

            // Each members update resets the view model's selection to the current members and
            // redraws the search list with the same marking.
            conversationViewModel.members.observe(viewLifecycleOwner, Observer { members ->
                createConversationViewModel.selectedActors = members?.filter { it.isMember }?.map { actor ->
                    ActorItem(actor, true, false)
                } ?: emptyList()

                // Show current members as selected
                searchAdapter.updateActors(createConversationViewModel.getActors().map {
                    // Matching is by actorId against all entries in members, whether or not their
                    // isMember flag is set.
                    val isMember = members?.any { member -> member.actorId == it.actorId } ?: false
                    if (isMember) {
                        ActorItem(it, true, false)
                    } else {
                        ActorItem(it, false, true)
                    }
                })
            })

            binding.searchText.addTextChangedListener(object : EmptyTextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The adapter's own filter narrows the rows already shown, while the coroutine
                    // below asks the view model for a fresh filtered list.
                    searchAdapter.filter.filter(s)
                    createConversationViewModel.uiScope.launch {
                        binding.loading = true
                        searchAdapter
                                .updateActors(createConversationViewModel
                                        .filterActors(s.toString())
                                        ?.map { actor ->
                                            val isMember = conversationViewModel.members.value?.any { member -> member.actorId == actor.actorId } ?: false
                                            // Members get true and false, other actors false and
                                            // true, the same marking used when the members list
                                            // changes.
                                            ActorItem(actor, isMember, !isMember)
                                        }
                                )
                        // The spinner stays on while the view model reports a search still
                        // running, unlike the button search, which always clears it.
                        binding.loading = !createConversationViewModel.isSearchIdle()
                    }
                }
            })

            binding.title = conversationViewModel.channel.value?.title

            // Channel type 2 cannot get additional members
            (conversationViewModel.channel.value?.channelType != 2).let { binding.searchText.isEnabled = it; binding.searchButton.isEnabled = it }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, 2131558557, container, false)
        binding.loading = false
        binding.chatActorList.adapter = actorListAdapter
        binding.chatActorSearchResult.adapter = searchAdapter
        binding.clickListener = this
        binding.canSelect = false

        return binding.root
    }

    override fun onClick(view: View) {
        activity?.also { activity ->

            if (view == binding.searchButton) {
                val text = binding.searchText.text.toString()
                // An empty query shows a warning and starts no search.
                if (text.isEmpty()) {
                    Toast.makeText(activity, R.string.Chat_EmptySearchWarning, Toast.LENGTH_SHORT).show()
                } else {
                    createConversationViewModel.uiScope.launch {
                        binding.loading = true
                        searchAdapter
                                .updateActors(createConversationViewModel
                                        .searchActors(text)
                                        .map { actor ->
                                            val isMember = conversationViewModel.members.value?.any { member -> member.actorId == actor.actorId } ?: false
                                            ActorItem(actor, isMember, !isMember)
                                        }
                                )
                        binding.loading = false
                    }
                }
            } else if (view == binding.toolbarBinding.actionButton) {
                // A missing channel gives 0, so the action does nothing unless a positive id is
                // known.
                val channelId = conversationViewModel.channel.value?.id ?: 0L

                if (channelId > 0L) {
                    createConversationViewModel.uiScope.launch {
                        binding.loading = true

                        // The spinner is cleared in both outcomes, after the screen may already
                        // have been popped on success.
                        val success = createConversationViewModel.addMember(channelId)

                        if (success) {
                            activity.supportFragmentManager.popBackStackImmediate()
                        } else {
                            Toast.makeText(activity, R.string.Chat_AddMembersError, Toast.LENGTH_SHORT).show()
                        }
                        binding.loading = false
                    }
                }
            } else if (view == binding.toolbarBinding.backButton) {
                activity.supportFragmentManager.popBackStackImmediate()
            } else {
                // Any other view sent here is only logged; no action is taken.
                CrashLogger.instance.error("View not recognized", tag = "ManageConversationMembers")
            }
        }
    }

    /**
     * Accessors over the lazies, so the first use in onCreateView builds each adapter once.
     */
    private val actorListAdapter get() = actorListAdapterLazy.value
    private val searchAdapter get() = searchAdapterLazy.value

}
