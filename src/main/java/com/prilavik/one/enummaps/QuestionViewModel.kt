/*
 * Drives one question of a survey or quiz: it maps the question's type string to a poll mode,
 * builds one AnswerViewModel per answer and binds them to a RecyclerView through an AnswerAdapter.
 * Answer changes and button taps come back here. The current button label then decides the next
 * step: track answers through the parent SurveyViewModel, scroll to the next question, or report
 * completion. Coroutines run on the main dispatcher under a private Job. The caller must set
 * recyclerView, answerContainer and currentIndex before renderAnswers or any button action.
 */
package com.prilavik.one.enummaps

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.androidext.KeyboardUtils
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.surveys.models.SurveyData
import com.briribex.one.surveys.models.SurveyKind
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.prilavik.one.survey.answers.AnswerAdapter
import com.prilavik.one.views.AppPollField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class QuestionViewModel(private val app: Application, private val question: SurveyData.Question, private val parentViewModel: SurveyViewModel) : AndroidViewModel(app), CoroutineScope {
    private val job = Job()
    /**
     * Combining the private Job with Dispatchers.Main lets launch blocks set LiveData values and
     * call views directly.
     */
    override val coroutineContext: CoroutineContext get() =  job + Dispatchers.Main

    // region get set
    //question types: singleselect, multiselect, textbox, commentbox
    var currentIndex = -1
    private val scope: CoroutineScope = this
    /**
     * Taken from the question text, so two questions with equal text get the same id.
     */
    val questionId: String = question.text
    /**
     * Any other type string, including a different letter case, falls to NotSupported.
     */
    val questionType: AppPollField.PollSelectMode =
            when (question.type) {
                "singleselect" -> AppPollField.PollSelectMode.SingleSelect
                "textbox" -> AppPollField.PollSelectMode.ShortCommentBox
                "multiselect" -> AppPollField.PollSelectMode.MultiSelect
                "commentbox" -> AppPollField.PollSelectMode.CommentBox
                else -> AppPollField.PollSelectMode.NotSupported
            }

    val allAnswered: MutableLiveData<Boolean> = MutableLiveData(false)
    val canSubmit: MutableLiveData<Boolean> = MutableLiveData(false)
    val surveyStatus = parentViewModel.surveyVersion
    val completeLabelRes = R.string.Survey_CompleteVerb
    private val nextLabelRes = R.string.Next
    private val checkLabelRes = R.string.Survey_CheckMyAnswer
    private val submitLabelRes = R.string.Submit
    /**
     * Starts on the submit label until updateButtons or onAnswerChanged replaces it.
     */
    val buttonLabelRes: MutableLiveData<Int> = MutableLiveData(submitLabelRes)

    // UI
    private val answerModels: ArrayList<AnswerViewModel> = arrayListOf()

    // UI properties set
    var recyclerView: RecyclerView? = null
    var answerContainer: RecyclerView? = null
    var actionInProgress = false
    private var selectedAnswer: AnswerViewModel? = null
    // endregion get set

    // region init
    private fun buildAnswerModels(): MutableLiveData<ArrayList<AnswerViewModel>> {
       // Reset so the first pre-selected answer of this build does not unselect a model left from
       // an earlier render.
       selectedAnswer = null
       question.answers.forEach {
           val model = AnswerViewModel(app, it, this)
           if (it.isSelected) {
               // If several answers arrive selected, each later one unselects the earlier, so only
               // the last stays as selectedAnswer.
               setSelectedAnswer(model)
           }
           answerModels.add(model)
       }
        // A new LiveData already holding the list, so an observer attached right away receives it
        // at once.
        return MutableLiveData<ArrayList<AnswerViewModel>>().apply { value = answerModels }
    }

    // endregion init

    // region util
    private fun isLastQuestion() = currentIndex + 1 == parentViewModel.questionCount
    /**
     * isLastQuestion compares the next index with questionCount: with 5 questions, currentIndex 4
     * is last. Here currentIndex 2 sets progress to 3 and scrolls to position 3, with no upper
     * bound check.
     */
    private fun goToNextQuestion() {
        val index = currentIndex + 1
        parentViewModel.updateProgress(index)
        recyclerView?.scrollToPosition(index)
    }
    // endregion util

    // region view setup
    fun renderAnswers() {
        // Cleared first because buildAnswerModels appends, and a re-render would otherwise
        // duplicate every answer.
        answerModels.clear()
        answerContainer?.apply {
            try {
               removeAllViews()
                updateButtons()
                // The cast throws ClassCastException when the context is not a LifecycleOwner,
                // which the catch below logs.
                buildAnswerModels().observe((recyclerView?.context as LifecycleOwner), {
                   val adapter = AnswerAdapter(recyclerView?.context!!, it)
                   answerContainer?.layoutManager = LinearLayoutManager(recyclerView?.context!!)
                   answerContainer?.adapter = adapter
               })
           }
           catch (e: ClassCastException) {
               CrashLogger.error("Could not parse dynamic poll.", e)
           }
        }
    }

    private suspend fun executeActionButton() {
        when (surveyStatus.value) {
            SurveyKind.Quiz -> {
                // In a quiz the label is the state: Check tracks the answers and refreshes each
                // answer's quiz display, then updateButtons picks Next or Submit.
                when (buttonLabelRes.value) {
                    checkLabelRes -> {
                        submitAnswers()
                        actionInProgress = false
                        answerModels.forEach { it.refreshQuiz() }
                        updateButtons()
                    }
                    submitLabelRes -> parentViewModel.notifySurveyCompletion()
                    nextLabelRes -> goToNextQuestion()
                }
            }
            SurveyKind.Survey -> {
                submitAnswers()
                actionInProgress = false
                if (isLastQuestion()) {
                    parentViewModel.notifySurveyCompletion()
                }
                else goToNextQuestion()
            }
            else -> {}
        }
        // Runs after every branch, including when no label or kind matched.
        recyclerView?.let { KeyboardUtils.hideKeyboard(it) }
    }

    fun onAnswerChanged(viewModel: AnswerViewModel) {
        val isLast = isLastQuestion()
        // Only the changed answer decides this, and a text input always counts as answered.
        allAnswered.value = viewModel.answer.isSelected || viewModel.isTextInput
        // A quiz always shows Check after a change, so the next tap goes through the check branch.
        buttonLabelRes.value = if (surveyStatus.value == SurveyKind.Quiz) checkLabelRes
                                else if (isLast) completeLabelRes else nextLabelRes
        canSubmit.value = true
    }
    // endregion view setup

    // region event handlers

    fun isAnswered() = when(surveyStatus.value) {
        // Tests whether any answer is flagged correct, not whether the correct one was selected.
        SurveyKind.Quiz -> question.answers.any { it.isCorrect == true }
        SurveyKind.Survey -> question.answers.any { it.isSelected }
        else -> { DialogHelper.showMessage(recyclerView?.context!!, GenericMessageType.NotSupportedVersion); false }
    }

    fun onActionButtonClick() {
        // The tap returns at once; the action runs later on the main thread.
        launch {
            executeActionButton()
        }
    }

    // endregion event handlers

    // region life cycle
     fun performAnswerAction() {
        launch {
            when (surveyStatus.value) {
                SurveyKind.Quiz -> {
                    // On the last quiz question only the buttons refresh: nothing is tracked and
                    // nothing advances.
                    if (isLastQuestion()) {
                        updateButtons()
                        return@launch
                    }
                   submitAnswers()
                }
                SurveyKind.Survey -> { updateButtons(); return@launch }
                else -> return@launch
            }

            // Only a non-last quiz question reaches this, after its answers were tracked.
            delay(400)
            goToNextQuestion()
        }
    }

    //todo reconsider
    fun setSelectedAnswer(viewModel: AnswerViewModel) {
        // Compares by reference, so the previous model gets unselected only if one exists.
        if (selectedAnswer !== null) {
            selectedAnswer?.unselect()
        }

        selectedAnswer = viewModel
    }
    // endregion life cycle

    // region update state
    fun updateButtons() {
        val isLast = isLastQuestion()
        val answered = question.answers.any { it.isSelected }
        when (surveyStatus.value) {
            SurveyKind.Quiz -> {
                val correct = question.answers.any { it.isCorrect == true }
                allAnswered.value = answered
                // Example: on the last question, with an answer selected and some answer flagged
                // correct, the label is Submit. On an earlier question it is Next. Otherwise it is
                // Check.
                buttonLabelRes.value = if (isLast && answered && correct) { submitLabelRes }
                                                else if (answered && correct) nextLabelRes
                                                else checkLabelRes
                canSubmit.value = answered
            }
            SurveyKind.Survey -> {
                // In a survey, only single-select and unsupported questions before the last report
                // false.
                allAnswered.value = if (isLast) true
                    else if (questionType == AppPollField.PollSelectMode.MultiSelect ||
                        questionType == AppPollField.PollSelectMode.CommentBox ||
                        questionType == AppPollField.PollSelectMode.ShortCommentBox) true
                                else false
                buttonLabelRes.value = if (isLast) { completeLabelRes } else nextLabelRes
                canSubmit.value = answered
            }
            else -> {}
        }
    }
    //endregion

    private suspend fun submitAnswers() {
        // Answers are tracked through the parent for this question alone.
        parentViewModel.trackResponse(question)
    }
}
