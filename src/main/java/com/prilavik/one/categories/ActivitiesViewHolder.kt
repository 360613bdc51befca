/*
 * Shows a horizontal carousel of Activity2 cards and sends telemetry for each card the first time
 * it is fully visible. The init block sets up the layout manager, spacing and CardAdapter, then
 * observes the list from loadActivities. Each emission refreshes the adapter and resizes
 * seenIndexes. Without showAll, the list is the category keyed by the bound title, so it stays
 * empty until bindTitle runs.
 */
package com.prilavik.one.categories

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.logging.CrashLogger
import com.briribex.one.shared.telemetry.Activities
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.shared.tracking.CarouselSection
import com.prilavik.one.R
import com.prilavik.one.feedback.MainViewModel
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.views.ListSpacingDecoration
import org.kodein.di.instance

class ActivitiesViewHolder(context: ComponentActivity, private val container: ViewGroup, showAll: Boolean) : BaseCardViewHolder(context, container) {
    private val spacingDecoration = ListSpacingDecoration(context.resources.getDimensionPixelSize(R.dimen.tiny_card_margin), showAll)
    /**
     * Construction fails if the container lacks this child, so a wrong layout shows up at once
     * rather than as a later null.
     */
    private val recyclerView: RecyclerView = container.findViewById(R.id.mini_summary_list) ?: throw IllegalArgumentException("The view passed into ActivitiesViewHolder needs a child RecyclerView with id mini_summary_list")
    private val titleView: TextView = container.findViewById(R.id.activities_section_title) ?: throw IllegalArgumentException("The view passed into ActivitiesViewHolder needs a child TextView with id activities_section_title")
    private val adapter: CardAdapter
    /**
     * Looked up on first access through card. The click switches tabs only when startup tab
     * settings exist and mark discover visible; otherwise it does nothing.
     */
    private val discoverCard: CardView? by lazy {
        // beware of nullability, you monster
        val card = container.findViewById<CardView>(R.id.card_discover)
        val viewModel: MainViewModel by context.viewModels()
        card?.apply {
            setOnClickListener {
                StartupDataManager.startupData?.appStyle?.tabSettings?.let {
                    if (it.discoverIsVisible) {
                        viewModel.selectedTabId.value = R.id.item_discover
                    }
                }
            }
        }
    }
    private val telemetry: Telemetry by instance()
    /**
     * Holds one flag per list position, set once that card has been reported. It is empty until
     * the first list arrives, which makes trackVisibleItems do nothing.
     */
    private var seenIndexes = booleanArrayOf()

    private var title: String? = null
    /**
     * Carries the bound title so the category-filtered source picks its list again when the title
     * changes.
     */
    private val titleData = MutableLiveData<String>()
    private val activitiesData: LiveData<List<Activity2>>

    override fun getTitleView(): TextView {
        return titleView
    }

    override fun bindTitle(text: String) {
        this.title = text
        titleData.value = text
    }

    /**
     * Resets every flag so the next trackVisibleItems call reports all cards that are visible at
     * that moment again.
     */
    fun clearSeenIndexes() {
        try {
            for (i in seenIndexes.indices) {
                seenIndexes[i] = false
            }
        } catch (error: ArrayIndexOutOfBoundsException) {
            CrashLogger.instance.error("trackedIndexes index out of bounds while clearing seen status", error)
        }
    }

    val activities: LiveData<List<Activity2>>
        get() = activitiesData

    val recycler: RecyclerView
        get() = recyclerView

    /**
     * The discover card and the list are shown in turn; with no discover card in the layout
     * nothing changes.
     */
    fun setCardVisible(visible: Boolean) {
        card?.run {
            visibility = if (visible) View.VISIBLE else View.GONE
            recyclerView.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    fun trackVisibleItems(isAutomatic: Boolean = false) {
        if (seenIndexes.isNotEmpty()) {
            val visibleRect = Rect()
            recyclerView.getDrawingRect(visibleRect)

            val snapshotItems = activities.value ?: emptyList()
            val listSnapshotSize = snapshotItems.size
            val arraySize = seenIndexes.size
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            // Only fully visible cards count. Either call returns a negative position when there
            // is none, which the bounds check below rejects.
            val firstVisibleIndex: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleIndex: Int = layoutManager.findLastCompletelyVisibleItemPosition()

            //don't track what doesn't exist
            //OR what hasn't been fetched yet
            if (firstVisibleIndex >= 0
                    && lastVisibleIndex >= 0
                    && firstVisibleIndex < listSnapshotSize
                    && lastVisibleIndex < listSnapshotSize
                    && arraySize > lastVisibleIndex
                    && arraySize > firstVisibleIndex) {
                //look for newly seen items
                if (firstVisibleIndex <= lastVisibleIndex) {
                    // For example, with cards 2..4 visible and card 3 already seen, only 2 and 4
                    // are reported. A card is marked before its item is read, so it stays marked
                    // even if the item is missing.
                    for (i in firstVisibleIndex..lastVisibleIndex) {
                        if (!seenIndexes[i]) {
                            seenIndexes[i] = true

                            val carouselItems = activities.value ?: continue
                            val carouselItem = carouselItems.getOrNull(i) ?: continue

                            val carouselSection = CarouselSection.fromName(carouselItem.categoryKey)
                            val carouselCount = carouselItems.count()

                            // The position is sent one-based, so index 0 goes out as 1, along with
                            // the total count.
                            val e = Activities.ViewTinyCard(carouselSection, carouselItem.id, i + 1, carouselCount, isAutomatic)
                            //track new item seen
                            telemetry.track(e)
                        }
                    }
                }

                //update adjacent indexes so they can be tracked if they reentry
                if (firstVisibleIndex > 0) {
                    // Clearing the neighbours just outside the window lets a card that scrolled
                    // off be reported again when it returns; a window of 2..4 clears 1 and 5.
                    seenIndexes[firstVisibleIndex - 1] = false
                }

                if (lastVisibleIndex + 1 < arraySize) {
                    seenIndexes[lastVisibleIndex + 1] = false
                }
            }
        }
    }

    private val card: CardView?
        get() = discoverCard

    /**
     * Returns either the full stream or a mediator that takes the map entry keyed by the current
     * title. The mediator recomputes on map updates and on title changes, and a missing key gives
     * an empty list.
     */
    private fun loadActivities(showAll: Boolean): LiveData<List<Activity2>> {
        return if (showAll)
            repository.observeActivities()
        else {
            MediatorLiveData<List<Activity2>>().apply {
                // Handle group changes
                addSource(repository.observeActivitiesByCategory()) { listMap: Map<String, List<Activity2>> ->
                    value = listMap[titleData.value] ?: listOf()
                }
                // Handle title changes
                addSource(titleData) { title: String ->
                    value = repository.observeActivitiesByCategory().value?.get(title) ?: listOf()
                }
            }
        }
    }

    init {
        val llm = LinearLayoutManager(context)
        llm.orientation = RecyclerView.HORIZONTAL
        with(recyclerView) {
            layoutManager = llm
            addItemDecoration(spacingDecoration)
        }

        adapter = CardAdapter(context, di, showAll, showAll).also { recyclerView.adapter = it }
        activitiesData = loadActivities(showAll).also { d ->
            d.observe(context, Observer { list ->
                adapter.updateCards(list ?: listOf())
                // The array is rebuilt on each emission, so all seen flags reset whenever the list
                // changes.
                seenIndexes = BooleanArray(list.size)
            })
        }
    }
}
