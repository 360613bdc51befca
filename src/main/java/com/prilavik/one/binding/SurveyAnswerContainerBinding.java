/*
 * Keeps the answer row in step with an AnswerViewModel. setViewModel and the five observed
 * LiveData fields only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits and redraws only the views whose inputs are marked. A new view model or a
 * full invalidation also moves the LiveData observers to the new model's fields and points the two
 * reusable listeners at it, so taps and typing reach whichever model is bound now. The bits are
 * written by setters and observer callbacks and read by executeBindings, so every access to them
 * goes through synchronized (this).
 */
package com.prilavik.one.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.R;
import com.prilavik.one.enummaps.AnswerViewModel;

/**
 * Binds survey_answer_container, one answer of a survey question. A single-select answer shows
 * the radio button, a multi-select answer the check box; both carry the answer text, follow the
 * checked value and toggle the answer on a tap. Text answers, and free-text choices once chosen,
 * show the input field, whose edits go to onTextChanged. A quiz answer marked incorrect shows the
 * error text.
 * Dirty bits: 0x1 checked, 0x2 comment, 0x4 commentLength, 0x8 expanded, 0x10 incorrectVisible,
 * 0x20 viewModel, 0x40 full invalidation.
 */
public class SurveyAnswerContainerBinding extends FormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; the private
        // constructor's casts use these slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_button, 1);
        sViewsWithIds.put(R.id.check_box, 2);
        sViewsWithIds.put(R.id.name_input, 3);
        sViewsWithIds.put(R.id.description_input, 4);
        sViewsWithIds.put(R.id.url_input, 5);
        sViewsWithIds.put(R.id.help_text, 6);
        sViewsWithIds.put(R.id.error_text, 7);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    @Nullable
    private ToggleClickListener mToggleListener;
    @Nullable
    private CommentTextWatcher mCommentWatcher;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x40, which
     * every mask in executeBindings includes, so the first pass draws everything.
     */
    private long mDirtyFlags = -1;

    public SurveyAnswerContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 is the root layout, 1 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SurveyAnswerContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed LiveData fields, local ids 0 to 4.
        super(bindingComponent, root, 5
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RadioButton) bindings[1]
                , (android.widget.TextView) bindings[7]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The description and url fields belong to other forms and stay hidden in an answer row.
        this.descriptionInput.setVisibility(View.GONE);
        this.urlInput.setVisibility(View.GONE);
        setRootTag(root);
        // Schedules the first full pass. No view model is set yet, so that pass passes false to
        // every visibility helper and null to every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of OR-ing them in; 0x40 alone is enough because every
            // block's mask contains it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AnswerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 is also in every mask, so a new view model redraws the whole row and
            // re-registers all five LiveData fields.
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false so the
        // caller knows it was not taken.
        if (com.prilavik.one.BR.viewModel == variableId) {
            setViewModel((AnswerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of the whole value (field id 0) marks the field dirty.
        if (fieldId != 0) {
            return false;
        }
        switch (localFieldId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                synchronized (this) {
                    // The local id is the bit number. For example, id 3 (expanded) gives 1L << 3 =
                    // 0x8, so the next pass runs only the 0x68 block, the input field's
                    // visibility.
                    mDirtyFlags |= (1L << localFieldId);
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnswerViewModel viewModel = this.viewModel;
        // True for a new view model or a full invalidation. Each mask below adds one field bit to
        // it, e.g. 0x61 = 0x40 | 0x20 | 0x1 for checked.
        boolean modelChanged = (dirtyFlags & 0x60L) != 0;

        LiveData<Boolean> checked = null;
        LiveData<String> comment = null;
        LiveData<Integer> commentLength = null;
        LiveData<Boolean> expanded = null;
        LiveData<Boolean> incorrectVisible = null;
        // The getters run on every pass, not only when the model changed, so each block below has
        // its LiveData whichever bit fired.
        if (viewModel != null) {
            checked = viewModel.getChecked();
            comment = viewModel.getComment();
            commentLength = viewModel.getCommentLength();
            expanded = viewModel.getExpanded();
            incorrectVisible = viewModel.getIncorrectVisible();
        }
        if (modelChanged) {
            // Each call moves the observer in that local slot to the given LiveData; with a null
            // view model every slot ends up observing nothing.
            updateLiveDataRegistration(0, checked);
            updateLiveDataRegistration(1, comment);
            updateLiveDataRegistration(2, commentLength);
            updateLiveDataRegistration(3, expanded);
            updateLiveDataRegistration(4, incorrectVisible);

            boolean singleSelect = viewModel != null && viewModel.isSingleSelect();
            boolean multiSelect = viewModel != null && viewModel.isMultiSelect();
            String answerText = viewModel != null ? viewModel.getQuestionText() : null;
            ViewUtils.setGoneIfNotTrue(this.radioButton, singleSelect);
            ViewUtils.setGoneIfNotTrue(this.checkBox, multiSelect);
            TextViewBindingAdapter.setText(this.radioButton, answerText);
            TextViewBindingAdapter.setText(this.checkBox, answerText);

            // Both listeners are created once per binding and then reused. setValue points them at
            // the current model and returns null when there is none, which detaches the click
            // listener.
            ToggleClickListener toggleListener = null;
            CommentTextWatcher commentWatcher = null;
            if (viewModel != null) {
                if (mToggleListener == null) {
                    mToggleListener = new ToggleClickListener();
                }
                toggleListener = mToggleListener.setValue(viewModel);
                if (mCommentWatcher == null) {
                    mCommentWatcher = new CommentTextWatcher();
                    // The watcher is added only when it is first created, so it is never attached
                    // twice; later models reuse it through setValue.
                    this.nameInput.addTextChangedListener(mCommentWatcher);
                }
                commentWatcher = mCommentWatcher.setValue(viewModel);
            } else if (mCommentWatcher != null) {
                // The watcher stays attached to the field, so clearing its model is what stops
                // edits from reaching the previous view model.
                mCommentWatcher.setValue(null);
            }
            this.radioButton.setOnClickListener(toggleListener);
            this.checkBox.setOnClickListener(toggleListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // safeUnbox turns a null or unset value into false, so a model without a checked value
            // leaves both buttons unchecked.
            boolean isChecked = ViewDataBinding.safeUnbox(checked != null ? checked.getValue() : null);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, isChecked);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, isChecked);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // setText keeps the field as it is when the text is unchanged, so typing is not
            // disturbed by the echo of onTextChanged.
            TextViewBindingAdapter.setText(this.nameInput, comment != null ? comment.getValue() : null);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The field shows for text answers, or for a choice whose expanded value is true; a
            // null expanded counts as false.
            boolean textInput = viewModel != null && viewModel.isTextInput();
            boolean isExpanded = ViewDataBinding.safeUnbox(expanded != null ? expanded.getValue() : null);
            ViewUtils.setGoneIfNotTrue(this.nameInput, textInput || isExpanded);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Without a view model, maxLength is 0, which turns the counter off below.
            int maxLength = viewModel != null ? viewModel.getMaxLength() : 0;
            // A null or unset length unboxes to 0.
            int length = ViewDataBinding.safeUnbox(commentLength != null ? commentLength.getValue() : null);
            // The counter is only for text answers with a positive limit; a choice's free-text
            // field never gets one.
            boolean showCount = viewModel != null && viewModel.isTextInput() && maxLength > 0;
            ViewUtils.setGoneIfNotTrue(this.helpText, showCount);
            // For example 12 characters of 400 read "12 / 400".
            TextViewBindingAdapter.setText(this.helpText, showCount ? length + " / " + maxLength : null);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // A null or unset incorrectVisible unboxes to false.
            ViewUtils.setGoneIfNotTrue(this.errorText,
                    ViewDataBinding.safeUnbox(incorrectVisible != null ? incorrectVisible.getValue() : null));
        }
    }

    /**
     * Forwards a tap on the radio button or check box to AnswerViewModel.toggle.
     */
    public static class ToggleClickListener implements View.OnClickListener {
        private AnswerViewModel value;

        public ToggleClickListener setValue(AnswerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is not null here: the listener is only attached when setValue returned this,
            // which needs a model.
            this.value.toggle();
        }
    }

    /**
     * Forwards edits of the input field to AnswerViewModel.onTextChanged.
     */
    public static class CommentTextWatcher implements android.text.TextWatcher {
        private AnswerViewModel value;

        public CommentTextWatcher setValue(AnswerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The null check covers edits made after the model was cleared, since the watcher
            // itself is never removed from the field.
            if (this.value != null) {
                this.value.onTextChanged(s);
            }
        }
    }
}
