/*
 * Shows an activity's description as a full-screen dialog with a join button. newInstance packs
 * the partner Uri, the activity id and the detail flag into arguments, and onViewCreated reads
 * them back, throwing if any is missing. It then builds a fragment-scoped view model and binds it
 * together with the handler and string objects. A join runs through onActionClick, which on
 * success marks the view model completed, tells the host activity through TrackerHost and
 * FinishListener, and closes; leaving without joining also finishes the activity.
 */
package com.prilavik.one.trackers.view.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.briribex.one.activities.view.tracker.TrackerPrivacyMenuController
import com.briribex.one.activities.viewmodels.TrackerGetStartedViewModel
import com.briribex.one.profile.models.R
import com.briribex.one.shared.tracking.AppScreen
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.prilavik.one.base2.BaseDialogFragment
import com.prilavik.one.binding.TrackerDetailBinding
import kotlinx.coroutines.launch

/**
 * Full-screen dialog that describes an activity and lets the user join it. Shown as a detail
 * (showAsDetail), it only describes an activity already joined.
 */
class TrackerGetStartedFragment : BaseDialogFragment() {

    /**
     * Told once the user has joined the activity.
     */
    interface TrackerHost {
        fun onGetStartedComplete()
    }

    /**
     * Asked to reload once the dialog closes after a successful join.
     */
    interface FinishListener {
        /**
         * Both interfaces are looked up on the activity with a safe cast, so the activity may
         * implement either, both or neither.
         */
        fun onFinishRequested()
    }

    override val metrics = AppScreen.getStarted

    /**
     * Set in onViewCreated, so the handlers only work once the view exists.
     */
    private lateinit var viewModel: TrackerGetStartedViewModel
    private lateinit var binding: TrackerDetailBinding

    /**
     * The keys are read back in onViewCreated.
     */
    companion object {
        /**
         * onViewCreated requires all three values; showAsDetail falls back to false.
         */
        fun newInstance(trackerUri: Uri, activityId: String, showAsDetail: Boolean = false) =
            TrackerGetStartedFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable("com.prilavik.one.PARTNER_URI", trackerUri)
                    putString("com.prilavik.one.CARD_ID", activityId)
                    putBoolean("com.prilavik.one.SHOW_AS_DETAIL", showAsDetail)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TrackerDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each missing argument stops the setup with an IllegalStateException that names it.
        val arguments = arguments
            ?: throw IllegalStateException("Need to set arguments for TrackerGetStartedFragment first")
        val partnerUri: Uri = arguments.getParcelable("com.prilavik.one.PARTNER_URI")
            ?: throw IllegalStateException("No partner activity Uri set for TrackerGetStartedFragment")
        val activityId: String = arguments.getString("com.prilavik.one.CARD_ID")
            ?: throw IllegalStateException("No activity ID set for TrackerGetStartedFragment")
        // Shown as a detail the activity is already joined, so the start action is hidden.
        val showAsDetail = arguments.getBoolean("com.prilavik.one.SHOW_AS_DETAIL", false)

        val factory = TrackerGetStartedViewModel.TrackerGetStartedViewModelFactory(
            requireActivity().application, partnerUri, activityId, showAsDetail
        )
        // Scoped to this fragment, so each dialog gets its own view model and the factory's
        // arguments apply.
        viewModel = ViewModelProvider(this, factory).get(TrackerGetStartedViewModel::class.java)

        val handlers = TrackerGetStartedHandlers()
        // Built here because its getString calls need an attached fragment.
        val strings = TrackerGetStartedStrings()
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setTrackerModel(handlers)
        binding.setDetailModel(strings)

        // The included activityBase binding needs its own owner and view model set.
        binding.activityBase.lifecycleOwner = viewLifecycleOwner
        binding.activityBase.setViewModel(viewModel)
        // The privacy menu gets its option labels in this order: Everyone, then NoOne.
        binding.activityBase.setClickHandler(
            TrackerPrivacyMenuController(
                viewModel,
                context,
                viewLifecycleOwner,
                listOf(getString(R.string.Activity_Everyone), getString(R.string.Activity_NoOne))
            )
        )

        // Texts and click listeners are also set directly on the views, besides the bound handler
        // and strings.
        binding.titleText.text = strings.title
        binding.actionButton.text = strings.actionLabel
        binding.backButton.setOnClickListener { handlers.onBackClick(it) }
        binding.actionButton.setOnClickListener { handlers.onActionClick(it) }
        // The button shows only for a true value while the view model is not completed; null hides
        // it.
        viewModel.startVisibleLiveData.observe(viewLifecycleOwner) { visible ->
            binding.actionButton.visibility = if (visible == true && !viewModel.isCompleted) View.VISIBLE else View.GONE
        }
        viewModel.descriptionLiveData.observe(viewLifecycleOwner) { binding.subtitleText.text = it }
        viewModel.messageLiveData.observe(viewLifecycleOwner) { binding.footerText.text = it }
    }

    /**
     * Click handlers of the dialog's buttons.
     */
    inner class TrackerGetStartedHandlers {
        /**
         * Closes the dialog. When the activity was not joined, the screen behind it closes as well,
         * since it cannot be used without joining.
         */
        fun onBackClick(view: View) {
            // The dialog is dismissed first; the activity is then finished only when no join has
            // completed.
            dismiss()
            if (!viewModel.isCompleted) {
                activity?.finish()
            }
        }

        /**
         * Joins the activity. On success the hosts are told and the dialog closes; on failure an
         * error is shown and the dialog stays.
         */
        fun onActionClick(view: View) {
            // Ignores taps while joiningLiveData is true.
            if (viewModel.joiningLiveData.value == true) return
            // Runs in the view lifecycle scope, so a pending join is cancelled if the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                if (viewModel.join()) {
                    // Completion is set first, so isCompleted already holds true when the hosts
                    // react and when the button visibility is next worked out.
                    viewModel.setCompleted(true)
                    (activity as? TrackerHost)?.onGetStartedComplete()
                    (activity as? FinishListener)?.onFinishRequested()
                    dismiss()
                } else {
                    // The dialog stays open, so the user can tap again.
                    DialogHelper.showMessage(requireContext(), GenericMessageType.Error)
                }
            }
        }
    }

    /**
     * Fixed texts of the dialog, read when this object is built.
     */
    inner class TrackerGetStartedStrings {
        /**
         * getString resolves these with the fragment's current resources at construction.
         */
        val title: String = getString(R.string.Activity_AboutActivity)
        val actionLabel: String = getString(R.string.Activity_GetStartedAction)
    }
}
