/*
 * Shows the signed-in user's bookmarked cards beneath a styled toolbar. onCreate builds an
 * activity-scoped ProfileBookmarksViewModel only when UserData.oneUserId is set, and onCreateView
 * inflates the layout with a back handler. onViewCreated installs the toolbar and, if the view
 * model exists, binds its cards and loading state into a card stream. The stream's CardAdapter2 is
 * kept so onPause and onResume can flip its loading flag. onDestroyView drops the cached action
 * bar so the next view installs its own toolbar.
 */
package com.prilavik.one.profile.view.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.briribex.one.common.BadgeCounter
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.binding.ProfileToolbarBinding
import com.prilavik.one.cards.view.ui.BaseSummaryCard
import com.prilavik.one.categories.CardAdapter2
import com.prilavik.one.features.UserData
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.profile.viewmodels.ProfileBookmarksViewModel
import com.prilavik.one.utils.CardStreamBinder
import kotlinx.android.synthetic.main.profile_toolbar.*
import org.kodein.di.android.closestDI
import org.kodein.di.direct
import org.kodein.di.instance

class ProfileBookmarksFragment : BaseFragment(), CardStreamBinder {

    /**
     * Reported through metrics as the screen this fragment stands for.
     */
    private val screen: AppScreen = AppScreen.myBookmarks

    private lateinit var viewModel: ProfileBookmarksViewModel

    private var actionBar: ActionBar? = null

    /**
     * Card details are launched through the hosting activity, so results go to the activity's
     * onActivityResult rather than to this fragment.
     */
    private val cardDetailStarter = BookmarksCardDetailStarter()

    /**
     * Set only when the bound stream's adapter is a CardAdapter2; while it is null, pause and
     * resume do nothing to the stream.
     */
    private var cardDataStreamAdapter: CardAdapter2? = null

    override val metrics: AppScreen
        get() = screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity: FragmentActivity? = this.activity
        activity?.let { safeActivity: FragmentActivity ->
            val userId = UserData.oneUserId
            // viewModel is only assigned when a user id exists. setupCardStream reads it, so
            // onViewCreated sets up the stream only when this branch has run.
            if (userId != null) {
                val factory =
                    ProfileBookmarksViewModel
                        .BookmarksViewModelFactory(
                            safeActivity.application,
                            userId,
                            ProfileType.USER
                        )
                // Scoped to the activity, so the factory is used only when the activity holds no
                // ProfileBookmarksViewModel yet. Otherwise the existing instance is returned.
                viewModel = ViewModelProvider(safeActivity, factory)
                    .get(ProfileBookmarksViewModel::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ProfileToolbarBinding>(
            inflater,
            R.layout.fragment_profile_feed,
            container,
            false
        )
        // The back handler gets the activity as it is at this point, which may be null.
        binding.setHandler(ProfileActivity.BackClickListener(activity))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity: FragmentActivity? = this.activity

        activity?.let { safeActivity ->
            ensureToolbar()
            if (this::viewModel.isInitialized) setupCardStream(safeActivity)
        }
    }

    override fun onPause() {
        super.onPause()
        // The adapter's loading flag follows the resumed state: false on pause, true again on
        // resume.
        setStreamVisible(false)
    }

    override fun onResume() {
        super.onResume()
        setStreamVisible(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // feed_toolbar belongs to the view being destroyed, so the cached bar is dropped and
        // ensureToolbar installs the next view's toolbar.
        actionBar = null
    }

    private fun setStreamVisible(visible: Boolean) {
        cardDataStreamAdapter?.setLoading(visible)
    }

    private fun ensureToolbar() {
        // The support action bar is installed only once per fragment view, but its style is
        // reapplied on every call.
        if (null == actionBar) {
            val activity = this.activity
            (activity as? AppCompatActivity)?.setSupportActionBar(
                feed_toolbar
            )
            // Null when the host is not an AppCompatActivity. Styling is then skipped, and the
            // next call tries the install again.
            actionBar = (activity as? AppCompatActivity)?.supportActionBar
        }
        applyActionBarStyle()
    }

    /**
     * Looks up BadgeCounter from the DI container nearest the bar's themed context and reads both
     * values once as colours. unreadCount becomes the bar background and pendingCount the title
     * text colour, and a null value leaves that colour as it was. Later changes are not applied
     * until this runs again.
     */
    private fun applyActionBarStyle() = actionBar?.let {
        val di by closestDI(it.themedContext)
        val badgeCounter: BadgeCounter = di.direct.instance()
        val consumedCount = badgeCounter.unreadCount.value
        val incomingCount = badgeCounter.pendingCount.value
        consumedCount?.let { consumed ->
            it.setBackgroundDrawable(ColorDrawable(consumed))
        }
        it.setDisplayShowTitleEnabled(false)
        (title_on_toolbar as TextView).text =
            getString(com.briribex.one.profile.models.R.string.Bookmarks)
        if (incomingCount != null) {
            (title_on_toolbar as TextView).setTextColor(incomingCount)
        }
    }

    private fun setupCardStream(activity: Context) {
        // card_stream_layout is inflated detached and then added, while card_stream_parent_layout
        // is attached by inflate itself. The FrameLayout ends with both, and the parent layout is
        // the later, top-most child.
        val stub = layoutInflater.inflate(
            R.layout.card_stream_layout,
            feed_content as FrameLayout,
            false
        )
        (feed_content as FrameLayout).addView(stub)
        layoutInflater.inflate(
            R.layout.card_stream_parent_layout,
            feed_content as FrameLayout
        )

        // Start the page index at the number of cards already loaded
        viewModel.pageIndex.value = viewModel.cards?.value?.size
        val feedContent = feed_content as FrameLayout
        // With 20 cards already loaded the page index above starts at 20. It is null when cards or
        // its value is missing, and in the first case cardLiveData is null too. The identity map
        // only re-types the list as nullable for bindCardStream.
        val cardLiveData: LiveData<List<Card2>?>? = viewModel.cards?.map { it }
        val parent: View =
            bindCardStream(
                activity,
                feedContent,
                cardLiveData,
                viewModel.isLoading,
                cardDetailStarter,
                this
            )

        val stream = parent.findViewById<RecyclerView>(R.id.card_stream)
        val adapter = stream.adapter
        if (adapter is CardAdapter2) {
            cardDataStreamAdapter =
                adapter
        }

        val refresh = parent.findViewById<SwipeRefreshLayout>(R.id.refresh)
        // A swipe only asks the view model to reload; this listener does not reset the refresh
        // indicator itself.
        refresh.setOnRefreshListener { viewModel.refreshCards() }
    }

    private inner class BookmarksCardDetailStarter :
        BaseSummaryCard.CardStarter() {
        override fun startForResult(intent: Intent, code: Int) {
            activity?.startActivityForResult(intent, code)
        }
    }

    companion object {
        /**
         * Takes no arguments, because onCreate reads the user from UserData.
         */
        fun newInstance() = ProfileBookmarksFragment()
    }
}
