/*
 * Shows ActorItems as selectable rows through a ListAdapter, which diffs each submitted list
 * against the last one. Every row gets the same listener as its click handler. Each bind sets the
 * item, the checked flag, the avatar, and then flushes the bindings.
 */
package com.prilavik.one.chat.ui.actors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.binding.SelectableItemBinding
import com.prilavik.one.chat.actors.ActorListener
import com.prilavik.one.chat.actors.loadActorAvatar
import com.prilavik.one.chat.models.ActorItem
import com.prilavik.one.features.UserData

/**
 * The members of a conversation. Every member but the user has the button that starts a direct
 * conversation with them; it goes to the listener.
 */
internal class MembersAdapter(
    private val fragment: Fragment,
    private val listener: ActorListener
) : ListAdapter<ActorItem, MembersAdapter.MemberViewHolder>(MemberDiff) {

    /**
     * Rows are matched by actorId. A matched row whose item compares equal (same actor and same
     * flags) is not rebound; otherwise it is rebound in place.
     */
    private object MemberDiff : DiffUtil.ItemCallback<ActorItem>() {
        override fun areItemsTheSame(oldItem: ActorItem, newItem: ActorItem): Boolean =
            oldItem.actor.actorId == newItem.actor.actorId

        override fun areContentsTheSame(oldItem: ActorItem, newItem: ActorItem): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = SelectableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.setClickHandler(listener)
        return MemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.setItem(item)
        // Checked is false only for the user's own row, which therefore lacks the
        // direct-conversation button.
        binding.setChecked(item.actor.actorId != UserData.oneUserId)
        loadActorAvatar(fragment, item.actor, binding.iconView)
        // Applies the bound values now rather than on the next frame, so a recycled row is drawn
        // with this item's values.
        binding.executePendingBindings()
    }

    class MemberViewHolder(val binding: SelectableItemBinding) : RecyclerView.ViewHolder(binding.root)
}
