/*
 * Wires a view holding a card list, an empty-state text and a swipe-refresh layout to two LiveData
 * sources, observed under the fragment's lifecycle. The card list drives both the adapter's
 * contents and whether the list or the empty text is visible, while the loading flag only toggles
 * the refresh spinner. The adapter, spacing and layout manager are set up once, then both
 * observers keep updating those same views, and the method returns the view it was given.
 */
package com.prilavik.one.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.cards.view.ui.BaseSummaryCard.CardStarter
import com.prilavik.one.categories.CardAdapter2
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.views.SpaceItemDecoration

/**
 * Sets up the card stream view for a simple list of cards to display.
 */
interface CardStreamBinder {

    /**
     * Configures an activity's view if it includes card_stream. Simple default that maps the live data and
     * refresh status to a card recycler view with nice default dimensions.
     */
    fun bindCardStream(
        context: Context,
        streamView: View,
        data: LiveData<List<Card2>?>?,
        isLoading: LiveData<Boolean>?,
        cardDetailStarter: CardStarter,
        fragment: Fragment
    ): View {
        // Callers must pass a BaseActivity as the context, because the adapter is built from it
        // and any other Context throws ClassCastException here.
        val c = context as BaseActivity

        // Cards in this stream are not animated. The tracking screen comes from the fragment only
        // when it is a TelemetrySource.
        val viewAdapter = CardAdapter2(
            c,
            streamView.findViewById(R.id.card_stream),
            cardDetailStarter,
            animateCards = false,
            screenName = if (fragment is TelemetrySource) fragment.metrics else AppScreen.doNotTrack
        )

        streamView.findViewById<RecyclerView>(R.id.card_stream).apply {
            adapter = viewAdapter
            // Each call adds another decoration, so binding the same view twice would double the
            // spacing between cards.
            addItemDecoration(
                SpaceItemDecoration(
                    ImageUtils.loadDimensionPixelSize(
                        R.dimen.card_spacing
                    )
                )
            )
            layoutManager =
                LinearLayoutManager(context)
        }

        // Updates stop when the fragment's lifecycle is destroyed. A null or empty list shows
        // no_items_view and hides the list; a list of three cards does the reverse.
        data?.observe(fragment, Observer { cards ->
            val cardsExist = cards?.isNotEmpty() == true

            streamView.findViewById<TextView>(R.id.no_items_view).apply { visibility = if (!cardsExist) View.VISIBLE else View.GONE }
            streamView.findViewById<RecyclerView>(R.id.card_stream).visibility = if (cardsExist) View.VISIBLE else View.GONE

            // A null list only switches visibility and keeps the adapter's current cards. An empty
            // list is still passed on, so the adapter is updated with no cards.
            if (cards != null) {
                viewAdapter.updateCards(cards)
            }
        })

        isLoading?.observe(fragment, object :
            Observer<Boolean> {
            override fun onChanged(b: Boolean?) {
                // A null value counts as not loading, so the spinner stops.
                if (b == true) {
                    streamView.findViewById<SwipeRefreshLayout>(R.id.refresh).run { isRefreshing = true }
                } else {
                    streamView.findViewById<SwipeRefreshLayout>(R.id.refresh).run { isRefreshing = false }
                }
            }
        })

        return streamView
    }
}
