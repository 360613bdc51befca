/*
 * Shows a tracker's full and short description texts, both fed from a TrackerOverviewViewModel
 * shared at activity scope. newInstance stores the partner Uri and card ID in the arguments.
 * onViewCreated reads them back, gets the view model, binds it to the included activity info
 * layout, and observes the two text LiveData. Each emitted text goes through TextFormatter and is
 * set on its TextView, whose movement method was set to LinkTouchMethod before observing began.
 */
package com.prilavik.one.trackers.view.ui

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel
import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel.TrackerOverviewViewModelFactory
import com.prilavik.one.R
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.FragmentTrackerDescriptionBinding
import com.prilavik.one.links.LinkTouchMethod
import com.prilavik.one.links.TextFormatter

class TrackerDescriptionFragment : BaseFragment() {

    private lateinit var viewModel: TrackerOverviewViewModel
    private lateinit var binding: FragmentTrackerDescriptionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTrackerDescriptionBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // The included activityInfo binding gets the same owner so its LiveData expressions also
        // refresh.
        binding.activityInfo.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no host activity the method stops here, and the view model is never bound or
        // observed.
        val context: FragmentActivity = activity ?: return

        // isAccessibilityHeading exists only from API 28 (P); older versions mark the title as a
        // heading through ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.descriptionTitle.isAccessibilityHeading = true
        } else {
            ViewCompat.setAccessibilityHeading(binding.descriptionTitle, true)
        }

        // These keys must match the ones newInstance writes; a fragment created without them fails
        // fast with IllegalStateException.
        val arguments =
            arguments ?: throw IllegalStateException("Need to set arguments for TrackerDescriptionFragment first")
        val partnerActivityUri: Uri = arguments.getParcelable("com.prilavik.one.PARTNER_URI")
            ?: throw IllegalStateException("No partner activity Uri set for TrackerDescriptionFragment")

        val activityId: String = arguments.getString("com.prilavik.one.CARD_ID")
            ?: throw IllegalStateException("No activity ID set for TrackerDescriptionFragment")

        val application = context.application
        val viewModelFactory = TrackerOverviewViewModelFactory(application, partnerActivityUri, activityId)
        // The provider is scoped to the activity, so its fragments share one view model; the
        // factory, and with it this Uri and ID, is used only when that activity has no instance
        // yet.
        viewModel = ViewModelProvider(context, viewModelFactory).get(TrackerOverviewViewModel::class.java)
        binding.activityInfo.setViewModel(viewModel)

		// Description
        requireView().findViewById<TextView>(R.id.description_text).movementMethod = LinkTouchMethod.instance
			
        // Observing with viewLifecycleOwner delivers values only while the view exists, so
        // requireView does not throw inside the callback.
        viewModel.descriptionText.observe(viewLifecycleOwner) {
            // A null or blank text takes the view out of the accessibility tree, so screen readers
            // skip the empty field.
            if (it.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.description_text)
                    .importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
			
            val descriptionTextView: TextView = (requireView().findViewById(R.id.description_text) as TextView)
            // TextFormatter receives the target TextView and the view model's scope, so any work
            // it launches in that scope lasts as long as the view model, not the fragment view.
            descriptionTextView.text = TextFormatter.format(context, it, descriptionTextView, viewModel.viewModelScope)
        }

		// Short description
        requireView().findViewById<TextView>(R.id.short_description).movementMethod = LinkTouchMethod.instance
			
        // Same handling as the full description, applied to the short_description view.
        viewModel.shortDescription.observe(viewLifecycleOwner) {
            if (it.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.short_description)
                    .importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
			
            val shortDescriptionTextView: TextView = (requireView().findViewById(R.id.short_description) as TextView)
            shortDescriptionTextView.text = TextFormatter.format(context, it, shortDescriptionTextView, viewModel.viewModelScope)
        }
    }

    companion object Factory {
        /**
         * Builds the fragment with the two argument entries that onViewCreated requires.
         */
        fun newInstance(trackerUri: Uri, activityId: String): TrackerDescriptionFragment {
            val fragment = TrackerDescriptionFragment()
            val bundle = Bundle()

            bundle.putParcelable("com.prilavik.one.PARTNER_URI", trackerUri)
            bundle.putString("com.prilavik.one.CARD_ID", activityId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
