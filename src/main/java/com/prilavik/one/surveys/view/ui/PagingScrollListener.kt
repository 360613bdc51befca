package com.prilavik.one.surveys.view.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.enummaps.SurveyViewModel

/**
 * A [RecyclerView.OnScrollListener] that updates the survey progress when the scroll state
 * changes and scrolls the parent list back when the user moves past an unanswered question.
 */
class PagingScrollListener(
    parentViewModel: SurveyViewModel,
    recyclerViewParent: NestedRecyclerView
) : RecyclerView.OnScrollListener() {

    /**
     * This is the last accepted position. It starts at 0, the first question.
     */
    private var lastPosition: Int = 0

    private val viewModel = parentViewModel
    private val recyclerView = recyclerViewParent

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The cast fails unless the list uses a LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.context
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // Progress is 1-based, so first visible position 0 reports 1.
        val progressPosition = firstVisiblePosition + 1
        viewModel.updateProgress(progressPosition)
        // Progress has already been updated above, so an unchanged position needs nothing more.
        if (firstVisiblePosition == lastPosition) {
            return
        }
        when {
            // Once the question at lastPosition is answered, any new position is accepted. This is
            // the only branch that moves lastPosition.
            viewModel.isQuestionAnswered(lastPosition) -> {
                // The last question was answered, so the new position is accepted.
                lastPosition = firstVisiblePosition
                viewModel.updateProgress(progressPosition)
                return
            }
        }
        // Only a move of exactly one step forward onto an unanswered question counts. In that case
        // lastPosition stays where it was.
        val scrolledPastToNextPosition =
            !viewModel.isQuestionAnswered(firstVisiblePosition)
                && firstVisiblePosition == lastPosition + 1
        when {
            scrolledPastToNextPosition -> {
                // Moved on to the next question without answering it: go back to the last one.
                this.recyclerView.scrollToPosition(lastPosition)
                viewModel.updateProgress(lastPosition + 1)
                return
            }
        }
        when {
            viewModel.isQuestionAnswered(firstVisiblePosition) -> {
                // keep the progress up to date as displayed question changes
                viewModel.updateProgress(progressPosition)
                return
            }
        }

        // Otherwise settle on the first visible position.
        this.recyclerView.scrollToPosition(firstVisiblePosition)
        viewModel.updateProgress(progressPosition)
    }
}
