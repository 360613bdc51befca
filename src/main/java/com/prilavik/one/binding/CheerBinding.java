/*
 * Binds the cheer-sending screen's views to a SendCheerViewModel and a CheerActivity.Handlers
 * object, using one long of dirty bits to decide what to refresh. Setters and LiveData change
 * callbacks only set bits and request a rebind. executeBindings later takes and clears the bits,
 * re-reads only the LiveData values whose bits are set, and pushes them into the views; a set
 * view-model or full-invalidate bit makes it re-read all of them. Bits 0x1 to 0x800 match LiveData
 * slots 0 to 11, 0x1000 is the handler, 0x2000 the view model and 0x4000 a full invalidate. Two
 * InverseBindingListeners copy text typed into the two inputs back into the view model's
 * MutableLiveData, giving two-way binding.
 */
package com.prilavik.one.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.briribex.one.cheers.models.CheerDefinition;
import com.briribex.one.profile.models.R;
import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.BR;
import com.prilavik.one.profile.view.ui.CheerActivity;
import com.prilavik.one.profile.viewmodels.SendCheerViewModel;
import com.prilavik.one.utils.HeaderActions;
import com.prilavik.one.utils.TextViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
  * Requires:
  * SendCheerViewModel
  * CheerActivity.Handlers for Callback functions
 */
public class CheerBinding extends CheerActivityBinding {
    /**
     * channelText, infoText and cheerDefinition are kept privately here and come from binding
     * slots 3, 7 and 5 in the private constructor.
     */
    private final TextView channelText;
    private final TextView infoText;
    private final LinearLayout cheerDefinition;

    /**
     * Slot 0 of the mapped bindings; only its tag is cleared, nothing is bound to it.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Created lazily on the first pass that binds a non-null handler, then reused, with its
     * callbacks replaced on each such pass.
     */
    private CheerClickListener cheerClickListener;

    /**
     * Null because this layout has no included bindings to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 9 to 12 so mapBindings can find views that carry no binding
     * tag; the slot numbers must match the indexes the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_label, 9);
        sViewsWithIds.put(R.id.barrier2, 10);
        sViewsWithIds.put(R.id.selected_cheer_text, 11);
        sViewsWithIds.put(R.id.cheer_options, 12);
    }

    /**
     * Stores the handler, sets bit 0x1000 under the lock shared with executeBindings, notifies
     * property 25 (the id setVariable routes here) and schedules a rebind, on which the dismiss
     * listeners and submit callback are re-read.
     */
    @Override
    public void setHandler(@Nullable com.prilavik.one.profile.view.ui.CheerActivity.Handlers Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 is in every view-model mask (0x6001 to 0x6800 and 0x7300), so the next pass
     * re-fetches and re-registers every LiveData; for example 0x2000 & 0x6080 is non-zero, so the
     * draft text is reloaded from the new model.
     */
    @Override
    public void setViewModel(@Nullable SendCheerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    /**
     * Replaces all bits with 0x4000 (16384), which every mask in executeBindings includes, so the
     * next pass rebinds everything, including the text watchers and hint that are set only on this
     * bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16384;
        }
        requestRebind();
    }

    /**
     * Routes a variable id to its typed setter and returns false for any other id; a value of the
     * wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setHandler((com.prilavik.one.profile.view.ui.CheerActivity.Handlers) variable);
        }
        else if (76 == variableId) {
            setViewModel((SendCheerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Called when a registered LiveData changes; localFieldId is the index given to
     * updateLiveDataRegistration, so case N must stay in step with the registration of slot N in
     * executeBindings. Returning true makes the library schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0 :
                return onChangeViewModelIsSubmitting((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelRecipientName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHeaderText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSelectedCheerLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelChannelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMessageDraft((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCanSubmit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 10 :
                return onChangeViewModelHasChannelName((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelSelectedCheer((androidx.lifecycle.MutableLiveData<CheerDefinition>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method sets one bit, 1 shifted left by its slot (slot 0 gives 0x1, slot 11
     * gives 0x800), and only for BR._all, the field id LiveData changes are reported with; any
     * other id is ignored and returns false.
     */
    private boolean onChangeViewModelIsSubmitting(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSubmitting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSelectedVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecipientName(androidx.lifecycle.LiveData<java.lang.String> ViewModelRecipientName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderText(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCheerLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelSelectedCheerLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChannelName(androidx.lifecycle.LiveData<java.lang.String> ViewModelChannelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageDraft(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMessageDraft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanSubmit(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanSubmit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasChannelName(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasChannelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCheer(androidx.lifecycle.MutableLiveData<CheerDefinition> ViewModelSelectedCheer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits in one locked step, so a change arriving during the pass sets
     * fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass uses one handler and one model.
        com.prilavik.one.profile.view.ui.CheerActivity.Handlers handler = mHandler;
        SendCheerViewModel viewModel = mViewModel;
        Function0<Unit> handlerOnDismiss = null;
        CheerBinding.CheerClickListener cheerClickListenerSetCallbacksHandler = null;
        Function0<Unit> handlerOnSubmit = null;
        boolean selectedCheerIsNull = false;
        boolean selectedCheerNotNull = false;
        Boolean hasChannelName = null;
        Boolean isSubmitting = null;
        String messageDraft = null;
        String recipientNameHint = null;
        String channelInfo = null;
        Boolean canSubmit = null;
        Boolean selectedVisible = null;
        String headerText = null;
        Drawable icon = null;
        String selectedCheerLabel = null;
        String message = null;

        // 0x7300 covers the handler, view model, full invalidate and the canSubmit and icon slots;
        // the submit callback is re-read for all of them because the header navigation icon at the
        // end is rebound with it whenever any of these change.
        if ((dirtyFlags & 0x7300L) != 0) {
            // Dismiss wiring depends only on the handler, hence the narrower 0x5000 mask; with a
            // null handler both values stay null and the setters below clear the listeners.
            if ((dirtyFlags & 0x5000L) != 0 && handler != null) {
                // read Handler::onDismiss
                handlerOnDismiss = handler.getOnDismiss();
                // Reuses one listener instance across passes, creating it the first time.
                cheerClickListenerSetCallbacksHandler = (cheerClickListener == null) ? (cheerClickListener = new CheerBinding.CheerClickListener()) : cheerClickListener;
                cheerClickListenerSetCallbacksHandler = cheerClickListenerSetCallbacksHandler.setCallbacks(handler);
            }
            if (handler != null) {
                // read Handler::onSubmit
                handlerOnSubmit = handler.getSubmit();
            }
        }

        // 0x7fff is the union of every bit, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fffL) != 0) {
            if ((dirtyFlags & 0x6001L) != 0) {
                // Each block follows the same steps: fetch the LiveData (null with no model),
                // re-register it in its slot so a replaced LiveData is observed and the old one
                // dropped, then read its current value, which stays null when either is missing.
                LiveData<Boolean> viewModelIsSubmitting = viewModel != null ? viewModel.isSubmittingLiveData() : null;
                updateLiveDataRegistration(0, viewModelIsSubmitting);
                isSubmitting = viewModelIsSubmitting != null ? viewModelIsSubmitting.getValue() : null;
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                LiveData<String> viewModelMessage = viewModel != null ? viewModel.getMessage() : null;
                updateLiveDataRegistration(1, viewModelMessage);
                message = viewModelMessage != null ? viewModelMessage.getValue() : null;
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                LiveData<Boolean> viewModelSelectedVisible = viewModel != null ? viewModel.isNotAddingCheersLiveData() : null;
                updateLiveDataRegistration(2, viewModelSelectedVisible);
                selectedVisible = viewModelSelectedVisible != null ? viewModelSelectedVisible.getValue() : null;
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                LiveData<String> viewModelRecipientName = viewModel != null ? viewModel.getRecipientName() : null;
                updateLiveDataRegistration(3, viewModelRecipientName);
                // recipientName may be null here and is still passed to the format.
                String recipientName = viewModelRecipientName != null ? viewModelRecipientName.getValue() : null;
                // Formats the placeholder string resource with the recipient name, resolving it
                // through actorInput's resources.
                recipientNameHint = java.lang.String.format(this.actorInput.getResources()
                        .getString(R.string.Cheers_SelectionPlaceholder), recipientName);
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                LiveData<String> viewModelHeaderText = viewModel != null ? viewModel.getHeaderTextLiveData() : null;
                updateLiveDataRegistration(4, viewModelHeaderText);
                headerText = viewModelHeaderText != null ? viewModelHeaderText.getValue() : null;
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                LiveData<String> viewModelSelectedCheerLabel = viewModel != null ? viewModel.getSelectedCheerLabelLiveData() : null;
                updateLiveDataRegistration(5, viewModelSelectedCheerLabel);
                selectedCheerLabel = viewModelSelectedCheerLabel != null ? viewModelSelectedCheerLabel.getValue() : null;
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                LiveData<String> viewModelChannelName = viewModel != null ? viewModel.getChannelNameLiveData() : null;
                updateLiveDataRegistration(6, viewModelChannelName);
                String channelName = viewModelChannelName != null ? viewModelChannelName.getValue() : null;
                Resources resources = this.infoText.getResources();
                // getString with a format argument places the channel name into the info string.
                channelInfo = resources.getString(R.string.Cheers_ChannelInfo, channelName);
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                LiveData<String> viewModelMessageDraft = viewModel != null ? viewModel.getMessageDraft() : null;
                updateLiveDataRegistration(7, viewModelMessageDraft);
                messageDraft = viewModelMessageDraft != null ? viewModelMessageDraft.getValue() : null;
            }
            // canSubmit and icon share one block and mask, so a change to either reloads and
            // re-registers both.
            if ((dirtyFlags & 0x7300L) != 0) {
                LiveData<Boolean> viewModelCanSubmit = null;
                LiveData<Drawable> viewModelIcon = null;
                if (viewModel != null) {
                    viewModelCanSubmit = viewModel.getCanSubmitLiveData();
                    viewModelIcon = viewModel.getIconLiveData();
                }
                updateLiveDataRegistration(8, viewModelCanSubmit);
                updateLiveDataRegistration(9, viewModelIcon);
                canSubmit = viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null;
                icon = viewModelIcon != null ? viewModelIcon.getValue() : null;
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                LiveData<Boolean> viewModelHasChannelName = viewModel != null ? viewModel.getHasChannelNameLiveData() : null;
                updateLiveDataRegistration(10, viewModelHasChannelName);
                hasChannelName = viewModelHasChannelName != null ? viewModelHasChannelName.getValue() : null;
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                LiveData<CheerDefinition> viewModelSelectedCheer = viewModel != null ? viewModel.getSelectedCheer() : null;
                updateLiveDataRegistration(11, viewModelSelectedCheer);
                CheerDefinition selectedCheer = viewModelSelectedCheer != null ? viewModelSelectedCheer.getValue() : null;
                // The two booleans are always opposite and go to different views, so exactly one
                // of actorInput and cheerDefinition receives true.
                selectedCheerIsNull = selectedCheer == null;
                selectedCheerNotNull = selectedCheer != null;
            }
        }

        // Apply phase: each view is touched only when a bit in its mask is set, using the values
        // computed above; values from a skipped branch keep their null or false defaults and are
        // never applied.
        if ((dirtyFlags & 0x6800L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.actorInput, selectedCheerIsNull);
            ViewUtils.setGoneIfNotTrue(this.cheerDefinition, selectedCheerNotNull);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            this.actorInput.setHint(recipientNameHint);
        }
        // Runs for handler changes and the full invalidate; a null listener here removes click
        // handling from actorInput.
        if ((0x5000L & dirtyFlags) != 0) {
            this.actorInput.setOnClickListener(cheerClickListenerSetCallbacksHandler);
            ViewUtils.setDrawableClickListeners(this.actorInput, handlerOnDismiss, null, handlerOnDismiss, null);
            // The submit callback is attached as an editor action handler on searchInput here, as
            // well as to the header at the end.
            TextViewHelper.setEditorActionHandlers(this.searchInput, null, handlerOnSubmit, null, null, null, null);
        }
        // Draft text flows into actorInput while selectionWatcher sends edits back to the same
        // LiveData; TextViewBindingAdapter.setText leaves the view alone when the text already
        // matches, which keeps the round trip from looping.
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.actorInput, messageDraft);
        }
        // Only the full-invalidate bit triggers this, so the watchers and italic hint are
        // installed on the first pass rather than on every change.
        if ((0x4000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.actorInput, null, null, null, selectionWatcher);
            EditText messageInput = this.searchInput;
            TextViewHelper.setItalicHint(messageInput,
                    messageInput.getResources().getString(R.string.Cheers_MessagePlaceholder));
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, messageWatcher);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            TextViewBindingAdapter.setText(this.channelText, selectedCheerLabel);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.infoText, hasChannelName);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, channelInfo);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, message);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.progressBar, isSubmitting);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.scrollView, selectedVisible);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            this.screenHeader.setHeaderTitle(headerText);
        }
        // Rebinds the header navigation icon with the submit callback, icon and enabled state
        // together, which is why all three are read under the same mask.
        if ((dirtyFlags & 0x7300L) != 0) {
            HeaderActions.setNavigationIcon(this.screenHeader, handlerOnSubmit, icon, canSubmit);
        }
    }

    // Forwards clicks on the selection input to the handlers
    public static class CheerClickListener implements android.view.View.OnClickListener{
        private com.prilavik.one.profile.view.ui.CheerActivity.Handlers callbacks;

        /**
         * Returns null for a null handler so the caller installs no listener; otherwise returns
         * itself so the result can go straight into setOnClickListener.
         */
        public CheerClickListener setCallbacks(com.prilavik.one.profile.view.ui.CheerActivity.Handlers value) {
            this.callbacks = value;
            if (value == null)
                return null;
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // callbacks is non-null whenever this listener is installed, because setCallbacks
            // returns the listener only for a non-null handler.
            this.callbacks.dismissInput((arg0));
        }
    }
    /**
     * Inverse binding for actorInput: on each text change it copies the text into the model's
     * messageDraft; with no model or no LiveData the text is dropped.
     */
    private InverseBindingListener selectionWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(actorInput);
            SendCheerViewModel model = mViewModel;

            boolean viewModelNotNull = (model != null);
            if (viewModelNotNull) {
                androidx.lifecycle.MutableLiveData<String> messageDraft = model.getMessageDraft();

                boolean messageDraftNotNull = (messageDraft != null);
                if (messageDraftNotNull) {
                    // LiveData.setValue must run on the main thread, where text watcher callbacks
                    // are delivered.
                    messageDraft.setValue(text);
                }
            }
        }
    };
    /**
     * Same as selectionWatcher for searchInput and the view model's message.
     */
    private InverseBindingListener messageWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(searchInput);
            SendCheerViewModel model = mViewModel;

            boolean viewModelNotNull = (model != null);
            if (viewModelNotNull) {
                androidx.lifecycle.MutableLiveData<String> message = model.getMessage();

                boolean messageNotNull = (message != null);
                if (messageNotNull) {
                    message.setValue(text);
                }
            }
        }
    };
    /**
    * dirty flag
    */
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps the layout's views into 13 slots (0 to 12), found by binding tags or through
     * sViewsWithIds, then delegates to the private constructor.
     */
    public CheerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * The 12 passed to super is the number of LiveData slots, matching cases 0 to 11 in
     * onFieldChange.
     */
    private CheerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ScrollView) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[12]
            , (com.prilavik.one.views.ScreenHeader) bindings[1]
            );
        // Clears the binding tags mapBindings used to locate each view.
        this.actorInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.channelText = (android.widget.TextView) bindings[3];
        this.channelText.setTag(null);
        this.cheerDefinition = (android.widget.LinearLayout) bindings[5];
        this.cheerDefinition.setTag(null);
        this.infoText = (android.widget.TextView) bindings[7];
        this.infoText.setTag(null);
        this.searchInput.setTag(null);
        this.progressBar.setTag(null);
        this.scrollView.setTag(null);
        this.screenHeader.setTag(null);
        // Records this binding on the root view, then invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True while any bit is set, including between construction and the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
            synchronized (this) {
                    if (dirtyFlags != 0) {
                        return true;
                    }
            }
        return false;
    }
}
