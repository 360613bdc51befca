/*
 * Shows a tracker's leaderboard as a vertical list. It reads the partner Uri and card ID that
 * newInstance put in its arguments and gets the TrackerOverviewViewModel shared through the host
 * activity. It binds that view model to the recycler layout. Each non-null leaderboardRows
 * emission goes to a TrackerRankingAdapter attached to the leaderboard_team_list RecyclerView.
 */
package com.prilavik.one.trackers.view.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel
import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel.TrackerOverviewViewModelFactory
import com.prilavik.one.R
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.RecyclerBinding
import com.prilavik.one.tracker.ranking.adapter.TrackerRankingAdapter

class TrackerLeaderboardFragment : BaseFragment() {

    private lateinit var viewModel: TrackerOverviewViewModel
    private lateinit var binding: RecyclerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment manager adds the root to the container.
        binding = RecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no host activity the method stops here, and the list is never wired up.
        val context: FragmentActivity = activity ?: return

        // The keys must match those newInstance writes; missing arguments, Uri or ID throw
        // IllegalStateException.
        val arguments =
            arguments ?: throw IllegalStateException("Need to set arguments for TrackerLeaderboardFragment first")
        val partnerActivityUri: Uri = arguments.getParcelable("com.prilavik.one.PARTNER_URI")
            ?: throw IllegalStateException("No partner activity Uri set for TrackerLeaderboardFragment")

        val activityId: String = arguments.getString("com.prilavik.one.CARD_ID")
            ?: throw IllegalStateException("No activity ID set for TrackerLeaderboardFragment")

        val application = context.application
        val viewModelFactory = TrackerOverviewViewModelFactory(application, partnerActivityUri, activityId)

        // Scoped to the activity, so every fragment of that activity asking for
        // TrackerOverviewViewModel gets the same instance; the factory arguments count only on
        // first creation.
        viewModel = ViewModelProvider(context, viewModelFactory).get(TrackerOverviewViewModel::class.java)
        binding.setViewModel(viewModel)
        // The binding's LiveData expressions begin updating once this owner is set.
        binding.lifecycleOwner = this

        // The adapter receives the fragment itself, not the activity.
        val adapter  = TrackerRankingAdapter(this)
        binding.root.findViewById<RecyclerView>(R.id.leaderboard_team_list).apply {
            this.adapter = adapter
            // The layout manager is built with the host activity as its context.
            this.layoutManager = LinearLayoutManager(context)
        }

        // Null emissions are skipped, so the list keeps the last rows it was given instead of
        // being cleared.
        viewModel.leaderboardRows.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }

            adapter.submitEntries(it)
        }
    }

    companion object Factory {
        /**
         * Builds the fragment with the two argument entries that onViewCreated requires.
         */
        fun newInstance(trackerUri: Uri, activityId: String): TrackerLeaderboardFragment {
            val fragment = TrackerLeaderboardFragment()
            val bundle = Bundle()

            bundle.putParcelable("com.prilavik.one.PARTNER_URI", trackerUri)
            bundle.putString("com.prilavik.one.CARD_ID", activityId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
