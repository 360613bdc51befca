/*
 * Flattens a list of categories into RecyclerView rows: each category, then each of its sections
 * with up to five articles, and a show-more row for any section with more than five articles.
 * Every change to the rows goes through submitItems, which diffs the current items against the new
 * list, dispatches the updates and only then replaces items. Tapping a show-more row calls
 * expandSection or collapseSection, which splice the section's sixth and later articles in or out
 * by position. Those index sums rely on the layout submitCategories builds: a section row, then
 * its articles, then its show-more row. Article taps pass the title and details URL to
 * clickListener.
 */
package com.briribex.one.zendesk.view.adapters

import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.briribex.one.zendesk.models.Category
import com.briribex.one.zendesk.models.Article
import com.briribex.one.zendesk.models.Section
import com.briribex.one.zendesk.view.R
import com.briribex.one.zendesk.view.bindings.ArticleItemBinding
import com.briribex.one.zendesk.view.bindings.CategoryItemBinding
import com.briribex.one.zendesk.view.bindings.SectionItemBinding
import com.briribex.one.zendesk.view.bindings.ShowMoreItemBinding

internal class CategoryListAdapter(
    private val clickListener: (String, Uri) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * The rows now shown; the diff callback reads this as the old list, so it must not be replaced
     * until the diff has been computed.
     */
    private var items = emptyList<ListItem>()

    /**
     * Each id comes from the model's category, section or article id, and a ShowMoreItem reuses
     * its section's id, so equal ids across kinds are expected.
     */
    sealed class ListItem {
        abstract val id: Long

        data class CategoryItem(override val id: Long, val category: Category) : ListItem()
        data class SectionItem(override val id: Long, val section: Section) : ListItem()
        data class ArticleItem(override val id: Long, val article: Article) : ListItem()
        // Mutable so the click handler can flip the state on the same object that stays in items,
        // without building a new row.
        data class ShowMoreItem(override val id: Long, var expanded: Boolean) : ListItem()
    }

    /**
     * Expects the section to be expanded; does nothing if no SectionItem has this id.
     */
    private fun collapseSection(id: Long) {
        val item = items.firstOrNull { it.id == id && it is ListItem.SectionItem }
            ?.let { it as ListItem.SectionItem } ?: return
        val list = item.section.articles
        val removeFrom = items.indexOf(item)
        // Index just past the last article, which is where the show-more row sits; e.g. section at
        // 10 with 8 articles: articles at 11..18, show-more at 19, so the sublist 16 until 19
        // holds articles six to eight.
        val removeUntil = removeFrom + list.size + 1

        // Keep the section's first five articles, drop the rest before the show-more item
        submitItems(items.toMutableList().apply {
            removeAll(items.subList(removeFrom + 5 + 1, removeUntil))
        })
    }

    /**
     * Does nothing if no SectionItem has this id; only show-more rows call it, and they exist only
     * for sections with more than five articles, so subList(5, size) is never empty.
     */
    private fun expandSection(id: Long) {
        val item = items.firstOrNull { it.id == id && it is ListItem.SectionItem }
            ?.let { it as ListItem.SectionItem } ?: return
        val insertAt = items.indexOf(item) + 5
        val list = item.section.articles

        submitItems(items.toMutableList().apply {
            // Inserts right after the fifth shown article and before the show-more row; with the
            // section at index 10, insertAt is 15 and the new rows start at 16.
            addAll(insertAt + 1, list.subList(5, list.size).map { ListItem.ArticleItem(it.articleId, it) })
        })
    }

    private fun submitItems(newItems: List<ListItem>) {
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val old = items[oldItemPosition]
                val new = newItems[newItemPosition]

                // The class check keeps a SectionItem and its ShowMoreItem apart, since both carry
                // the section id.
                return old.id == new.id && old::class == new::class
            }

            override fun getOldListSize() = items.size

            override fun getNewListSize() = newItems.size

            // A show-more row counts as unchanged only while both lists hold the same item object,
            // as after expanding or collapsing, where the click handler refreshes the label itself.
            // Resubmitted categories bring new rows, which are rebound to their own item.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val old = items[oldItemPosition]
                val new = newItems[newItemPosition]

                return when (old) {
                    is ListItem.CategoryItem -> new is ListItem.CategoryItem && old.category.name == new.category.name
                    is ListItem.SectionItem -> new is ListItem.SectionItem && old.section.sectionName == new.section.sectionName
                    is ListItem.ArticleItem -> new is ListItem.ArticleItem && old.article.title == new.article.title
                    is ListItem.ShowMoreItem -> old === new
                }
            }

        })

        diff.dispatchUpdatesTo(this)

        items = newItems
    }

    /**
     * Rebuilds all rows with every show-more collapsed, so earlier expansions are lost; e.g. 7
     * articles give a section row, 5 article rows and a show-more row, while 3 articles give a
     * section row and 3 article rows.
     */
    fun submitCategories(categories: List<Category>) {
        val newItems = categories.flatMap { category ->
            listOf<ListItem>(ListItem.CategoryItem(category.categoryId, category)) + category.sections.flatMap { section ->
                listOf<ListItem>(ListItem.SectionItem(section.sectionId, section)) +
                        section.articles.take(5).map {
                            ListItem.ArticleItem(it.articleId, it)
                        } +
                        if (section.articles.size > 5) listOf(ListItem.ShowMoreItem(section.sectionId, false)) else emptyList()
            }
        }

        submitItems(newItems)
    }

    override fun getItemCount() = items.size

    /**
     * These numbers must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is ListItem.CategoryItem -> 0
        is ListItem.SectionItem -> 1
        is ListItem.ArticleItem -> 2
        is ListItem.ShowMoreItem -> 3
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ListItem.CategoryItem -> (holder as CategoryViewHolder).binding.apply {
                setCategoryName(item.category.name)
            }
            is ListItem.SectionItem -> (holder as SectionViewHolder).binding.apply {
                setSectionName(item.section.sectionName)
            }
            is ListItem.ArticleItem -> (holder as ArticleViewHolder).binding.apply {
                setText(item.article.title)
                title.setOnClickListener {
                    clickListener(item.article.title, item.article.articleDetailsUrl)
                }

                // The next row picks the separators: a divider when it starts a new section, and
                // the hint only on the last article row of a section, where the next row is a
                // section, a category or past the end.
                val next = items.getOrNull(position + 1)

                setShowDivider(next is ListItem.SectionItem)
                setShowHint(next !is ListItem.ArticleItem && next !is ListItem.ShowMoreItem)
            }
            is ListItem.ShowMoreItem -> (holder as ShowMoreViewHolder).binding.apply {
                val context = root.context

                fun showMoreText() =
                    if (item.expanded) context.getString(R.string.ShowLessAction) else context.getString(R.string.ShowMoreAction)


                setText(showMoreText())

                showMore.setOnClickListener {
                    // The rows are spliced first, and the new state is then stored on the item
                    // object that both lists share.
                    val expanded = !item.expanded
                    if (expanded) expandSection(item.id) else collapseSection(item.id)
                    item.expanded = expanded
                    // The diff does not rebind this row for its own click, so the label is updated here.
                    setText(showMoreText())
                }

                // Same divider rule as for article rows.
                setShowDivider(items.getOrNull(position + 1) is ListItem.SectionItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> CategoryViewHolder(CategoryItemBinding.inflate(inflater, parent, false))
            1 -> SectionViewHolder(SectionItemBinding.inflate(inflater, parent, false))
            2 -> ArticleViewHolder(ArticleItemBinding.inflate(inflater, parent, false))
            3 -> ShowMoreViewHolder(ShowMoreItemBinding.inflate(inflater, parent, false))
            else -> throw RuntimeException("Provided view type is unknown.")
        }
    }

    private class CategoryViewHolder(val binding: CategoryItemBinding) : ViewHolder(binding.root)
    private class SectionViewHolder(val binding: SectionItemBinding) : ViewHolder(binding.root)
    private class ArticleViewHolder(val binding: ArticleItemBinding) : ViewHolder(binding.root)
    private class ShowMoreViewHolder(val binding: ShowMoreItemBinding) : ViewHolder(binding.root) {
        init {
            // OR-ing keeps the view's other paint flags; this runs once per holder, and reused
            // holders keep the underline.
            binding.showMore.paintFlags = binding.showMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }
}
