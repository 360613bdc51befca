/*
 * Runs the actions that a micro app or card triggers from its controls and reports what the host
 * should do next. executeAction is the entry point: it checks visibility, runs the shared execute
 * dispatcher, and that calls back into the matching executeXxx method here. Each of those methods
 * runs inside withProgress or withoutProgress, which show or hide one shared ProgressDialog on the
 * main thread and then run the work on a cached thread pool dispatcher. Results are collected in
 * an ActionQueue of integer codes with optional data, and code 0 means refresh. Server-backed
 * actions build a MicroAppRequest, post it, and on a timeout ask the user whether to retry. Call
 * release when the owner goes away, to cancel pending work and dismiss the dialog.
 */
package com.prilavik.one.actions

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.briribex.one.androidext.applyTextStyle
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.http.Result
import com.briribex.one.common.http.VoidResult
import com.briribex.one.engine.controls.layout.ActionControl
import com.briribex.one.engine.controls.layout.AlertControl
import com.briribex.one.engine.controls.layout.AppLinkControl
import com.briribex.one.engine.controls.layout.BaseControl
import com.briribex.one.engine.controls.layout.CardControl
import com.briribex.one.engine.controls.layout.ChatControl
import com.briribex.one.engine.controls.layout.EmailControl
import com.briribex.one.engine.controls.layout.LabelControl
import com.briribex.one.engine.controls.layout.LinkAction
import com.briribex.one.engine.controls.layout.ListControl
import com.briribex.one.engine.controls.layout.MessageControl
import com.briribex.one.engine.controls.layout.MultiActionControl
import com.briribex.one.engine.controls.layout.NavigateAction
import com.briribex.one.engine.controls.layout.NoOpAction
import com.briribex.one.engine.controls.layout.PhoneControl
import com.briribex.one.engine.controls.layout.PlainAction
import com.briribex.one.engine.controls.layout.SetDataAction
import com.briribex.one.engine.controls.layout.SocialControl
import com.briribex.one.engine.controls.layout.StyledControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.MicroAppRequest
import com.briribex.one.engine.microapps.processDataReturn
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.appdata.resolveBindings
import com.briribex.one.engine.microapps.card.CardRepository
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.engine.microapps.card.CardDefinition
import com.briribex.one.engine.microapps.screen.AppScreen
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.utils.DateFormatUtil
import com.briribex.one.utils.LocaleInfoProvider
import com.microsoft.appcenter.crashes.Crashes
import com.prilavik.one.PrilavikOne
import com.prilavik.one.common.models.OneError
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.utils.UiUtils
import com.prilavik.one.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Delegate for handling actions
 */
class ActionsDelegate(override val di: DI, val cloudApplication: MicroAppHost, private val cardKey: String?, private val cardVersion: String?, private val cardVersionCode: Int, private val cardData: Card2? = null, private val title: String? = null) : DIAware {

    /**
     * Kodein type token that captures the generic type CardRepository so it can be used as a
     * binding key.
     */
    class MicroappHolder : org.kodein.di.TypeReference<CardRepository>()

    /**
     * Returns -1 when no card data was given; that value is still sent in the share metric and
     * passed to fetchCardJson.
     */
    private fun getCardId(): Long {
        return this.cardData?.cardId ?: -1L
    }

    /**
     * Dispatcher backed by an unbounded cached thread pool; it is the default dispatcher for
     * withProgress, withoutProgress and executeAction, and release cancels work on it.
     */
    private val scope = Executors.newCachedThreadPool().asCoroutineDispatcher()

    /**
     * Serialises the lazy creation of the single progressDialog, so two coroutines showing or
     * hiding at once cannot build two dialogs.
     */
    private val mutex = Mutex()

    /**
     * Created on the first show or hide call with a live Activity and then reused for every later
     * call, whatever context those calls pass.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Set by showProgress and cleared by hideProgress; withProgress and withoutProgress read it to
     * skip a show or hide that would repeat the current state.
     */
    private var progressShown = false

    private val cardRepository: CardRepository by instance()

    /**
     * Because ActionQueue.add drops earlier code-0 entries, repeated refresh requests collapse
     * into one entry at the end of the queue.
     */
    private fun postRefresh(actionQueue: ActionQueue) {
        actionQueue.add(0)
    }

    /**
     * Walks up the parent chain and returns the nearest ListControl ancestor, or null at the root;
     * for example, in the chain label → row → ListControl it recurses from row and returns the
     * ListControl. The control itself is never returned, even when it is a ListControl.
     */
    private fun findActionControl(control: BaseControl): ListControl? {
        var output: ListControl? = null
        control.parent?.let {
            if (it is ListControl) {
                output = it
            }
            if (output == null) {
                output = findActionControl(it)
            }
        }
        return output
    }

    /**
     * CardState 1 or 2 counts as valid; 0, any other number, a missing key, or a value that is not
     * an int (optInt then gives -1) counts as invalid.
     */
    private fun isCardStateValid(jsonResult: JsonObjectResult): Boolean {
        return if (jsonResult.json.has("CardState")) {
            when (jsonResult.json.optInt("CardState", -1)) {
                0 -> false
                1 -> true
                2 -> true
                else -> false
            }
        } else {
            false
        }
    }

    /**
     * Fills a fresh request with the app key, version, version code, title and caller id that this
     * delegate was built with; the method name and parameters are added later by
     * executeInvokeAction.
     */
    private fun createViewModel(): MicroAppRequest {
        val viewModel = MicroAppRequest()
        viewModel.appId = cardKey
        viewModel.targetName = title
        viewModel.appVersion = cardVersion
        viewModel.categoryApplicationId = cardVersionCode
        viewModel.callerId = cloudApplication.id
        // The card id is only sent when card data is present.
        if (cardData != null) {
            viewModel.cardId = cardData.cardId
        }
        return viewModel
    }

    /**
     * Executes the server portion of an action.
     * @param request The request model to send to the server
     * @return True if the server result was applied, false on error.
     */
    private suspend fun executeServerActions(context: Context, request: MicroAppRequest, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withContext(Dispatchers.Default) {
            var success = false
            try {
                request.deferred = false

                // For cards, the request is marked deferred only when the card supports offline
                // mode, the client supports offline use and the request is not a notify request;
                // every other request is sent with deferred false.
                val isCard = cloudApplication is CardDefinition
                if (isCard) {
                    request.deferred = (cloudApplication as CardDefinition).isOfflineModeSupported && StartupDataManager.isOfflineClientSupport && !request.notifyFlag
                }

                val result = postAppMessage(context, request, viewModel)

                if (result != null) {
                    // The Error node is checked before the HTTP status, so an error object inside
                    // a successful response is still posted as an error and success stays false.
                    val errorNode = (result as? JsonObjectResult)?.json?.optJSONObject("Error")
                    if (errorNode != null) {
                        MessageDispatcher.postError(OneError(errorNode))
                    } else if (result.response?.isSuccessful == true && result is JsonObjectResult) {
                        success = cloudApplication.processDataReturn(result.json, request)

                        // For a card whose returned CardState is valid, the card JSON is fetched
                        // again and saved through the repository instead of a refresh being
                        // queued; an invalid state, or a plain micro app, queues a refresh.
                        if (isCard && isCardStateValid(result)) {
                            cardRepository.fetchCardJson(getCardId(), false)?.let { json -> Card2.create(json, cardRepository, di)?.let { cardRepository.saveCard(it) } }
                        } else {
                            postRefresh(actionQueue)
                        }
                    } else {
                        success = false
                        // A result without a response shows "-1" as the status code. A declined
                        // timeout retry also lands here, because its VoidResult is not a
                        // JsonObjectResult.
                        MessageDispatcher.showAlertMessage(context.getString(R.string.Microapp_Title_Error), context.getString(R.string.Error_HttpStatusFormat, result.response?.code ?: "-1"), context.getString(R.string.Ok))
                    }
                }
                success
            } catch (e: Exception) {
                CrashLogger.instance.error(e.message, e)
                false
            }
        }
    }

    /**
     * Writes a fixed or computed value into the named view model field and queues a refresh. It
     * returns true even when the field is null or missing from the view model; in that case
     * nothing is written or queued.
     */
    suspend fun executeSetDataAction(context: Context, action: SetDataAction, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withProgress(context) {
            if (action.field != null) {
                val fieldName = action.field
                if (viewModel.getField(fieldName) != null) {
                    val dataType = action.dataType
                    val customValue = action.value

                    val value = when (dataType) {
                        SetDataAction.DataType.True -> true
                        SetDataAction.DataType.False -> false
                        SetDataAction.DataType.IntMax -> Int.MAX_VALUE
                        SetDataAction.DataType.IntMin -> Int.MIN_VALUE
                        SetDataAction.DataType.IntZero -> 0
                        SetDataAction.DataType.EmptyString -> ""
                        // The DateTime cases store strings, not Date objects; DateTimeNow formats
                        // the current time with DateFormatUtil.isoFormat.
                        SetDataAction.DataType.EmptyGuid -> UUID.fromString("00000000-0000-0000-0000-000000000000")
                        SetDataAction.DataType.DateTimeMax -> "9999-12-31T23:59:59"
                        SetDataAction.DataType.DateTimeMin -> "0001-01-01T00:00:00"
                        SetDataAction.DataType.DateTimeNow -> DateFormatUtil.isoFormat.format(Date(System.currentTimeMillis()))

                        // If the custom value names an existing field, that field's internal value
                        // is copied; otherwise the custom value is treated as text with bindings
                        // and resolved.
                        SetDataAction.DataType.Custom -> {
                            val customValueField = viewModel.getField(customValue)
                            customValueField?.internalValue ?: BindingResolver.resolveBindings(viewModel, context, customValue)
                        }

                        else -> null
                    }

                    BindingResolver.setFieldValue(viewModel, fieldName, value)
                    postRefresh(actionQueue)
                }
            }
            true
        }
    }

    /**
     * Hides progress first so the chooser is not covered, then shares the resolved text as plain
     * text. For cards it also posts a share metric with the card id, and a timeout on that post
     * stays silent.
     */
    suspend fun executeShareAction(context: Context, action: NoOpAction, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withoutProgress(context) {
            val shareText = BindingResolver.resolveBindings(viewModel, context, action.text)

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            sendIntent.type = "text/plain"

            // With no app able to handle ACTION_SEND, the user sees a toast posted on the main
            // thread and the action fails.
            if (sendIntent.resolveActivity(context.packageManager) != null) {//Have a share app installed
                context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.ShareVia)))

                if (cloudApplication is CardDefinition) {
                    val clientMetricContent = JSONObject()
                    clientMetricContent.put("CardId", getCardId())
                    clientMetricContent.put("Action", "Share")
                    HttpHelper.post("badging/clientmetric", clientMetricContent, silentOnTimeout = true)
                }
                true
            } else {
                withContext(Dispatchers.Main) {
                    context.showToast(R.string.NoShareApp_Error)
                }
                false
            }
        }
    }

    /**
     * Returns the cached dialog if one exists; otherwise it builds a non-cancelable dialog with
     * the processing message from the given context and caches it, all under the mutex.
     */
    private suspend fun getOrCreateProgressDialog(context: Context): ProgressDialog {
        mutex.withLock {
            return progressDialog ?: ProgressDialog(context).apply {
                setCancelable(false)
                setMessage(context.getString(R.string.ProcessEllipsis))
                progressDialog = this
            }
        }
    }

    /**
     * Does nothing when the context is not an Activity or is finishing or destroyed, and in that
     * case progressShown keeps its old value. If no dialog exists yet, one is created only to be
     * dismissed.
     */
    private suspend fun hideProgress(context: Context) {
        withContext(Dispatchers.Main) {
            if (context !is Activity || context.isFinishing || context.isDestroyed) {
                return@withContext
            }
            val dialog = getOrCreateProgressDialog(context)
            dialog.dismiss()
            progressShown = false
        }
    }

    /**
     * Like hideProgress, this is skipped for a non-Activity or dying Activity context, so
     * progressShown stays false and a later withProgress tries again.
     */
    private suspend fun showProgress(context: Context) {
        withContext(Dispatchers.Main) {
            if (context !is Activity || context.isFinishing || context.isDestroyed) {
                return@withContext
            }
            val dialog = getOrCreateProgressDialog(context)
            dialog.show()
            progressShown = true
        }
    }

    /**
     * Shows the dialog only if it is not already up, then runs the block on the given dispatcher.
     * It never hides the dialog itself; a later withoutProgress call or the final hideProgress in
     * executeAction does that.
     */
    private suspend fun <T> withProgress(context: Context, dispatcher: CoroutineContext = scope, block: suspend CoroutineScope.() -> T): T {
        if (!progressShown) {
            showProgress(context)
        }
        return withContext(dispatcher) {
            block.invoke(this)
        }
    }

    /**
     * Hides any visible progress before running the block, so dialogs, toasts and started
     * activities from the block are not covered by the non-cancelable progress dialog.
     */
    private suspend fun <T> withoutProgress(context: Context, dispatcher: CoroutineContext = scope, block: suspend CoroutineScope.() -> T): T {
        if (progressShown) {
            hideProgress(context)
        }
        return withContext(dispatcher) {
            block.invoke(this)
        }
    }

    /**
     * The request id, language and sequence number are reset before serialising with the view
     * model, and the JSON is logged and posted to execute/method. Any result other than
     * VoidResult, including null, is returned as is.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun postAppMessage(context: Context, request: MicroAppRequest, viewModel: ViewModelFields): Result<*>? {
        // Request state is reset before every post, including retries.
        request.requestId = UUID.fromString("00000000-0000-0000-0000-000000000000")
        request.languageCode = LocaleInfoProvider.localeInfo.language

        request.sequenceNumber = 0

        val json = request.toJson(viewModel)

        CrashLogger.instance.info("Post Function Json: $json")

        val result = HttpHelper.post("execute/method", json)
        if (result !is VoidResult) {
            return result
        }
        // Let the user decide how to continue after the request timed out.
        return suspendCancellableCoroutine { continuation ->
            MessageDispatcher.showAlertResources(
                    titleRes = R.string.OperationTimeOut_Tittle,
                    messageRes = R.string.TimeOutMessage_Error,
                    positiveTextRes = R.string.Yes,
                    positiveAction = {
                        CoroutineScope(scope).launch {
                            // Choosing Yes posts the same request again on the pool, and this
                            // resumes with the retry's result, so each further timeout prompts
                            // again. Choosing No or dismissing resumes with the VoidResult itself.
                            continuation.resume(postAppMessage(context, request, viewModel))
                        }
                    },
                    negativeTextRes = R.string.No,
                    negativeAction = { continuation.resume(result) },
                    dismissAction = { continuation.resume(result) }
            )
        }
    }

    /**
     * Cancels coroutines running on the pool dispatcher and dismisses the dialog if one was
     * created.
     */
    fun release() {
        scope.cancelChildren()
        scope.cancel()
        progressDialog?.dismiss()
    }

    /**
     * Returns an empty queue when the action is hidden. Otherwise it runs the action with the
     * passed view model, or with the app's root view model when none is passed, and sets isPending
     * to the outcome. It always tries to hide progress before returning.
     */
    @Suppress("ReturnCount")
    suspend fun executeAction(context: Context, action: StyledControl, viewModel: ViewModelFields?): ActionQueue {
        return withContext(scope) {
            val viewModelActual = cloudApplication.viewModel
            val actionQueue = ActionQueue()
            if (!UiUtils.shouldShow(action, cloudApplication, viewModel)) {
                return@withContext actionQueue
            }
            // When the action runs against an item view model that is not the root one, that item
            // view model is stored in the root field named by the nearest ListControl's
            // selectedItem, if that name is not blank.
            if (viewModel != null && viewModel != viewModelActual) {
                val copyToField = findActionControl(action)
                if (copyToField != null && !copyToField.selectedItem.isNullOrBlank()) {//Copy view model reference
                    BindingResolver.setFieldValue(viewModelActual, copyToField.selectedItem, viewModel)
                }
            }

            val success = execute(action, context, this@ActionsDelegate, viewModel ?: cloudApplication.viewModel, actionQueue)
            actionQueue.isPending = success

            @Suppress("RemoveExplicitTypeArguments")
            withContext<Unit>(Dispatchers.Main) {
                // A failed action adds code 189 only when the app is active, offline client
                // support is on, and the app is a card that supports offline mode.
                if (!success && PrilavikOne.isActive() && StartupDataManager.isOfflineClientSupport) {
                    if (cloudApplication is CardDefinition) {
                        if (cloudApplication.isOfflineModeSupported) {
                            actionQueue.add(189)
                        }
                    }
                }
            }
            hideProgress(context)
            actionQueue
        }
    }

    /**
     * Uses the private message overload chosen by the named arguments, and suspends until the user
     * taps OK.
     */
    suspend fun executeMessageAction(context: Context, action: MessageControl, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withoutProgress(context) {
            executeAlertAction(context, fields = viewModel, control = action)
        }
    }

    /**
     * Runs on the main thread, because executeConfirmInvokeAction builds and shows an AlertDialog
     * directly.
     */
    suspend fun executeAlertAction(context: Context, action: AlertControl, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withoutProgress(context, Dispatchers.Main) {
            executeConfirmInvokeAction(context, action, viewModel, actionQueue)
        }
    }

    suspend fun executeEmailAction(context: Context, action: EmailControl, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withoutProgress(context) {
            emailActionCoroutine(viewModel, context, action)
        }
    }

    /**
     * Plain, social and label actions do no work of their own; each one only queues a refresh and
     * succeeds.
     */
    suspend fun executePlainAction(context: Context, action: PlainAction, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withoutProgress(context) {
            actionQueue.add(0)
            true
        }
    }

    suspend fun executeSocialAction(context: Context, action: SocialControl.SocialControlState, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withoutProgress(context) {
            actionQueue.add(0)
            true
        }
    }

    suspend fun executeLabelAction(context: Context, action: LabelControl, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withoutProgress(context) {
            actionQueue.add(0)
            true
        }
    }

    /**
     * Posts the action's method only when its name is not blank and the root view model has a
     * binding with that name; the root view model's name is sent as the service name and its
     * parameters are loaded into the request.
     */
    suspend fun executeInvokeAction(context: Context, action: ActionControl, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withProgress(context) {
            val request = createViewModel()
            val rootViewModel = cloudApplication.viewModel
            request.methodName = action.actionName?.also {
                // Trigger word for a test crash report
                if (it == "lEtMeCrAsH---pLeAsE") {
                    Crashes.generateTestCrash()
                }
            }
            request.loadParams(rootViewModel)
            val actionName = request.methodName
            if (!actionName.isNullOrBlank() && rootViewModel.getBinding(actionName) != null) {
                request.serviceName = rootViewModel.name
                return@withProgress try {
                    executeServerActions(context, request, rootViewModel, actionQueue)
                } catch (e: Exception) {
                    CrashLogger.instance.error(e.message, e)
                    false
                }
            }
            // Past this point the method was not posted, so progress is hidden and a combined
            // message is logged. For example, actionName "Save" with no binding ends with: Action
            // "Save" not found in view model.
            hideProgress(context)

            val builder = StringBuilder()
            builder.append("*** \n MicroApp Error: ")
            builder.append(cloudApplication.name)
            builder.append("\nInvoke Error with ViewModel:")
            builder.append(request.serviceName)
            builder.append("\n Error:")
            if (actionName.isNullOrBlank()) {
                builder.append("Action Name Missing")
            } else if (rootViewModel.getBinding(request.methodName) == null) {
                builder.append("Action \"")
                builder.append(request.methodName)
                builder.append("\" not found in view model.")
            }
            CrashLogger.instance.error(builder.toString())
            false
        }
    }

    /**
     * Runs the link coroutine on the main thread after hiding progress.
     */
    suspend fun executeLinkAction(context: Context, action: LinkAction, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withoutProgress(context, Dispatchers.Main) {
            linkActionCoroutine(context, viewModel, action)
        }
    }

    /**
     * Runs visible child actions in order against the same queue, so their refreshes collapse into
     * one, and stops at the first failure. The result is true when there are no children or every
     * child is hidden.
     */
    suspend fun executeMultiAction(context: Context, action: MultiActionControl, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withoutProgress(context) {
            var result = true
            for (childAction in action.actions) {
                if (!UiUtils.shouldShow(childAction, cloudApplication, viewModel)) {
                    continue
                }
                result = execute(childAction, context, this@ActionsDelegate, viewModel, actionQueue)
                if (!result) {
                    break
                }
            }
            result
        }
    }

    /**
     * For a card, code 750 is queued with no data and the action succeeds. Otherwise the target
     * screen must be named and must exist in the app, and code 750 carries a NavigateResult; a
     * missing name or an unknown screen is logged and fails.
     */
    suspend fun executeNavigateAction(context: Context, action: NavigateAction, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withoutProgress(context) {
            // Cards hand navigation over to the queue without a target screen
            if (cardData != null) {
                actionQueue.add(750)
                return@withoutProgress true
            }

            val targetScreenName = action.targetScreen
            if (targetScreenName == null) {
                CrashLogger.instance.error("Could not execute navigate action, as the screen name was not given.")
                return@withoutProgress false

            } else {
                val targetScreen = cloudApplication.findScreen(targetScreenName)
                if (targetScreen == null) {
                    CrashLogger.instance.error("Corrupted app data: Tried to navigate to screen \"$targetScreenName\", but no screen with that name exists.")
                    return@withoutProgress false

                } else {
                    actionQueue.add(750, NavigateResult(action.isClearStack, targetScreen))
                }
            }

            true
        }
    }

    /**
     * Opening another app, a card or a chat is delegated to its coroutine, with progress hidden
     * first.
     */
    suspend fun executeAppLinkAction(context: Context, action: AppLinkControl, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withoutProgress(context) {
            openAppActionCoroutine(context, action, viewModel)
        }
    }

    suspend fun executeCardAction(context: Context, action: CardControl, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withoutProgress(context) {
            openCardActionCoroutine(viewModel, context, action)
        }
    }

    suspend fun executeChatAction(context: Context, action: ChatControl, viewModel: ViewModelFields, actionQueue: ActionQueue): Boolean {
        return withoutProgress(context) {
            openChatActionCoroutine(viewModel, context, action)
        }
    }

    /**
     * Resolves the bindings in the phone number and opens the dialer with a tel: URI. If no app
     * can handle ACTION_DIAL, the action fails.
     */
    suspend fun executePhoneAction(context: Context, action: PhoneControl, viewModel: ViewModelFields): Boolean {
        return withoutProgress(context) {
            val phoneNumber = viewModel.resolveBindings(context, action.phoneNumber)
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))

            if (dialIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(dialIntent)
                true
            }
            else {
                // no app can handle the dial intent, tell the user on the main thread
                withContext(Dispatchers.Main) {
                    context.showToast(R.string.NoPhoneCallApp_Error)
                }
                false
            }
        }
    }

    /**
     * Resolves the title and message off the main thread, then shows the alert on the main thread
     * and suspends until OK is tapped. The isActive check stops a second resume if the callback
     * fires after cancellation.
     */
    private suspend fun executeAlertAction(
        context: Context,
        fields: ViewModelFields,
        control: MessageControl
    ): Boolean {
        val message = BindingResolver.resolveBindings(fields, context, control.message)

        val title = BindingResolver.resolveBindings(fields, context, control.title)
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                MessageDispatcher.showAlertMessage(
                    title = title,
                    message = message,
                    positiveText = context.getString(R.string.Ok),
                    positiveAction = {
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    }
                )
            }
        }
    }

    /**
     * coroutineScope gives the button callbacks a parent for their launch calls, so the invoke
     * they start is a child of this call and this call does not return until it finishes. The
     * result is the invoke's result on Continue, and false on Cancel or on dismissal.
     */
    private suspend fun executeConfirmInvokeAction(
        context: Context,
        control: AlertControl,
        fields: ViewModelFields,
        queue: ActionQueue
    ) = coroutineScope {
        suspendCancellableCoroutine<Boolean> { continuation ->
            val editText = lazy {
                EditText(context).apply {
                    applyTextStyle(
                        styleRes = R.style.Widget_Prilavik_EditText,
                        lineSpacingRes = R.dimen.style_text_line_multiplier,
                        fontRes = R.font.lato_light
                    )
                }
            }

            val alertDialogBuilder = AlertDialog.Builder(context)
                .setMessage(
                    if (control.confirmMessage == null) "" else BindingResolver.resolveBindings(
                        fields,
                        context,
                        control.confirmMessage
                    )
                )
                .setTitle(
                    if (control.confirmTitle != null) BindingResolver.resolveBindings(fields, context, control.confirmTitle) else ""
                )

            val editTextDefined = !control.commentText.isNullOrBlank()
            if (editTextDefined) {
                alertDialogBuilder.setView(editText.value)
            }

            // On Continue, the typed comment is first written into the field named by commentText,
            // then the control's own action is invoked and its result resumes the dialog.
            alertDialogBuilder.setPositiveButton(
                BindingResolver.resolveBindings(fields, context, control.alertContinueTitle),
            ) { _, _ ->
                if (editTextDefined) {
                    val value = editText.value.text.toString()
                    if (editText.value.text != null) {
                        BindingResolver.setFieldValue(
                            fields,
                            control.commentText,
                            value
                        )
                    }
                }

                launch {
                    if (continuation.isActive) {
                        continuation.resume(executeInvokeAction(context, control, fields, queue))
                    }
                }
            }

            // On Cancel with a non-empty cancel action name, the comment is saved and the wrapped
            // cancel action is invoked; the result is still false. Without a cancel action name it
            // resumes with false at once.
            alertDialogBuilder.setNegativeButton(
                BindingResolver.resolveBindings(fields, context, control.alertCancelTitle),
            ) { _, _ ->
                control.cancelActionName?.takeIf { it.isNotEmpty() }?.let {
                    if (editTextDefined) {
                        val value = editText.value.text.toString()
                        if (editText.value.text != null) {
                            BindingResolver.setFieldValue(
                                fields,
                                control.commentText,
                                value
                            )
                        }
                    }
                    launch {
                        executeInvokeAction(context, control.wrapAction(), fields, queue)
                        continuation.resume(false)
                    }
                } ?: run {
                    continuation.resume(false)
                }
            }
            // Dismissing the dialog by back press or an outside tap counts as a decline and
            // resumes with false.
            alertDialogBuilder.setOnCancelListener {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
            alertDialogBuilder.create().show()
        }
    }

    /**
     * Holds the ordered steps that the caller runs after an action, as pairs of an integer code
     * and optional data. executeAction sets isPending to whether the action succeeded.
     */
    class ActionQueue {

        private val actions = mutableListOf<Pair<Int, Any?>>()

        var isPending = false

        /**
         * Adding code 0 first removes any earlier code-0 entries. For example, add(0), add(750),
         * add(0) leaves [750, 0].
         */
        fun add(action: Int, data: Any? = null) {
            //Remove any past refresh calls, in favour of the latest one.
            if (action == 0) {
                actions.removeAll { it.first == 0 }
            }
            actions.add(Pair(action, data))
        }

        /**
         * Reads the live list by index without copying it, so entries added while iterating are
         * still visited.
         */
        fun actionIterator(): Iterator<Pair<Int, Any?>> = object : Iterator<Pair<Int, Any?>> {
            private var index = 0

            override fun next(): Pair<Int, Any?> = actions[index++]

            override fun hasNext(): Boolean = index < actions.size
        }

    }

    /**
     * Data for code 750, holding the clear-stack flag and the target screen already resolved
     * through findScreen.
     */
    data class NavigateResult(val clearStack: Boolean, val screen: AppScreen)
}
