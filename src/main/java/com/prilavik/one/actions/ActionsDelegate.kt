package com.prilavik.one.actions

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.briribex.one.androidext.applyTextStyle
import com.briribex.one.engine.controls.layout.ActionControl
import com.briribex.one.engine.controls.layout.AlertControl
import com.briribex.one.engine.controls.layout.MessageControl
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.card.CardRepository
import com.briribex.one.profile.models.R
import com.prilavik.one.image.viewmodel.MessageDispatcher
import j.c.b.k_2
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Delegate for handling actions
 *
 * @property queue see [ActionQueue]
 */
class ActionsDelegate internal constructor(
    private val card: CardRepository,
    private val client: AjaxClient,
    private val queue: ActionQueue
) {

    class MicroappHolder : k_2<CardRepository>()

    /**
     * Tries to execute all actions in [actions]
     */
    internal suspend fun tryRun(context: Context, actions: List<AbstractControl>, fields: ViewModelFields) =
        withContext(microappDispatcher) {
            /**
             * The whole queue run happens on microappDispatcher, whatever dispatcher the caller
             * uses.
             */
            queue.tryRun(context, actions, fields)
        }


    /**
     * Executes the action of [action], invoke on the view model base on action type.
     *
     * @param action action want to be executed
     */
    private suspend fun executeAction(
        context: Context,
        action: AbstractControl,
        fields: ViewModelFields
    ): Boolean {
        // These actions report success without running anything, so the caller carries on as if
        // they had run.
        if (action.isHideContentInteraction) {

            return true
        }
        return when (action) {
            is PlaceholderControl -> when {
                action.isAlertPlaceholder -> action.asAlertPlaceholder()!!.let {
                    executeAlertAction(
                        context,
                        fields = fields,
                        control = it
                    )
                }
                else -> executeAlertAction(
                    context,
                    fields = fields,
                    control = action.asMessagePlaceholder()!!
                )
            }
            is OpenAppControl -> action.execute(context)
            is RefreshControl -> action.execute(fields = fields)
            is OpenLinkControl -> action.execute(context)
            is UnlockControl -> withProgress { action.execute(card.viewModel) }
            is InvokeActionControl -> when {
                action.isAlertPlaceholder -> executeConfirmInvokeAction(
                    context,
                    control = action.placeholderAsAlert()!!,
                    fields = fields,
                    queue = queue
                )
                else -> executeInvokeAction(
                    context,
                    applyDefaultProgress(action),
                    fields = fields,
                    queue = queue
                )
            }
            is OpenEndpointControl -> action.execute(
                LogoutService(context),
                client = client
            )
            is ShareSiActionControl -> {
                // Share action currently do nothing.
                true
            }
            else -> {
                assert(false)
                true
            }
        }
    }

    /**
     * A default is filled in only when showProgress is null. An action with an explicit value is
     * passed on unchanged.
     */
    private fun applyDefaultProgress(action: InvokeActionControl) =
        if (action.showProgress == null) InvokeActionControl(
            action,
            showProgress = Constants.INVOKE_SHOW_PROGRESS_DEFAULT
        ) else action



    private suspend fun executeAlertAction(
        context: Context,
        fields: ViewModelFields,
        control: MessageControl
    ): Boolean {
        // Title and message are resolved against the fields before switching to the main thread to
        // show the alert.
        val message = BindingResolver.prepareMessage(fields, context, control.message)

        val title = BindingResolver.prepareMessage(fields, context, control.title)
        return withContext(Dispatchers.Main) {
            // Suspends until the user dismisses the alert. The isActive check keeps a late dismiss
            // from resuming a cancelled coroutine.
            suspendCancellableCoroutine<Boolean> { continuation ->
                MessageDispatcher.showAlertMessage(
                    title = title,
                    message = message,
                    alertDimissTitle = context.getString(R.string.Ok),
                    dismissCallback = {
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    }
                )
            }
        }
    }

    private suspend fun executeConfirmInvokeAction(
        context: Context,
        control: AlertControl,
        fields: ViewModelFields,
        queue: ActionQueue
    ) = coroutineScope {
        // Suspends until a dialog button resumes it. The result is true only when Continue ran the
        // invoke and it succeeded. Cancel always yields false.
        suspendCancellableCoroutine<Boolean> { continuation ->
            val editText = lazy {
                EditText(context).apply {
                    applyTextStyle(
                        style = R.style.Widget_Prilavik_EditText,
                        lineMultiplier = R.dimen.style_text_line_multiplier,
                        typefaceRes = R.font.lato_light
                    )
                }
            }

            val alertDialogBuilder = AlertDialog.Builder(context)
                .setMessage(
                    if (control.confirmMessage == null) "" else BindingResolver.prepareMessage(
                        fields,
                        context,
                        control.confirmMessage
                    )
                )
                .setTitle(
                    if (control.confirmTitle != null) BindingResolver.prepareMessage(fields, context, control.confirmTitle) else ""
                )

            // The comment field is added only when commentText names a field. Because of the lazy,
            // the EditText is built only in that case.
            val editTextDefined = !control.commentText.isNullOrBlank()
            if (editTextDefined) {
                alertDialogBuilder.setView(editText.value)
            }

            alertDialogBuilder.setPositiveButton(
                BindingResolver.prepareMessage(fields, context, control.alertContinueTitle),
            ) { _, _ ->
                if (editTextDefined) {
                    val value = editText.value.text.toString()
                    if (editText.value.text != null) {
                        // The typed comment is stored in the field named by commentText before the
                        // invoke runs, so the action can read it from the view model fields.
                        BindingResolver.setFieldValue(
                            field = control.commentText,
                            value = value,
                            viewModelFields = fields
                        )
                    }
                }

                launch {
                    if (continuation.isActive) {
                        // The click can arrive after the waiting coroutine was cancelled, so it
                        // resumes only while still active. The result is the invoke's success
                        // value.
                        continuation.resume(executeInvokeAction(context, control, fields, queue))
                    }
                }
            }

            alertDialogBuilder.setNegativeButton(
                BindingResolver.prepareMessage(fields, context, control.alertCancelTitle),
            ) { _, _ ->
                control.cancelActionName?.takeIf { it.isNotEmpty() }?.let {
                    if (editTextDefined) {
                        val value = editText.value.text.toString()
                        if (editText.value.text != null) {
                            BindingResolver.setFieldValue(
                                field = control.commentText,
                                value = value,
                                viewModelFields = fields
                            )
                        }
                    }
                    // The cancel result is false even after the cancel action has run, so callers
                    // can tell cancel apart from continue.
                    launch {
                        executeInvokeAction(context, control.wrapAction(), fields, queue)
                        continuation.resume(false)
                    }
                } ?: run {
                    continuation.resume(false)
                }
            }
            alertDialogBuilder.create().show()
        }
    }

    /**
     * Executes invoke action and executes actions according to the progress configuration.
     *
     * @param action : current invoke action
     */
    private suspend fun executeInvokeAction(
        context: Context,
        action: ActionControl,
        fields: ViewModelFields,
        queue: ActionQueue
    ): Boolean {
        val actionResult =
            when (action.showProgress) {
                // Automatic runs the invoke without the progress wrapper, and Manual runs it with
                // it.
                InvokeActionExecuteState.Automatic -> withoutProgress { card.viewModel.invokeAction(action) }
                InvokeActionExecuteState.Manual -> withProgress { card.viewModel.invokeAction(action) }
            }


        // An empty result is only logged. Success or failure is still decided by isSuccess below.
        if (actionResult.result == InvokeResult.empty) {

            BalterLogger.log(
                level = LogVerbosity.Error,
                group = null,
                message = "Invoke action ${action.actionName} has empty result",
                cause = null
            )
        }

        // if the post actions are specified, enqueue them
        action.postActions?.let { queue.enqueue(listOfNotNull(it), fields) }


        if (!actionResult.isSuccess) {
            // When a runOnce action fails, queued InvokeActionControls that also have runOnce set
            // are dropped before returning false.
            if (action.runOnce) action.interceptNext()
            return false
        }
        return true
    }

    private suspend fun <T> withProgress(block: suspend CoroutineScope.() -> T): T =
        coroutineScope { block() }

    private suspend fun <T> withoutProgress(block: suspend CoroutineScope.() -> T): T =
        coroutineScope { block() }

    private fun ActionControl.interceptNext() {
        // With an empty queue, nothing is removed and no warning is logged.
        if (!queue.queue.isZero()) {
            queue.queue.removeIf { it.second.cast<InvokeActionControl>()?.runOnce == true }

            BalterLogger.log(level = LogVerbosity.Warning, group = null, {
                "an active element ${actionName} was executed with runOnce, but next one's pre-evaluation returned false"
            })
        }
    }


    internal class ActionQueue(
        val queue: com.prilavik.one.actions.ActionsDelegate.ActionQueue,
        private val scope: CoroutineScope
    ) {
        val isActive: Boolean
            get() = !queue.queue.isZero()

        private val job = SupervisorJob()

        /**
         * Starts waiting for the queue job in [scope]
         */
        internal suspend fun join() {

            scope.async { job.join() }
        }

        fun stop() {

            queue.clear()
        }


        /**
         * True for pairs whose first component is 0.
         */
        val isFirstItemZero: (Pair<Int, Any>) -> Boolean = { it.first == 0 }

        internal fun enqueue(actions: List<AbstractControl>, viewModelFields: ViewModelFields) {
            queue enqueue actions to viewModelFields
        }

        suspend fun tryRun(
            context: Context,
            actions: List<AbstractControl>,
            fields: ViewModelFields
        ) {
            queue.run(context, actions, fields)

        }

        fun pop() {
            val pop = queue.pop() ?: return
            // After the head is removed, the current progress follows that action's showProgress.
            // An empty queue returns early and leaves the state unchanged.
            queue.currentState.progress = pop.first.showProgress
        }

        var currentState
            get() = queue.currentState
            /**
             * Only the queue itself may replace the current state. Outside code can read it but
             * not set it.
             */
            private set(value) {
                queue.currentState = value
            }

    }
}
