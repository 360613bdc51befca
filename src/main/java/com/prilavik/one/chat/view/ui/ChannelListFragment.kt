/*
 * Shows the user's chat channels in a list fed by ChatListViewModel.chats. onCreateView inflates
 * the layout and starts in the loading state. onViewCreated then observes the LiveData for the
 * view's lifetime, switching the loading and empty states and handing a sorted copy to the inner
 * adapter. That adapter keeps a plain list and redraws everything on each submit. Each row is
 * bound to its channel, last message, muted mark and a picture chosen from icon, type and member
 * count. Clicks go through channelClick, which starts ConversationActivity with the channel id.
 */
package com.prilavik.one.chat.view.ui

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.profile.models.R
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.CardDetailBinding
import com.prilavik.one.binding.FeedListBinding
import com.prilavik.one.categories.MainTabAdapter
import com.prilavik.one.chat.actors.ActionItem
import com.prilavik.one.chat.models.ChatChannel
import com.prilavik.one.chat.viewmodel.ChatListViewModel
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils

/**
 * The chat tab: the user's conversations, the most recently active first. A click opens the
 * conversation.
 */
class ChannelListFragment : BaseFragment(), MainTabAdapter.Reselectable {

    override val metrics = AppScreen.chat

    /**
     * Set in onCreateView. Reading it before then throws, which is why onReselected checks
     * isInitialized.
     */
    private lateinit var binding: FeedListBinding
    /**
     * Set in onViewCreated and scoped to this fragment.
     */
    private lateinit var viewModel: ChatListViewModel

    /**
     * One listener shared by every row. It does nothing once the fragment has no activity.
     */
    private val channelClick = object : ActionItem {
        override fun onItemClicked(channel: ChatChannel) {
            val activity = activity ?: return
            val intent = Intent(activity, ConversationActivity::class.java)
            intent.putExtra("com.prilavik.one.EXTRA_CHANNEL_ID", channel.id)
            activity.startActivity(intent)
        }
    }

    /**
     * Created with the fragment, not the view, so it survives a view recreation and is attached
     * again to the new RecyclerView in onCreateView.
     */
    private val adapter = ChannelAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_channel_list, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.messageView.setText(R.string.Chat_LoadingChannels)
        binding.emptyView.setText(R.string.Chat_StartYourFirstConversation)
        // Loading until the service publishes the first channel list. The binding shows the
        // progress bar and message view with emptyVisible (hiding the list), the empty view with
        // loadingVisible.
        binding.setEmptyVisible(true)
        binding.setLoadingVisible(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[ChatListViewModel::class.java]
        // Observing with viewLifecycleOwner ties updates to this view; a recreated view registers
        // a fresh observer.
        viewModel.chats.observe(viewLifecycleOwner) { channels ->
            // Null means no list has been loaded (or it was reset), so loading goes on.
            binding.setEmptyVisible(channels == null)
            // The three cases are: null gives emptyVisible true and loadingVisible false; an empty
            // list gives false and true; a non-empty list gives false and false, showing only the
            // rows.
            binding.setLoadingVisible(channels != null && channels.isEmpty())
            // sortedByDescending builds a new list, so the LiveData's list is left untouched. The
            // sort is stable, so channels with equal dates keep their incoming order.
            adapter.submit(channels?.sortedByDescending { it.lastActivityDate } ?: emptyList())
        }
    }

    override fun onReselected() {
        if (::binding.isInitialized) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    private inner class ChannelAdapter : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>() {
        private var channels: List<ChatChannel> = emptyList()

        /**
         * Replaces the whole list and redraws every row, with no diffing or item animation.
         */
        fun submit(newChannels: List<ChatChannel>) {
            channels = newChannels
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = channels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
            val itemBinding = DataBindingUtil.inflate<CardDetailBinding>(
                LayoutInflater.from(parent.context), R.layout.chat_channel_list_item, parent, false
            )
            itemBinding.setActionItem(channelClick)
            return ChannelViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
            val channel = channels[position]
            val itemBinding = holder.binding
            itemBinding.setContentItem(channel)
            itemBinding.setSubtitle(channel.lastMessage?.content ?: "")
            // The status mark shows on muted conversations.
            itemBinding.setSelected(!channel.notify)
            itemBinding.setExpanded(true)
            // Initials come from the first two pieces after splitting on whitespace, and blanks
            // are dropped after take(2). "Team Alpha Beta" gives "TA", " Ann Lee" gives only "A"
            // because its first piece is empty, and an empty title gives "".
            val initials = channel.title.split("\\s+".toRegex()).take(2).filter { it.isNotBlank() }
                .map { it[0] }.joinToString("")
            // Built on every bind, including when a remote icon will replace it.
            val placeholder = BitmapDrawable(resources, ImageUtils.createPlaceholderBitmap(initials))
            val icon = channel.icon
            // Checked in order: a non-empty icon URL wins. Then channel type 2 gets
            // nopicturesingle, then more than two members get nopicturemulti, and otherwise the
            // initials placeholder shows. For example, no icon, type 1 and 3 members gives
            // nopicturemulti.
            when {
                !icon.isNullOrEmpty() ->
                    ImageLoader.loadIntoFragmentTarget(this@ChannelListFragment, icon, itemBinding.icon, placeholder = placeholder)
                channel.channelType == 2 -> itemBinding.icon.setImageResource(R.drawable.nopicturesingle)
                channel.memberCount > 2 -> itemBinding.icon.setImageResource(R.drawable.nopicturemulti)
                else -> itemBinding.icon.setImageDrawable(placeholder)
            }
            itemBinding.executePendingBindings()
        }

        inner class ChannelViewHolder(val binding: CardDetailBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
