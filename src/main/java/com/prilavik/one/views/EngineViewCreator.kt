/*
 * Builds the Android view for each BaseControl subtype. Most types go straight to a dedicated view
 * class, while search controls are put together here from an inflated layout. renderView
 * type-checks the control and passes the shared context, host, view model, metrics id, full-screen
 * host and action executor on to the chosen view. For search, renderSearch resolves the hint,
 * connects a text watcher to the host's view model, and attaches two listeners. The keyboard's
 * search or enter key and the search button both hide the keyboard and launch the control's action
 * in a GlobalScope coroutine.
 */
package com.prilavik.one.views

import android.content.Context
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.briribex.one.androidext.KeyboardUtils
import com.briribex.one.engine.controls.layout.AudioControl
import com.briribex.one.engine.controls.layout.BaseControl
import com.briribex.one.engine.controls.layout.ButtonAction
import com.briribex.one.engine.controls.layout.ButtonControl
import com.briribex.one.engine.controls.layout.CalendarControl
import com.briribex.one.engine.controls.layout.CardControl
import com.briribex.one.engine.controls.layout.CardTitleControl
import com.briribex.one.engine.controls.layout.ChatControl
import com.briribex.one.engine.controls.layout.DateTimeControl
import com.briribex.one.engine.controls.layout.EmailControl
import com.briribex.one.engine.controls.layout.FormattedControl
import com.briribex.one.engine.controls.layout.FramesControl
import com.briribex.one.engine.controls.layout.ImageControl
import com.briribex.one.engine.controls.layout.LabelControl
import com.briribex.one.engine.controls.layout.LabelControl2
import com.briribex.one.engine.controls.layout.LayoutCellControl
import com.briribex.one.engine.controls.layout.LayoutContainerControl
import com.briribex.one.engine.controls.layout.LayoutRowControl
import com.briribex.one.engine.controls.layout.LinkAction
import com.briribex.one.engine.controls.layout.ListControl
import com.briribex.one.engine.controls.layout.MapControl
import com.briribex.one.engine.controls.layout.NoOpAction
import com.briribex.one.engine.controls.layout.PhoneControl
import com.briribex.one.engine.controls.layout.PhotoSelectControl
import com.briribex.one.engine.controls.layout.PollControl
import com.briribex.one.engine.controls.layout.ProgressBarControl
import com.briribex.one.engine.controls.layout.SearchControl
import com.briribex.one.engine.controls.layout.SectionControl
import com.briribex.one.engine.controls.layout.SelectControl
import com.briribex.one.engine.controls.layout.SocialControl
import com.briribex.one.engine.controls.layout.TextBoxControl
import com.briribex.one.engine.controls.layout.VideoControl
import com.briribex.one.engine.controls.layout.WebControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.briribex.one.profile.models.R
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.audiofield.AudioField
import com.prilavik.one.trackers.view.ui.AppCalendarWeekField
import com.prilavik.one.utils.ControlInputWatcher
import com.prilavik.one.utils.UiUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Inflates the search layout and wires it up. It returns the inflated FrameLayout root with its
 * hint, input settings, text watcher, tinted button and both action listeners already set.
 */
private fun renderSearch(control: SearchControl,
                 cloudContext: Context,
                 cloudApplication: MicroAppHost,
                 viewModel: ViewModelFields?,
                 metricsId: Metrics.MetricsId,
                 actionsContext: ActionExecutor
):
        FrameLayout {
    // The on-ready callback is fetched only when the control has an id, so a control without an id
    // never reports readiness.
    val key = control.id
    val onReadyCallback = key?.let {
        Metrics.getOnReadyCallback()
    }
    // Inflates with a null parent, so the root's layout params from the XML are not applied until
    // the caller adds it to a parent.
    val searchLayout = LayoutInflater.from(cloudContext).inflate(com.prilavik.one.R.layout.search, null) as FrameLayout
    val searchInput = searchLayout.findViewById<EditText>(com.prilavik.one.R.id.search_input)
    // The watermark bindings resolve against the given view model or, when it is null, against the
    // host's view model, so a hint can still be resolved for a top-level search field.
    val resolvedHint = BindingResolver.resolveBindings(viewModel ?: cloudApplication.viewModel,
        cloudContext,
        control.watermarkText)
    // Visibility is applied only when a view model was passed explicitly, not when the host's view
    // model was used as a fallback for the hint.
    if (viewModel != null) {
        UiUtils.updateVisibility(searchLayout, control, cloudApplication, viewModel)
    }

    // The localized "Search" string serves both as the fallback hint and as the keyboard action
    // label.
    val defaultHint = cloudContext.getString(R.string.Search)
    // A null or empty resolved hint falls back to the default, so a watermark that resolves to ""
    // shows the "Search" string instead of an empty hint.
    searchInput.hint = resolvedHint?.takeIf { it.isNotEmpty() } ?: defaultHint
    // Labels the keyboard's action key, passing KEYCODE_ENTER as the action id argument.
    searchInput.setImeActionLabel(defaultHint, KeyEvent.KEYCODE_ENTER)
    // IME_ACTION_SEARCH is the action id that SearchEditorActionListener checks for, so changing
    // it here means changing the listener's condition too.
    searchInput.imeOptions = EditorInfo.IME_ACTION_SEARCH
    searchInput.inputType = InputType.TYPE_CLASS_TEXT
    // The watcher is always bound to the host's view model, even when a different viewModel was
    // passed in.
    searchInput.addTextChangedListener(ControlInputWatcher(searchInput,
        control,
        cloudApplication.viewModel))
    searchInput.setOnEditorActionListener(SearchEditorActionListener(searchInput,
        control,
        actionsContext))
    // Looks up the search button inside the inflated layout; it triggers the same action as the
    // keyboard's search key.
    val searchButton = searchLayout.findViewById<ImageButton>(com.prilavik.one.R.id.search_button)
    val buttonDrawable = searchButton.drawable
    // Tints the button icon a fixed grey with SRC_ATOP, so the icon's own alpha shape is kept and
    // only its color is replaced.
    buttonDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(0xFFB3B3B3.toInt(),
        BlendModeCompat.SRC_ATOP))
    searchButton.setOnClickListener(SearchClickListener(searchInput,
        control,
        actionsContext))
    // Runs after every listener is attached, so readiness is reported only for a fully wired
    // search field.
    onReadyCallback?.invoke()

    return searchLayout
}

/**
 * Returns a new view for any known control type and throws IllegalArgumentException for any other
 * type. The FullScreenHost and ActionExecutor are passed only to the views whose constructors take
 * them.
 */
fun BaseControl.renderView(
    context: Context,
    cloudApplication: MicroAppHost,
    viewModel: ViewModelFields?,
    container: FullScreenHost,
    actionsContext: ActionExecutor,
    metricsId: Metrics.MetricsId
): View {
    // The branches are tested from top to bottom and the first matching `is` check wins, so a
    // subtype placed below its supertype would never reach its own branch. Both PhotoSelectControl
    // and ButtonAction produce an AppButtonField.
    return when (this) {
        is AudioControl -> AudioField(context, cloudApplication, this, viewModel, metricsId)
        is CalendarControl -> AppCalendarWeekField(
            context,
            this,
            cloudApplication,
            viewModel,
            metricsId,
            actionsContext
        )
        is CardTitleControl -> CardTitleField(context, cloudApplication, this, viewModel, metricsId)
        is FramesControl -> CarouselFieldLayout(context, cloudApplication, this, viewModel, metricsId)
        is ImageControl -> AppImageField(context, cloudApplication, this, viewModel, metricsId)
        is DateTimeControl -> DateTimeField(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId
        )
        is LinkAction -> AppLinkField(context, cloudApplication, this, viewModel, metricsId, actionsContext)
        is EmailControl -> AppEmailField(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            actionsContext
        )
        is FormattedControl -> IconListField(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId
        )
        is LabelControl -> AppGotoDetailField(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            actionsContext
        )
        is LabelControl2 -> AppLabelFieldView(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId
        )
        is LayoutCellControl -> RowsLayout.VerticalGroupLayout(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            container,
            actionsContext
        )
        is LayoutCellControl.FooterCellControl -> PlainControlView.ChildButtonControlView(
            context,
            cloudApplication,
            this,
            container,
            metricsId,
            actionsContext
        )
        is LayoutContainerControl -> RowsLayout(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            container,
            actionsContext
        )
        is LayoutContainerControl.FooterContainerControl -> PlainControlView(
            context,
            cloudApplication,
            this,
            metricsId,
            container,
            actionsContext
        )
        is LayoutRowControl -> RowsLayout.HorizontalGroupLayout(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            container,
            actionsContext
        )
        is LayoutRowControl.FooterRowControl -> PlainControlView.FooterRowView(
            context,
            cloudApplication,
            this,
            metricsId,
            container,
            actionsContext
        )
        is MapControl -> MapControlView(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            container
        )
        is ListControl -> AppListField(
            context,
            this,
            cloudApplication,
            metricsId,
            container,
            actionsContext
        )
        is CardControl -> ActionButtonView(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            actionsContext = actionsContext
        )
        is ChatControl -> ChatActionButton(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            actionsContext = actionsContext
        )
        is PhoneControl -> AppPhoneField(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            actionsContext
        )
        is PhotoSelectControl -> AppButtonField(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            container,
            actionsContext
        )
        is SelectControl -> AppPickerField(
            context,
            this,
            cloudApplication,
            viewModel,
            metricsId,
            actionsContext
        )
        is PollControl -> AppPollField(context, cloudApplication, this, viewModel, metricsId, actionsContext)
        is ProgressBarControl -> ProgressBarField(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId
        )
        is SearchControl -> renderSearch(
            this,
            context,
            cloudApplication,
            viewModel,
            metricsId,
            actionsContext
        )
        is SectionControl -> SectionFieldLayout(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            container,
            actionsContext
        )
        is NoOpAction -> AppShareField(context, cloudApplication, this, viewModel, metricsId, actionsContext)
        is SocialControl -> SocialFieldView(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            actionsContext
        )
        is ButtonControl -> AppSwitchField(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            actionsContext
        )
        is TextBoxControl -> TextInputField(context, cloudApplication, this, viewModel, metricsId)
        is VideoControl -> AppVideoField(context, this, cloudApplication, viewModel, metricsId)
        is WebControl -> AppWebViewField(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            container
        )
        is ButtonAction -> AppButtonField(
            context,
            cloudApplication,
            this,
            viewModel,
            metricsId,
            container,
            actionsContext
        )
        else -> throw IllegalArgumentException("No view found for the given control ($this)")
    }
}

/**
 * Hides the keyboard and runs the search action when the search key or enter is pressed.
 */
private class SearchEditorActionListener(private val searchInput: EditText,
                                         private val searchControl: SearchControl,
                                         private val actionExecutor: ActionExecutor):
        TextView.OnEditorActionListener {
    /**
     * Runs when an editor action happens in the search field. The event is often null for IME
     * actions, which is why the key code is read through a safe call.
     */
    override fun onEditorAction(textView: TextView?,
            actionId: Int,
            event: KeyEvent?): Boolean {
        // Fires for the search IME action or for a key event whose code is ENTER. Any other
        // action, such as done or next, is ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            // The keyboard is hidden before the action starts, so the results are not covered by
            // it.
            KeyboardUtils.hideKeyboard(searchInput)
            // The action is read when the key is pressed, not when the listener is created, so a
            // later change to the control's action is picked up.
            val action = searchControl.action
            // A search control without an action only hides the keyboard.
            if (action != null) {
                // The action runs in a coroutine on GlobalScope, so it is not cancelled when the
                // search view is detached or destroyed.
                GlobalScope.launch { actionExecutor.executeAction(action) }
            }
        }
        // Returning false leaves the event unconsumed, so the framework's default editor handling
        // still runs after the search is launched.
        return false
    }
}

/**
 * Hides the keyboard and runs the search action when the search button is tapped. It mirrors
 * SearchEditorActionListener but has no key or action check.
 */
private class SearchClickListener(private val searchInput: EditText,
                                  private val searchControl: SearchControl,
                                  private val actionExecutor: ActionExecutor): View.OnClickListener {
    override fun onClick(v: View?) {
        // Hides the keyboard even when the control has no action, matching the editor listener's
        // behavior.
        KeyboardUtils.hideKeyboard(searchInput)
        // The action is looked up on every click, the same way the editor listener does it.
        val action = searchControl.action
        if (action != null) {
            // Uses the same GlobalScope launch as the editor listener, so both triggers run the
            // action the same way and outlive the view.
            GlobalScope.launch { actionExecutor.executeAction(action) }
        }
    }
}
