/*
 * Builds an accessibility description of a tracker card from the view model's title, subtitle
 * (used as the reward) and percent, and rebuilds it whenever any of those three LiveData sources
 * emits. Compact cards also add progress text.
 */
package com.briribex.one.activities.view.tracker

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.briribex.one.activities.viewmodels.ActivitySummaryViewModel
import com.briribex.one.activities.viewmodels.R

class TrackerCardDescription(
    private val context: Context,
    viewModel: ActivitySummaryViewModel,
    private val compact: Boolean = false) {

    private fun buildDescription(title: String?, reward:String?, progress: Int?): String? {
        var result = title
        // A reward of "0" counts as no reward, so a non-compact card with title "Walk" and reward
        // "0" reads just "Walk".
        if(reward == "0" || reward.isNullOrBlank()) {
            if(!compact) return result ?: ""
            result += ". ${context.getString(R.string.Accessibility_Activity_Tiny_Card_Description_Progress, progress.toString())}"
        } else {
            // Non-compact cards add only the reward sentence; compact ones add the reward and then
            // the progress, joined by a space.
            result += if(!compact) {
                ". ${context.getString(R.string.Accessibility_Activity_Reward_Description, reward)}"
            } else {
                val j = context.getString(R.string.Accessibility_Activity_Reward_Description, reward)
                val jj = context.getString(R.string.Accessibility_Activity_Tiny_Card_Description_Progress, progress.toString())
                ". $j $jj"
            }
        }

        return result
    }

    val description : LiveData<String> = MediatorLiveData<String>().apply {
        // Each source callback takes its own new value and reads the other two from the view
        // model's current values.
        addSource(viewModel.title) { t ->
            value = buildDescription(t, viewModel.subtitle.value, viewModel.percent.value)
        }
        addSource(viewModel.subtitle) { s ->
            value = buildDescription(viewModel.title.value, s, viewModel.percent.value)
        }
        addSource(viewModel.percent) { p ->
            value = buildDescription(viewModel.title.value, viewModel.subtitle.value, p)
        }
    }
}
