/*
 * Holds the state behind one survey or quiz screen. The init block loads the survey from the
 * activity's target URL and derives LiveData from it: the survey kind, whether data exists, the
 * loading flag and the question view models. observe connects the screen's lifecycle so that load
 * status and kind changes pick an error or unsupported-version dialog. Building the questions also
 * scrolls the list, sets progress and, depending on the repository's shared loading flag, runs the
 * finish or retake callback. retakeQuiz and trackResponse pass user actions back to
 * SurveyRepository according to the survey kind.
 */
package com.prilavik.one.enummaps

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.activities.dataaccess.models.PartnerContentModel
import com.briribex.one.common.LiveDataResource
import com.briribex.one.common.ResourceStatus
import com.briribex.one.surveys.models.SurveyData
import com.briribex.one.surveys.models.SurveyKind
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.briribex.one.utils.SingleLiveEvent
import com.prilavik.one.surveys.dataaccess.SurveyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import org.kodein.di.DI
import org.kodein.di.android.x.closestDI
import kotlin.coroutines.CoroutineContext

/**
 * Coroutines launched here run on the main dispatcher under a SupervisorJob, so a failing child
 * does not cancel its siblings. The Context passed in is replaced by the observing activity in
 * observe.
 */
class SurveyViewModel(private val app: Application, activity: Activity2, private var context: Context) : AndroidViewModel(app), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val di: DI by closestDI()
    private val job = SupervisorJob()
    private val scope: CoroutineScope = this

    /**
     * The repository receives this view model and the DI container that was declared just above
     * it.
     */
    private val surveyManager = SurveyRepository(this, activity, di)
    private var recyclerView: RecyclerView? = null

    private var surveyResource: LiveDataResource<SurveyData>
    private val surveyData: LiveData<SurveyData>
    val surveyVersion: LiveData<SurveyKind?>
    private val retryEvent = SingleLiveEvent<Unit>()
    val hasSurvey: LiveData<Boolean>
    private val activityData: PartnerContentModel?
    val progressPercent = MutableLiveData<Int>()
    val progressText = MutableLiveData<String>()
    private val activityTitle: String
    var surveyQuestions: LiveData<List<QuestionViewModel>>
        private set
    private var questions = mutableListOf<QuestionViewModel>()
    private val description: Spanned
    val isLoading: LiveData<Boolean>

    // index of the first unanswered question, -1 until one is found
    private var firstUnaswererdIndex = -1
    private var surveyCompletionCallback: ((Boolean) -> Unit)? = null

    /**
     * surveyResource must be assigned first, because every derived LiveData below is mapped from
     * its data or status. A missing URL and a load that returns null both throw.
     */
    init {
        val content = activity.content.partnerContent
        val uri: Uri? = content?.targetUrl
        if (uri != null) surveyResource = surveyManager.loadSurveyData(uri)
                ?: throw IllegalStateException("targetUrl missing in activity data")
        else throw  IllegalStateException("targetUrl missing in activity data")
        surveyData = surveyResource.data
        surveyVersion = Transformations.map(surveyData) { SurveyRepository.getSurveyType(it?.uri) }
        hasSurvey = Transformations.map(surveyData) { it != null }
        activityData = content
        activityTitle = activity.content.title ?: ""
        // The mapping runs transform2 each time surveyData emits while the result has an active
        // observer. A null survey gives an empty list.
        surveyQuestions = surveyData.map {
            if (it != null) transform2(it) else emptyList()
        }
        // The long description comes before the short one in the concatenated text, which is then
        // parsed as compact HTML.
        description = fromHtml(activityData?.longDescription + activityData?.shortDescription)
        isLoading = Transformations.map(surveyResource.status) { it == ResourceStatus.LOADING }
    }

    /**
     * Builds the question view models for the loaded survey and updates scroll position and progress.
     */
    private fun transform2(surveyData: SurveyData): List<QuestionViewModel> {
        surveyData.questions.forEachIndexed { index, question ->
            val queVm = QuestionViewModel(app, question, this)
            //store first unanswered questions index
            if (!queVm.isAnswered()) {
                // Only the first unanswered index is kept, so later gaps do not move the scroll
                // target.
                if (firstUnaswererdIndex == -1) {
                    firstUnaswererdIndex = index
                }
            }
            questions.add(queVm)
        }

        // every question already has an answer: notify completion right away
        if (allQuestionsAnswered()) {
            notifySurveyCompletion()
        } else {
            // loadingFlag is static repository state that retakeQuiz sets to true. A progress
            // status of "NotStarted" clears it, so a fresh survey is treated as a normal load.
            if (SurveyRepository.loadingFlag && surveyData.progress != null) {
                if (surveyData.progress?.status == "NotStarted")
                    SurveyRepository.loadingFlag = false
            }
            // When the flag is false, finishCallback runs; when it is still true, retakeCallback
            // runs.
            if (!SurveyRepository.loadingFlag) {
                finishCallback?.invoke()
            } else {
                retakeCallback?.invoke()
            }
            recyclerView?.scrollToPosition(firstUnaswererdIndex)
            // The index is zero-based, so an index of 2 reports progress as question 3.
            updateProgress(firstUnaswererdIndex + 1)
        }
        return questions
    }

    val questionCount: Int
        get() = surveyData.value?.questions?.size ?: 0

    /**
     * Throws until the survey has loaded, so it must not be called before surveyData has emitted.
     */
    fun getSurveyData(): SurveyData {
        if (surveyData.value != null) return surveyData.value!!
        else throw IllegalStateException("Survey data can't be null")
    }

    /**
     * With 5 questions answered and 4 correct this gives false. With no progress both counts are
     * 0, so it gives true.
     */
    fun isCompleted(): Boolean {
        val total = getSurveyData().progress?.answeredQuestionCount ?: 0
        val correctTotal = getSurveyData().progress?.correctQuestionCount ?: 0
        return correctTotal >= total
    }

    /**
     * Returns false for a negative index, including the -1 sentinel, and for an empty list.
     */
    fun isQuestionAnswered(index: Int) =
            if (index >= 0 && questions.size >= 1)
                questions[index].isAnswered()
            else false

    /**
     * True when no question is left without a selected answer. This includes a null survey and an
     * empty question list.
     */
    private fun allQuestionsAnswered() = surveyData.value?.questions?.none { q -> q.answers.none { a -> a.isSelected } } ?: true

    private fun fromHtml(string: String?): Spanned =
            HtmlCompat.fromHtml(string ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)

    /**
     * The last (kind, isError) pair handled, so repeated emissions do not show the same dialog
     * twice.
     */
    private var lastDispatched: Pair<SurveyKind?, Boolean>? = null

    /**
     * Errors on quiz and survey kinds show an error dialog. Any other non-null kind shows the
     * unsupported-version message. A null kind is ignored because the survey has not loaded yet.
     * Each dialog is shown once until the kind or, for quiz and survey, the error state changes.
     */
    private fun dispatchStatus(surveyVersion: SurveyKind?, status: ResourceStatus?) {
        // Any kind other than Quiz or Survey always gives false here. Such kinds therefore dedupe
        // on the kind alone.
        val isError = status == ResourceStatus.ERROR && (surveyVersion == SurveyKind.Quiz || surveyVersion == SurveyKind.Survey)
        val dispatched = surveyVersion to isError
        // Pair equality compares both parts. A second ERROR for a Quiz yields (Quiz, true) again
        // and returns early.
        if (dispatched == lastDispatched) return
        lastDispatched = dispatched
        when (surveyVersion) {
            SurveyKind.Quiz, SurveyKind.Survey -> {
                if (status == ResourceStatus.ERROR) {
                    DialogHelper.showMessage(context, GenericMessageType.Error)
                }
            }
            else -> {
                if (surveyVersion != null)
                    DialogHelper.showMessage(context, GenericMessageType.NotSupportedVersion)
            }
        }
    }

    // Callbacks run after the questions are built, chosen by the repository's loading flag
    private var finishCallback: (() -> Unit)? = null
    private var retakeCallback: (() -> Unit)? = null

    /**
     * Quizzes report true to the listener (it shows their score) and surveys report false. Other
     * kinds report nothing.
     */
    fun notifySurveyCompletion() {
        when (surveyVersion.value) {
            SurveyKind.Quiz -> {
                surveyCompletionCallback?.invoke(true)
            }
            SurveyKind.Survey -> {
                surveyCompletionCallback?.invoke(false)
            }
            else -> {
            }
        }
    }


    /**
     * Registers four observers on the owner. The last three all call dispatchStatus, so the dialog
     * decision uses the newest kind and status whichever of them emits first.
     */
    fun observe(lifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        // Dialogs go to the activity that observes now, not to one destroyed since.
        (lifecycleOwner as? Context)?.let { context = it }
        // The caller's callback runs on each retry event.
        retryEvent.observe(lifecycleOwner, Observer {
            callback()
        })
        surveyResource.status.observe(lifecycleOwner, Observer { status ->
            if (status == ResourceStatus.ERROR && surveyVersion.value != SurveyKind.Quiz && surveyVersion.value != SurveyKind.Survey) {
                retryEvent.emitNull()
            }
            dispatchStatus(surveyVersion.value, status)
        })
        surveyVersion.observe(lifecycleOwner, Observer { surveyVersion ->
            dispatchStatus(surveyVersion, surveyResource.status.value)
        })
        // Re-evaluates the dialog when new survey data arrives; the dedupe in dispatchStatus keeps
        // this from repeating a dialog.
        surveyData.observe(lifecycleOwner, Observer {
            dispatchStatus(surveyVersion.value, surveyResource.status.value)
        })
    }

    fun retakeQuiz() {
        // Runs on the main dispatcher. It sets the flag before the reset so that the next rebuild
        // of the questions takes the retake path.
        launch {
            SurveyRepository.loadingFlag = true
            SurveyRepository.clearCache()
            surveyManager.resetQuiz(getSurveyData())
        }
    }

    fun setCompletionListener(callback: ((Boolean) -> Unit)?) {
        surveyCompletionCallback = callback
    }

    fun setFinishCallback(callback: (() -> Unit)?) {
        this.finishCallback = callback
    }

    fun setRetakeCallback(callback: (() -> Unit)?) {
        this.retakeCallback = callback
    }

    fun setRecyclerView(rv: RecyclerView?) {
        recyclerView = rv
    }

    /**
     * Quiz and Survey answers go to different repository calls; other kinds are not tracked. The
     * current survey value is passed even if it is null.
     */
    suspend fun trackResponse(question: SurveyData.Question) {
        when (surveyVersion.value) {
            SurveyKind.Quiz -> {
                surveyManager.trackQuiz(surveyData.value, question)
            }
            SurveyKind.Survey -> {
                surveyManager.trackResponse(surveyData.value, question)
            }
            else -> {
            }
        }
    }

    fun updateProgress(currentQuestion: Int) {
        when {
            questionCount == 0 -> return
            else -> {
                // Integer division: with 3 questions the step is 33, so question 3 shows 99 with
                // the text "3 of 3". The zero check above prevents division by zero.
                val percent = 100 / questionCount

                progressPercent.value = currentQuestion * percent
                progressText.value = "$currentQuestion of $questionCount"
            }
        }
    }

    class ViewModelFactory(private val app: Application, private val activity: Activity2, private val activityContext: Context) : ViewModelProvider.Factory {
        /**
         * Builds a SurveyViewModel whatever modelClass is requested, so it is only correct when
         * SurveyViewModel is the class being asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SurveyViewModel(app, activity, activityContext) as T
        }
    }
}
