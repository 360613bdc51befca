/*
 * Tab that shows the user's cheers cards from a fragment-scoped CheersViewModel. Card lists go to
 * the adapter, the loading flag drives the swipe spinner and the message sets the header title.
 * Pull-to-refresh asks the view model to reload.
 */
package com.prilavik.one.main.view.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.briribex.one.cheers.viewmodels.CheersViewModel
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.views.ScreenHeader
import org.kodein.di.DIAware

class MyCheersListFragment : CardStreamFragment(), DIAware, TelemetrySource {

    private val screenType = AppScreen.myCheers
    private val viewModel: CheersViewModel by viewModels()

    @get:LayoutRes
    override val layoutId: Int = R.layout.fragment_recyclerview_layout

    @get:IdRes
    override val swipeLayoutId: Int = R.id.swipe_layout

    @get:IdRes
    override val listViewId: Int = R.id.rv

    override fun onRefresh() {
        viewModel.refreshCheers()
    }

    /**
     * Used as the screen field when the base class logs launch timing.
     */
    override val metrics: AppScreen
        get() = screenType

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null list is passed on as empty, which clears the cards.
        viewModel.getCards().observe(viewLifecycleOwner) {
            val adapter = createAdapter()
            adapter.updateCards(it ?: emptyList())
        }

        viewModel.getIsLoading().observe(viewLifecycleOwner) {
            // A null value counts as not loading.
            showRefreshing(it == true)
        }

        viewModel.cheersMessage.observe(viewLifecycleOwner, HeaderTitleObserver(view))
    }

    override fun onDataChanged() {
    }

    /**
     * Looks up the header on each message, so nothing happens if the layout has no view with that
     * id. A null message is passed through to setHeaderTitle.
     */
    private class HeaderTitleObserver(
        private val view: View
    ) : Observer<String?> {
        override fun onChanged(t: String?) {
            view.findViewById<ScreenHeader?>(R.id.header)
                ?.setHeaderTitle(t)
        }
    }
}
