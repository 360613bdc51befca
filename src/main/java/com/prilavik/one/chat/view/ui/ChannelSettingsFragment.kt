/*
 * Shows the settings screen of an open chat conversation: title, mute state, member count and
 * member list, with actions to manage members, leave, toggle mute, report abuse or start a direct
 * chat with a member. ConversationViewModel and ChatViewModel come from the activity-scoped
 * ViewModelProvider, so their state is shared with other fragments of the same activity.
 * onCreateView inflates the binding and attaches the member adapter. onActivityCreated runs after
 * it and wires LiveData observers that push channel, member and status changes into the binding.
 * All clicks go through one onClick handler, which matches the tapped view against binding fields.
 */
package com.prilavik.one.chat.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.ChannelSettingsBaseBinding
import com.prilavik.one.chat.actors.ActorListener
import com.prilavik.one.chat.ui.actors.MembersAdapter
import com.prilavik.one.chat.dataaccess.ChatStatusHolder
import com.prilavik.one.chat.dataaccess.PrilavikChatService
import com.prilavik.one.chat.models.ActorItem
import com.prilavik.one.chat.viewmodel.ChatViewModel
import com.prilavik.one.chat.viewmodel.ConversationViewModel
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.image.viewmodel.MessageDispatcher
import kotlinx.coroutines.launch

internal class ChannelSettingsFragment :
    BaseFragment(),
    View.OnClickListener
{
    // Set in onCreateView; the view models below are set in onActivityCreated, and reading any of
    // them earlier throws UninitializedPropertyAccessException.
    private lateinit var binding: ChannelSettingsBaseBinding
    private lateinit var conversationViewModel: ConversationViewModel
    private lateinit var createConversationViewModel: ChatViewModel

    override val metrics = AppScreen.chatConversationSettings

    // Tapping a member creates a direct conversation with that actor on the conversation view
    // model's main scope, logs the returned channel id, then finishes the host activity if one is
    // still attached.
    private val actorSelectedCallback = object : ActorListener
    {
        override fun onItemClicked(actor: ActorItem)
        {
            val selectedActorId = actor.actor.actorId
            conversationViewModel.mainScope.launch {
                val channelId =
                    PrilavikChatService.createDirectConversation(selectedActorId)
                CrashLogger.instance.debug("Actor: $selectedActorId ChannelId: $channelId", tag = "ChannelSettingsFragment")
                activity?.finish()
            }
        }
    }
    // The Lazy is kept so the adapter is built on first use in onCreateView, after this fragment
    // and the callback object both exist; membersAdapter delegates to it.
    private val adapterLazy = lazy { MembersAdapter(this, actorSelectedCallback) }
    private val membersAdapter by adapterLazy

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        // With no attached activity no view models are fetched and no observers are wired.
        val activity = this.activity ?: return
        conversationViewModel = ViewModelProvider(activity).get(ConversationViewModel::class.java)
        createConversationViewModel = ViewModelProvider(activity).get(ChatViewModel::class.java)
        createConversationViewModel.initialize()
        // Null channel values are skipped, so the header keeps its last shown state.
        conversationViewModel.channel.observe(viewLifecycleOwner) { channel ->
            channel ?: return@observe
            // Muted is the inverse of notify: notify=false gives the notifications-off icon, the
            // unmute label and a checked switch, while notify=true gives the plain icon, the mute
            // label and an unchecked switch.
            val muted = !channel.notify
            binding.setName(channel.title)
            binding.arrowIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    if (muted) R.drawable.ic_baseline_notifications_off_32 else R.drawable.ic_baseline_notifications_none_32
                )
            )
            binding.titleText.text =
                getString(if (muted) R.string.Chat_UnmuteConversation else R.string.Chat_MuteConversationAction)
            binding.notificationSwitch.isChecked = muted
        }
        conversationViewModel.members.observe(viewLifecycleOwner)
        {
            // Non-members are dropped and a null list becomes empty: five actors with three
            // members shows a count of "3", and a null list shows "0".
            val conversationMembers = it?.filter { actor -> actor.isMember }
                ?.map { actor -> ActorItem(actor, true, false) }
                ?: listOf()
            binding.nameText.text =
                activity.getString(R.string.Chat_ParticipantsCountFormat, conversationMembers.size.toString())
            // Hands the current members to ChatViewModel as its selection; its actorItems,
            // observed below, is what fills the adapter.
            createConversationViewModel.selectedActors = conversationMembers
        }
        createConversationViewModel.actorItems.observe(viewLifecycleOwner)
        {
            membersAdapter.submitList(it)
        }
        conversationViewModel.statusText.observe(viewLifecycleOwner)
        {
            // The switch is shown only while the status text is non-empty.
            binding.setShowSwitch(!it.isNullOrEmpty())
        }
        ChatStatusHolder.unreadCount.observe(viewLifecycleOwner)
        {
            val channel = conversationViewModel.channel.value
            // Reads the channel at each change; a null channel passes the type check, so the
            // result then rests only on the unread value being true.
            binding.setChecked(channel?.channelType != 2 && it == true)
        }
        // Sets the starting state; observers that already hold values are dispatched once the
        // lifecycle starts and can overwrite these settings.
        val channel = conversationViewModel.channel.value
        binding.setChecked(channel?.channelType != 2 && StartupDataManager.startupData?.enableChatCreation == true)
        binding.setShowSwitch(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_channel_settings,
            container,
            false
        )
        binding.membersList.adapter = membersAdapter
        // One listener serves every clickable view bound in the layout, and onClick tells them
        // apart.
        binding.setClickListener(this)
        return binding.root
    }

    override fun onClick(view: View)
    {
        // Clicks arriving while detached are ignored.
        val activity = activity ?: return
        when (view)
        {
            binding.actionBar.backButton ->
            {
                activity.supportFragmentManager.popBackStack()
            }
            binding.headerLayout ->
            {
                // The four animations cover enter, exit, pop-enter and pop-exit; the back-stack
                // entry lets Back return to this screen.
                activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right
                    ).replace(R.id.container, ManageConversationMembers())
                    .addToBackStack(null)
                    .commit()
            }
            binding.subtitleText ->
            {
                // Leaving needs a yes in the dialog; on success the activity finishes, otherwise a
                // short error toast is shown and the screen stays.
                MessageDispatcher.showAlertResources(null, R.string.Chat_LeaveConversationQuestion, R.string.Yes, {
                    conversationViewModel.mainScope.launch {
                        val leaveSuccess = conversationViewModel.leaveConversation()
                        if (leaveSuccess)
                        {
                            activity.finish()
                        }
                        else
                        {
                            Toast.makeText(activity, R.string.Chat_LeaveConversation_Error, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }, R.string.No)
            }
            binding.notificationSwitch ->
            {
                // Only the view model is toggled here; icon, label and switch update through the
                // channel observer.
                conversationViewModel.toggleMute()
            }
            binding.leaveText ->
            {
                // The confirmation text is formatted with the startup report-abuse email, which
                // may be null; on yes, checkArchived runs and a false result shows an error toast.
                MessageDispatcher.showAlertMessage(
                    null,
                    getString(
                        R.string.Chat_ReportAbuseConfirmation,
                        StartupDataManager.startupData?.reportAbuseEmail
                    ),
                    getString(R.string.Yes),
                    {
                        conversationViewModel.mainScope.launch {
                            if (!conversationViewModel.checkArchived())
                            {
                                Toast.makeText(activity, R.string.Chat_ReportAbuse_Error, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    },
                    getString(
                        R.string.No
                    )
                )
            }
        }
    }
}
