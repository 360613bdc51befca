/*
 * Shows search results in a RecyclerView, each row with a category and section snippet and a title
 * in which matches of the current search term are bold. submitItems diffs by article id and
 * replaces items; onBindViewHolder fills a row and pushes its article title into the holder's
 * searchQuery. Each holder merges searchQuery and the adapter's searchTerm in a MediatorLiveData,
 * so the title is highlighted again when either the bound title or the search term changes. Taps
 * pass the title and URL to clickListener.
 */
package com.briribex.one.zendesk.view.adapters

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.zendesk.models.SearchResult
import com.briribex.one.zendesk.view.bindings.SearchResultItemBinding

internal class SearchResultsAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val searchTerm: LiveData<String>,
    private val clickListener: (String, Uri) -> Unit
) : RecyclerView.Adapter<SearchResultsAdapter.SearchResultViewHolder>() {
    private var items = emptyList<SearchResult>()

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        val item = items[position]

        holder.binding.apply {
            // Only the first row is marked selected, which is why the diff also compares whether a
            // row is at position 0.
            setSelected(position == 0)
            setSnippet(listOf(item.categoryName, item.sectionName).joinToString(" • "))
            root.setOnClickListener {
                clickListener(item.articleTitle, item.url)
            }
        }
        // Setting this fires the searchQuery source, which highlights the title against the
        // current searchTerm; LiveData.setValue must run on the main thread.
        holder.searchQuery.value = item.articleTitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SearchResultViewHolder(SearchResultItemBinding.inflate(inflater, parent, false))
    }

    fun submitItems(newItems: List<SearchResult>) {
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val old = items[oldItemPosition]
                val new = newItems[newItemPosition]

                return old.articleId == new.articleId
            }

            override fun getOldListSize() = items.size

            override fun getNewListSize() = newItems.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val old = items[oldItemPosition]
                val new = newItems[newItemPosition]

                // A row that moves to or from the top is rebound, as only the top row is marked selected.
                return old.articleTitle == new.articleTitle && old.categoryName == new.categoryName && old.sectionName == new.sectionName &&
                        (oldItemPosition == 0) == (newItemPosition == 0)
            }
        })

        diff.dispatchUpdatesTo(this)

        // Replaced only after the diff, since the callback reads items as the old list.
        items = newItems
    }

    override fun getItemCount() = items.size

    /**
     * Inner so the holder can read searchTerm and lifecycleOwner; each holder's observer lives as
     * long as lifecycleOwner, not as long as the row's view.
     */
    inner class SearchResultViewHolder(val binding: SearchResultItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val searchQuery = MutableLiveData<String>()
        private val highlightedText = MediatorLiveData<Spanned>()

        init {
            // A change to either source recomputes the highlight and reads the other's current
            // value, which may still be null.
            highlightedText.addSource(searchQuery) {
                highlightedText.value = highlightMatches(it, searchTerm.value)
            }
            highlightedText.addSource(searchTerm) {
                highlightedText.value = highlightMatches(searchQuery.value, it)
            }
            // Delivers only while lifecycleOwner is at least started, and is removed when it is
            // destroyed.
            highlightedText.observe(lifecycleOwner, Observer {
                binding.setHighlightedTitle(it)
            })
        }

        /**
         * Returns null for null text, a plain copy when text or query is blank or has no match,
         * and otherwise bold spans; e.g. "Reset password" with "PASS" bolds 6 until 10.
         */
        private fun highlightMatches(text: String?, query: String?): Spanned? {
            return if (text.isNullOrBlank() || query.isNullOrBlank()) {
                text?.let(SpannedString::valueOf) ?: null
            } else {
                var tmpIndex = text.indexOf(query, 0, true)
                if (tmpIndex == -1) return SpannedString.valueOf(text)
                val length = query.length

                val spans = SpannableString.valueOf(text)

                // Bold every case-insensitive occurrence of the query
                while (tmpIndex != -1) {
                    spans.setSpan(StyleSpan(Typeface.BOLD), tmpIndex, tmpIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Searching resumes after the end of the last match, so overlapping matches
                    // are not bolded: "aaa" with "aa" bolds only 0 until 2.
                    tmpIndex = text.indexOf(query, tmpIndex + length, true)
                }

                spans
            }
        }
    }
}
