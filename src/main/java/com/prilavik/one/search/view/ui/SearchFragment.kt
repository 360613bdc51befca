/*
 * Runs the search screen: it inflates a data-bound layout, gets a fragment-scoped SearchViewModel
 * and shows its state in two lists, one for result cards and one for channel groups. Typed text
 * reaches the view model through the binding, and the IME search key calls submitSearch. LiveData
 * observers then push filtered cards, channels, loading state and the query filter into the
 * adapters. The view model must be assigned in onCreateView before onViewCreated observes it. The
 * host activity, if it is a SearchHost, is told when the view is created and when back or navigate
 * is clicked.
 */
package com.prilavik.one.search.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.androidext.KeyboardUtils
import com.briribex.one.profile.models.R as ProfileR
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.SearchFragmentBinding
import com.prilavik.one.categories.CardAdapter2
import com.prilavik.one.cards.view.ui.BaseSummaryCard
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.search.view.adapters.ChannelGroupAdapter
import com.prilavik.one.search.viewmodel.SearchViewModel
import com.prilavik.one.utils.UiUtils
import com.prilavik.one.views.SpaceItemDecoration

/**
 * Listens to, and controls, the [com.prilavik.one.search.viewmodel.SearchViewModel]
 *
 * The enclosing Activity, as a [SearchHost], is told when this screen is entered and exited
 */
class SearchFragment : BaseFragment() {

    /**
     * Screen identifier, also passed to CardAdapter2 when the results adapter is built.
     */
    override val metrics: AppScreen = AppScreen.search

    /**
     * Card launches go through the hosting activity's startActivityForResult, so results go to the
     * activity and not to this fragment; while the fragment is detached the call does nothing.
     */
    private val activityLauncher = object : BaseSummaryCard.CardStarter() {
        override fun startForResult(intent: Intent, requestCode: Int) {
            activity?.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Assigned in onCreateView; the click handlers and onViewCreated read it, and reading it
     * before that assignment throws.
     */
    private lateinit var viewModel: SearchViewModel

    /**
     * Set as the binding's listener, so the layout's click expressions call these methods.
     */
    inner class SearchClickHandlers {
        fun onBackClicked(view: View) {
            KeyboardUtils.hideKeyboard(view)
            // The keyboard is hidden before the back press, and the host is notified afterwards; a
            // host that is not a SearchHost only gets the back press.
            activity?.onBackPressed()
            (activity as? SearchHost)?.onSearchClosed()
        }

        /**
         * Navigate behaves exactly like back.
         */
        fun onNavigateClicked(view: View) = onBackClicked(view)

        fun onClearClicked(@Suppress("UNUSED_PARAMETER") view: View) {
            // Clearing to null also resets the channel filter through the searchText observer,
            // which turns null into an empty string.
            viewModel.searchText.value = null
            // Focusing needs an attached fragment, because focusQueryField goes through
            // requireView.
            context?.let {
                focusQueryField()
            }
        }
    }

    /**
     * Shows the progress/clear holder while a search is running or the query can be cleared
     */
    private fun setProgressClearVisible(
        searchActive: Boolean?,
        canClearQuery: Boolean?
    ) {
        // For example, searchActive null and canClearQuery true gives VISIBLE, while both null or
        // false gives INVISIBLE, which keeps the holder's layout space.
        val vis = if (canClearQuery == true || searchActive == true) {
            View.VISIBLE
        } else
            View.INVISIBLE

        // requireView throws without a view; this is only called from observers tied to
        // viewLifecycleOwner.
        requireView()
            .findViewById<FrameLayout>(R.id.progress_clear_holder)
            .setVisibility(vis)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<SearchFragmentBinding>(inflater, R.layout.fragment_search, container, false)
        binding.setListener(SearchClickHandlers())

        // Scoping to the fragment lets the view model outlive view recreation.
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        binding.setViewModel(viewModel)

        // Configure search
        binding.searchInput.setOnEditorActionListener { _, actionId, event ->
            // When search activated by enter or IME action, hide keyboard and perform search
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // The results list's view is used here only as the handle for hiding the keyboard.
                KeyboardUtils.hideKeyboard(requireView().findViewById<RecyclerView>(R.id.search_results))
                viewModel.submitSearch()
                // Returning true consumes the action; other keys fall through to default editor
                // handling.
                return@setOnEditorActionListener true
            }
            false
        }

        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Notify host activity
        (activity as? SearchHost)?.onSearchOpened()

        (context as BaseActivity?)?.let {
            // Each of these two observers reads the other LiveData's current value, so visibility
            // reflects both whichever one changes.
            viewModel.getSearchActive().observe(
                viewLifecycleOwner,
                Observer { b -> setProgressClearVisible(b, viewModel.showSearchHint.value) })

            viewModel.showSearchHint.observe(
                viewLifecycleOwner,
                Observer { b -> setProgressClearVisible(viewModel.getSearchActive().value, b) })

            // Adapter displaying search results
            val cardAdapter =
                CardAdapter2(
                    it,
                    requireView().findViewById(R.id.search_results),
                    activityLauncher,
                    false,
                    metrics
                )

            requireView().findViewById<RecyclerView>(R.id.search_results).apply {
                adapter = cardAdapter
                // Spacing between search result cards
                addItemDecoration(SpaceItemDecoration(ImageUtils.loadDimensionPixelSize(R.dimen.activity_default_margin_half)))
                layoutManager = LinearLayoutManager(requireContext())
            }

            viewModel.getFilteredCards().observe(
                viewLifecycleOwner,
                Observer { cards ->
                    if (cards.isNullOrEmpty()) {
                        // A null or empty list clears the adapter and announces the no-results
                        // message; three cards would instead announce with "3" and then show the
                        // cards.
                        cardAdapter.updateCards(emptyList())
                        UiUtils.announce(it, getString(ProfileR.string.Accessibility_SearchPage_Result_Has_No_Items))
                    } else {
                        UiUtils.announce(it, getString(ProfileR.string.Accessibility_SearchPage_Result_Has_Items, cards.size.toString()))
                        cardAdapter.updateCards(cards)
                    }
                })

            val channelAdapter = ChannelGroupAdapter(it)
            requireView().findViewById<RecyclerView>(R.id.channel_list).apply {
                adapter = channelAdapter
                layoutManager = LinearLayoutManager(it)
            }
            viewModel.searchText.observe(viewLifecycleOwner, Observer {
                // The channel list is filtered by the raw query text, separately from card search
                // submission.
                channelAdapter.setFilter(it.orEmpty())
            })
            viewModel.channelItems.observe(viewLifecycleOwner, Observer { channels ->
                channels ?: return@Observer
                channelAdapter.setChannels(channels)
            })
            viewModel.channelLoading.observe(viewLifecycleOwner, Observer { loading ->
                val loadingBool = loading == true
                channelAdapter.setLoading(loadingBool)

                // When loading starts and the list cannot scroll further up, it is scrolled to
                // position 0.
                if (loadingBool && !requireView().findViewById<RecyclerView>(R.id.channel_list).canScrollVertically(-1)) {
                    requireView().findViewById<RecyclerView>(R.id.channel_list).scrollToPosition(0)
                }
            })

            // Listen for search focus changed
            requireView().findViewById<EditText>(R.id.query).onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if (v == this@SearchFragment.view?.findViewById<EditText>(R.id.query)) {
                        // Only focus changes of the query field itself update the editing state.
                        viewModel.setSearchEditing(hasFocus)
                    }
                }

            // Refresh cards when the connectivity state changes
            it.addConnectivityListener { hasConnection: Boolean ->
                cardAdapter.refreshCards(hasConnection)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Evaluates to null when there is no context; otherwise it focuses the query field and opens
     * the keyboard.
     */
    private fun focusQueryField() =
        context?.let {
            requireView().findViewById<EditText>(R.id.query).requestFocus()
            KeyboardUtils.showKeyboard(requireView().findViewById<EditText>(R.id.query))
        }

    companion object {
        /**
         * Factory with no arguments; the fragment needs nothing passed in.
         */
        fun create() = SearchFragment()
    }
}
