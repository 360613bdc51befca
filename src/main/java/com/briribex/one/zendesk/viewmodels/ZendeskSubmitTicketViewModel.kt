/*
 * Backs a support-ticket form. It holds name, email and message as LiveData (name and email start
 * from the user's profile) and derives each field's validity and a character count from them.
 * Error flags stay hidden until submitAttempted becomes true; after that they follow each field's
 * validity. canSubmit combines field validity, upload completion and an in-flight flag.
 * onImageReceived and removeAttachment maintain the attachment list, and submitTicket hands the
 * field values and attachments to the repository.
 */
package com.briribex.one.zendesk.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.briribex.one.common.IOneLogger
import com.briribex.one.common.IUserData
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.briribex.one.zendesk.dataaccess.ZendeskDataAccess
import com.briribex.one.zendesk.models.Attachment
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

class ZendeskSubmitTicketViewModel(app: Application) : AndroidViewModel(app), DIAware {

    override val di by closestDI()
    private val userData: IUserData by instance()
    private val repository: ZendeskDataAccess by instance()
    private val logger: IOneLogger by instance()

    /**
     * The initial values are read once from userData, when the view model is created.
     */
    val name = MutableLiveData<String>(userData.fullName)
    val email = MutableLiveData<String>(userData.email)
    val message = MutableLiveData<String?>(null)

    val maxMessageLength = 400
    /**
     * For example, "hello" gives "5 / 400" and null gives "0 / 400". The limit is only displayed
     * here, not enforced.
     */
    val characterCount = message.map { "${it?.length ?: 0} / $maxMessageLength" }

    private val nameValid = name.map { !it.isNullOrBlank() }
    /**
     * A null or blank email fails before emailPattern is applied.
     */
    private val emailValid = email.map { !it.isNullOrBlank() && emailPattern.matches(it) }
    private val messageValid = message.map { !it.isNullOrBlank() }

    val submitAttempted = MutableLiveData(false)

    /**
     * Each handler combines its own new value with the other source's current value. The flag is
     * true only when a submit was attempted and the name is not valid. A nameValid that has not
     * emitted yet is null, which counts as invalid.
     */
    val nameErrorVisible: LiveData<Boolean> = object : MediatorLiveData<Boolean>() {
        init {
            value = false
            addSource(nameValid) { value = !it && submitAttempted.value == true }
            addSource(submitAttempted) { value = nameValid.value != true && it }
        }
    }

    val emailErrorVisible: LiveData<Boolean> = object : MediatorLiveData<Boolean>() {
        init {
            value = false
            addSource(emailValid) { value = !it && submitAttempted.value == true }
            addSource(submitAttempted) { value = emailValid.value != true && it }
        }
    }

    val messageErrorVisible: LiveData<Boolean> = object : MediatorLiveData<Boolean>() {
        init {
            value = false
            addSource(messageValid) { value = !it && submitAttempted.value == true }
            addSource(submitAttempted) { value = messageValid.value != true && it }
        }
    }

    private val attachments = mutableListOf<Attachment>()
    /**
     * The same list instance is set again after every change so that observers are notified.
     */
    private val attachmentsLive = MutableLiveData<List<Attachment>>(attachments)
    val attachmentList: LiveData<List<Attachment>>
        get() = attachmentsLive
    val maxAttachments = 5
    // Ids of the attachments that finished uploading
    private val selectedIds = MutableLiveData<Set<Long>>()

    // True while there are no attachments still waiting for their upload
    private val submitEnabled = object : MediatorLiveData<Boolean>() {
        init {
            value = true
            // Recomputed from both sources, so adding a new attachment disables submit until its
            // id arrives in selectedIds.
            addSource(selectedIds) { value = allAttachmentsSelected(attachmentList.value, it) }
            addSource(attachmentList) { value = allAttachmentsSelected(it, selectedIds.value) }
        }
    }

    private val submitting = MutableLiveData<Boolean>()
    val isSubmitting: LiveData<Boolean>
        get() = submitting

    /**
     * Each of the five sources recalculates the result, and distinctUntilChanged drops the
     * repeats. A null input counts as not ready, except isSubmitting, where null counts as not
     * submitting.
     */
    val canSubmit: LiveData<Boolean> = object : MediatorLiveData<Boolean>() {
        init {
            value = false

            fun calculateValue(
                nameValid: Boolean?,
                emailValid: Boolean?,
                messageValid: Boolean?,
                submitEnabled: Boolean?,
                isSubmitting: Boolean?
            ): Boolean =
                nameValid == true &&
                        emailValid == true &&
                        messageValid == true &&
                        submitEnabled == true &&
                        isSubmitting != true

            addSource(nameValid) { value = calculateValue(it, emailValid.value, messageValid.value, submitEnabled.value, isSubmitting.value)  }
            addSource(emailValid) { value = calculateValue(nameValid.value, it, messageValid.value, submitEnabled.value, isSubmitting.value)  }
            addSource(messageValid) { value = calculateValue(nameValid.value, emailValid.value, it, submitEnabled.value, isSubmitting.value)  }
            addSource(submitEnabled) { value = calculateValue(nameValid.value, emailValid.value, messageValid.value, it, isSubmitting.value)  }
            addSource(isSubmitting) { value = calculateValue(nameValid.value, emailValid.value, messageValid.value, submitEnabled.value, it)  }
        }
    }.distinctUntilChanged()

    /**
     * With 4 attachments this is true, and with 5 it is false.
     */
    val attachmentsBelowLimit = attachmentsLive.map { it.size < maxAttachments }

    fun canSubmitNow(): Boolean = canSubmit.value == true

    private fun allAttachmentsSelected(attachments: List<Attachment>?, ids: Set<Long>?): Boolean =
        when {
            // No attachments means nothing is pending. If there are attachments but no uploaded
            // ids, the result is false. Otherwise every listed id must be in the set: ids 1 and 2
            // against {1} gives false. Extra ids left over from removed attachments do not block
            // submission.
            attachments == null || attachments.isEmpty() -> true
            ids == null || ids.isEmpty() -> false
            else -> attachments.all { it.id in ids }
        }

    fun onImageReceived(context: Context, bitmap: ByteArray, fileName: String?) {
        viewModelScope.launch {
            // The attachment returned here is appended to the list. The callback reports the
            // upload result: on success its id joins selectedIds; on failure an error dialog is
            // shown and the attachment is removed.
            repository.createAttachment(context, viewModelScope, bitmap, fileName) { success, attachment ->
                if (success) {
                    // This is a set, so a repeated id is stored once.
                    selectedIds.value = (selectedIds.value ?: emptySet()) + attachment!!.id
                } else {
                    DialogHelper.showMessage(context, GenericMessageType.Error)
                    removeAttachment(attachment!!)
                }
            }?.let {
                attachments += it
                attachmentsLive.value = attachments
            }
        }
    }

    fun removeAttachment(attachment: Attachment) {
        // Removal matches by Attachment equality and reassigns the value so that submitEnabled and
        // attachmentsBelowLimit recompute.
        attachments -= attachment
        attachmentsLive.value = attachments
    }

    suspend fun submitTicket(context: Context): Boolean {
        // Set before the repository call so that canSubmit turns false and repeated submits are
        // blocked while this call runs.
        submitting.value = true
        val name = name.value
        val email = email.value
        val message = message.value

        // The button should be disabled if any of these are null.
        if (name == null || email == null || message == null) {
            logger.error(
                "Tried to submit a Zendesk ticket with missing fields, which should not be possible due to UI constraints.\n\n" +
                    "name: ${if (name.isNullOrBlank()) "empty" else "not empty"}\n" +
                    "email: ${if (email.isNullOrBlank()) "empty" else "not empty"}\n" +
                    "message: ${if (message.isNullOrBlank()) "empty" else "not empty"}"
            )
            return false
        }

        // Sends the whole current attachment list.
        val result = repository.submitTicket(context, name, email, message, attachments)

        // Cleared only after the repository returns, which re-enables canSubmit if everything else
        // is still valid.
        submitting.value = false
        return result
    }
}
