/*
 * Lists selectable languages and shows the icon only on the row whose local code matches the
 * language LocaleManager reports for the current context. Data enters through updateLanguages,
 * which clears, bulk-inserts or diffs the held list and notifies the adapter. Each holder owns one
 * click listener, created with it and handed to the binding. Binding a row points that listener at
 * the row's language, so a tap reports it to the constructor's callback.
 */
package com.prilavik.one.settings.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.preferences.models.LanguageDataItem
import com.briribex.one.utils.LocaleManager
import com.prilavik.one.binding.ImageTextItemBinding

class LanguageAdapter(private val onLanguageClick: (LanguageDataItem) -> Unit) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    private var languages: MutableList<LanguageDataItem> = mutableListOf()

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val listBinding = holder.binding
        val language: LanguageDataItem = languages[position]
        // The listener object is reused across rebinds, so it must be updated here or a recycled
        // row would report its earlier language.
        holder.clickListener.setLanguage(language)
        listBinding.titleText.text = language.name
        // Checked only when a row is bound, so after the app language changes the icon moves only
        // on rows that get rebound.
        listBinding.iconImage.visibility =
            if (language.code.localCode ==
                LocaleManager.getLanguage(listBinding.root.context)) View.VISIBLE
            else View.GONE
        listBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ImageTextItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LanguageViewHolder(binding)
    }

    fun updateLanguages(newLanguages: List<LanguageDataItem>?) {
        if (newLanguages == null) { // List is null, clear it.
            languages.clear()
            notifyDataSetChanged()
        } else if (languages.isEmpty()) { // Fast case, no old languages, just add.
            newLanguages.let {
                languages.addAll(it)
                notifyItemRangeInserted(0, it.size)
            }
        } else { // Otherwise, do diff and set new list.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = languages.size
                override fun getNewListSize(): Int = newLanguages.size
                // Identity is the language's local code, and equals then decides whether a matched
                // row needs rebinding. The list is swapped before dispatch so notified positions
                // match languages.
                override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean =
                    languages[oldItem].code.localCode == newLanguages[newItem].code.localCode

                override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean =
                    newLanguages[newItem] == languages[oldItem]
            })
            languages = newLanguages.toMutableList()
            diffResult.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int = languages.size

    inner class LanguageViewHolder(val binding: ImageTextItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val clickListener = LanguageClickListener()

        init {
            binding.setItem(clickListener)
        }

    }

    inner class LanguageClickListener {

        private var language: LanguageDataItem? = null

        fun onClick(view: View) {
            // A listener whose row has not been bound yet ignores the click.
            val clickedLanguage = language ?: return
            onLanguageClick(clickedLanguage)
        }

        fun setLanguage(language: LanguageDataItem?) {
            this.language = language
        }

    }
}
