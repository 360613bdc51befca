/*
 * Renders a list of view-model rows in a RecyclerView, where each row's right-hand layout is
 * rebuilt on every bind from the list field's control items. updateModels replaces the backing
 * lists and notifies the adapter, then onBindViewHolder renders each item view against that row's
 * model and adds only the visible ones. When the control is a DualActionControl, each holder
 * builds its select and remove handlers once, in its constructor. On tap, these handlers write the
 * row's model into the field's selected item and then launch the matching action. A row with no
 * visible items collapses to zero size, and its layout is restored when a later bind yields
 * content.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateMarginsRelative
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.engine.controls.layout.DualActionControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.logging.CrashLogger
import com.briribex.one.metrics.Metrics
import com.briribex.one.profile.models.R
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.binding.FrameBinding
import com.prilavik.one.dimens.ImageSizes
import com.prilavik.one.utils.UiUtils
import kotlinx.coroutines.launch
import org.json.JSONObject

@SuppressLint("ClickableViewAccessibility")
class AppListFieldAdapter(
    private val listField: AppListField,
    private val context: Context,
    private val cloudApplication: MicroAppHost,
    private val container: FullScreenHost,
    private val actionsContext: ActionExecutor,
    private val metricsId: Metrics.MetricsId
) : RecyclerView.Adapter<AppListFieldAdapter.AppListFieldViewHolder>() {

    /**
     * Row models and their JSON snapshots stay index-aligned, and the diff compares the snapshots
     * to detect content changes.
     */
    private var models: MutableList<ViewModelFields> = mutableListOf()
    private var jsonModels: MutableList<JSONObject?> = mutableListOf()

    /**
     * Every item view gets full width and top and bottom margins of largeSize. Start and end
     * margins are placeholderSize, except that a layout with flag 1 gets 0 on both sides.
     */
    private fun buildLayoutParams(view: View): ViewGroup.LayoutParams {
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        var margin = ImageSizes.placeholderSize
        if (view is AppFieldLayout<*>) {
            // Layouts with this flag get no horizontal margins
            if (view.hasFlag(1)) {
                margin = 0
            }
        }
        params.updateMarginsRelative(
            margin, ImageSizes.largeSize, margin, ImageSizes.largeSize
        )
        return params
    }

    override fun onBindViewHolder(holder: AppListFieldViewHolder, position: Int) {
        val binding = holder.binding

        // Update the viewModels
        val viewModel = models[position]
        holder.viewModel = viewModel

        // The divider acts as the remove control, and it shows only when a remove action exists
        // and UiUtils.shouldShow accepts it for the field's view model.
        if (listField.oneControl is DualActionControl) {
            val action = listField.oneControl.removeAction
            binding.divider.visibility = if (action != null
                && UiUtils.shouldShow(action, cloudApplication, listField.viewModel)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Holders are reused, so the views from whichever row was last bound here are cleared
        // before rendering.
        binding.rightLayout.removeAllViews()

        var hasChildren = false

        listField.oneControl.items.forEach {
            val view = it.renderView(
                context,
                cloudApplication,
                viewModel,
                container,
                actionsContext,
                metricsId
            )

            // Views that are not visible are never added, and only visible views mark the row as
            // having content.
            if (view.visibility == View.VISIBLE) {
                hasChildren = true
                binding.rightLayout.addView(view, buildLayoutParams(view))
            }

            // Listeners are set even on views that were not added. The holder's own listeners win,
            // and the list field's are used when the holder built none, such as when there is no
            // select action.
            if (view is AppFieldLayout<*>) {
                view.touchListener = holder.touchListener ?: listField.touchListener
                view.clickListener = holder.clickListener ?: listField.clickListener
            }
        }

        // Outside a DualActionControl, the child with id frameLayout is removed from the right
        // layout after the items have been added.
        if (listField.oneControl !is DualActionControl) {
            binding.rightLayout.removeView(binding.rightLayout.findViewById(R.id.frameLayout))
        }

        if (!hasChildren) {
            // We didn't get any children, don't take up any space
            binding.leftLayout.visibility = View.GONE
            // Zero-size layout params keep a collapsed row from taking any space in the list.
            binding.leftLayout.layoutParams = RecyclerView.LayoutParams(0, 0)
        } else if (binding.leftLayout.layoutParams !== holder.leftLayoutParams) {
            // This holder may have been collapsed for an earlier row, so restore its layout
            binding.leftLayout.visibility = holder.leftLayoutVisibility
            holder.leftLayoutParams?.let { binding.leftLayout.layoutParams = it }
        }

        // Applies pending data-binding changes synchronously so the row is complete before it is
        // laid out.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListFieldViewHolder {
        // attachToParent is false because RecyclerView attaches the holder's root view itself.
        val binding = DataBindingUtil.inflate<FrameBinding>(
            LayoutInflater.from(parent.context), R.layout.app_list_field_item, parent, false
        )
        return AppListFieldViewHolder(binding)
    }


    /**
     * Entries that are not ViewModelFields are dropped, and a null list clears both lists and
     * resets the adapter.
     */
    fun updateModels(list: List<*>?) {
        val newModels = list?.filterIsInstance<ViewModelFields>()

        CrashLogger.debug(
            "newModels: ${newModels?.size} models: ${models.size}",
            tag = "AppListFieldAdapter"
        )

        if (newModels == null) {
            models.clear()
            jsonModels.clear()
            notifyDataSetChanged()
        } else {
            val newJsonModels = newModels.map { it.json }
            // The first fill is reported as a plain range insert; for example, 3 models insert
            // positions 0 to 2.
            if (models.isEmpty()) {
                models.addAll(newModels)
                jsonModels.addAll(newJsonModels)
                notifyItemRangeInserted(0, newModels.size)
            } else {
                // Identity decides whether two entries are the same item, and equal JSON decides
                // whether contents are unchanged. So a rebuilt model object with identical JSON
                // counts as a removal plus an insertion.
                val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return models[oldItemPosition] === newModels[newItemPosition]
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return newJsonModels[newItemPosition] == jsonModels[oldItemPosition]
                    }

                    override fun getNewListSize(): Int {
                        return newModels.size
                    }

                    override fun getOldListSize(): Int {
                        return models.size
                    }
                })
                // calculateDiff reads the old lists through the callback, so the lists are swapped
                // only after it finishes. The swap must happen before dispatching, so that rebinds
                // see the new models.
                models = newModels.toMutableList()
                jsonModels = newJsonModels.toMutableList()
                result.dispatchUpdatesTo(this)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Holds one row; wires up the select and remove actions when the control provides them.
     */
    inner class AppListFieldViewHolder(
        val binding: FrameBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind and read when a handler fires, so a tap acts on the row currently
         * shown rather than the one present when the holder was created.
         */
        var viewModel: ViewModelFields? = null
        /**
         * Captured from the freshly inflated layout before any collapse, so that onBindViewHolder
         * can restore it. Comparing by identity tells whether this holder is currently collapsed.
         */
        val leftLayoutParams: ViewGroup.LayoutParams? = binding.leftLayout.layoutParams
        val leftLayoutVisibility: Int = binding.leftLayout.visibility
        /**
         * Stays null unless a select action exists, letting binds fall back to the list field's
         * listener.
         */
        var clickListener: View.OnClickListener? = null
            private set
        var touchListener: View.OnTouchListener? = null
            private set

        init {
            if (listField.oneControl is DualActionControl) {
                if (listField.oneControl.selectAction != null) {
                    // Store this row's model in the list field before running the action
                    clickListener = View.OnClickListener {
                        BindingResolver.setFieldValue(
                            listField.viewModel, listField.oneControl.selectedItem, viewModel
                        )

                        // The selected item is already set synchronously, and the action then runs
                        // in the list field's coroutine scope.
                        listField.launch {
                            actionsContext.executeAction(
                                listField.oneControl.selectAction,
                                listField.viewModel
                            )
                        }
                    }

                    binding.rightLayout.setOnClickListener(clickListener)

                    // Touches arrive through the touch listener, which is also installed on the
                    // item views. A single tap-up is turned into a click on the right layout,
                    // which runs clickListener.
                    val gestureDetector = GestureDetector(
                        context,
                        object : GestureDetector.SimpleOnGestureListener() {
                            override fun onSingleTapUp(event: MotionEvent): Boolean {
                                binding.rightLayout.performClick()
                                return true
                            }
                        })

                    // Highlights the row while it is pressed and clears the highlight on up or
                    // cancel. The detector's result is returned as whether the event was consumed.
                    touchListener = View.OnTouchListener { _, event ->
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                binding.rightLayout.setBackgroundColor(
                                    ContextCompat.getColor(context, R.color.selected_color)
                                )
                            }
                            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                                binding.rightLayout.background = null
                            }
                        }

                        gestureDetector.onTouchEvent(event)
                    }

                    binding.rightLayout.setOnTouchListener(touchListener)
                }
                // Mirrors the select path: the row's model is written to the selected item first,
                // and then removeAction is launched.
                if (listField.oneControl.removeAction != null) {
                    binding.divider.setOnClickListener {
                        BindingResolver.setFieldValue(
                            listField.viewModel, listField.oneControl.selectedItem, viewModel
                        )

                        listField.launch {
                            actionsContext.executeAction(
                                listField.oneControl.removeAction,
                                listField.viewModel
                            )
                        }
                    }
                }
            }
        }
    }
}
