/*
 * Loads the current terms of use, builds the consent line with the terms title in bold, and
 * submits the user's acceptance, exposing every state to the screen through LiveData. Loading
 * starts in init and runs on a background coroutine that posts its results back. acceptTerms needs
 * terms from a successful load; it sends the request, updates StartupDataManager on the main
 * thread, and then reloadTermsOrFinish either loads the next required terms or calls the finish
 * callback. All coroutines share parentJob, which onCleared cancels.
 */
package com.prilavik.one.auth.terms

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.androidext.formatSpan
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.http.VoidResult
import com.briribex.one.common.models.TermsOfUse
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.telemetry.Telemetry
import com.prilavik.one.PrilavikOne
import com.prilavik.one.auth.dataaccess.refreshStartupData
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.http.HttpHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.DI
import org.kodein.di.android.x.closestDI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * onFinishListener is only invoked through finish(); TermsViewModelFactory below exists so this
 * lambda can be passed into the ViewModel.
 */
class TermsViewModel(app: Application, private val onFinishListener: () -> Unit) : AndroidViewModel(app) {
    private val di: DI by closestDI()

    private val telemetry: Telemetry by di.instance()

    private val _terms = MutableLiveData<TermsOfUse>()
    private val _loading = MutableLiveData<Boolean>()
    private val _error = MutableLiveData<Boolean>()
    private val _inProgress = MutableLiveData<Boolean>()

    private val _messageRes = StartupDataManager.primaryColor
    /**
     * Cancelling this job cancels every coroutine started from scope, so requests still running
     * when the ViewModel is cleared stop before they post results.
     */
    private val parentJob = Job()
    // Work runs off the main thread, so LiveData is updated there with postValue
    private val scope = CoroutineScope(Dispatchers.Default + parentJob)
    /**
     * Starts false and is reset on every load, so a box ticked for one version is not carried over
     * to the next; it is exposed as MutableLiveData so the view can write it directly.
     */
    private val _consentChecked = MutableLiveData(false)

    // consent text
    private val _consentText = MutableLiveData<SpannableString?>()
    val consentText: LiveData<SpannableString?>
        get() = _consentText

    // progress flag
    val inProgress: LiveData<Boolean>
        get() = _inProgress

    val messageRes: LiveData<Int>
        get() = _messageRes

    // terms of use
    val terms: LiveData<TermsOfUse>
        get() = _terms

    // consent flag
    val consentChecked: MutableLiveData<Boolean>
        get() = _consentChecked

    // error flag
    val error: LiveData<Boolean>
        get() = _error

    // loading flag
    val loading: LiveData<Boolean>
        get() = _loading

    fun finish() {
        onFinishListener()
    }

    override fun onCleared() {
        parentJob.cancel()
        super.onCleared()
    }

    /**
     * This init block comes after every property declaration because Kotlin runs initializers in
     * order, and loadCurrentTerms needs the LiveData fields to exist already.
     */
    init {
        loadCurrentTerms()
    }

    fun loadCurrentTerms() {
        // setValue has to run on the main thread; init and reloadTermsOrFinish both call this
        // method from there.
        _loading.value = true
        _error.value = false
        _consentChecked.postValue(false)
        scope.launch {
            val termsResult =
                HttpHelper.post(
                    url = "terms/current"
                )

            when (termsResult) {
                is JsonObjectResult -> {
                    _loading.postValue(false)
                    val json = termsResult.data.toString()
                    // If create returns null, loading has already been cleared but neither terms
                    // nor error is posted.
                    val terms = TermsOfUse.create(json, di)
                    if (terms != null) {
                        val span = StyleSpan(Typeface.BOLD)
                        // A null or blank title falls back to the Consent string resource.
                        val title =
                            if (terms.title.isNullOrBlank()) PrilavikOne.instance.getString(R.string.Consent) else terms.title
                        val format = PrilavikOne.instance.getString(R.string.IHaveReadAndAgreeToFormat)
                        // The title and the bold span are passed as matching lists, so the single
                        // title gets the single span.
                        val displayText = format.formatSpan(listOf(title), listOf(span))
                        _consentText.postValue(displayText)
                        _terms.postValue(terms)
                    }
                }
                is VoidResult -> {
                    // A VoidResult is handled as a timeout. Yes restarts the whole load, which
                    // resets the flags and consent. No sets error, clears loading and shows a
                    // toast.
                    MessageDispatcher.showAlertMessage(
                        message = "Loading the Terms of Use timed out. Do you want to retry?",
                        title = "Operation timed out",
                        positiveText = "Yes",
                        positiveAction = { loadCurrentTerms() },
                        negativeText = "No",
                        negativeAction = {
                            _error.postValue(true)
                            _loading.postValue(false)
                            MessageDispatcher.showToastMessage(
                                "Terms of Use need to be accepted before proceeding."
                            )
                        }
                    )
                }
                else -> {
                    // Any other result type ends the load with the error flag set.
                    _error.postValue(true)
                    _loading.postValue(false)
                }
            }
        }
    }

    fun acceptTerms() {
        // This is null until a load has posted terms; in that case the attempt is logged and the
        // method returns without setting inProgress.
        val t = terms.value
        if (t == null) {
            telemetry.track(Authentication.TermsOfUse.Error("Tried to accept null terms"))
            CrashLogger.instance.error(
                "Tried to accept null terms", tag = "TermsViewModel"
            )
            return
        }
        _inProgress.value = true
        scope.launch {
            // For example, version 3 and language "en" give "terms/accept/3?language=en".
            val url = "terms/accept/${t.version}?language=${t.language}"
            val result =
                HttpHelper.delete(
                    url = url
                )
            val response = result.response
            // Only a non-null response with a successful status counts as accepted; anything else
            // is logged and tracked, inProgress is cleared and a toast is shown.
            if (response != null && response.isSuccessful) {
                telemetry.track(Authentication.TermsOfUse.Submit())
                _inProgress.postValue(false)
                withContext(Dispatchers.Main) { StartupDataManager.acceptTerms() }
                reloadTermsOrFinish()
            } else {
                CrashLogger.instance.error(
                    "Error accepting terms: ${result.response?.message}",
                    tag = "TermsViewModel"
                )
                telemetry.track(Authentication.TermsOfUse.Error("Error accepting TOS: ${result.response?.message}"))
                _inProgress.postValue(false)
                MessageDispatcher.showToastMessage("Unable to process the request. Please try again.")
            }
        }
    }

    internal suspend fun reloadTermsOrFinish() {
        // The whole block runs on Main because loadCurrentTerms uses setValue, and the startup
        // data is refreshed before isTermsRequired is read.
        withContext(Dispatchers.Main) {
            refreshStartupData(di)
            // If further terms are still required, they are loaded and the consent flag is reset;
            // otherwise the finish callback runs.
            if (StartupDataManager.isTermsRequired) {
                telemetry.track(Authentication.TermsOfUse.Execute())
                loadCurrentTerms()
            } else {
                finish()
            }
        }
    }

    class TermsViewModelFactory(
        private val app: Application,
        private val onFinishListener: () -> Unit
    ) :
        ViewModelProvider.Factory {
        /**
         * The cast is unchecked because a TermsViewModel is returned whatever modelClass is
         * requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TermsViewModel(
                app,
                onFinishListener
            ) as T
        }
    }
}
