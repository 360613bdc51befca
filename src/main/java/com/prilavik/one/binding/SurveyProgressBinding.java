/*
 * Shows a survey view model's progress text and percent in a title and a progress bar.
 * setViewModel and the two LiveData callbacks set dirty bits and request a rebind. executeBindings
 * then reads and re-registers only the LiveData behind the set bits before it updates the matching
 * view. The bits are 0x1 for a percent change, 0x2 for a text change, 0x4 for a new view model and
 * 0x8 for a full invalidate.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.prilavik.one.enummaps.SurveyViewModel;

public class SurveyProgressBinding extends IncludedLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362825, 3);
        sViewsWithIds.put(2131362723, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SurveyProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SurveyProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 holds the percent LiveData and slot 1 the text LiveData.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (com.prilavik.one.surveys.view.ui.NestedRecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both inner masks, so the first pass reads and writes both values.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private boolean onChangeProgress(androidx.lifecycle.MutableLiveData<Integer> ProgressPercent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A percent change sets 0x1, so only the 0xd block and the progress bar
                        // rerun.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<String> ProgressText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A text change sets 0x2, so only the 0xe block and the title rerun.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // A value that is not a SurveyViewModel fails the cast with ClassCastException.
        if (56 == variableId) {
            setViewModel((SurveyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    @Override
    public void setViewModel(@Nullable SurveyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new view model re-reads both LiveData and moves
            // observation to them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> viewModelProgressText = null;
        java.lang.String ProgressTextGetValue = null;
        LiveData<java.lang.Integer> viewModelProgressPercent = null;
        SurveyViewModel viewModel = mViewModel;
        int ProgressPercentToInt = 0;

        // 0xf matches any bit; 0xd is 0x8|0x4|0x1 and 0xe is 0x8|0x4|0x2. Example: the text
        // LiveData changes, so dirtyFlags is 0x2; 0xd fails and 0xe passes, and only the title is
        // re-read and set.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelProgressPercent = viewModel.getProgressPercent();
                }
                // Runs with null too, which drops the old registration when there is no view
                // model.
                updateLiveDataRegistration(0, viewModelProgressPercent);
                // safeUnbox maps a null value to 0, so a null view model or an unset percent shows
                // 0 progress.
                ProgressPercentToInt = safeUnbox(viewModelProgressPercent != null ? viewModelProgressPercent.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelProgressText = viewModel.getProgressText();
                }
                updateLiveDataRegistration(1, viewModelProgressText);
                if (viewModelProgressText != null) {
                    ProgressTextGetValue = viewModelProgressText.getValue();
                }
            }
        }
        // The writes reuse the masks of the reads, so a view changes only when its value was just
        // read.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ProgressTextGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setProgress(ProgressPercentToInt);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // No layout is included, so the local bits alone decide.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


}
