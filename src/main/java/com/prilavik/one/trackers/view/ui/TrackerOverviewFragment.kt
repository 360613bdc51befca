/*
 * Binds the tracker overview layout to an activity-scoped TrackerOverviewViewModel, chosen by the
 * partner URI and card ID that newInstance writes into the arguments. onCreateView inflates the
 * binding. onViewCreated then reads the arguments, obtains the view model and gives the binding
 * three objects: the view model itself, a Handlers object whose callbacks call track or open the
 * privacy menu, and a Labels object that maps view-model LiveData to resource strings. Handlers
 * and Labels are inner classes that read the lateinit viewModel, so they only work after
 * onViewCreated has assigned it.
 */
package com.prilavik.one.trackers.view.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.briribex.one.activities.models.TaskType
import com.briribex.one.activities.view.tracker.TrackerPrivacyMenuController
import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel
import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel.TrackerOverviewViewModelFactory
import com.briribex.one.profile.models.R
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.TrackerOverviewBinding

/**
 * The overview tab of a tracker: progress towards the goal and the controls to log an entry. Build
 * it with newInstance so the arguments read in onViewCreated are present.
 */
class TrackerOverviewFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TrackerOverviewViewModel
    private lateinit var binding: TrackerOverviewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = TrackerOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is detached, it returns without binding anything.
        val context: FragmentActivity = activity ?: return

        // Each missing argument fails at once with IllegalStateException rather than building a
        // view model with no source; the keys are the ones newInstance writes.
        val arguments =
            arguments ?: throw IllegalStateException("Need to set arguments for TrackerOverviewFragment first")
        val partnerActivityUri: Uri = arguments.getParcelable("com.prilavik.one.PARTNER_URI")
            ?: throw IllegalStateException("No partner activity Uri set for TrackerOverviewFragment")
        val activityId: String = arguments.getString("com.prilavik.one.CARD_ID")
            ?: throw IllegalStateException("No activity ID set for TrackerOverviewFragment")

        // Shared with the other tabs of the same activity; an existing instance is reused.
        val viewModelFactory = TrackerOverviewViewModelFactory(context.application, partnerActivityUri, activityId)
        // The factory is only called when the activity holds no TrackerOverviewViewModel yet;
        // otherwise the existing instance is returned and this fragment's URI and ID are not
        // applied to it.
        viewModel = ViewModelProvider(context, viewModelFactory).get(TrackerOverviewViewModel::class.java)

        // Without a lifecycle owner the LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setOverviewModel(viewModel)
        binding.setDailyModel(Handlers())
        // Labels initialises its LiveData fields from viewModel in its constructor, so it must be
        // built after the assignment above; Handlers reads viewModel only when one of its
        // callbacks runs.
        binding.setWeeklyModel(Labels())
    }

    /**
     * Actions of the overview's buttons and input field: logging an entry, and the privacy label.
     */
    inner class Handlers {
        /**
         * Run when the input field's done action is pressed.
         */
        val trackAction: () -> Unit = { viewModel.track() }

        /**
         * The button and the input field's done action both end in the same track call.
         */
        fun onTrackButtonClicked(view: View) {
            viewModel.track()
        }

        /**
         * The privacy label ("Everyone" / "No one"): opens the privacy selector.
         */
        fun onPrimaryButtonClicked(view: View) {
            // A new controller is built for each click; the option list is in the same order as
            // the indexes mapped in Labels.selectedPrivacy, 0 for everyone and 1 for no one.
            TrackerPrivacyMenuController(
                viewModel,
                context,
                viewLifecycleOwner,
                listOf(getString(R.string.Activity_Everyone), getString(R.string.Activity_NoOne))
            ).showPrivacyMenu(view)
        }
    }

    /**
     * Texts of the overview that need string resources.
     */
    inner class Labels {
        /**
         * Shown while a numeric activity has a value of zero or less typed in.
         */
        val validationMessage: LiveData<String?> = viewModel.inputValue.map { value ->
            if (value != null && value <= 0.0 && viewModel.taskType.value == TaskType.AddAllNumbers) {
                // The task type is read once per inputValue change, so a later change of taskType
                // alone does not recompute the message. Example: with AddAllNumbers, 0.0 or -2.5
                // gives the message, while 3.0, null or any other task type gives null.
                getString(R.string.Tracker_EnterValueGreaterThanZero)
            } else {
                null
            }
        }

        /**
         * Who can see the entries: everyone for a public activity, no one for a private one.
         */
        val selectedPrivacy: LiveData<String?> = viewModel.privacyType.map { index ->
            when (index) {
                // Any other index, including null, yields null, which in turn makes
                // privacyDescription null.
                0 -> getString(R.string.Activity_Everyone)
                1 -> getString(R.string.Activity_NoOne)
                else -> null
            }
        }

        /**
         * The chosen label is placed into the Tracker_CanSeeMyActivityFormat string; a null label
         * stays null.
         */
        val privacyDescription: LiveData<String?> = selectedPrivacy.map { label ->
            label?.let { getString(R.string.Tracker_CanSeeMyActivityFormat, it) }
        }

        /**
         * The goal to stay within, for example "10 km / Weekly".
         */
        val limitMessage: LiveData<String?> = viewModel.goalText.map { goal ->
            goal?.let { getString(R.string.Tracker_DailyLimitIs, it) }
        }
    }

    /**
     * These keys must match the ones read in onViewCreated.
     */
    companion object Factory {
        /**
         * Writes the two argument keys that onViewCreated requires; a fragment created without
         * this method has null arguments, and onViewCreated throws.
         */
        fun newInstance(trackerUri: Uri, activityId: String): TrackerOverviewFragment {
            val fragment = TrackerOverviewFragment()
            val bundle = Bundle()

            bundle.putParcelable("com.prilavik.one.PARTNER_URI", trackerUri)
            bundle.putString("com.prilavik.one.CARD_ID", activityId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
