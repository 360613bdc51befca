package com.prilavik.one.main.view.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.profile.models.R as ModelsR
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R

/**
 * Fragment showing the card stream of open tasks.
 */
class TaskListFragment : CardStreamFragment(), TelemetrySource {

    override val metrics = AppScreen.tasks

    override val layoutId = R.layout.fragment_task_list

    override val listViewId = R.id.wrapped_linear_layout

    override val swipeLayoutId = R.id.swipe_layout

    /**
     * The view is looked up in the current view on each access, so a recreated view gets its own
     * message; null while no view exists. Text and drawable are set on each access.
     */
    private val noTasksView: TextView?
        get() {
            val v = view?.findViewById<TextView>(R.id.no_items_view) ?: return null
            v.setText(ModelsR.string.NoOpenTasks)
            v.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_tasks, 0, 0)
            return v
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed. A
        // null card list is shown as empty.
        mainViewModel.emptyCards.observe(viewLifecycleOwner) { data ->
            createAdapter().updateCards(data.orEmpty())
        }

        mainViewModel.isEmptyFeedLoading.observe(viewLifecycleOwner) { isLoading ->
            showRefreshing(isLoading == true)
        }
    }

    override fun onRefresh() {
        mainViewModel.refreshTasks()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDataChanged() {
        // Exactly one of the empty message or the list is visible, depending on whether the
        // adapter holds any cards.
        if (createAdapter().itemCount > 0) {
            noTasksView?.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            noTasksView?.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }
}
