/*
 * Keeps the on-screen state of one answer row and copies user input into the shared SurveyData
 * answer, reporting each change to the owning QuestionViewModel. The parent's question type fixes
 * the display flags at construction. The init block then applies either quiz grading or a saved
 * survey answer. Choice rows change through toggle, setChecked or applySelection, and text rows
 * through onTextChanged. LiveData values are assigned directly, which requires the main thread.
 */
package com.prilavik.one.enummaps

import android.app.Application
import android.text.Editable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.briribex.one.surveys.models.SurveyData
import com.briribex.one.surveys.models.SurveyKind
import com.prilavik.one.views.AppPollField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class AnswerViewModel(app: Application, val answer: SurveyData.Question.Answer, private val parentViewModel: QuestionViewModel) : AndroidViewModel(app), CoroutineScope{
    /**
     * Coroutines launched from this scope run on the main thread under this Job.
     */
    private val coroutineJob = Job()
    override val coroutineContext: CoroutineContext
        get() = coroutineJob + Dispatchers.Main

    /**
     * Starts from the saved selection, so a restored answer renders already ticked.
     */
    val checked = MutableLiveData(answer.isSelected)

    val comment = MutableLiveData<String?>("")
    val isSingleSelect = parentViewModel.questionType == AppPollField.PollSelectMode.SingleSelect
    val isMultiSelect = parentViewModel.questionType == AppPollField.PollSelectMode.MultiSelect
    val isCommentBox = parentViewModel.questionType == AppPollField.PollSelectMode.CommentBox
    val isShortCommentBox = parentViewModel.questionType == AppPollField.PollSelectMode.ShortCommentBox
    /**
     * A missing character limit becomes 0.
     */
    val maxLength = answer.textCharacterLimit ?: 0
    val commentLength = MutableLiveData(0)
    val enabled = MutableLiveData(true)
    val expanded = MutableLiveData(false)
    /**
     * Only the two comment-box types count as text input; every other question type is treated as
     * a choice.
     */
    val isTextInput = isCommentBox || isShortCommentBox
    val isChoice = !isTextInput
    val questionText = answer.text
    val correctVisible = MutableLiveData(false)
    val incorrectVisible = MutableLiveData(false)
    val pendingVisible = MutableLiveData(true)
    val hintVisible = MutableLiveData(true)
    private val surveyType = parentViewModel.surveyStatus

    init {
        // A null or unknown kind leaves every flag at its default.
        when (surveyType.value) {
            SurveyKind.Quiz -> applyQuizResult()
            SurveyKind.Survey -> {
                // A saved free-text choice is restored expanded but disabled, matching what
                // applyChoice(true) produces.
                if (answer.isSelected && answer.isFreeText) {
                    comment.value = answer.freeFormText
                    enabled.value = false
                    expanded.value = true
                }
                // The parent's actionInProgress is cleared before onAnswerChanged, so the parent
                // sees the restored text with no action pending.
                if (isTextInput && answer.isFreeText) {
                    answer.isSelected = true
                    comment.value = answer.freeFormText
                    expanded.value = true
                    updateCommentLength()
                    parentViewModel.actionInProgress = false
                    parentViewModel.onAnswerChanged(this)
                }

            }
            else -> {}
        }
    }

    /**
     * Used only for free-text answers: selecting expands and disables the row, and deselecting
     * reverses both. The parent is notified last, so it reads the updated model.
     */
    private fun applyChoice(isChosen: Boolean) {
        answer.isSelected = isChosen
        enabled.value = !isChosen
        expanded.value = isChosen
        parentViewModel.onAnswerChanged(this)
    }

    /**
     * Called from unselect, which has already cleared isSelected.
     */
    private fun clearAnswer() {
        answer.freeFormText = ""
        enabled.value = true
        expanded.value = false
        comment.value = ""
        parentViewModel.onAnswerChanged(this)
    }

    // Shows the result only once the answer has been graded
    private fun applyQuizResult() {
        // A null isCorrect means ungraded, so the hint and pending marks stay. A correct answer
        // swaps pending for the correct mark. A wrong answer shows the incorrect mark only if it
        // was selected.
        if (answer.isCorrect != null) {
            hintVisible.value = false
            if (answer.isCorrect == true) {
                correctVisible.value = true
                pendingVisible.value = false
            }

            if (answer.isSelected && answer.isCorrect == false) {
                incorrectVisible.value = true
            }
        }
    }

    private fun updateCommentLength() {
        // Null text counts as length 0.
        commentLength.value = answer.freeFormText?.length ?: 0
    }

    fun applySelection(isChosen: Boolean) {
        if (answer.isFreeText) {
            applyChoice(isChosen)
        } else {
            // For plain choices, only multi-select marks an action as in progress. checked is not
            // changed here; toggle sets it afterwards.
            parentViewModel.actionInProgress = isMultiSelect
            answer.isSelected = isChosen
            parentViewModel.updateButtons()
        }
    }

    fun setChecked(isChosen: Boolean) {
        // checked still holds the old state, so a call that repeats the current state returns
        // before touching the parent.
        if (checked.value == isChosen) return
        parentViewModel.setSelectedAnswer(this)
        if (answer.isFreeText) {
            applyChoice(isChosen)
        } else {
            answer.isSelected = isChosen
            parentViewModel.performAnswerAction()
        }
    }

    /**
     * Multi-select flips the state, with null counting as unchecked. Other modes only ever select.
     * Example: with checked already true, setChecked(true) returns early and checked stays true.
     */
    fun toggle() {
        if (isMultiSelect) {
            val toggledState = checked.value != true
            applySelection(toggledState)
            checked.value = toggledState
        } else {
            setChecked(true)
            checked.value = true
        }
    }

    /**
     * For plain choices the parent is not notified. Free-text answers also go through clearAnswer,
     * which does notify it.
     */
    fun unselect() {
        answer.isSelected = false
        checked.value = false
        if (answer.isFreeText) {
            clearAnswer()
        }
    }

    fun refreshQuiz() {
        // Unlike applyQuizResult, this hides the hint even when isCorrect is still null. It also
        // rereads the current survey kind.
        if (surveyType.value == SurveyKind.Quiz) {
            hintVisible.value = false
            if (answer.isCorrect == true) {
                correctVisible.value = true
                pendingVisible.value = false
            }
            if (answer.isSelected && answer.isCorrect == false) {
                incorrectVisible.value = true
            }
        }
    }

    fun onTextChanged(text: Editable) {
        // In a choice row, text counts only once that choice is selected. A text-input row accepts
        // text at any time and becomes selected on the first keystroke.
        if(answer.isSelected || isTextInput){
            answer.isSelected = true
            answer.freeFormText = text.toString()
            comment.value = answer.freeFormText
            updateCommentLength()
            parentViewModel.onAnswerChanged(this)
        }
    }
}
