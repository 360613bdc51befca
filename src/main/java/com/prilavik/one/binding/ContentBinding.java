/*
 * Binds a layout whose root ConstraintLayout holds a progress bar and an included
 * question-container layout to a SurveyViewModel, using the androidx data binding library. Setting
 * the view model or calling invalidateAll sets bits in one shared dirty mask and requests a
 * rebind. executeBindings then takes and clears that mask, observes the view model's isLoading
 * LiveData to show or hide the progress bar, and hands the same view model to the included binding
 * before running its bindings. Lifecycle owner, invalidation and pending checks are passed on to
 * the included binding, so both layouts update together.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.BR;
import com.prilavik.one.R;
import com.prilavik.one.enummaps.SurveyViewModel;

public class ContentBinding extends ToolbarBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots: slot 0 is the root, which includes the container layout into slot 2.
        // Slot 1 holds the tagged progress bar, and the views mapped by id fill slots 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                0
                , new String[]{"survey_question_container"}
                , new int[]{2}
                , new int[]{R.layout.survey_question_container});
        // Views found by id rather than by binding tag, each with the slot it lands in.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.logo_container, 4);
        sViewsWithIds.put(R.id.image_logo, 5);
    }

    public ContentBinding(@NonNull DataBindingComponent components, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views indexed by the slots set up
        // in the static block.
        this(components, root, mapBindings(components, root, 6, sIncludes, sViewsWithIds));
    }

    private ContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 is the number of observed local fields, matching the two cases in
        // onFieldChange; each array element is cast to the type the superclass constructor takes.
        super(bindingComponent, root, 2, (AppBarLayout) bindings[3]
                , (ProgressBar) bindings[1]
                , (IncludedLayoutBinding) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (Toolbar) bindings[5]
                , (View) bindings[4]
        );
        // Clears the binding tags that the mapping step read from these views.
        this.modalProgressBar.setTag(null);
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.progressLayout);
        this.profileConstrain.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state, so the first executeBindings pass applies every binding.
        invalidateAll();
    }

    /**
     * Bit 0x8 marks a full refresh. It lies inside both masks tested in executeBindings, so every
     * binding reruns, and the included layout is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        progressLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's mask is non-zero or the included binding still has
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 marks a view model change. 76 is the same variable id that setVariable accepts, so
     * observers of that property are notified.
     */
    @Override
    public void setViewModel(@Nullable SurveyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    /**
     * Passes the owner on, so the included binding observes its LiveData with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only id 76 is handled; any other id returns false and changes nothing. A value of the wrong
     * type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (76 == variableId) {
            setViewModel((SurveyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 0 is the LiveData registered in executeBindings and slot 1 is the included binding; any
     * other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCanShow((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeIncludedSurvey((IncludedLayoutBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 only for whole-object changes (BR._all), which is how a LiveData value change
     * is reported; returning true asks for a rebind.
     */
    private boolean onChangeViewModelCanShow(LiveData<Boolean> ViewModelCanShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2 on a whole-object change of the included binding. Neither mask in
     * executeBindings tests that bit, so such a pass only runs the included binding's own
     * bindings.
     */
    private boolean onChangeIncludedSurvey(IncludedLayoutBinding includedSurvey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that arrive during this pass set fresh
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SurveyViewModel viewModel = mViewModel;
        // 0xd combines the LiveData (0x1), view model (0x4) and full refresh (0x8) bits. Example:
        // after setViewModel the mask is 0x4, and 0x4 & 0xd = 0x4, so isLoading is re-read; a
        // value change alone gives 0x1, which also matches.
        long canShowFlags = dirtyFlags & 0xdL;
        Boolean viewModelCanShow = null;

        if (canShowFlags != 0) {
            LiveData<Boolean> canShowData;
            if (viewModel != null) {
                canShowData = viewModel.isLoading();
            } else {
                canShowData = null;
            }
            // Points observation slot 0 at the current LiveData; with no view model it gets null,
            // which drops the earlier observation.
            updateLiveDataRegistration(0, canShowData);
            if (canShowData != null) {
                viewModelCanShow = canShowData.getValue();
            }
        }
        // viewModelCanShow stays null when there is no view model or no LiveData.
        if (canShowFlags != 0) {
            ViewUtils.setGoneIfNotTrue(this.modalProgressBar, viewModelCanShow);
        }
        // 0xc is view model or full refresh. A mask of 0x1 from a value change skips this step, so
        // the included binding gets the view model only when the view model is replaced or on a
        // full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
            this.progressLayout.setViewModel(viewModel);
        }
        // Runs the included binding's pending work now, after it has received the view model, so
        // both layouts change in the same pass.
        executeBindingsOn(progressLayout);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8 before the
     * first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
