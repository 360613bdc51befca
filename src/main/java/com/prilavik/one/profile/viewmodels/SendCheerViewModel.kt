/*
 * Backs a screen for sending a cheer, exposing LiveData for the header text, the selected-cheer
 * label, whether sending is allowed and the send icon. These outputs are derived from a few
 * mutable inputs (sendState, selectedCheer, isSubmitting) and from repository streams. The init
 * block wires each derived MediatorLiveData to two sources through small observer classes. Each
 * observer recomputes from its own new value plus the other source's current value, read back
 * through the view model. Formatter and resolver inner classes turn state into strings and
 * drawables from application resources. submit sends a Cheer through the repository, and the
 * factory turns a -1 target id into null.
 */
package com.prilavik.one.profile.viewmodels

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.briribex.one.cheers.dataaccess.CheersRepository
import com.briribex.one.cheers.models.Cheer
import com.briribex.one.cheers.models.CheerDefinition
import com.briribex.one.profile.models.R
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

/**
 * A null cheerTargetId makes every submit call return false without contacting the repository.
 */
class SendCheerViewModel(
    app: Application,
    private val cheerTargetId: Long?
) : ScopedViewModel(app), DIAware {

    override val di by closestDI()

    /**
     * Kodein resolves this from di on first access. The property initializers below read it during
     * construction, so di must stay declared above them.
     */
    private val cheersRepository: CheersRepository by instance()

    /**
     * Only Initial changes the header format and gives the add icon. Every other state shares the
     * new-cheers header, and the icon then depends on the state and on canSubmit.
     */
    enum class SendState {
        Initial,
        AddingCheers,
        DisabledSend,
        Send
    }

    /**
     * Starts at DisabledSend, so the header uses the new-cheers format and the icon is the filled
     * one until the state is changed.
     */
    val sendState = MutableLiveData<SendState>(SendState.DisabledSend)

    val recipientName = cheersRepository.getLocale(viewModelScope)

    private val headerText = MediatorLiveData<String>()
    val headerTextLiveData: LiveData<String> get() = headerText

    /**
     * True for Initial, DisabledSend and Send, and false only while cheers are being added.
     */
    private val isNotAddingCheers = Transformations.map(sendState) {
        it != SendState.AddingCheers
    }

    val isNotAddingCheersLiveData: LiveData<Boolean> get() = isNotAddingCheers

    /**
     * Emits null when the repository emits null, and the channel's name otherwise.
     */
    private val channelName = Transformations.map(cheersRepository.getCheerChannel(viewModelScope)) {
        it?.channelName
    }

    val channelNameLiveData: LiveData<String?> get() = channelName

    /**
     * False for null, for "" and for whitespace-only names such as "  ".
     */
    private val hasChannelName = Transformations.map(channelName) {
        it != null && it.isNotBlank()
    }

    val hasChannelNameLiveData: LiveData<Boolean> get() = hasChannelName

    /**
     * Null means no cheer is chosen. It feeds the label, canSubmit and submit, which returns false
     * while it is null.
     */
    val selectedCheer = MutableLiveData<CheerDefinition?>(null)
    // We use a MediatorLiveData here so that we can compose both the name of the recipient and the selected cheer.
    private val selectedCheerLabel = MediatorLiveData<String>()
    val selectedCheerLabelLiveData: LiveData<String> get() = selectedCheerLabel

    val messageDraft = MutableLiveData("")

    /**
     * Emits null when the repository value is null, and its items list otherwise.
     */
    val cheerDefinitions = Transformations.map(cheersRepository.getCheerDefinitions(viewModelScope)) {
        it?.items
    }

    val message = MutableLiveData("")

    private val isSubmitting = MutableLiveData(false)
    val isSubmittingLiveData: LiveData<Boolean> get() = isSubmitting

    /**
     * True only when a cheer is selected and no submission is running.
     */
    private val canSubmit = MediatorLiveData<Boolean>()
    val canSubmitLiveData: LiveData<Boolean> get() = canSubmit

    private val icon = MediatorLiveData<Drawable?>()
    val iconLiveData: LiveData<Drawable?> get() = icon

    /**
     * Each mediator has two sources. Whichever source changes last, the value is rebuilt from
     * both, so the outputs never lag one input. The icon mediator listens to canSubmit, so
     * observing iconLiveData also keeps canSubmit updating.
     */
    init {
        val recipientTitleFormatter = RecipientTitleFormatter()
        headerText.addSource(sendState, RecipientTitleObserver(headerText, recipientTitleFormatter, this))
        headerText.addSource(recipientName, RecipientNameTitleObserver(headerText, recipientTitleFormatter, this))

        val cheerSelectionTitleFormatter = CheerSelectionTitleFormatter()
        selectedCheerLabel.addSource(
            selectedCheer,
            CheerSelectionTitleObserver(selectedCheerLabel, cheerSelectionTitleFormatter, this)
        )

        selectedCheerLabel.addSource(
            recipientName,
            CheerSelectionMessageObserver(selectedCheerLabel, cheerSelectionTitleFormatter, this)
        )

        canSubmit.addSource(selectedCheer, CanSubmitObserver(canSubmit, this))
        canSubmit.addSource(isSubmitting, SubmittingCanSubmitObserver(canSubmit, this))

        val sendIconResolver = SendIconResolver()
        icon.addSource(sendState, SendStateIconObserver(icon, sendIconResolver, this))
        icon.addSource(canSubmit, CanSubmitIconObserver(icon, sendIconResolver, this))
    }

    /**
     * Writes LiveData with setValue, so it must be called on the main thread. Setting isSubmitting
     * first drops canSubmit to false for the whole call. Every return path resets isSubmitting to
     * false.
     */
    suspend fun submit(): Boolean {
        isSubmitting.value = true

        val id = cheerTargetId
        if (id == null) {
            isSubmitting.value = false
            return false
        }

        val cheer = selectedCheer.value ?: run {
            isSubmitting.value = false
            return false
        }

        // Captures message.value at the moment of sending, and later edits do not affect this
        // submission.
        val submission = Cheer(id, cheer.id, cheer.name, message.value)
        val result = cheersRepository.sendCheer(submission)
        isSubmitting.value = false
        return result
    }

    /**
     * Reads recipientName's current value, which is null until the repository has emitted.
     */
    private class RecipientTitleObserver(
        private val headerText: MediatorLiveData<String>,
        private val formatter: (SendState?, String?) -> String,
        private val viewModel: SendCheerViewModel
    ) : Observer<SendState> {

        override fun onChanged(state: SendState?) {
            val currentRecipientName = viewModel.recipientName.value
            headerText.value = formatter(state, currentRecipientName)
        }
    }

    /**
     * Initial selects the select-cheers format, while every other state and null select the
     * new-cheers format. The recipient is then filled in, so AddingCheers with recipient "Sam"
     * gives the new-cheers text built around "Sam".
     */
    private inner class RecipientTitleFormatter : (SendState?, String?) -> String {

        override fun invoke(state: SendState?, recipient: String?): String {
            val context = getApplication<Application>()
            val textStringIdentifier = when (state) {
                SendState.Initial -> R.string.Cheers_SelectCheersFormat
                else -> R.string.Cheers_NewCheersFormat
            }

            val textFromStringIdentifier = context.getString(textStringIdentifier)
            return String.format(textFromStringIdentifier, recipient)
        }
    }

    /**
     * Pairs the new recipient with the current sendState, so a name arriving later still lands in
     * the right header format.
     */
    private class RecipientNameTitleObserver(
        private val headerText: MediatorLiveData<String>,
        private val formatter: (SendState?, String?) -> String,
        private val viewModel: SendCheerViewModel
    ) : Observer<String?> {

        override fun onChanged(recipientName: String?) {
            headerText.value = formatter(viewModel.sendState.value, recipientName)
        }
    }

    /**
     * Recomputes the label when the selection changes, keeping whatever recipient is current.
     */
    private class CheerSelectionTitleObserver(
        private val label: MediatorLiveData<String>,
        private val formatter: (CheerDefinition?, String?) -> String,
        private val viewModel: SendCheerViewModel
    ) : Observer<CheerDefinition?> {

        override fun onChanged(cheer: CheerDefinition?) {
            label.value = formatter(cheer, viewModel.recipientName.value)
        }
    }

    /**
     * Recomputes the label when the recipient arrives or changes, keeping the current selection.
     */
    private class CheerSelectionMessageObserver(
        private val label: MediatorLiveData<String>,
        private val formatter: (CheerDefinition?, String?) -> String,
        private val viewModel: SendCheerViewModel
    ) : Observer<String?> {

        override fun onChanged(recipientName: String?) {
            label.value = formatter(viewModel.selectedCheer.value, recipientName)
        }
    }

    /**
     * A null cheer picks the add-cheers format, and any selected cheer picks the selected-cheers
     * format.
     */
    private inner class CheerSelectionTitleFormatter : (CheerDefinition?, String?) -> String {

        override fun invoke(cheer: CheerDefinition?, recipient: String?): String {
            val context = getApplication<Application>()
            val stringId = when (cheer) {
                null -> R.string.Cheers_AddCheersFormat
                else -> R.string.Cheers_SelectedCheersFormat
            }

            return String.format(context.getString(stringId), recipient)
        }
    }

    /**
     * A null isSubmitting counts as not submitting because the check is != true.
     */
    private class CanSubmitObserver(
        private val canSubmit: MediatorLiveData<Boolean>,
        private val viewModel: SendCheerViewModel
    ) : Observer<CheerDefinition?> {

        override fun onChanged(selectedCheer: CheerDefinition?) {
            canSubmit.value = viewModel.isSubmittingLiveData.value != true && selectedCheer != null
        }
    }

    /**
     * If a cheer was chosen while submitting, canSubmit stays false until isSubmitting returns to
     * false. It then becomes true here without any new selection.
     */
    private class SubmittingCanSubmitObserver(
        private val canSubmit: MediatorLiveData<Boolean>,
        private val viewModel: SendCheerViewModel
    ) : Observer<Boolean> {

        override fun onChanged(isSubmitting: Boolean) {
            canSubmit.value = !isSubmitting && viewModel.selectedCheer.value != null
        }
    }

    /**
     * Maps Initial to the add icon whatever canSubmit is. AddingCheers maps to outline,
     * DisabledSend to filled, and Send to filled only when canSubmit is true, with null or false
     * giving outline. A null state gives no icon. A fresh drawable is created on every call.
     */
    private inner class SendIconResolver : (SendState?, Boolean?) -> Drawable? {

        override fun invoke(state: SendState?, canSubmit: Boolean?): Drawable? {
            // Icons are only loaded when the current state needs them.
            val outlineIcon by lazy(OutlineIconProvider())
            val filledIcon by lazy(FilledIconProvider())
            return when (state) {
                SendState.Initial -> {
                    val context = getApplication<Application>()
                    VectorDrawableCompat.create(context.resources, R.drawable.ic_add_white_24dp, context.theme)
                }
                SendState.AddingCheers -> outlineIcon
                SendState.DisabledSend -> filledIcon
                SendState.Send -> {
                    if (canSubmit == true) filledIcon else outlineIcon
                }
                null -> null
            }
        }

        private inner class OutlineIconProvider : () -> VectorDrawableCompat? {

            override fun invoke(): VectorDrawableCompat? {
                val context = getApplication<Application>()
                return VectorDrawableCompat.create(
                    context.resources,
                    R.drawable.ic_sendmessageoutlinedicon,
                    context.theme
                )
            }
        }

        private inner class FilledIconProvider : () -> VectorDrawableCompat? {

            override fun invoke(): VectorDrawableCompat? {
                val context = getApplication<Application>()
                return VectorDrawableCompat.create(
                    context.resources,
                    R.drawable.ic_sendmessagefilledicon,
                    context.theme
                )
            }
        }
    }

    /**
     * Recomputes the icon on a state change using the last canSubmit value.
     */
    private class SendStateIconObserver(
        private val icon: MediatorLiveData<Drawable?>,
        private val iconResolver: (SendState?, Boolean?) -> Drawable?,
        private val viewModel: SendCheerViewModel
    ) : Observer<SendState> {

        override fun onChanged(state: SendState?) {
            icon.value = iconResolver(state, viewModel.canSubmitLiveData.value)
        }
    }

    /**
     * Recomputes the icon on a canSubmit change using the current sendState, which matters only in
     * the Send state.
     */
    private class CanSubmitIconObserver(
        private val icon: MediatorLiveData<Drawable?>,
        private val iconResolver: (SendState?, Boolean?) -> Drawable?,
        private val viewModel: SendCheerViewModel
    ) : Observer<Boolean> {

        override fun onChanged(canSubmit: Boolean?) {
            icon.value = iconResolver(viewModel.sendState.value, canSubmit)
        }
    }

    /**
     * Carries the target id as a plain Long, with -1 as the sentinel for none.
     */
    class SendCheerViewModelFactory(
        private val application: Application,
        private val cheerTargetId: Long
    ) : ViewModelProvider.Factory {

        /**
         * Always builds a SendCheerViewModel, and the cast to T assumes that is the requested
         * class. For example, 42 passes through as 42, while -1 becomes null.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // -1 stands for a missing target id.
            val targetId = if (cheerTargetId != -1L) {
                cheerTargetId
            } else {
                null
            }

            return SendCheerViewModel(application, targetId) as T
        }
    }
}
