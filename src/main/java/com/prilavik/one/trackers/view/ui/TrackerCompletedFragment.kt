/*
 * Shows a full-screen completion dialog with a success message, an optional reward line, and
 * continue and close buttons. newInstance stores the card id and an optional custom message as
 * arguments. onCreateDialog, which runs before onCreateView, reads them to create the
 * ActivityViewModel that later callbacks use. onViewCreated binds the view model, texts and click
 * handlers, and onStart colors the window from the activity's background style.
 */
package com.prilavik.one.trackers.view.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.activities.dataaccess.getBackgroundStyle
import com.briribex.one.activities.models.CustomMessage
import com.briribex.one.activities.viewmodels.ActivityViewModel
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.profile.models.R
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.base2.BaseDialogFragment
import com.prilavik.one.binding.DialogBinding

class TrackerCompletedFragment : BaseDialogFragment(), TelemetrySource {

    private lateinit var viewModel: ActivityViewModel
    private lateinit var binding: DialogBinding
    /**
     * Stays null when the host activity does not implement CompletedListener; the buttons then
     * only dismiss.
     */
    private var listener: CompletedListener? = null
    override val metrics = AppScreen.activityCompletion

    interface CompletedListener {
        fun onContinueRequested()
        fun onCloseRequested()
    }

    companion object {
        fun newInstance(activityId: String, customMessage: CustomMessage? = null) =
            TrackerCompletedFragment().also {
                it.arguments = Bundle().apply {
                    putString("com.prilavik.one.CARD_ID", activityId)

                    // Optional custom message, may be null
                    putParcelable("com.prilavik.one.ARG_CUSTOM_MESSAGE", customMessage)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate because the style must be chosen before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val context = context ?: return
        val window = dialog?.window ?: return

        window.setWindowAnimations(R.style.DialogFullScreen)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Without a loaded activity, the window keeps its default background and bar colors.
        val activity = viewModel.activity ?: return

        val style = activity.getBackgroundStyle()
        val color = ContextCompat.getColor(context, style.colorRes)
        window.setBackgroundDrawableResource(style.illustrationRes)
        // The bar colors set below take effect only when system bar backgrounds are drawn and
        // translucent status is off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Status and navigation bars take the style's color
        window.statusBarColor = color
        window.navigationBarColor = color
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        binding.setTrackerCallbacks(DialogCallbacks())
        binding.setTrackerModel(WellDoneMessages())
        binding.lifecycleOwner = this
        // This is the fragment's host activity, not the view model's activity; a failed cast
        // leaves the listener null.
        listener = activity as? CompletedListener

        viewModel.activity?.let {
            binding.closeButton.setImageResource(it.getBackgroundStyle().closeIconRes)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val act = activity ?: return dialog
        val application = act.application
        // A missing card id throws here, so the fragment must be created through newInstance or
        // given the same argument key.
        val cardId = arguments?.getString("com.prilavik.one.CARD_ID")
            ?: throw IllegalArgumentException("Card id is a required parameter")
        val customMessage = arguments?.getParcelable<CustomMessage>("com.prilavik.one.ARG_CUSTOM_MESSAGE") as? CustomMessage
        val factory = ActivityViewModel.ActivityViewModelFactory(application, cardId, customMessage)
        // The view model is scoped to this fragment, so the factory is used only when no view
        // model exists for it yet.
        viewModel = ViewModelProvider(this, factory).get(ActivityViewModel::class.java)
        return dialog
    }

    /**
     * Both texts are computed once, when onViewCreated builds this object. wellDoneMessage prefers
     * buttonLabel over the string from getCompleteMessage, and rewardMessage is null when there is
     * no activity title.
     */
    inner class WellDoneMessages {
        val wellDoneMessage = viewModel.buttonLabel ?: getString(viewModel.getCompleteMessage())
        val rewardMessage =
            viewModel.activityTitle?.let { title -> getString(R.string.Tracker_CompleteRewardEarned, title) }
    }

    inner class DialogCallbacks {
        /**
         * The listener is notified before the dialog is dismissed.
         */
        fun onContinueClick(view: View) {
            listener?.onContinueRequested()
            dismiss()
        }
        fun onCloseClick(view: View) {
            listener?.onCloseRequested()
            dismiss()
        }
    }
}
