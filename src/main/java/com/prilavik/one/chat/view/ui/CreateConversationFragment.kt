/*
 * Lets the user find chat actors, pick members and start a conversation, using a ChatViewModel
 * scoped to the hosting activity. Typed text and the search button refill the result list, while
 * tapping a result adds or removes that actor in the view model. The view model's observed
 * actorItems list then redraws the chosen-members list and sets the toolbar flags. onCreateView
 * must run before onActivityCreated, because the latter uses the binding. The action button opens
 * a conversation for exactly one member, or switches to the group fragment for more.
 */
package com.prilavik.one.chat.view.ui

import android.content.Intent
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
import com.prilavik.one.auth.view.ui.EmptyTextWatcher
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.ChatActorManagementBinding
import com.prilavik.one.chat.actors.ActorListAdapter
import com.prilavik.one.chat.actors.ActorListener
import com.prilavik.one.chat.actors.ActorSelectionAdapter
import com.prilavik.one.chat.models.ActorItem
import com.prilavik.one.chat.viewmodel.ChatViewModel
import com.prilavik.one.utils.showToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lets the user search for chat actors, pick members and start a conversation.
 */
class CreateConversationFragment : BaseFragment(), View.OnClickListener {

    private lateinit var createConversationViewModel: ChatViewModel
    private lateinit var binding: ChatActorManagementBinding
    /**
     * Holds the size of the last actorItems list seen by the observer, and onClick uses it to pick
     * the branch for the action button.
     */
    private var selectedCount = 0

    /**
     * Built on first use in onCreateView. A chosen-list click reads the actor id from the view tag
     * and ignores ids of zero or less. Removal goes through the view model first and then clears
     * the mark in the search results.
     */
    private val actorListAdapter: ActorListAdapter by lazy {
        ActorListAdapter(this, View.OnClickListener { view ->
            val actorId: Long = view.tag as Long
            if (actorId > 0L) {
                if (createConversationViewModel.canRemoveMember(actorId)) {
                    createConversationViewModel.removeMember(actorId)
                    actorSelectionAdapter.deselectActor(actorId)
                }
            }
        })
    }

    /**
     * Lazy, so actorListener, declared below, is already set by the time this adapter is first
     * built.
     */
    private val actorSelectionAdapter: ActorSelectionAdapter by lazy {
        ActorSelectionAdapter(this, actorListener)
    }

    private val actorListener = object : ActorListener {
        // Toggles membership: a selected actor is removed and any other is added. The screen then
        // updates through the actorItems observer.
        override fun onItemClicked(actor: ActorItem) {
            if (actor.isSelected)
                createConversationViewModel.removeActor(actor)
            else
                createConversationViewModel.addActor(actor)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { activity ->
            createConversationViewModel = ViewModelProvider(activity)[ChatViewModel::class.java]
            // Loads actors before showing them all as unselected, enabled search results.
            createConversationViewModel.loadActors()
            actorSelectionAdapter.updateActors(createConversationViewModel.getActors().map { ActorItem(it, isSelected = false, isEnabled = true) })

            // Bound to the view lifecycle so updates stop once the view is destroyed. With 0
            // selected, canSelect is false and hasMore is true. With 1, canSelect is true and
            // hasMore is false. With 3, both are true.
            createConversationViewModel.actorItems.observe(viewLifecycleOwner, Observer<List<ActorItem>> { selectedActors: List<ActorItem>? ->
                selectedCount = selectedActors?.size ?: 0
                binding.canSelect = (selectedCount > 0)
                binding.hasMore = (selectedCount > 1 || selectedCount == 0)
                actorListAdapter.submitActors(selectedActors)
            })

            binding.searchText.addTextChangedListener(object : EmptyTextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Filters the shown list at once, then replaces it with the view model's
                    // result. Loading stays on while the view model reports its search as not
                    // idle.
                    actorSelectionAdapter.filter.filter(s)
                    createConversationViewModel.uiScope.launch {
                        binding.loading = true
                        actorSelectionAdapter.updateActors(createConversationViewModel.filterActors(s.toString())?.map { ActorItem(it, isSelected = false, isEnabled = true) })
                        binding.loading = !createConversationViewModel.isSearchIdle()
                    }
                }
            })
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_actor_list, container, false)

        // The top list shows chosen members, and the search-result list below it shows candidates.
        binding.chatActorList.adapter = actorListAdapter

        binding.chatActorSearchResult.adapter = actorSelectionAdapter

        binding.loading = false
        binding.clickListener = this

        binding.title = getString(R.string.Chat_New)
        binding.searchText.isEnabled = true
        // These start values match what the observer sets for an empty selection.
        binding.canSelect = false
        binding.hasMore = true

        return binding.root
    }

    override fun onClick(view: View) {
        when {
            view == binding.searchButton -> {
                val query = binding.searchText.text.toString()
                // An empty query only shows a warning and runs no search.
                if (query.isEmpty()) {
                    Toast.makeText(activity, R.string.Chat_EmptySearchWarning, Toast.LENGTH_SHORT).show()
                } else {
                    createConversationViewModel.uiScope.launch {
                        binding.loading = true
                        val results: List<ActorItem> = createConversationViewModel.searchActors(query).map { ActorItem(it, isSelected = false, isEnabled = true) }
                        actorSelectionAdapter.updateActors(results)
                        binding.loading = false
                    }
                }
            }
            view == binding.toolbarBinding.actionButton -> {
                // With nothing selected, the user is warned and nothing else happens.
                if (selectedCount == 0) {
                    Toast.makeText(context, R.string.Chat_SelectMembers, Toast.LENGTH_SHORT).show()
                    return
                }

                // Two or more members lead to the group flow, which replaces this fragment inside
                // createConversationRoot.
                if (selectedCount > 1) {
                    activity?.let { activity ->
                        activity.supportFragmentManager?.let { fm ->
                            fm.beginTransaction()
                                    .replace(R.id.createConversationRoot, CreateGroupConversationFragment())
                                    .commit()
                        }
                    }
                } else {
                    createConversationViewModel.uiScope.launch {
                        binding.loading = true
                        withContext(Dispatchers.Main) {
                            // A channel id above zero counts as success. The new screen gets the
                            // id as an extra, and this activity finishes so Back does not return
                            // here. Any other id shows an error toast.
                            val channelId = createConversationViewModel.createConversation()
                            if (channelId > 0) {
                                val i = Intent(activity, ConversationActivity::class.java)
                                i.putExtra("com.prilavik.one.EXTRA_CHANNEL_ID", channelId)
                                activity?.startActivity(i)
                                activity?.finish()
                            } else {
                                activity?.let { activity ->
                                    activity.showToast(R.string.Chat_CreateConversation_Error)
                                }
                            }
                        }
                        // Runs after the main-thread block on both outcomes, so the loading
                        // indicator is cleared even when creation fails.
                        binding.loading = false
                    }
                }
            }
            view == binding.toolbarBinding.backButton -> {
                activity?.finish()
            }
            else -> CrashLogger.instance.error("View not recognized", null, "CreateConversationFragment", null)
        }
    }
}
