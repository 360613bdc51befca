/*
 * Shows channels in titled groups: subscribed ones under the my-channels title, the rest under the
 * more-channels title, and an optional loading placeholder at the top. Each group holds a nested
 * ChannelAdapter list. setChannels and setLoading rebuild entries, and applyFilter derives
 * shownEntries from it by a case-insensitive name match. Each change is diffed with DiffCallback
 * against the previously shown list and dispatched to the adapter, with all state changes made
 * under one lock.
 */
package com.prilavik.one.search.view.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.profile.models.R
import com.prilavik.one.profile.ChannelProfile
import com.prilavik.one.search.view.adapters.ChannelGroupAdapter.Entry.Entries
import com.prilavik.one.search.view.adapters.ChannelGroupAdapter.Entry.LoadingEntry

class ChannelGroupAdapter(private val context: Activity) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val lock = Any()
  private var loading = false
  private var entries = mutableListOf<Entry>()
  /**
   * While the filter is blank this is the same list object as entries, which is why setLoading
   * copies entries before changing it.
   */
  private var shownEntries: List<Entry> = entries
  private val myChannelsTitle = context.getString(R.string.Channel_MyChannels)
  private val moreChannelsTitle = context.getString(R.string.Channel_MoreChannels)
  private var filter: String = ""

  fun setFilter(filter: String) {
    applyFilter(filter, false)
  }

  fun setLoading(loading: Boolean) {
    synchronized(lock) {
      this.loading = loading

      val isLoadingShown = entries.firstOrNull() == LoadingEntry
      // Copying leaves unchanged the list that shownEntries may point to, so the diff in
      // applyFilter still compares against the old contents.
      entries = entries.toMutableList()
      if (loading && !isLoadingShown) {
        entries.add(0, LoadingEntry)
      } else if (!loading && isLoadingShown) {
        entries.removeAt(0)
      }

      // Only a real change in placeholder state forces a refilter and diff.
      if (loading != isLoadingShown) {
        applyFilter(filter, true)
      }
    }
  }

  fun setChannels(channels: List<ChannelProfile>) {
    val myChannels = channels.filter { it.subscribed }
    // Subtracting by equality splits the input into two disjoint groups. A group with no channels
    // gets no entry at all.
    val moreChannels = channels - myChannels

    val newEntries = mutableListOf<Entry>()
    synchronized(lock) {
      val isLoadingShown = entries.firstOrNull() == LoadingEntry
      if (isLoadingShown) {
        newEntries.add(LoadingEntry)
      }
      if (myChannels.isNotEmpty()) {
        newEntries.add(Entries(myChannelsTitle, myChannels.toList()))
      }
      if (moreChannels.isNotEmpty()) {
        newEntries.add(Entries(moreChannelsTitle, moreChannels.toList()))
      }

      entries = newEntries

      if (newEntries.isEmpty()) {
        notifyItemRangeRemoved(0, newEntries.size)
      }
      applyFilter(filter, true)
    }
  }

  private fun applyFilter(filter: String, force: Boolean) {
    synchronized(lock) {
      // Without force, an unchanged filter skips the diff. setChannels and setLoading force it
      // because entries changed under the same filter.
      if (!force && this.filter == filter) return

      this.filter = filter

      val oldEntries = shownEntries

      val newEntries = if (filter.isBlank()) {
        entries
      } else {
        // For example, filter "new" on a group holding News and Sports keeps that group with only
        // News. Groups with no matching name are dropped, and the loading placeholder is never
        // shown while filtering.
        entries
          .filter { it !is LoadingEntry }
          .filter {
            (it as? Entries)?.channels?.any { channel ->
              channel.name.contains(filter, true)
            } ?: true
          }
          .map { it as Entries }
          .map {
            Entries(it.title, it.channels.filter { channel ->
              channel.name.contains(filter, true)
            })
          }
      }

      val diffResult = DiffUtil.calculateDiff(DiffCallback(oldEntries, newEntries))
      // shownEntries is swapped before dispatching so that item counts and bindings read the new
      // list as the notifications arrive.
      shownEntries = newEntries
      diffResult.dispatchUpdatesTo(this)
    }
  }

  override fun getItemCount(): Int {
    return shownEntries.size
  }

  override fun getItemViewType(position: Int): Int {
    return shownEntries[position].viewType
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is GroupViewHolder) {
      val entry = shownEntries[position] as Entries
      holder.titleView.apply {
        text = entry.title
        contentDescription = context.getString(R.string.Accessibility_Channels_Header_Description, entry.title, entry.channels.size.toString())
      }
      // A new nested adapter is created on every bind, and it uses this activity to open profiles.
      holder.channelsView.adapter = ChannelAdapter(context, entry.channels)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // View types come from Entry.viewType: 0 for the loading placeholder and 1 for a channel
    // group.
    return when (viewType) {
      0 -> PlaceholderViewHolder(
        inflater.inflate(com.prilavik.one.R.layout.cell_loading_placeholder, parent, false)
      )
      1 -> GroupViewHolder(
        inflater.inflate(com.prilavik.one.R.layout.entry_channel_group, parent, false) as ViewGroup
      )
      else -> throw IllegalStateException("Unexpected viewType ($viewType).")
    }
  }

  private class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

  private class GroupViewHolder(root: ViewGroup) : RecyclerView.ViewHolder(root) {
    val titleView = itemView.findViewById(com.prilavik.one.R.id.titleLayout) as TextView
    val channelsView = itemView.findViewById(com.prilavik.one.R.id.rViewChannels) as RecyclerView
  }

  class DiffCallback(
    private val oldEntries: List<Entry>,
    private val newEntries: List<Entry>
  ) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldEntries.size
    override fun getNewListSize(): Int = newEntries.size

    /**
     * Groups are identified by title, so a group whose channels change is updated in place rather
     * than removed and inserted again.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldEntry = oldEntries[oldItemPosition]
      val newEntry = newEntries[newItemPosition]

      return when (oldEntry) {
        is LoadingEntry -> {
          newEntry === LoadingEntry
        }
        is Entries -> {
          newEntry is Entries && oldEntry.title == newEntry.title
        }
      }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldEntry = oldEntries[oldItemPosition]
      val newEntry = newEntries[newItemPosition]

      return when (oldEntry) {
        is LoadingEntry -> {
          newEntry === LoadingEntry
        }
        is Entries -> {
          // Channel lists are compared by their string forms, so a group's contents count as
          // changed only when those strings differ.
          newEntry is Entries && oldEntry.title == newEntry.title &&
                  oldEntry.channels.toString() == newEntry.channels.toString()
        }
      }
    }
  }

  sealed class Entry(val viewType: Int) {
    object LoadingEntry : Entry(0)
    data class Entries(val title: String, val channels: List<ChannelProfile>) : Entry(1)
  }
}
