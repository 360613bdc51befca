/*
 * Displays a list of Card2 items in a RecyclerView, wrapping each in a CardView holder whose
 * content is rebuilt as a CardSummaryLayout on every bind, and reports card impressions to
 * telemetry. updateCards swaps in a new list, diffs it against the old one with DiffUtil on id and
 * displayed fields, subscribes every card so that a change rebinds its row, and re-arms the
 * scroll-driven ImpressionTracker. The tracker keeps one impression record per adapter position,
 * updating it on scroll and closing its timing on detach; setLoading(false) turns the records into
 * telemetry events and empties the tracker. Subclasses can map adapter positions to card indices,
 * and the diff callback treats a negative index as a row with no card. Card activation on attach
 * and detach only starts once resetScrollAndEnable's delayed callback has set animationsReady.
 */
package com.prilavik.one.categories

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.core.view.get
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.common.analytics.models.Card
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.shared.telemetry.EventTracker
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.cards.view.ui.BaseSummaryCard
import com.prilavik.one.cards.view.ui.CardSummaryLayout
import com.prilavik.one.views.LoadingListener
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.instance

open class CardAdapter2(
    private val context: BaseActivity,
    private val recyclerView: RecyclerView,
    private val starter: BaseSummaryCard.CardStarter,
    private val animateCards: Boolean = true,
    private val screenName: AppScreen = AppScreen.doNotTrack
) : RecyclerView
.Adapter<RecyclerView.ViewHolder>(), LoadingListener {

    private val di: DI by closestDI(context)
    private val telemetry: EventTracker by di.instance()

    private val inflater = LayoutInflater.from(context)
    private var listener: ((chaneldId: Long) -> Unit)? = null
    private var cards: List<Card2> = ArrayList()
    // Stays false until resetScrollAndEnable's inner callback runs, and until then attach and
    // detach do not toggle card activation.
    private var animationsReady = false
    private var impressionTracker = ImpressionTracker()
    protected fun getCards() = cards
    protected fun getContext() = context
    protected fun getInflater() = inflater
    protected fun getScreenName() = screenName
    protected fun getRecyclerView() = recyclerView

    // Rebinds every row without reading force.
    fun refreshCards(force: Boolean) {
        notifyDataSetChanged()
    }

    // Called on every bind, so each bind builds a new view, and addCardView registers that view
    // with its card.
    protected open fun createCardView(card: Card2): ViewGroup {
     val cardView = CardSummaryLayout(context, starter, card, inflater)
        cardView.tryShowSummary()
        cardView.setAnimated(animateCards)
        cardView.ensureOverflowMenu(animateCards)
        card.addCardView(cardView)
        return cardView
    }

    // The holder view must be a ViewGroup, and only its first child is checked; an empty holder
    // yields null, which fails the type test.
    private fun setCardActive(view: View, active: Boolean) {
        (view as ViewGroup).children.firstOrNull().let {
            if (it is CardSummaryLayout) {
                it.setActive(active)
            }
        }
    }

    fun resetScrollAndEnable() {
        // Waits 200 ms, scrolls to the top, then waits a further 700 ms, so activation is enabled
        // about 900 ms after the call.
        recyclerView.postDelayed({
            recyclerView.scrollToPosition(0)
            recyclerView.postDelayed({
                    animationsReady = true
            }, 700)
        }, 200)
    }

    fun setOnDataChangedListener(listener: ((channedlId: Long) -> Unit)?) {
        this.listener = listener
    }

    // Identity mappings for the case where every row is a card; subclasses override both together
    // so the diff, bind and tracker agree.
    protected open fun toCardIndex(index: Int) = index
    protected open fun toAdapterPosition(position: Int) = position

    override fun getItemCount(): Int {
        return cards.size
    }

    fun updateCards(newCards: List<Card2>) {
        // The tracker is detached while the list is swapped and the diff is dispatched, then
        // re-added and run once at the end.
        recyclerView.removeOnScrollListener(impressionTracker)
        val oldCards = cards
        // Read before the assignment because itemCount reads cards.
        val oldSize = itemCount
        this.cards = newCards.toList()
        val newSize = itemCount
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldSize
            override fun getNewListSize() = newSize
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                val a = toCardIndex(oldPosition)
                val b = toCardIndex(newPosition)
                // Two non-card rows match, a card never matches a non-card row, and two cards
                // match only by cardId.
                return when {
                    (a < 0 && b < 0) -> true
                    (a < 0 && b >= 0) -> false
                    (a >= 0 && b < 0) -> false
                    else -> oldCards[toCardIndex(oldPosition)].cardId == newCards[toCardIndex(newPosition)].cardId
                }
            }

            // Any difference in these displayed fields makes DiffUtil report the row as changed,
            // so it is rebound.
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                val a = toCardIndex(oldPosition)
                val b = toCardIndex(newPosition)
                return when {
                    (a < 0 && b < 0) -> true
                    (a < 0 && b >= 0) -> false
                    (a >= 0 && b < 0) -> false
                    else -> {
                        val newCard = newCards[b]
                        val oldCard = oldCards[a]
                        (newCard.cardId == oldCard.cardId
                                && newCard.definition.initialScreen == oldCard.definition.initialScreen
                                && newCard.displayName == oldCard.displayName
                                && newCard.email == oldCard.email
                                && newCard.picUrl == oldCard.picUrl
                                && newCard.appVersion == oldCard.appVersion
                                && newCard.definition.viewModel == oldCard.definition.viewModel
                                && newCard.cardDate == oldCard.cardDate
                                && newCard.cardActionLabel == oldCard.cardActionLabel
                                && newCard.cardTypeLabel == oldCard.cardTypeLabel
                                && newCard.isFavorite == oldCard.isFavorite)
                    }
                }
            }
        })
        diff.dispatchUpdatesTo(this)
        // Returns to the top on the first load or when the leading card changes: old [A, B] to new
        // [C, A, B] resets, old [A, B] to new [A, C] does not.
        if (oldCards.isEmpty() || (newCards.isNotEmpty() && oldCards[0] != newCards[0])) {
            resetScrollAndEnable()
        }
        // The index is captured when subscribing, so a notification always rebinds the position
        // that card had in this list.
        newCards.forEachIndexed { index, card -> card.subscribe(this) { notifyItemChanged(toAdapterPosition(index)) } }
        recyclerView.addOnScrollListener(impressionTracker)
        // Records cards already on screen without waiting for a scroll.
        impressionTracker.trackVisibleCards(recyclerView)
    }

    // Only the end of loading flushes, and each stored record becomes one telemetry event with its
    // timing closed by flushCards.
    override fun setLoading(isLoading: Boolean) {
        if (!isLoading)
            impressionTracker.flushCards().forEach {
                telemetry.track(
                    com.briribex.one.shared.telemetry.Card(
                    cardId = it.cardId,
                    appId = it.appId,
                    position = it.position,
                    count = it.count,
                    screen = AppScreen.valueOf(it.screen),
                    sourceChannel = it.sourceChannel,
                    visibleHeight = it.visibleHeight.toFloat(),
                    totalHeight = it.totalHeight.toFloat(),
                    duration = it.duration,
                    screenProperties = emptyMap()
                )
                )
            }
    }

    protected class CardViewHolder(val cardView: CardView) : RecyclerView.ViewHolder(cardView)

    // The holder is cleared and refilled each time, so no card view from an earlier bind stays
    // inside a recycled holder.
    override fun onBindViewHolder(holderAbstract: RecyclerView.ViewHolder, i: Int) {
        if (holderAbstract is CardViewHolder) {
            holderAbstract.cardView.removeAllViews()
            val cardView = createCardView(cards[toCardIndex(i)])
            holderAbstract.cardView.addView(cardView)
            // A dirty card is shown greyed and disabled, down to every nested child.
            if (cardView is BaseSummaryCard && cardView.cardData.isDirty) {
                disableViews(holderAbstract.cardView)
                holderAbstract.cardView.setBackgroundColor(Color.LTGRAY)
            }
        }
    }

    // Recurses depth first, disabling every descendant and greying any BaseSummaryCard it meets.
    protected open fun disableViews(view: ViewGroup) {
        for (i in 0 until view.childCount) {
            val child = view[i]

            if (child is ViewGroup)
                disableViews(child)
            if (child is BaseSummaryCard)
                child.setBackgroundColor(Color.LTGRAY)
            child.isEnabled = false
        }
    }

    // Only view type 0 exists, matching getItemViewType; any other type throws.
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (i) {
            0 -> {
                val view = inflater.inflate(R.layout.card_holder_layout, parent, false) as CardView
                return CardViewHolder(view)
            }
            else -> throw RuntimeException("there is no type that matches the type $i + make sure your using types correctly")
        }
    }

    override fun getItemViewType(position: Int) = 0

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (animationsReady && holder is CardViewHolder) {
            setCardActive(holder.cardView, true)
        }

        super.onViewAttachedToWindow(holder)
    }

     // After an item has been removed the position can be NO_POSITION, -1, which has no record, so
     // nothing is ended.
     override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
         if (animationsReady && holder is CardViewHolder) {
             setCardActive(holder.cardView, false)
         }
         if (holder is CardViewHolder) {
             val position = recyclerView.getChildAdapterPosition(holder.cardView)
             impressionTracker.endCardTiming(position)
         }
         super.onViewDetachedFromWindow(holder)
    }

    // Runs on every scroll event and also directly from updateCards.
    private inner class ImpressionTracker: RecyclerView.OnScrollListener() {
        private val screenName = getScreenName().toString()
        /**
         * Keyed by adapter position, not card index, and shadows the adapter's own cards list
         * inside this class.
         */
        private var cards: MutableMap<Int, Card> = mutableMapOf()

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            trackVisibleCards(recyclerView)
        }

        fun trackVisibleCards(recyclerView: RecyclerView) {
            // Only direct CardView children of the RecyclerView are measured.
            val cardViews = recyclerView.children.filterIsInstance<CardView>().toList()
            if (cardViews.isEmpty()) return

            val containerHitRect = Rect()
            // The drawing rect and each child's hit rect are both in the RecyclerView's coordinate
            // space, so they can be intersected.
            recyclerView.getDrawingRect(containerHitRect)

            cardViews.map { view ->
                Rect().also { view.getHitRect(it) } to view
            }.map {entry ->
                val visibleRect = Rect(containerHitRect)
                // intersect shrinks visibleRect to the overlap: a container spanning 0 to 1000 and
                // a card spanning 900 to 1300 give a 900 to 1000 rect, visible true, total height
                // 400.
                val partial = visibleRect.intersect(entry.first)
                IntersectionInfo(partial, visibleRect, entry.second.height, entry.second)
            }.filter {
                it.visible
            }.forEach { visibleInfo ->
                val position = recyclerView.getChildAdapterPosition(visibleInfo.view)
                if (position == RecyclerView.NO_POSITION) return@forEach

                val card = getCards()[toCardIndex(position)]

                // An existing record for the position is reused so repeated scrolls accumulate on
                // it; a card with no channel reports source channel 0.
                val cardTelemetry = cards[position] ?: Card(
                    cardId = card.cardId,
                    appId = card.appId,
                    position = position,
                    count = getCards().size,
                    screen = screenName,
                    sourceChannel = card.channel?.id ?: 0L,
                    totalHeight = visibleInfo.totalHeight
                )
                cardTelemetry.startTime()
                cardTelemetry.addHeight(visibleInfo.hitRect, visibleInfo.totalHeight)
                cards[position] = cardTelemetry
            }
        }

        fun endCardTiming(position: Int) {
            cards[position]?.endTime()
        }

        /**
         * The finally block empties the map even if endTime throws, so the next session starts
         * with no records.
         */
        fun flushCards(): List<Card> {
            return try {
                val timedCards = cards.values.map {
                    it.endTime()
                    it
                }
                timedCards
            } finally {
                cards.clear()
            }
        }

        /**
         * Pairs one child's visibility result with its clipped rect, full height and view for the
         * filter and update steps.
         */
        private inner class IntersectionInfo(val visible: Boolean,
                                                  val hitRect: Rect,
                                                  val totalHeight: Int,
                                                  val view: View)
    }

    protected companion object
}
