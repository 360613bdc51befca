/*
 * Shows the notification prompt's counterpart: a short two-step feedback prompt run as a small
 * state machine, with its texts exposed as LiveData string resource ids for a view to observe. A
 * dislike in Initial moves to Negative, where a second dislike or an accept ends the prompt; an
 * accept in Initial ends it at once. Each ending calls setState first and then finish, which
 * pushes a timestamp a year ahead, tracks one telemetry event for the final state and fires
 * onDone. The accept paths then fire their own callback. Callbacks are plain fields set by the
 * owner, and reset must be called to fill the LiveData.
 */
package com.prilavik.one.feedback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briribex.one.common.TimestampStore
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.EventTracker
import com.briribex.one.shared.telemetry.UserFeedback
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import java.time.Instant
import java.time.temporal.ChronoUnit

class FeedbackViewModel(private val app: Application) : AndroidViewModel(app), DIAware {

    override val di: DI by closestDI()
    private val localSettings: TimestampStore by instance()
    private val telemetry: EventTracker by instance()

    enum class FeedbackState {
        Initial,
        Negative,
        NegativeFeedback,
        NegativeNoFeedback,
        Positive
    }

    private var onDone: (() -> Unit)? = null
    private var onNegativeFeedback: (() -> Unit)? = null
    private var onPositive: (() -> Unit)? = null

    /**
     * Only setState writes this; the constructor leaves it at Initial without publishing any
     * texts.
     */
    private var state = FeedbackState.Initial

    private val questionText = MutableLiveData<Int>()
    private val negativeAnswerText = MutableLiveData<Int>()
    private val positiveAnswerText = MutableLiveData<Int>()
    private val acknowledged = MutableLiveData<Boolean>()

    private fun finish() {
        // Instant.plus adds exactly 365 × 86400 seconds, so finishing at noon UTC stores noon UTC
        // 365 days later, whether or not a leap day falls in between.
        localSettings.timestamp = Instant.now().plus(365, ChronoUnit.DAYS)
        // sendFeedback reports whatever state is current, so every caller must move to a final
        // state before calling finish.
        sendFeedback()
        onDone?.invoke()
    }

    private fun setState(newState: FeedbackState) {
        state = newState
        // The three final states only swap the question and set acknowledged; both answer texts
        // keep the values from the previous state.
        when(state) {
            FeedbackState.Initial -> {
                questionText.value = R.string.FeedbackInitialQuestion
                acknowledged.value = false
                negativeAnswerText.value = R.string.FeedbackInitialNegativeAnswer
                positiveAnswerText.value = R.string.FeedbackInitialPositiveAnswer
            }
            FeedbackState.Negative -> {
                questionText.value = R.string.FeedbackNegativeQuestion
                acknowledged.value = false
                negativeAnswerText.value = R.string.FeedbackNegativeDeclineFeedback
                positiveAnswerText.value = R.string.FeedbackNegativeGiveFeedback
            }
            FeedbackState.Positive,
            FeedbackState.NegativeFeedback,
            FeedbackState.NegativeNoFeedback -> {
                questionText.value = R.string.FeedbackAcknowledgement
                acknowledged.value = true
            }
        }
    }
    fun getAcknowledged(): LiveData<Boolean> = acknowledged
    fun getNegativeAnswerText(): LiveData<Int> = negativeAnswerText
    fun getPositiveAnswerText(): LiveData<Int> = positiveAnswerText
    fun getQuestionText(): LiveData<Int> = questionText
    /**
     * From Initial a dislike only asks the follow-up question; from Negative it ends the prompt
     * without support. Final states ignore it, so a repeated tap cannot track a second event or
     * fire onDone again.
     */
    fun onDislike() {
        when (state) {
            FeedbackState.Initial -> {
                setState(FeedbackState.Negative)
            }
            FeedbackState.Negative -> {
                setState(FeedbackState.NegativeNoFeedback)
                finish()
            }
            else -> { }
        }
    }

    /**
     * onDone always fires before the outcome-specific callback, and both run after the event is
     * tracked.
     */
    fun onAccept() {
        when(state) {
            FeedbackState.Initial -> {
                setState(FeedbackState.Positive)
                finish()
                onPositive?.invoke()
            }
            FeedbackState.Negative -> {
                setState(FeedbackState.NegativeFeedback)
                finish()
                onNegativeFeedback?.invoke()
            }
            else -> { }
        }
    }

    /**
     * Until this is called the four LiveData hold no value, so observers receive nothing.
     */
    fun reset() {
        setState(FeedbackState.Initial)
    }

    fun setOnDone(onDone: (() -> Unit)?) {
        this.onDone = onDone
    }

    fun setOnPositive(onPositive: (() -> Unit)?) {
        this.onPositive = onPositive
    }

    fun setOnNegativeFeedback(onNegativeFeedback: (() -> Unit)?) {
        this.onNegativeFeedback = onNegativeFeedback
    }

    /**
     * The first flag is true only for the three final states; for example, Negative gives false
     * with disliked, and Initial gives false with no action.
     */
    fun sendFeedback() {
        when(state) {
            FeedbackState.Initial -> telemetry.track(UserFeedback(false, null))
            FeedbackState.Positive -> telemetry.track(UserFeedback(true, UserFeedback.Action.liked))
            FeedbackState.Negative -> telemetry.track(UserFeedback(false, UserFeedback.Action.disliked))
            FeedbackState.NegativeFeedback -> telemetry.track(UserFeedback(true, UserFeedback.Action.dislikedAndSupport))
            FeedbackState.NegativeNoFeedback -> telemetry.track(UserFeedback(true, UserFeedback.Action.dislikedAndNoSupport))
        }
    }
}
