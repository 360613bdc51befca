/*
 * Binds a question row to a QuestionViewModel with the same dirty-bit scheme. setViewModel and the
 * two observed LiveData fields set bits, and executeBindings clears them and updates only the
 * parts they mark. The action button is taken from a fixed slot rather than looked up by id. Its
 * click handler is set once and reads mViewModel at tap time, so a later model is used without
 * replacing the listener.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilavik.one.R;
import com.prilavik.one.enummaps.QuestionViewModel;

/**
 * Binds survey_row_question: the question text comes from the question view model, and its action
 * button (no id) shows buttonLabelRes, is enabled while canSubmit holds and runs
 * onActionButtonClick. The answers list is filled by QuestionViewModel.renderAnswers, not by this
 * binding. Dirty bits: 0x1 buttonLabelRes, 0x2 canSubmit, 0x4 viewModel, 0x8 full invalidation.
 */
public class SurveyRowQuestionBinding extends QuestionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_text, 1);
        sViewsWithIds.put(R.id.answer_list, 2);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final android.widget.Button mActionButton;
    private long mDirtyFlags = -1;

    public SurveyRowQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 is the root layout, 1 and 2 come from sViewsWithIds, 3 is the action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SurveyRowQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: local id 0 is buttonLabelRes and 1 is canSubmit.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mActionButton = (android.widget.Button) bindings[3];
        this.mActionButton.setTag(null);
        // Reads the field at click time, so a tap with no model bound does nothing.
        this.mActionButton.setOnClickListener(v -> {
            QuestionViewModel viewModel = mViewModel;
            if (viewModel != null) viewModel.onActionButtonClick();
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask below, so a full invalidation reruns all blocks.
            mDirtyFlags = 0x8L;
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
    public void setViewModel(@Nullable QuestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in every mask too, so a new model redraws the text and both button
            // properties.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.prilavik.one.BR.viewModel == variableId) {
            setViewModel((QuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only ids 0 and 1 exist, and only a change of the whole value (field id 0) counts. For
        // example, id 1 (canSubmit) sets 0x2 and reruns only the 0xe block.
        if (localFieldId > 1 || fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionViewModel viewModel = mViewModel;
        String viewModelQuestionId = null;
        androidx.lifecycle.MutableLiveData<Integer> label = null;
        androidx.lifecycle.MutableLiveData<Boolean> canSubmit = null;

        // Runs for a new model or a full invalidation (0x4 | 0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            if (viewModel != null) {
                // read viewModel.questionId, the question's text
                viewModelQuestionId = viewModel.getQuestionId();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The registration is redone whenever this block runs, so a new model's LiveData
            // replaces the old one in slot 0.
            label = viewModel != null ? viewModel.getButtonLabelRes() : null;
            updateLiveDataRegistration(0, label);
            Integer res = label != null ? label.getValue() : null;
            // A null or 0 value is not looked up and leaves the button without text. Any other
            // value is passed to getString, so it must be a string resource id.
            this.mActionButton.setText(res != null && res != 0 ? this.mActionButton.getResources().getString(res) : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            canSubmit = viewModel != null ? viewModel.getCanSubmit() : null;
            updateLiveDataRegistration(1, canSubmit);
            // A null LiveData, an unset value or false all disable the button.
            this.mActionButton.setEnabled(canSubmit != null && Boolean.TRUE.equals(canSubmit.getValue()));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.questionText, viewModelQuestionId);
        }
    }
}
