/*
 * Binds a support-ticket form two ways to its view model and click handlers. Nine LiveData values
 * from the view model are observed as local fields 0 to 8; a change sets that field's dirty bit,
 * and executeBindings uses the snapshot of bits to refresh only the texts, enabled states,
 * visibilities and listeners that depend on it. Text typed into three inputs flows back through
 * three InverseBindingListeners into the view model's MutableLiveData. Setting the view model (bit
 * 0x400) or invalidating (bit 0x800) re-reads every LiveData, while a new click handler (bit
 * 0x200) only rewires the two click listeners. A lifecycle owner must be set on the binding for
 * LiveData changes to arrive.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.briribex.one.utils.ViewUtils;
import com.briribex.one.zendesk.viewmodels.ZendeskSubmitTicketViewModel;
import com.prilavik.one.zendesk.view.ui.ZendeskSubmitTicketActivity;

public class ZendeskTicketBinding extends ZendeskSubmitTicketBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These resource ids are found by id and fill slots 12 to 18 of the nineteen-slot bindings
        // array; slots 0 to 11 are views found by binding tags, whose tags the constructor clears.
        sViewsWithIds.put(2131361910, 12);
        sViewsWithIds.put(2131362897, 13);
        sViewsWithIds.put(2131362176, 14);
        sViewsWithIds.put(2131362398, 15);
        sViewsWithIds.put(2131362397, 16);
        sViewsWithIds.put(2131361928, 17);
        sViewsWithIds.put(2131362858, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * subjectInput and bodyInput are held privately, unlike the parent's public view fields, and
     * come from slots 1 and 3.
     */
    @NonNull
    private final TextInputEditText subjectInput;
    @NonNull
    private final TextInputEditText bodyInput;
    // variables
    private AttachClickListener attachListener;
    private SubmitClickListener submitListener;
    /**
     * Bits 0x1 to 0x100 track LiveData fields 0 to 8, 0x200 the click handler, 0x400 the view
     * model and 0x800 a full invalidation; -1 holds only until the constructor's invalidateAll
     * narrows it to 0x800.
     */
    private long mDirtyFlags = -1L;

    public ZendeskTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ZendeskTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 9 reserves the local field slots 0 to 8 that updateLiveDataRegistration
        // uses.
        super(bindingComponent, root, 9
            , (AppBarLayout) bindings[12]
            , (RecyclerView) bindings[17]
            , (TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (TextView) bindings[4]
            , (Barrier) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (TextInputEditText) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ProgressBar) bindings[11]
            , (Button) bindings[10]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (TextView) bindings[2]
            );
        // The tags of views found by binding tag are reset to null once the views are mapped.
        this.subjectLabel.setTag(null);
        this.emailLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subjectInput = (TextInputEditText) bindings[1];
        this.subjectInput.setTag(null);
        this.bodyInput = (TextInputEditText) bindings[3];
        this.bodyInput.setTag(null);
        this.nameInput.setTag(null);
        this.descriptionLabel.setTag(null);
        this.attachmentLabel.setTag(null);
        this.progressBar.setTag(null);
        this.submitButton.setTag(null);
        this.attachmentContainer.setTag(null);
        this.footerLabel.setTag(null);
        setRootTag(root);
        // The first bind therefore runs with every block enabled, attaching the text watchers even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x800 is set, but every apply mask includes it, so one full pass rewrites
                // every view, rewires the listeners and attaches the text watchers.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including LiveData bits not yet applied, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickHandler(@Nullable ZendeskSubmitTicketActivity.Handlers ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // A new handler only reaches the blocks with mask 0xa00, which rebuild the submit and
            // attach listeners.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ZendeskSubmitTicketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model reaches every block that reads it, because each of those masks
            // contains 0x400; the old LiveData registrations are replaced there.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The two accepted variable ids route to the typed setters; any other id returns false
        // without touching state.
        if (25 == variableId) {
            setClickHandler((ZendeskSubmitTicketActivity.Handlers) variable);
        }
        else if (76 == variableId) {
            setViewModel((ZendeskSubmitTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and returning true makes
        // the parent request a rebind. As registered in executeBindings, slot 0 holds
        // getCharacterCount, 1 getMessage, 2 getEmail, 3 getNameErrorVisible, 4
        // getAttachmentsBelowLimit, 5 isSubmitting, 6 getEmailErrorVisible, 7
        // getMessageErrorVisible and 8 getName.
        switch (localFieldId) {
            case 0 :
                return onChangeSubtitle((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitle((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubjectHint((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSendEnabled((LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeSubmitEnabled((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeAttachmentsVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeLoading((LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeProgressVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeError((MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeSubtitle(LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        // A LiveData change is reported with field id 0; any other id is ignored and no rebind
        // follows. Each handler below follows the same pattern with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubjectHint(MutableLiveData<java.lang.String> ViewModelSubjectHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSendEnabled(LiveData<java.lang.Boolean> ViewModelSendEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitEnabled(LiveData<java.lang.Boolean> ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttachmentsVisible(LiveData<java.lang.Boolean> ViewModelAttachmentsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressVisible(LiveData<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(MutableLiveData<java.lang.String> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means any LiveData change or setter call
            // during this pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String attachmentsButtonTextAndroidStringOptionalAttachmentsWithLimitTitleFormatViewModelGetMaxAttachments = null;
        java.lang.Boolean viewModelGetEmailErrorVisible = null;
        int viewModelGetMaxMessageLength = 0;
        LiveData<java.lang.Boolean> viewModelGetSubmitting2 = null;
        java.lang.String viewModelGetMessageInput = null;
        String viewModelGetEmailInput = null;
        java.lang.Boolean viewModelGetSubmitting22 = null;
        java.lang.Boolean viewModelGetAttachmentsBelowLimit = null;
        boolean viewModelGetSubmittingViewModelGetSubmittingViewBoolViewBOOLEANVIEWBOOL = false;
        LiveData<String> viewModelGetMessageErrorVisible2 = null;
        String viewModelGetCharacterCount = null;
        LiveData<String> viewModelGetEmailInput2 = null;
        java.lang.Boolean viewModelGetMessageErrorVisible22 = null;
        java.lang.Boolean viewModelGetMessageErrorVisible23 = null;
        LiveData<Boolean> viewModelGetMessageErrorVisible3 = null;
        LiveData<Boolean> viewModelGetMessageErrorVisible4 = null;
        LiveData<Boolean> viewModelGetMessageErrorVisible5 = null;
        LiveData<String> viewModelGetNameInput2 = null;
        LiveData<Boolean> viewModelGetMessageErrorVisible6 = null;
        int viewModelGetMaxAttachments = 0;
        // Fields are read once into locals, so the whole pass works on one handler and one view
        // model even if a setter runs meanwhile.
        ZendeskSubmitTicketActivity.Handlers clickHandler = mClickHandler;
        android.view.View.OnClickListener clickHandlerOnAttachmentClickedAndroidViewViewOnClickListener = null;
        ZendeskSubmitTicketViewModel viewModel = mViewModel;
        android.view.View.OnClickListener clickHandlerOnSendButtonClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelGetNameInput = null;

        // Mask 0xc01 runs on a character count change, a new view model or a full invalidation;
        // for example, with only bit 0x1 set, every block except the two using 0xc01 is skipped.
        if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCharacterCount
                    viewModelGetMessageErrorVisible2 = viewModel.getCharacterCount();
                }
                // Registering null (no view model) drops the observer held for slot 0, so a
                // replaced view model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelGetMessageErrorVisible2);


                // A null LiveData leaves the text null, which descriptionLabel then shows as
                // empty.
                if (viewModelGetMessageErrorVisible2 != null) {
                    // read viewModel.getCharacterCount.getValue()
                    viewModelGetCharacterCount = viewModelGetMessageErrorVisible2.getValue();
                }
        }
        // Slot 1 observes getMessage, whose value later fills nameInput.
        if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMessageInput
                    viewModelGetEmailInput2 = viewModel.getMessage();
                }
                updateLiveDataRegistration(1, viewModelGetEmailInput2);


                if (viewModelGetEmailInput2 != null) {
                    // read viewModel.getMessageInput.getValue()
                    viewModelGetMessageInput = (java.lang.String) viewModelGetEmailInput2.getValue();
                }
        }
        // Slot 2 observes getEmail, whose value later fills bodyInput.
        if ((dirtyFlags & 0xc04L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getEmailInput
                    viewModelGetNameInput2 = viewModel.getEmail();
                }
                updateLiveDataRegistration(2, viewModelGetNameInput2);


                if (viewModelGetNameInput2 != null) {
                    // read viewModel.getEmailInput.getValue()
                    viewModelGetEmailInput = (java.lang.String) viewModelGetNameInput2.getValue();
                }
        }
        // Slot 3 observes getNameErrorVisible, which drives footerLabel's visibility.
        if ((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNameErrorVisible
                    viewModelGetMessageErrorVisible3 = viewModel.getNameErrorVisible();
                }
                updateLiveDataRegistration(3, viewModelGetMessageErrorVisible3);


                if (viewModelGetMessageErrorVisible3 != null) {
                    // read viewModel.getNameErrorVisible.getValue()
                    viewModelGetMessageErrorVisible22 = viewModelGetMessageErrorVisible3.getValue();
                }
        }
        // Slot 4 observes getAttachmentsBelowLimit, which drives attachmentContainer's visibility.
        if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAttachmentsBelowLimit
                    viewModelGetMessageErrorVisible4 = viewModel.getAttachmentsBelowLimit();
                }
                updateLiveDataRegistration(4, viewModelGetMessageErrorVisible4);


                if (viewModelGetMessageErrorVisible4 != null) {
                    // read viewModel.getAttachmentsBelowLimit.getValue()
                    viewModelGetAttachmentsBelowLimit = viewModelGetMessageErrorVisible4.getValue();
                }
        }
        // Plain getters are not observed, so the maximum attachment count and message length
        // refresh only on a new view model or a full invalidation; with no view model both stay 0
        // and the format string is filled with 0.
        if ((dirtyFlags & 0xc00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMaxAttachments
                    viewModelGetMaxAttachments = viewModel.getMaxAttachments();
                    // read viewModel.getMaxMessageLength
                    viewModelGetMaxMessageLength = viewModel.getMaxMessageLength();
                }

                // read R.string.OptionalAttachmentsWithLimitTitleFormat
                attachmentsButtonTextAndroidStringOptionalAttachmentsWithLimitTitleFormatViewModelGetMaxAttachments = subjectLabel.getResources().getString(com.briribex.one.profile.models.R.string.OptionalAttachmentsWithLimitTitleFormat,viewModelGetMaxAttachments);
        }
        // A null LiveData or null value unboxes to false, so the inputs stay enabled; for example,
        // a submitting value of true gives false and disables subjectInput and nameInput.
        if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSubmitting
                    viewModelGetSubmitting2 = viewModel.isSubmitting();
                }
                updateLiveDataRegistration(5, viewModelGetSubmitting2);


                // The boxed value is kept alongside the negated flag because the progress bar is
                // given the raw Boolean, which may be null before the LiveData has a value.
                if (viewModelGetSubmitting2 != null) {
                    // read viewModel.getSubmitting.getValue()
                    viewModelGetSubmitting22 = viewModelGetSubmitting2.getValue();
                }


                // read !viewModel.getSubmitting.getValue()
                viewModelGetSubmittingViewModelGetSubmittingViewBoolViewBOOLEANVIEWBOOL = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelGetSubmitting22));
        }
        // Slot 6 observes getEmailErrorVisible, which drives emailLabel's visibility.
        if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getEmailErrorVisible
                    viewModelGetMessageErrorVisible5 = viewModel.getEmailErrorVisible();
                }
                updateLiveDataRegistration(6, viewModelGetMessageErrorVisible5);


                if (viewModelGetMessageErrorVisible5 != null) {
                    // read viewModel.getEmailErrorVisible.getValue()
                    viewModelGetEmailErrorVisible = viewModelGetMessageErrorVisible5.getValue();
                }
        }
        // Slot 7 observes getMessageErrorVisible, which drives attachmentLabel's visibility.
        if ((dirtyFlags & 0xc80L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMessageErrorVisible
                    viewModelGetMessageErrorVisible6 = viewModel.getMessageErrorVisible();
                }
                updateLiveDataRegistration(7, viewModelGetMessageErrorVisible6);


                if (viewModelGetMessageErrorVisible6 != null) {
                    // read viewModel.getMessageErrorVisible.getValue()
                    viewModelGetMessageErrorVisible23 = viewModelGetMessageErrorVisible6.getValue();
                }
        }
        // Mask 0xd00 pairs bit 0x100 with the view model and invalidation bits; the slot 0 local
        // variable is reused here to hold getName for slot 8.
        if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNameInput
                    viewModelGetMessageErrorVisible2 = viewModel.getName();
                }
                updateLiveDataRegistration(8, viewModelGetMessageErrorVisible2);


                if (viewModelGetMessageErrorVisible2 != null) {
                    // read viewModel.getNameInput.getValue()
                    viewModelGetNameInput = (java.lang.String) viewModelGetMessageErrorVisible2.getValue();
                }
        }
        // With a null handler both listeners become null, which clears the click listeners;
        // otherwise the cached listener objects are pointed at the new handler.
        if ((dirtyFlags & 0xa00L) != 0) {
                // read clickHandler::onAttachmentClicked
                clickHandlerOnAttachmentClickedAndroidViewViewOnClickListener = (((clickHandler) != null) ? (attachListener == null) ? (attachListener = new AttachClickListener()).setHandler(clickHandler) : attachListener.setHandler(clickHandler) : null);
                // read clickHandler::onSendButtonClicked
                clickHandlerOnSendButtonClickedAndroidViewViewOnClickListener = (((clickHandler) != null) ? (submitListener == null) ? (submitListener = new SubmitClickListener()).setHandler(clickHandler) : submitListener.setHandler(clickHandler) : null);
        }
        // Applying happens after all reads, grouped by the same masks, so a view is only touched
        // when one of its inputs may have changed.
        if ((dirtyFlags & 0xc00L) != 0) {
            TextViewBindingAdapter.setText(this.subjectLabel, attachmentsButtonTextAndroidStringOptionalAttachmentsWithLimitTitleFormatViewModelGetMaxAttachments);
            // Example: a view model reporting a maximum message length of 500 caps nameInput at
            // 500 characters.
            TextViewBindingAdapter.setMaxLength(this.nameInput, viewModelGetMaxMessageLength);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // emailLabel's visibility follows getEmailErrorVisible, and a null value is passed
            // through unchanged.
            ViewUtils.setGoneIfNotTrue(this.emailLabel, viewModelGetEmailErrorVisible);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.subjectInput.setEnabled(viewModelGetSubmittingViewModelGetSubmittingViewBoolViewBOOLEANVIEWBOOL);
            this.nameInput.setEnabled(viewModelGetSubmittingViewModelGetSubmittingViewBoolViewBOOLEANVIEWBOOL);
            ViewUtils.setGoneIfNotTrue(this.progressBar, viewModelGetSubmitting22);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the write-back from subjectWatcher does not loop.
            TextViewBindingAdapter.setText(this.subjectInput, viewModelGetNameInput);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Watchers are attached only on a full invalidation, not on every LiveData change, and
            // stay installed across later rebinds.
            TextViewBindingAdapter.setTextWatcher(this.subjectInput, null, null, null, subjectWatcher);
            TextViewBindingAdapter.setTextWatcher(this.bodyInput, null, null, null, bodyWatcher);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, emailWatcher);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // bodyInput shows getEmail and nameInput shows getMessage, matching what bodyWatcher
            // and emailWatcher write back.
            TextViewBindingAdapter.setText(this.bodyInput, viewModelGetEmailInput);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelGetMessageInput);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // descriptionLabel shows the character count text exactly as the view model formats
            // it.
            TextViewBindingAdapter.setText(this.descriptionLabel, viewModelGetCharacterCount);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // attachmentLabel follows getMessageErrorVisible, while footerLabel below follows
            // getNameErrorVisible.
            ViewUtils.setGoneIfNotTrue(this.attachmentLabel, viewModelGetMessageErrorVisible23);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // submitButton calls onSendButtonClicked and attachmentContainer calls
            // onAttachmentClicked on the current handler.
            this.submitButton.setOnClickListener(clickHandlerOnSendButtonClickedAndroidViewViewOnClickListener);
            this.attachmentContainer.setOnClickListener(clickHandlerOnAttachmentClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.attachmentContainer, viewModelGetAttachmentsBelowLimit);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.footerLabel, viewModelGetMessageErrorVisible22);
        }
    }
    // Listener Stub Implementations
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private ZendeskSubmitTicketActivity.Handlers value;
        /**
         * Returns this for a non-null handler and null otherwise, letting executeBindings assign
         * and cache the listener in one expression.
         */
        public SubmitClickListener setHandler(ZendeskSubmitTicketActivity.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The listener is only attached while a handler is set, so value is the handler from
            // the latest bind with a non-null handler.
            this.value.onSendButtonClicked(arg0);
        }
    }
    public static class AttachClickListener implements android.view.View.OnClickListener{
        private ZendeskSubmitTicketActivity.Handlers value;
        /**
         * Same contract as SubmitClickListener.setHandler, for the attachment click.
         */
        public AttachClickListener setHandler(ZendeskSubmitTicketActivity.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAttachmentClicked(arg0);
        }
    }
    /**
     * Copies subjectInput's text into viewModel.getName(). If the view model or that LiveData
     * is null, the edit is dropped.
     */
    private InverseBindingListener subjectWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // subjectInput text is ViewModel.getName()
            java.lang.String valueOfSubjectInputGetText = TextViewBindingAdapter.getTextString(subjectInput);
            // variable ViewModel
            ZendeskSubmitTicketViewModel viewModel = mViewModel;
            // ViewModel.getName()
            MutableLiveData<java.lang.String> viewModelGetNameInput = null;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.getName() != null
            boolean viewModelJavaLangObjectNull1 = false;



            // mViewModel is read at edit time, so the text goes to whichever view model is bound
            // now, not the one bound when the watcher was created.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelGetNameInput = viewModel.getName();

                viewModelJavaLangObjectNull1 = (viewModelGetNameInput) != (null);
                if (viewModelJavaLangObjectNull1) {


                    // Once observed, setValue notifies slot 8, which sets bit 0x100 and rebinds
                    // subjectInput with the same text; MutableLiveData.setValue must run on the
                    // main thread, where text change callbacks arrive.
                    viewModelGetNameInput.setValue(((java.lang.String) (valueOfSubjectInputGetText)));
                }
            }
        }
    };
    /**
     * Copies bodyInput's text into viewModel.getEmail(). The edit is dropped when either one
     * is null.
     */
    private InverseBindingListener bodyWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // bodyInput text is ViewModel.getEmail()
            java.lang.String valueOfBodyInputGetText = TextViewBindingAdapter.getTextString(bodyInput);
            // variable ViewModel
            ZendeskSubmitTicketViewModel viewModel = mViewModel;
            // ViewModel.getEmail()
            MutableLiveData<java.lang.String> viewModelGetEmailInput = null;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.getEmail() != null
            boolean viewModelJavaLangObjectNull1 = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelGetEmailInput = viewModel.getEmail();

                viewModelJavaLangObjectNull1 = (viewModelGetEmailInput) != (null);
                if (viewModelJavaLangObjectNull1) {


                    // The write is observed through slot 2, so bodyInput is rebound with the text
                    // it already shows.
                    viewModelGetEmailInput.setValue(((java.lang.String) (valueOfBodyInputGetText)));
                }
            }
        }
    };
    /**
     * Copies nameInput's text into viewModel.getMessage(). The edit is dropped when either
     * one is null.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // nameInput text is ViewModel.getMessage()
            java.lang.String valueOfNameInputGetText = TextViewBindingAdapter.getTextString(nameInput);
            // variable ViewModel
            ZendeskSubmitTicketViewModel viewModel = mViewModel;
            // ViewModel.getMessage()
            MutableLiveData<java.lang.String> viewModelGetMessageInput = null;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.getMessage() != null
            boolean viewModelJavaLangObjectNull1 = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, the typed text is stored nowhere but still stays in the
            // view.
            if (viewModelJavaLangObjectNull) {



                viewModelGetMessageInput = viewModel.getMessage();

                viewModelJavaLangObjectNull1 = (viewModelGetMessageInput) != (null);
                if (viewModelJavaLangObjectNull1) {


                    // The write is observed through slot 1, which also rebinds nameInput with
                    // unchanged text.
                    viewModelGetMessageInput.setValue(((java.lang.String) (valueOfNameInputGetText)));
                }
            }
        }
    };
}
