package com.prilavik.one.image.viewmodel

import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.prilavik.one.PrilavikOne
import com.prilavik.one.common.models.AlertActionModel
import com.prilavik.one.common.models.AlertMessageModel
import com.prilavik.one.common.models.Message
import com.prilavik.one.common.models.OneError
import com.prilavik.one.common.models.SnackMessageModel
import com.prilavik.one.common.models.ToastMessageModel
import java.util.LinkedList
import java.util.Queue

/**
 * This class enables the sending and receiving of centralized messages, like Alerts, Snackbars,
 * and Toast messages, as well as error messages.
 *
 * Use the show[typeOfMessage]Resource functions to show messages based on string resources.
 *
 * Use the functions with no resource argument to show messages based on Strings.
 */
@Suppress("MemberVisibilityCanBePrivate")
object MessageDispatcher {

    /**
     * Each queue starts from postValue, which delivers on the main thread later; until then value
     * is null and the show and post functions below skip the message without queuing it.
     */
    private val alertQueue: MutableLiveData<Queue<AlertMessageModel>> =
            MutableLiveData<Queue<AlertMessageModel>>().apply { postValue(LinkedList()) }
    private val snackQueue: MutableLiveData<Queue<SnackMessageModel>> =
            MutableLiveData<Queue<SnackMessageModel>>().apply { postValue(LinkedList()) }
    private val toastQueue: MutableLiveData<Queue<ToastMessageModel>> =
            MutableLiveData<Queue<ToastMessageModel>>().apply { postValue(LinkedList()) }
    private val errorQueue: MutableLiveData<Queue<OneError>> =
            MutableLiveData<Queue<OneError>>().apply { postValue(LinkedList()) }
    private val intentQueue: MutableLiveData<Queue<Intent>> =
            MutableLiveData<Queue<Intent>>().apply { postValue(LinkedList()) }

    /**
     * Each exposed LiveData carries the head of its queue, or null once the queue is empty. The
     * head stays current until dismissMessage removes it, so observers see one message at a time
     * per type.
     */
    val alertLiveData: LiveData<AlertMessageModel> =
            MediatorLiveData<AlertMessageModel>().apply { addSource(alertQueue) { value = it?.peek() } }
    val errorLiveData: LiveData<OneError> =
            MediatorLiveData<OneError>().apply { addSource(errorQueue) { value = it?.peek() } }
    val snackLiveData: LiveData<SnackMessageModel> =
            MediatorLiveData<SnackMessageModel>().apply { addSource(snackQueue) { value = it?.peek() } }
    val toastLiveData: LiveData<ToastMessageModel> =
            MediatorLiveData<ToastMessageModel>().apply { addSource(toastQueue) { value = it?.peek() } }
    private val intentLiveData: LiveData<Intent> =
            MediatorLiveData<Intent>().apply { addSource(intentQueue) { value = it?.peek() } }

    /**
     * Removes the head message from the queue matching the type of the given message and sets
     * the queue back on its LiveData, if the queue is not empty, so that observers are updated.
     */
    fun dismissMessage(message: Message) {
        // Message is matched against its four concrete types only; the cast to Queue<Message> lets
        // one remove() serve every queue.
        @Suppress("UNCHECKED_CAST")
        val liveData = when (message) {
            is AlertMessageModel -> alertQueue
            is SnackMessageModel -> snackQueue
            is ToastMessageModel -> toastQueue
            is OneError -> errorQueue
        } as MutableLiveData<Queue<Message>>
        // Removes the head whatever message was passed; the argument only picks the queue. The
        // size check matters because Queue.remove() throws NoSuchElementException on an empty
        // queue.
        val queue = liveData.value
        if (queue != null) {
            if (queue.size > 0) {
                queue.remove()
                // setValue, unlike postValue, notifies observers at once and must run on the main
                // thread. The same queue instance is set again so the mediator re-reads the new
                // head.
                liveData.value = queue
            }
        }
    }

    /**
     * A convenience function for displaying alert messages.
     * @param[view] View or null - The View where an Alert should be presented in line or dismissed.
     * @param[titleRes] Int or null - an optional resource for title
     * @param[messageRes] Int or null - an optional resource for message text
     * @param[positiveTextRes] Int or null - an optional resource for positive button text
     * @param[positiveAction] function to be executed when the user presses the positive button
     * @param[negativeTextRes] Int or null - an optional resource for negative button text
     * @param[negativeAction] function to be executed when the user presses the negative button
     * @param[neutralTextRes] Int or null - an optional resource for neutral button text
     * @param[neutralAction] function to be executed when the user presses the neutral button
     * @param[dismissAction] function to be executed when the user dismisses the alert
     */
    fun showAlertResources(
            @StringRes titleRes: Int? = null,
            @StringRes messageRes: Int? = null,
            @StringRes positiveTextRes: Int? = null,
            positiveAction: (() -> Unit)? = null,
            @StringRes negativeTextRes: Int? = null,
            negativeAction: (() -> Unit)? = null,
            @StringRes neutralTextRes: Int? = null,
            neutralAction: (() -> Unit)? = null,
            dismissAction: (() -> Unit)? = null,
            view: View? = null
    ) {
        // A null resource id leaves that part null, so that text or button is omitted.
        val app = PrilavikOne.instance
        val title = titleRes?.let { app.getString(it) }
        val message = messageRes?.let { app.getString(it) }
        val positiveText = positiveTextRes?.let { app.getString(it) }
        val negativeText = negativeTextRes?.let { app.getString(it) }
        val neutralText = neutralTextRes?.let { app.getString(it) }

        showAlertMessage(title, message, positiveText, positiveAction, negativeText, negativeAction,
            neutralText, neutralAction, dismissAction, view)
    }

    /**
     * A convenience function for displaying alert messages.
     * @param[title] String or null - an optional title
     * @param[message] String or null - an optional message text
     * @param[positiveText] String or null - an optional positive button text
     * @param[positiveAction] function to be executed when the user presses the positive button
     * @param[negativeText] String or null - an optional negative button text
     * @param[negativeAction] function to be executed when the user presses the negative button
     * @param[neutralText] String or null - an optional neutral button text
     * @param[neutralAction] function to be executed when the user presses the neutral button
     * @param[dismissAction] function to be executed when the user dismisses the alert
     * @param[view] View or null - The View where an Alert should be presented.
     */
    fun showAlertMessage(
            title: String? = null,
            message: String? = null,
            positiveText: String? = null,
            positiveAction: (() -> Unit)? = null,
            negativeText: String? = null,
            negativeAction: (() -> Unit)? = null,
            neutralText: String? = null,
            neutralAction: (() -> Unit)? = null,
            dismissAction: (() -> Unit)? = null,
            view: View? = null
    ) {
        // A button model is built only when its text is given. An action without text is dropped,
        // and text without an action gets a no-op.
        val model = AlertMessageModel(title, message,
                positiveText?.let { AlertActionModel(it, positiveAction ?: {}) },
                negativeText?.let { AlertActionModel(it, negativeAction ?: {}) },
                neutralText?.let { AlertActionModel(it, neutralAction ?: {}) },
                dismissAction, view)

        // The queue is changed in place right away and then posted again. Several posts before the
        // main thread runs collapse into one update, but the mediator still reads the current
        // head.
        val queue = alertQueue.value
        if (queue != null) {
            queue.add(model)
            alertQueue.postValue(queue)
        }
    }

    /**
     * A convenience function for displaying Snackbars.
     * @param[textRes] Int - Resource for the message string injected into the Snackbar.
     * @param[duration] Int - How long should the Snackbar be displayed.
     * @param[dismissAction] Function to call when the Snackbar is dismissed.
     * @param[actionTitleRes] Int - Resource for the message string injected as the action title.
     * @param[action] Action which occurs with the user selects the action title button.
     */
    fun showSnackResource(@StringRes textRes: Int, @BaseTransientBottomBar.Duration duration: Int,
                          dismissAction: () -> Unit, @StringRes actionTitleRes: Int,
                          action: () -> Unit) {
        // Both resources are required here, and getString throws if an id does not exist.
        val app = PrilavikOne.instance
        val text = app.getString(textRes)
        val actionTitle = app.getString(actionTitleRes)
        showSnackMessage(text, duration, dismissAction, actionTitle, action)
    }

    /**
     * A convenience function for displaying Snackbars.
     * @param[text] String - The message injected into the Snackbar.
     * @param[duration] Int - How long should the Snackbar be displayed.
     * @param[dismissAction] Function to call when the Snackbar is dismissed.
     * @param[actionTitle] String - The message string injected as the action title.
     * @param[action] Action which occurs with the user selects the action title button.
     */
    fun showSnackMessage(
            text: String, @BaseTransientBottomBar.Duration duration: Int, dismissAction: () -> Unit,
            actionTitle: String, action: () -> Unit
    ) {
        val model = SnackMessageModel(text, duration, dismissAction, actionTitle, action)
        val queue = snackQueue.value
        if (queue != null) {
            queue.add(model)
            snackQueue.postValue(queue)
        }
    }

    /**
     * A convenience function for displaying Toasts.
     * @param[textRes] Int - string resource representing the message to display.
     */
    fun showToastResource(@StringRes textRes: Int) {
        val text = PrilavikOne.instance.getString(textRes)
        showToastMessage(text)
    }

    /**
     * A convenience function for displaying Toasts.
     * @param[text] String - The message injected into the Toasts.
     */
    fun showToastMessage(text: String) {
        val queue = toastQueue.value
        if (queue != null) {
            queue.add(ToastMessageModel(text))
            toastQueue.postValue(queue)
        }
    }

    /**
     * Post an error to the error queue live data.
     * @param[error] The error to post.
     */
    @JvmStatic
    fun postError(error: OneError) {
        // Same path as the other queues: an error posted before the initial queue arrives is not
        // kept.
        val queue = errorQueue.value
        if (queue != null) {
            queue.add(error)
            errorQueue.postValue(queue)
        }
    }
}
