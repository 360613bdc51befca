/*
 * Base for fragments whose list is driven by a CardAdapter2. The adapter must be installed through
 * setAdapter, which setupViews does, before createAdapter is called. Lifecycle and visibility
 * callbacks then forward the connection state, reselection and loading flag to that single
 * adapter.
 */
package com.prilavik.one.main.view.ui

import android.content.Intent
import android.os.Bundle
import com.briribex.one.common.timing.TelemetrySource
import com.prilavik.one.cards.view.ui.BaseSummaryCard.CardStarter
import com.prilavik.one.categories.CardAdapter2
import com.prilavik.one.base2.BaseActivity

abstract class CardStreamFragment : MainActivityFragment(), TelemetrySource {
    private lateinit var adapter: CardAdapter2

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the superclass has created the view, so onDataChanged sees the adapter
        // installed by then.
        onDataChanged()
    }

    override fun setSwipeEnabled(connected: Boolean) {
        super.setSwipeEnabled(connected)
        // Touching the lateinit adapter here throws if setSwipeEnabled is called before
        // setAdapter.
        createAdapter().refreshCards(connected)
    }

    /**
     * Lets subclasses check the lateinit field without triggering an uninitialized-access
     * exception.
     */
    fun hasAdapter() = ::adapter.isInitialized

    override fun createAdapter() = adapter

    open fun setAdapter(adapter: CardAdapter2) {
        this.adapter = adapter
    }

    override fun setupViews() {
        // The card starter routes activity launches through this fragment, so results come back to
        // its onActivityResult.
        setAdapter(CardAdapter2((context as BaseActivity),
                recyclerView, object : CardStarter() {
            override fun startForResult(intent: Intent, requestCode: Int) =
                    this@CardStreamFragment.startActivityForResult(intent, requestCode)
        }, screenName = metrics))
    }

    override fun onPause() {
        super.onPause()
        setAdapterVisible(false)
    }

    override fun onReselected() {
        createAdapter().resetScrollAndEnable()
    }

    override fun onResume() {
        super.onResume()
        setAdapterVisible(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        setAdapterVisible(isVisibleToUser)
    }

    /**
     * Pause, resume and visibility-hint changes can arrive before setupViews has run, so the
     * adapter is only touched once it exists.
     */
    private fun setAdapterVisible(visible: Boolean) {
        if (::adapter.isInitialized) {
            createAdapter().setLoading(visible)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
