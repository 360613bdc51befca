/*
 * Shows the cards posted by one profile beneath a styled toolbar. newInstance stores the profile
 * id and type in the arguments. onCreate reads them back and builds an activity-scoped
 * ProfileFeedViewModel, or shows a toast and logs an error when either is missing. onViewCreated
 * installs the toolbar and binds the feed cards and loading state into a card stream, whose
 * CardAdapter2 is kept so onPause and onResume can flip its loading flag. onDestroyView drops the
 * cached action bar so the next view installs its own toolbar.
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
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.binding.ProfileToolbarBinding
import com.prilavik.one.cards.view.ui.BaseSummaryCard
import com.prilavik.one.categories.CardAdapter2
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.profile.viewmodels.ProfileFeedViewModel
import com.prilavik.one.utils.CardStreamBinder
import com.prilavik.one.utils.showToast
import kotlinx.android.synthetic.main.profile_toolbar.*
import org.kodein.di.android.closestDI
import org.kodein.di.direct
import org.kodein.di.instance

class ProfileFeedFragment : BaseFragment(), CardStreamBinder {

    private val screen: AppScreen = AppScreen.myPosts

    private lateinit var viewModel: ProfileFeedViewModel

    private var actionBar: ActionBar? = null

    /**
     * Launches card details through the hosting activity, whose onActivityResult receives the
     * result. Nothing is launched once the fragment has no activity.
     */
    private val cardDetailStarter = FeedCardDetailStarter()

    /**
     * Null until setupCardStream finds a CardAdapter2 on the stream; while null, pause and resume
     * have no effect.
     */
    private var cardDataStreamAdapter: CardAdapter2? = null

    override val metrics: AppScreen
        get() = screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity: FragmentActivity? = this.activity
        activity?.let { safeActivity: FragmentActivity ->
            val profileId: Long? = arguments
                ?.getLong(ARG_PROFILE_ID)
            // The cast yields null both when arguments are missing and when the type entry is
            // missing.
            val profileType: ProfileType? =
                arguments
                    ?.getSerializable(ARG_PROFILE_TYPE) as ProfileType?

            val userId = profileId
            if (null != userId && null != profileType) {
                val factory =
                    ProfileFeedViewModel
                        .FeedViewModelFactory(
                            safeActivity.application,
                            userId,
                            profileType
                        )
                // Scoped to the activity, so the factory runs only when the activity holds no
                // ProfileFeedViewModel yet. Otherwise the existing instance is returned with the
                // id and type it was first built with.
                viewModel = ViewModelProvider(safeActivity, factory).get(ProfileFeedViewModel::class.java)
            } else {
                // The toast informs the user, and the log line also records whether the arguments
                // bundle itself was absent.
                safeActivity.showToast("Could not load profile ID or type.")
                CrashLogger.instance.error(
                    "Could not load profile ID or type. " +
                            "arguments == null -> " + (arguments == null)
                )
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
            setupCardStream(safeActivity)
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
        // feed_toolbar is part of the destroyed view, so clearing the bar makes ensureToolbar
        // install the new view's toolbar.
        actionBar = null
    }

    private fun setStreamVisible(visible: Boolean) {
        cardDataStreamAdapter?.setLoading(visible)
    }

    private fun ensureToolbar() {
        // The toolbar is installed once per view, while the styling below runs on every call. If
        // the host is not an AppCompatActivity, the bar stays null, styling is skipped and the
        // next call retries.
        if (null == actionBar) {
            val activity = this.activity
            (activity as? AppCompatActivity)?.setSupportActionBar(
                feed_toolbar
            )
            actionBar = (activity as? AppCompatActivity)?.supportActionBar
        }
        applyActionBarStyle()
    }

    /**
     * Reads BadgeCounter from the nearest DI container once. unreadCount sets the bar background
     * colour and pendingCount the title colour, each only when non-null. Later changes are not
     * applied until this runs again.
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
            getString(com.briribex.one.profile.models.R.string.PostsNoun)
        if (incomingCount != null) {
            (title_on_toolbar as TextView).setTextColor(incomingCount)
        }
    }

    private fun setupCardStream(activity: Context) {
        // card_stream_layout is inflated detached and added, then card_stream_parent_layout is
        // attached by inflate itself. The FrameLayout ends with both, and the parent layout is on
        // top.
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

        val feedContent = feed_content as FrameLayout
        // The identity map re-types the feed as a LiveData of a nullable list, the form
        // bindCardStream takes.
        val cardLiveData: LiveData<List<Card2>?> = viewModel.feedCards.map { it }
        val parent: View =
            bindCardStream(
                activity,
                feedContent,
                cardLiveData,
                viewModel.isLoading,
                cardDetailStarter,
                this
            )

        // The view returned by bindCardStream must hold R.id.card_stream and R.id.refresh. An
        // adapter that is not a CardAdapter2 is simply not kept.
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

    private inner class FeedCardDetailStarter :
        BaseSummaryCard.CardStarter() {
        override fun startForResult(intent: Intent, code: Int) {
            activity?.startActivityForResult(intent, code)
        }
    }

    companion object {
        /**
         * Keys shared by newInstance and onCreate; the profile type travels as a Serializable.
         */
        const val ARG_PROFILE_ID = "com.prilavik.one.ProfileFragment.ARG_PROFILE_ID"
        const val ARG_PROFILE_TYPE = "com.prilavik.one.ProfileFragment.ARG_PROFILE_TYPE"

        /**
         * For example, newInstance(42L, ProfileType.USER) stores 42 and USER, and onCreate then
         * builds the view model factory for profile 42 as a USER.
         */
        fun newInstance(
            profileId: Long,
            profileType: ProfileType
        ): ProfileFeedFragment {
            val fragment = ProfileFeedFragment()
            val arguments = Bundle()
            arguments.putLong(ARG_PROFILE_ID, profileId)
            arguments.putSerializable(ARG_PROFILE_TYPE, profileType)
            fragment.arguments = arguments
            return fragment
        }
    }
}
