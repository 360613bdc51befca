/*
 * Shows ActorItem rows through ListItemBinding, each with its avatar, and sends taps to one shared
 * click listener.
 */
package com.prilavik.one.chat.actors

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.binding.ListItemBinding
import com.prilavik.one.chat.models.ActorItem

/**
 * The chosen actors. A click on a row goes to clickListener with the row's view tagged with the
 * actor id (a Long).
 */
internal class ActorListAdapter(
    private val fragment: Fragment,
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<ActorListAdapter.ActorViewHolder>() {

    private var actors: List<ActorItem> = emptyList()

    /**
     * Replaces the rows; null shows none.
     */
    fun submitActors(list: List<ActorItem>?) {
        // Copies the list, so later changes to the caller's list do not show until the next call;
        // every row is redrawn.
        actors = list?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = actors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActorViewHolder {
        val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set once per holder. The handler reads the actor id from the tag, which onBindViewHolder
        // updates when the row is reused.
        binding.root.setOnClickListener(clickListener)
        return ActorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActorViewHolder, position: Int) {
        val item = actors[position]
        val binding = holder.binding
        binding.setItem(item)
        binding.root.tag = item.actor.actorId
        loadActorAvatar(fragment, item.actor, binding.iconView)
        // Applies the new item now rather than on the next frame, so a reused row shows the new
        // actor at once.
        binding.executePendingBindings()
    }

    class ActorViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
