/*
 * Drives a tracker's get-started screen by mapping the inherited details stream into title,
 * description, message, label and button state. Three visibility streams follow the completed
 * flag, which only setCompleted changes after construction. Construction starts loading tracker
 * data unless tracking is already reported enabled. join marks the joining state while it checks
 * tracking off the main thread.
 */
package com.briribex.one.activities.viewmodels

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.briribex.one.androidext.stripHtml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.DIAware
import java.util.Locale

class TrackerGetStartedViewModel(
    private val application: Application,
    partnerUri: Uri,
    activityId: String,
    private var completed: Boolean,
) : TrackerViewModel(application, activityId), DIAware, GetStartedState {

    /**
     * Start and retry are shown exactly when not completed, and the completed view only when
     * completed.
     */
    override val startVisibleLiveData = MutableLiveData(!completed)
    override val retryVisibleLiveData = MutableLiveData(!completed)
    override val completedVisibleLiveData = MutableLiveData(completed)

    override val titleLiveData =
        Transformations.map(details) { s -> s?.title?.let { t -> t.stripHtml(true) } }
    val statusLiveData =
        Transformations.map(details) { s -> s?.partnerContent }

    override val descriptionLiveData =
        Transformations.map(statusLiveData) { p -> p?.shortDescription }
    override val messageLiveData = Transformations.map(statusLiveData) { m -> m?.longDescription }

    val joiningLiveData = MutableLiveData(false)
    /**
     * Enabled only when the extended description is shown and the long description is non-blank;
     * true with a blank text gives false.
     */
    val buttonEnabledLiveData = Transformations
        .map(statusLiveData) { p ->
            p?.showExtendedDescription == true && !p.longDescription.isNullOrBlank()
        }
    override val actionLabelLiveData = Transformations
        .map(statusLiveData) { p ->
            if (p?.showExtendedDescription == true) p.buttonText else null
        }
    val progressLiveData = Transformations
        .map(activity) { a -> a?.targeting?.availability }

    override val isAvailable = true

    override val isDismissible = true

    /**
     * Reads the current mapped value, which only updates while statusLiveData has an active
     * observer.
     */
    val title get() = statusLiveData.value?.buttonText
    fun isPartnerLink(): Boolean {
        partnerUri?.also { uri ->
            val scheme = uri.scheme?.lowercase(Locale.US)
            if (scheme != null && UriHosts.hosts.contains(scheme) &&
                uri.host?.lowercase(Locale.US) == "closedetailsview"
            ) {
                return true
            }
        }
        return false
    }
    /**
     * Non-null only when showExtendedDescription is true.
     */
    val partnerUri: Uri?
        get() =
            statusLiveData.value?.takeIf { p -> p.showExtendedDescription }?.targetUrl
    val activityImageUri get() = activity.value?.socialTracking?.createTeamLink

    init {
        if (repository.observeEnabled().value != true) {
            // In an init block partnerUri is the constructor argument; a null enabled value also
            // triggers loading.
            repository.loadTrackerData(partnerUri, viewModelScope)
        }
    }

    val isCompleted get() = completed
    fun setCompleted(value: Boolean) {
        completed = value
        startVisibleLiveData.value = !value
        retryVisibleLiveData.value = !value
        completedVisibleLiveData.value = value
    }

    suspend fun join(resetJoining: Boolean = true): Boolean {
        // LiveData.value must be set on the main thread, so the flag updates run there while the
        // check runs on IO.
        return withContext(Dispatchers.Main) {
            joiningLiveData.value = true
            val success = withContext(Dispatchers.IO) {
                repository.checkTrackingEnabled()
            }
            // With resetJoining false, a successful join leaves joining true for the caller to
            // clear.
            if (!success || resetJoining) {
                joiningLiveData.value = false
            }
            success
        }
    }

    class TrackerGetStartedViewModelFactory(
        private val app: Application,
        private val partnerUri: Uri,
        private val activityId: String,
        private val completed: Boolean,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TrackerGetStartedViewModel(
                app,
                partnerUri,
                activityId,
                completed
            ) as T
        }
    }
}
