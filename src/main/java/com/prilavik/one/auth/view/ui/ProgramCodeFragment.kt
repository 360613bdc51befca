/*
 * Lets the user reach a program via either a typed program code or an employer-name search. Code
 * input is cut down to at most 80 letters and digits and quietly checked on every change; an
 * explicit submit disables the form and runs a visible check. Company text of three or more
 * characters starts a remote lookup, and a delayed check posts the search state to the shared
 * SearchViewModel. Results of a check come back through the ResolveCallback methods, which
 * re-enable the form on the main thread; a visible success hands off to the host activity.
 * HintState merges view-model LiveData into the title, content and status texts.
 */
package com.prilavik.one.auth.view.ui

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.briribex.one.common.LogSender
import com.briribex.one.common.http.OneServer
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.auth.terms.SearchViewModel
import com.prilavik.one.binding.FragmentProgramcodeBinding
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.telemetry.EmployerLookupTracker
import com.prilavik.one.utils.IProgramCodeService
import com.prilavik.one.utils.ImeDoneListener
import com.prilavik.one.utils.ResolveCallback
import com.prilavik.one.views.ValidatableView as ValidationStateView
import org.kodein.di.instance
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ProgramCodeFragment : BaseFragment(), ResolveCallback {

    private val logHelper: LogSender by instance()
    private val programCodeService: IProgramCodeService by instance()
    private val oneServer: OneServer by instance()
    private lateinit var programCodeAnalytics: EmployerLookupTracker

    private val employer = AppScreen.employerLookup

    private val viewModel by activityViewModels<SearchViewModel>()
    val submitEnabled = MutableLiveData(false)
    val textColor = MutableLiveData(0)

    /**
     * Upper bound on program-code length; longer input is truncated rather than rejected.
     */
    private val MAX_LENGTH = 80
    private val nonAlphanumericPattern = Regex("[^0-9a-zA-Z]")

    /**
     * Starts as an already completed job, so the first submitCode can cancel it without a null
     * check.
     */
    private var submitJob: Job = Job().apply { complete() }
    /**
     * Holds only the newest company lookup; the previous one is cancelled before a new one starts.
     */
    private var companyLookupJob: Job? = null

    private lateinit var binding: FragmentProgramcodeBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        programCodeAnalytics = EmployerLookupTracker(di)
        // Initial colour is the disabled-looking gray, matching submitEnabled starting false.
        textColor.postValue(ContextCompat.getColor(context, R.color.briribex_light_gray))
    }

    /**
     * Locks the three inputs while a visible resolution runs; every non-silent ResolveCallback
     * path turns them back on.
     */
    private fun setFormEnabled(value: Boolean) {
        binding.edittextProgramcode.isEnabled = value
        binding.submitProgramcode.isEnabled = value
        binding.textviewCompanySearch.isEnabled = value
    }

    private fun sendLogs(activity: Activity) {
        val additionalText = resources.getString(R.string.ProgramCode_BriribexOneSupportRequest_Body)
        lifecycleScope.launch {
            val result = logHelper.promptUserToSendLogs(activity, additionalText)
            // Only the two error results produce a toast; any other result shows nothing.
            val messageId = when (result) {
                LogSender.LogSendResult.NO_APP_INSTALLED_ERROR -> R.string.NoEmailApp_Error
                LogSender.LogSendResult.IO_ERROR -> R.string.CouldNotCreateLog
                else -> null
            }
            messageId?.let {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun onCompanyTextChanged(editable: Editable) {
        val text = binding.textviewCompanySearch.text.toString()
        programCodeAnalytics.onKeyboardTap(text)
        // Lookups start at three characters, e.g. "ac" does nothing and "acm" queries with the
        // URL-encoded text.
        if(text.length >= 3) {
            val searchText = URLEncoder.encode(text, "UTF-8")
            companyLookupJob?.cancel()

            companyLookupJob = lifecycleScope.launch {
                programCodeService.updateCompanyList(searchText)
            }
        }

        with(binding.textviewCompanySearch) {

            // Skipped while a dropdown choice is being written into the field, so picking a result
            // does not recompute the state.
            if (!isPerformingCompletion) {
                lifecycleScope.launch(Dispatchers.Default) {
                    // Waits a second so the popup has time to reflect the lookup before
                    // isPopupShowing is read.
                    delay(1_000)

                    val enoughToFilter = enoughToFilter()
                    val hasResults = isPopupShowing

                    // Checked in order: empty text gives None, text below the filter threshold
                    // gives Searching, an open popup gives HasResults, otherwise NoResults.
                    val state = when {
                        editable.isEmpty() -> SearchViewModel.SearchState.None
                        !enoughToFilter -> SearchViewModel.SearchState.Searching
                        hasResults -> SearchViewModel.SearchState.HasResults
                        else -> SearchViewModel.SearchState.NoResults
                    }

                    viewModel.searchState.postValue(state)
                }
            }
        }
    }

    /**
     * Despite the name, this records a help tap for whichever mode is active and then offers to
     * send logs.
     */
    fun onSubmitClicked() {
        if (viewModel.expanded.value == true) {
            programCodeAnalytics.onEmployerHelpTap()
        } else {
            programCodeAnalytics.onProgramCodeHelpTap()
        }
        // Returns when detached; a host that is not a LoginActivity makes the cast throw.
        val activity = activity as LoginActivity? ?: return
        sendLogs(activity)
    }


    /**
     * Keeps the program code alphanumeric and within [MAX_LENGTH] characters,
     * then silently validates it whenever it is not empty.
     */
    fun onCompanyTextCountChanged(sequence: CharSequence?, count: Int) {
        // count is whatever the caller passes; ClickHandler supplies lengthAfter from the
        // text-change event.
        var shouldEnableSubmit = count > 0
        viewModel.viewMode.postValue(ValidationStateView.ValidationState.Default)
        // Example: "ab-c" becomes "abc" with the cursor at the end; "--" becomes empty, submit
        // turns off and the cursor goes to 0.
        if (sequence != null && sequence.contains(nonAlphanumericPattern)) {
            val alphaNumericSequence = sequence.replace(nonAlphanumericPattern, "")
                .take(MAX_LENGTH)

            shouldEnableSubmit = alphaNumericSequence.isNotEmpty()

            binding.edittextProgramcode.setText(alphaNumericSequence)
            binding.edittextProgramcode.setSelection(
                if (shouldEnableSubmit) alphaNumericSequence.length else 0
            )
        } else if (sequence != null && sequence.length > (MAX_LENGTH)) {
            val str = sequence.take(MAX_LENGTH)
            binding.edittextProgramcode.setText(str)
            binding.edittextProgramcode.setSelection(str.length)
            shouldEnableSubmit = true
        }

        if (shouldEnableSubmit) {
            // A silent check changes no form state; its success or failure produces no visible
            // form change, since only onFailure still sends telemetry.
            submitCode(silent = true)
        }

        binding.submitProgramcode.isEnabled = shouldEnableSubmit
        submitEnabled.postValue(shouldEnableSubmit)
        context?.let {
            textColor.postValue(ContextCompat.getColor(it, when {
                shouldEnableSubmit -> R.color.briribex_white
                else -> R.color.briribex_light_gray
            }
            ))
        }
    }

    /**
     * The default code is read from the field when the call is made, so callers such as the
     * employer list can pass another code.
     */
    fun submitCode(
        silent: Boolean = false,
        code: String = binding.edittextProgramcode.text.toString()
    ) {
        if (!silent) {
            lifecycleScope.launch {
                setFormEnabled(false)
            }
        }

        // Only the latest resolution stays active, so a quick run of keystrokes does not leave
        // older checks running.
        submitJob.cancel()

        submitJob = lifecycleScope.launch(Dispatchers.Default) {
            // Resolution runs on the Default dispatcher; the callbacks move UI work back through
            // lifecycleScope, which runs on the main thread.
            programCodeService.resolveCode(code, this@ProgramCodeFragment, silent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a context there is no view to build, so the fragment shows nothing.
        val context = context ?: return null

        binding = FragmentProgramcodeBinding.inflate(inflater, null, false)
        val view = binding.root

        view.background = VectorDrawableCompat.create(
            context.resources,
            R.drawable.ic_backgroundsplashscreen,
            context.theme
        )

        // Exposes the fragment, the click handler and the hint sources to the layout; submit
        // starts off until valid text arrives.
        binding.let {
            it.fragment = this
            it.lifecycleOwner = this
            it.viewModel = ClickHandler()
            it.callbacks = HintState()
            it.submitProgramcode.isEnabled = false
        }

        // Takes the forgot-code link's paint flags and adds underlining.
        binding.toggleSearch.paintFlags = binding.forgotCode.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.textviewCompanySearch.onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
            val text = binding.textviewCompanySearch.text.toString()
            programCodeAnalytics.onEmployerNameTap(text)
            // Looks for a company whose name exactly equals the chosen text and submits its code
            // visibly; with no match nothing is submitted.
            programCodeService.companyList.value
                ?.find { text == it.name }
                ?.code
                ?.let { submitCode(code = it) }
        }

        binding.textviewCompanySearch.setOnEditorActionListener(ImeDoneListener())


        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Drops any observers owned by this fragment on the two server values.
        viewModel.serverUrl.removeObservers(this)
        viewModel.selectedServerIndex.removeObservers(this)
    }

    /**
     * Called for an invalid code: the visible path reports it, re-enables the form and switches
     * the field to the error state with its message.
     */
    override fun onLoading(silent: Boolean) {
        if (!silent) {
            lifecycleScope.launch {
                programCodeAnalytics.onCodeInvalid(binding.edittextProgramcode.text.toString())
                setFormEnabled(true)
                viewModel.filterText.postValue(
                    getString(R.string.ProgramCode_InvalidMessage))
                viewModel.viewMode.postValue(ValidationStateView.ValidationState.Error)
                telemetry.track(Authentication.ProgramCode.Error("Program code invalid: ${binding.edittextProgramcode.text}"))
            }
        }
    }

    override fun onFailure(silent: Boolean) {
        // Telemetry is sent even for silent checks; only the form unlock depends on silent.
        telemetry.track(Authentication.ProgramCode.Error("Error: Something went wrong."))
        if (!silent) {
            lifecycleScope.launch {
                setFormEnabled(true)
            }
        }
    }

    override val metrics: AppScreen
        get() = employer

    override fun onSuccess(silent: Boolean) {
        if (!silent) {
            lifecycleScope.launch {
                setFormEnabled(true)
                // The code is recorded before the field is cleared, since clearing would lose it.
                programCodeAnalytics.onCodeValid(binding.edittextProgramcode.text.toString())
                binding.edittextProgramcode.text?.clear()

                telemetry.track(Authentication.ProgramCode.Submit(Authentication.ProgramCode.Type.userInteraction))

                (activity as ResultListener?)?.fragmentResult(this@ProgramCodeFragment, true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: return

        binding.listener = viewModel

        viewModel.serverUrl.observe(viewLifecycleOwner, {
            oneServer.setPath(it)
            viewModel.filterText.postValue(viewModel.placeholder)
        })

        // The index must lie within the server array; the chosen URL is set synchronously, which
        // fires the serverUrl observer above.
        viewModel.selectedServerIndex.observe(viewLifecycleOwner, {
            viewModel.serverUrl.value =
                resources.getStringArray(R.array.prilavik_server_array)[it]
        })

        // Fills the dropdown at once from any list already loaded, before the observer below
        // delivers updates.
        programCodeService.companyList.value?.let {
            binding.textviewCompanySearch.setAdapter(
                ArrayAdapter(
                    activity,
                    R.layout.viewholder_autocomplete_textview,
                    it
                )
            )
        }

        // Each new company list replaces the adapter and reopens the suggestions, using the
        // refresh call on Android Q and later and showDropDown before that.
        programCodeService.companyList.observe(viewLifecycleOwner, {

            binding.textviewCompanySearch.setAdapter(
                ArrayAdapter(
                    activity,
                    R.layout.viewholder_autocomplete_textview,
                    it
                )
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.textviewCompanySearch.refreshAutoCompleteResults()
            } else {
                binding.textviewCompanySearch.showDropDown()
            }

            // Clears the message so the title can come from the search state.
            viewModel.filterText.postValue("")
        })

    }

    /**
     * Event handler for our layout
     */
    inner class ClickHandler {

        fun onAfterTextChanged(editable: Editable) = onCompanyTextChanged(editable)

        fun onToggleSearchClicked(view: View) = onSubmitClicked()

        fun onForgotCodeClicked(view: View) = viewModel.forgotCode()

        /**
         * Records which mode was active before the toggle, then resets the view-model filters.
         */
        fun onSearchToggled(view: View) {
            if (viewModel.expanded.value == true) {
                programCodeAnalytics.onProgramCodeButtonTap()
            } else {
                programCodeAnalytics.onEmployerButtonTap()
            }
            viewModel.resetFilters()
        }

        /**
         * Stored as a function value so the layout can call it to empty the company field.
         */
        val clearAction: () -> Unit = {
            binding.textviewCompanySearch.setText("")
        }

        fun onSubmitCodeClicked(view: View) {
            programCodeAnalytics.onCodeSubmit(binding.edittextProgramcode.text.toString())
            submitCode()
        }

        fun onCodeTextChanged(
            text: CharSequence?,
            start: Int,
            lengthBefore: Int,
            lengthAfter: Int
        ) = onCompanyTextCountChanged(text, lengthAfter)
    }

    inner class HintState : TermsLiveDataSource {
        /**
         * Expanded mode shows the program-code prompt; collapsed shows the employer placeholder.
         */
        private val hintLiveData = Transformations.map<Boolean, String?>(viewModel.expanded) {
            if (it) {
                getString(R.string.ProgramCode_EnterProgramCodeAction)
            } else {
                getString(R.string.FindEmployerPlaceholder)
            }
        }

        /**
         * Mapped the opposite way to the hint: expanded offers employer search, collapsed
         * describes code entry.
         */
        private val descriptionLiveData = Transformations.map<Boolean, String?>(viewModel.expanded) {
            if (it) {
                getString(R.string.ProgramCode_FindEmployer)
            } else {
                getString(R.string.ProgramCode_EnterProgramCodeDescription)
            }
        }

        /**
         * The newest update from any source wins. For example, NoResults shows the no-results
         * text, while a later filterText post replaces it.
         */
        private val stateLiveData = MediatorLiveData<String?>()
            .apply {
                addSource(viewModel.searchState) {
                    value = when (it) {
                        SearchViewModel.SearchState.Searching -> ""
                        SearchViewModel.SearchState.HasResults -> getString(R.string.Results)
                        SearchViewModel.SearchState.NoResults -> getString(R.string.NoResults)
                        else -> viewModel.filterText.value
                    }
                }

                addSource(viewModel.filterText) { value = it }

                addSource(viewModel.viewMode) {
                    // Only the default state resets to the placeholder; the error message arrives
                    // separately through filterText.
                    if (it == ValidationStateView.ValidationState.Default) {
                        value = viewModel.placeholder
                    }
                }
            }

        /**
         * Title comes from the merged state, content from the hint and status from the
         * description.
         */
        override val title: LiveData<String?>
            get() = stateLiveData

        override val content: LiveData<String?>
            get() = hintLiveData

        override val status: LiveData<String?>
            get() = descriptionLiveData
    }

    companion object {
        const val TAG = "ProgramCodeFragment"
    }

}
