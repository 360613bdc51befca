/*
 * Shows a card's actions as up to two inline buttons plus an overflow button that opens a
 * single-choice dialog for the rest. On attach, refreshActions filters the actions through
 * UiUtils.shouldShow and hides the whole row when none remain. Otherwise it binds the first action
 * to the left button and the second to the right button, and hands any further ones to the dialog
 * adapter. Tapping a button or a dialog row runs the action through the ActionExecutor in a
 * coroutine. The lazy view properties rely on the layout inflated in init, so init must run before
 * any of them is first read.
 */
package com.prilavik.one.cards.view.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.get
import com.briribex.one.engine.controls.layout.ActionControl
import com.briribex.one.engine.controls.layout.BaseControl.Alignment
import com.briribex.one.engine.controls.layout.StyledControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.card.Card2
import com.prilavik.one.R
import com.prilavik.one.PrilavikOne
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.imagetools.getResolvedUrl
import com.prilavik.one.utils.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
internal class CardActionsWrapper(
    context: Context,
    private val card: Card2,
    private val actions: List<StyledControl>,
    private val actionsContext: ActionExecutor,
    private val coroutineScope: CoroutineScope,
) : LinearLayout(context) {

    init {
        // Inflates the button row into this view; the lazy findViewById lookups below only find
        // their views after this.
        inflate(context, R.layout.card_actionbutton_wrapper, this)
    }

    private val leftButton: RelativeLayout by lazy { findViewById(R.id.left_button) }
    private val rightButton: RelativeLayout by lazy { findViewById(R.id.right_button) }
    /**
     * The overflow button's click listener is attached the first time this property is read, which
     * happens in updateButtonVisibility, so the dialog wiring exists once refreshActions has bound
     * at least one action.
     */
    private val middleButton: View by lazy {
        findViewById<View>(R.id.middle_action_button).apply {
            setOnClickListener {
                // A new dialog is built on every tap, listing whatever the adapter holds at that
                // moment; -1 means no row starts checked.
                AlertDialog.Builder(context)
                    .setSingleChoiceItems(
                        dialogAdapter,
                        -1
                    ) { dialog, which ->
                        val action = dialogAdapter.getItem(which)
                        // The action runs in the view's coroutineScope, and the dialog is
                        // dismissed at once without waiting for it to finish.
                        coroutineScope.launch {
                            actionsContext.executeAction(action)
                        }
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
        }
    }
    /**
     * Created once per wrapper and reused; refreshActions replaces its contents rather than
     * building a new adapter.
     */
    private val dialogAdapter: DialogActionAdapter by lazy {
        DialogActionAdapter(
            context,
            card.definition
        )
    }

    /**
     * Example: with four visible actions the left button gets the first, the right button the
     * second, and the dialog lists the third and fourth; with one action, the right and overflow
     * buttons are hidden.
     */
    fun refreshActions() {
        val cardActions = actions
        val filteredActions = filterVisibleActions(cardActions)
        val actionCount = filteredActions.size
        // With nothing visible the whole row is hidden and binding is skipped, so earlier button
        // bindings stay in place but are off-screen.
        if (actionCount == 0) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }

        updateButtonVisibility(actionCount)
        val first = filteredActions[0]
        bindActionButton(first, leftButton)
        if (filteredActions.size > 1) {
            val second = filteredActions[1]
            bindActionButton(second, rightButton)
            // The adapter is only updated when there are more than two actions; with two or fewer
            // it keeps its previous contents while the overflow button is hidden.
            if (filteredActions.size > 2) {
                val remaining = filteredActions.subList(2, filteredActions.size)
                dialogAdapter.replaceActions(remaining)
            }
        }
    }

    /**
     * Runs on every attach to a window, so the visibility rules are evaluated again each time the
     * view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshActions()
    }

    private fun filterVisibleActions(actions: List<StyledControl>): List<StyledControl> {
        val host = card.definition
        // Visibility is judged against the card's host with no local field context.
        val localContext: ViewModelFields? = null
        return actions.filterTo(ArrayList()) { control ->
            UiUtils.shouldShow(
                control,
                host,
                localContext
            )
        }
    }

    /**
     * Expects the button's first child to be the TextView that carries the icon; when the icon is
     * null or not displayable the view is left as it was.
     */
    private fun loadActionIcon(group: ViewGroup, action: StyledControl) {
        val view = group.getChildAt(0) as TextView
        val icon = action.icon
        if (icon != null && icon.isDisplayable) {
            view.visibility = VISIBLE
            // A drawable built directly from the icon is set synchronously; otherwise the icon's
            // URL is resolved against the view model and loaded in a coroutine.
            val drawable = ImageUtils.createControlDrawable(icon)
            if (drawable != null) {
                ImageUtils.setTextViewIcon(drawable, view)
            } else {
                val url = icon.getResolvedUrl(context, card.definition.viewModel)
                if (url != null) {
                    coroutineScope.launch {
                        val d = ImageLoader.fetchDrawableFromView(
                            view,
                            url,
                            ImageUtils.placeholderSize
                        )
                        view.setCompoundDrawablesRelative(d, null, null, null)
                    }
                }
            }
        }
    }

    /**
     * Example: 1 action hides the right and middle buttons, 2 shows the right and hides the
     * middle, 3 or more show both. The left button is not changed here.
     */
    private fun updateButtonVisibility(actionsCount: Int) {
        middleButton.visibility = if (actionsCount > 2) VISIBLE else GONE
        rightButton.visibility = if (actionsCount == 1) GONE else VISIBLE
    }

    private fun bindActionButton(action: StyledControl, button: RelativeLayout) {
        loadActionIcon(button, action)
        // The resolved title wins; the action name is used only for an ActionControl whose title
        // is null, and the label is empty when both are missing.
        val fallback = if (action is ActionControl) {
            action.actionName
        } else {
            null
        }
        val text = action.title?.let {
            BindingResolver.resolveBindings(card.definition.viewModel, context, it)
        } ?: fallback

        // Expects the label TextView at index 1 of the button, after the icon view at index 0.
        val label = button[1] as TextView
        label.text = text ?: ""
        button.setOnClickListener {
            // Launched in GlobalScope, independent of the view's coroutine scope
            GlobalScope.launch {
                actionsContext.executeAction(action)
            }
        }
        // Enabled when the app reports itself active, when offline client support is off, or when
        // the card supports offline mode.
        button.isEnabled = PrilavikOne.isActive() ||
                !StartupDataManager.isOfflineClientSupport ||
                card.definition.isOfflineModeSupported

        // A null alignment or any other value leaves the button's current gravity and label
        // alignment unchanged.
        val alignment = action.alignment
        if (alignment != null) {
            when (alignment) {
                Alignment.Left -> {
                    button.gravity = Gravity.TOP or Gravity.START
                    label.textAlignment = TEXT_ALIGNMENT_TEXT_START
                }
                Alignment.Right -> {
                    button.gravity = Gravity.TOP or Gravity.END
                    label.textAlignment = TEXT_ALIGNMENT_TEXT_END
                }
                Alignment.Center -> {
                    button.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    label.textAlignment = TEXT_ALIGNMENT_CENTER
                }
                else -> Unit
            }
        }
    }

    /**
     * Lists the overflow actions in the dialog, resolving titles and icons against the host's view
     * model captured at construction. Resource 0 is passed because getView inflates its own item
     * layout.
     */
    private class DialogActionAdapter(
        context: Context,
        cloudApplication: MicroAppHost
    ) : ArrayAdapter<StyledControl>(
        context,
        0
    ) {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        private val services: ViewModelFields = cloudApplication.viewModel


        fun replaceActions(actions: List<StyledControl>) {
            clear()
            this.addAll(actions)
        }

        /**
         * Reuses convertView when one is given; a null item returns the layout untouched, with
         * whatever text it already held.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val layout = convertView ?: inflater.inflate(
                R.layout.card_actionbutton_overflow_item,
                parent,
                false
            )
            val textView = layout.findViewById<TextView>(R.id.action_item)
            val imageView = layout.findViewById<ImageView>(R.id.action_item_image)
            val action = getItem(position) ?: return layout

            val fallback = if (action is ActionControl) {
                action.actionName
            } else {
                null
            }
            val text = action.title?.let {
                BindingResolver.resolveBindings(services, context, it)
            } ?: fallback
            textView.text = text ?: ""
            // The image view is shown only when bindImageControl reports that it bound an image.
            if (ImageUtils.bindImageControl(context, action.icon, imageView, services)) {
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
            return layout
        }
    }
}
