/*
 * A RecyclerView adapter that shows actors as checkable rows sorted by name and can filter them by
 * name. actorList holds every actor merged so far. sortedActors holds the rows on screen, and its
 * callback turns each insert, remove or move into an adapter notification. updateActors merges
 * incoming actors into both lists, and the filter rebuilds sortedActors from actorList. The same
 * ActorItem objects sit in both lists, so changing a flag on one is seen through the other.
 */
package com.prilavik.one.chat.actors

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.prilavik.one.PrilavikOne
import com.prilavik.one.features.UserData
import com.prilavik.one.binding.CheckableItemBinding
import com.prilavik.one.chat.models.ActorItem
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils

internal class ActorSelectionAdapter(
    private val fragment: Fragment,
    private val actorSelectedCallback: ActorListener
) :
    RecyclerView.Adapter<ActorSelectionAdapter.ActorViewHolder>(),
    Filterable {
    /**
     * Actors in arrival order, including those hidden by the current filter; the filter always
     * rebuilds the displayed list from here.
     */
    private val actorList = mutableListOf<ActorItem>()
    private val sortedActors =
        SortedList(ActorItem::class.java,
            object : SortedListAdapterCallback<ActorItem>(this) {
                override fun onRemoved(int1: Int, int2: Int) {
                    this@ActorSelectionAdapter.notifyItemRangeRemoved(int1, int2)
                }

                override fun onInserted(int1: Int, int2: Int) {
                    this@ActorSelectionAdapter.notifyItemRangeInserted(int1, int2)
                }

                override fun onMoved(int1: Int, int2: Int) {
                    this@ActorSelectionAdapter.notifyItemMoved(int1, int2)
                }

                // String compareTo is case-sensitive, so uppercase names sort before lowercase
                // ones: "Zed" comes before "amy".
                override fun compare(
                    item1: ActorItem,
                    item2: ActorItem
                ): Int = item1.actor.name.compareTo(item2.actor.name)

                // SortedList reports a row change only when the name, the selection or the enabled
                // flag differs.
                override fun areContentsTheSame(oldItem: ActorItem, newItem: ActorItem): Boolean =
                    oldItem.actor.name == newItem.actor.name &&
                            oldItem.isSelected == newItem.isSelected &&
                            oldItem.isEnabled == newItem.isEnabled

                override fun areItemsTheSame(item1: ActorItem, item2: ActorItem): Boolean = item1 == item2
            })

    override fun getItemCount(): Int { return sortedActors.size() }

    /**
     * A null list is ignored. An actor whose actorId is already stored has its selected and
     * enabled flags copied onto the stored object, and any other actor is appended to both lists.
     */
    fun updateActors(list: List<ActorItem>?) {
        if (list == null) {
            return
        }
        // Batching collects the notifications from the adds below and dispatches them together at
        // endBatchedUpdates.
        sortedActors.beginBatchedUpdates()

        // Drops the signed-in user, whose actorId equals UserData.oneUserId, so that user never
        // appears as a choice.
        val items = list.filterNot {
            val currentUserId = it.actor.actorId

            currentUserId == UserData.oneUserId
        }

        items.forEach { actor ->
            val actorId = actor.actor.actorId
            val existingActor = actorList.find { existingActor -> existingActor.actor.actorId == actorId }

            if (existingActor != null) {
                existingActor.isSelected = actor.isSelected
                existingActor.isEnabled = actor.isEnabled
            } else {
                actorList.add(actor)
                sortedActors.add(actor)
            }
        }

        sortedActors.endBatchedUpdates()
    }

    override fun onBindViewHolder(holder: ActorViewHolder, position: Int) {
        val binding = holder.binding
        val actorItem = sortedActors.get(position)

        binding.setViewModel(actorItem)
        binding.setItemModel(actorSelectedCallback)

        val resources = PrilavikOne.instance.resources
        // Initials from the first two words of the name
        val initials = actorItem.actor.name?.let { name ->
            if (name.isEmpty()) {
                name
            } else {
                name.split("\\s+".toRegex()).take(2).filter { part -> part.isNotBlank() }
                    .map { part -> part[0] }.joinToString(
                        ""
                    )
            }
        } ?: ""
        val placeholderDrawable = BitmapDrawable(
            resources,
            ImageUtils.createPlaceholderBitmap(initials)
        )

        val imageUrl = actorItem.actor.image
        val imageView = binding.iconImage

        // With no image URL the placeholder is shown directly; otherwise ImageLoader shows it
        // while the image loads.
        if (imageUrl == null) {
            imageView.setImageDrawable(placeholderDrawable)
        } else {
            ImageLoader.loadIntoFragmentTarget(
                fragment,
                imageUrl,
                imageView,
                placeholder = placeholderDrawable
            )
        }

        // Applies the binding now instead of on the next frame, so a recycled row doesn't briefly
        // show the previous actor.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActorViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CheckableItemBinding.inflate(layoutInflater, parent, false)

        return ActorViewHolder(binding)
    }

    /**
     * Clears the flag on the stored item. updateItemAt then runs only when that item is currently
     * displayed, and an unknown id changes nothing.
     */
    fun deselectActor(id: Long) {
        sortedActors.beginBatchedUpdates()

        val foundItem = actorList.find { actorItem -> actorItem.actor.actorId == id }
        foundItem?.isSelected = false
        val foundIndex = if (foundItem != null) sortedActors.indexOf(foundItem) else -1

        if (foundIndex >= 0) {
            sortedActors.updateItemAt(foundIndex, foundItem)
        }

        sortedActors.endBatchedUpdates()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this off the main thread. An empty constraint keeps all actors;
             * otherwise names are matched as case-insensitive substrings, so "an" matches both
             * "Ana" and "Dan".
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = mutableListOf<ActorItem>()

                if (constraint.isEmpty()) {
                    filterResults.addAll(actorList)
                } else {
                    filterResults.addAll(actorList.filter { item ->
                        item.actor.name.contains(constraint, true)
                    })
                }

                return FilterResults().also {
                    it.values = filterResults
                }
            }

            /**
             * Replaces the displayed rows with the filter results, and notifyDataSetChanged then
             * redraws every row.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                sortedActors.clear()
                @Suppress("UNCHECKED_CAST")
                (results.values as List<ActorItem>?)?.let{ items -> sortedActors.addAll(items) }
                notifyDataSetChanged()
            }
        }
    }

    class ActorViewHolder(val binding: CheckableItemBinding) : RecyclerView.ViewHolder(binding.root)
}
