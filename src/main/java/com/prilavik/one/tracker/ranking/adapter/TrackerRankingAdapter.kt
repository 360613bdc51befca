/*
 * Shows leaderboard rows in a RecyclerView, binding each row's item to RankingEntryBinding and
 * loading its avatar through ImageLoader with the hosting fragment. The list lives in entries and
 * is replaced only through submitEntries, which diffs the old list against the new one before
 * notifying the adapter.
 */
package com.prilavik.one.tracker.ranking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.activities.view.binding.RankingEntryBinding
import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel
import com.briribex.one.profile.models.R
import com.prilavik.one.imagetools.ImageLoader

class TrackerRankingAdapter(private val fragment: Fragment) :
    RecyclerView.Adapter<TrackerRankingAdapter.EntryViewHolder>() {

    class EntryViewHolder(val binding: RankingEntryBinding) :
        RecyclerView.ViewHolder(binding.root)

    private var entries = listOf<TrackerOverviewViewModel.LeaderboardRowItem>()

    override fun getItemCount(): Int = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        val binding: RankingEntryBinding = RankingEntryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EntryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        // apply calls applyYouLabel with the localized string on the same object held in entries,
        // then hands that object to the binding; this happens on every bind, not once per list.
        val entry = entries[position].apply { applyYouLabel(fragment.getString(R.string.You)) }
        holder.binding.item = entry
        ImageLoader.loadIntoFragmentTarget(
            fragment,
            entry.avatarUrl.toString(),
            holder.binding.avatar
        )
    }

    fun submitEntries(newEntries: List<TrackerOverviewViewModel.LeaderboardRowItem>) {
        // The callback reads entries as the old list, so the diff must be computed before the
        // assignment below replaces it.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val new = newEntries[newItemPosition]
                val old = entries[oldItemPosition]
                return old.avatarUrl == new.avatarUrl && old.displayName == new.displayName && old.userId == new.userId
            }

            override fun getOldListSize(): Int = entries.size

            override fun getNewListSize(): Int = newEntries.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows count as the same item when their points are equal; areContentsTheSame then
                // compares avatar, display name and user id.
                return entries[oldItemPosition].points == newEntries[newItemPosition].points
            }
        })
        entries = newEntries
        // Dispatching after the swap means any rebinding reads positions from the new list.
        diffResult.dispatchUpdatesTo(this)
    }
}
