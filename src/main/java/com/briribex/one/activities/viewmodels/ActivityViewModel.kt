/*
 * Looks up one activity by id through the repository supplied by Kodein and derives display fields
 * from it and from an optional custom message. Every field is computed once at construction and is
 * not observable, so later repository changes do not reach it. The nested factory carries the id
 * and message into the constructor for the ViewModelProvider.
 */
package com.briribex.one.activities.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.activities.dataaccess.ActivitiesRepository
import com.briribex.one.activities.models.CustomMessage
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import kotlin.random.Random

class ActivityViewModel(
    app: Application,
    activityId: String,
    message: CustomMessage?
) : AndroidViewModel(app), DIAware {
    override val di by closestDI()

    private val activitiesRepository: ActivitiesRepository by instance()

    /**
     * The lookup result is nullable, so activityTitle is null and hasActivityTitle is false when
     * no activity or reward description is found.
     */
    val activity = activitiesRepository.findActivity(activityId)
    val activityTitle = activity?.reward?.description
    val hasActivityTitle = (activityTitle != null)
    /**
     * With a null message, both link flags are false and every message-derived field is null.
     */
    val hasPrimaryLink = message?.subTitle != null
    val hasSecondaryLink = message?.actionText != null

    val buttonLabel = message?.title
    /**
     * Random.nextInt(3) yields 0, 1 or 2; 1 and 2 pick the second and third strings and 0 falls to
     * the first, so repeated calls can return different messages.
     */
    fun getCompleteMessage(): Int {
        // Get a random int between 0 and 2
        return when (Random.nextInt(3)) {
            1 -> R.string.Activity_CompleteMessage2
            2 -> R.string.Activity_CompleteMessage3
            else -> R.string.Activity_CompleteMessage1
        }
    }
    val subtitle = message?.subTitle
    val footerText = message?.actionText

    class ActivityViewModelFactory(
        private val app: Application,
        private val activityId: String,
        private val message: CustomMessage?
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds an ActivityViewModel, so the cast only holds when
         * that type is requested.
         */
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ActivityViewModel(app, activityId, message) as T
        }
    }
}
