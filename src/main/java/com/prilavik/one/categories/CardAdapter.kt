/*
 * Feeds a RecyclerView with activity cards, followed by one discover footer item when extraItem is
 * true. updateCards replaces the card snapshot and lets DiffUtil dispatch the changes. The view
 * type picks the layout, and each bind attaches the card, its view model and its styling. Each
 * card holder owns one summary view model, pointed at a new card on every bind; tapping the card
 * opens it through ActivityLauncher. The adapter is also a main-thread coroutine scope, whose job
 * ends when it is detached.
 */
package com.prilavik.one.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.briribex.one.activities.dataaccess.getBackgroundStyle
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.activities.view.tracker.TrackerCardDescription
import com.briribex.one.activities.viewmodels.ActivitySummaryViewModel
import com.briribex.one.androidext.ensureNoCompoundPaddingWhenEmpty
import com.prilavik.one.R
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.feedback.MainViewModel
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.binding.ActivityCardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.kodein.di.DI
import org.kodein.di.DIAware
import kotlin.coroutines.CoroutineContext

class CardAdapter(
    private val activityContext: ComponentActivity,
    override val di: DI,
    private val discoverEnabled: Boolean,
    extraItem: Boolean
) :
    RecyclerView.Adapter<ViewHolder>(), DIAware, CoroutineScope {
    /**
     * Parent job of the adapter's coroutine scope; on each bind the adapter itself is passed to
     * the view model as that scope.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Either 0 or 1; when present, the footer always takes the position just after the last card.
     */
    private val extraItemCount = if (extraItem) 1 else 0
    private var cards = emptyList<Activity2>()
    private val holdersByCardId = mutableMapOf<String, ActivityCardViewHolder>()

    fun updateCards(newCards: List<Activity2>) {
        val oldCards = cards
        // Copied and assigned before dispatching, so rebinds triggered by the notifications read
        // the new list and later edits to the caller's list do not leak in.
        cards = newCards.toList()
        val diffResult = DiffUtil.calculateDiff(CardDiffCallback(oldCards, newCards))
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return cards.size + extraItemCount // Add extra footbar item
    }

    override fun getItemViewType(position: Int): Int {
        // True only for the footer slot: with 3 cards and the extra item, itemCount is 4 and
        // position 3 matches; without it the target equals cards.size, which is never a valid
        // position.
        if (position == itemCount - extraItemCount) {
            return CELL_TYPE_DISCOVER
        }

        // The default view type is 0, which equals CELL_TYPE_ACTIVITY.
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // The discover footer needs no per-position binding, so only card holders go on, and for
        // them pos always indexes cards.
        if (holder !is ActivityCardViewHolder) {
            return
        }

        (holder as ActivityCardViewHolder).also {
            val card = cards[pos]
            it.card = card
            // Kept in step with the holder's current card; onViewRecycled removes the entry again.
            holdersByCardId[card.id] = it
            with(it.binding) {
                // Replaced on every bind so accessibility services announce the icon as a button.
                ViewCompat.setAccessibilityDelegate(iconView, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.className = Button::class.java.name
                    }
                })
                viewModel?.update(card, this@CardAdapter)
                subtitleText.ensureNoCompoundPaddingWhenEmpty(ImageUtils.dpToPx(2))

                // The card's background style supplies both the goal marker illustration and the
                // progress bar drawable.
                val backgroundStyle = card.getBackgroundStyle()
                goalMarker.setBackgroundResource(backgroundStyle.illustrationRes)
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(activityContext, backgroundStyle.progressRes)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            CELL_TYPE_ACTIVITY -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ActivityCardBinding.inflate(inflater, parent, false)
                ActivityCardViewHolder(binding)
            }
            CELL_TYPE_DISCOVER -> {
                val inflater = LayoutInflater.from(parent.context)
                val extra = inflater.inflate(R.layout.activity_category_discover_item, parent, false) as ViewGroup
                DiscoverViewHolder(extra)
            }
            else -> throw IllegalArgumentException("Supplied view type value not recognized: " + viewType)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // Cancelling the job cancels every coroutine still running in this adapter's scope.
        job.cancel()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)

        if (holder is ActivityCardViewHolder) {
            holder.card?.also {
                it.id?.let { id -> holdersByCardId.remove(id) }
            }
        }
    }

    private inner class ActivityCardViewHolder(val binding: ActivityCardBinding) :
        ViewHolder(binding.root) {
        var card: Activity2? = null

        init {
            with(binding) {
                lifecycleOwner = activityContext

                // Set up view model.
                val viewMod = ActivitySummaryViewModel(di, discoverEnabled)
                // Observed against the activity rather than the holder, so the observer lives as
                // long as the activity; a null URI clears the image through resource 0.
                viewMod.shareUri.observe(activityContext, Observer { uri ->
                    val image = binding.image
                    if (uri != null) {
                        val uriString = uri.toString()
                        ImageLoader.loadImage(image, uriString, image)
                    } else {
                        image.setImageResource(0)
                    }
                })
                description = TrackerCardDescription(activityContext, viewMod, discoverEnabled)
                viewModel = viewMod

                root.setOnClickListener {
                    // Uses whichever card was last bound; before the first bind card is null and
                    // the tap does nothing.
                    card?.also { card -> ActivityLauncher.openActivityDetail(activityContext, card) }
                }
            }
        }
    }

    private inner class DiscoverViewHolder(
        view: ViewGroup
    ) : ViewHolder(view) {
        init {
            // Lazily resolves the activity-scoped MainViewModel, so a tab selected here reaches
            // the same instance the activity uses.
            val viewModel by activityContext.viewModels<MainViewModel>()

            ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.className = Button::class.java.name
                }
            })

            view.setOnClickListener {
                val startupData = StartupDataManager.startupData
                // Switches to the discover tab only when startup data exists and marks that tab
                // visible; otherwise the tap is ignored.
                if (startupData?.appStyle?.tabSettings?.discoverIsVisible == true) {
                    viewModel.selectedTabId.value = R.id.item_discover
                }
            }
        }
    }

    private class CardDiffCallback(
        private val oldList: List<Activity2>,
        private val newList: List<Activity2>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Every card kept under the same id counts as unchanged, so DiffUtil dispatches no
            // change event for it and its holder is not rebound for new content.
            return true
        }
    }

    companion object {
        private const val CELL_TYPE_ACTIVITY = 0
        private const val CELL_TYPE_DISCOVER = 1
    }
}
