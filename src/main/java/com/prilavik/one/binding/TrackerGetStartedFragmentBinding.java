/*
 * Binds the get-started dialog's views and its included activity info block, but none of its three
 * variables reaches a view. The setters store the value, set a bit, notify property observers and
 * request a rebind. executeBindings then only clears the bits and runs the included binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are passed on to that included binding
 * as well, so they cover both layouts.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.briribex.one.activities.viewmodels.TrackerGetStartedViewModel;
import com.prilavik.one.BR;
import com.prilavik.one.R;
import com.prilavik.one.trackers.view.ui.TrackerGetStartedFragment;

/**
 * Binding for the tracker get-started dialog (tracker_get_started_fragment). The views are found
 * by id and the activity info block is an included binding; TrackerGetStartedFragment writes the
 * texts, the click handlers and the button visibility itself, so a bind pass only runs the
 * included binding. Bits: 0x1 viewModel, 0x2 trackerModel, 0x4 detailModel, 0x8 a full
 * invalidate.
 */
public class TrackerGetStartedFragmentBinding extends TrackerDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: 0 is the root, 4 the include, and 1 to 3 and 5 to 7 the views listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root (index 0) includes the activity info block, whose binding sits at index 4.
        sIncludes.setIncludes(0,
            new String[] {"activity_info"},
            new int[] {4},
            new int[] {R.layout.activity_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.footer_text, 6);
        sViewsWithIds.put(R.id.action_button, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits stay set until the constructor's invalidateAll brings them down to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TrackerGetStartedFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TrackerGetStartedFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. The views are cast from their slots in the supertype's parameter
        // order, which differs from slot order: footer slot 6 comes before divider slot 5.
        super(bindingComponent, root, 0
            , (com.briribex.one.activities.view.binding.ActivityBaseBinding) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Sets this binding as the container of the included binding.
        setContainedBinding(this.activityBase);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last, once activityBase is assigned, because invalidateAll also invalidates it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Passes the invalidation on so the included block redraws too.
        activityBase.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own bits are clear.
        if (activityBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each known variable goes to its own setter; an unknown id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((TrackerGetStartedViewModel) variable);
        }
        else if (BR.trackerModel == variableId) {
            setTrackerModel((TrackerGetStartedFragment.TrackerGetStartedHandlers) variable);
        }
        else if (BR.detailModel == variableId) {
            setDetailModel((TrackerGetStartedFragment.TrackerGetStartedStrings) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TrackerGetStartedViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // ViewDataBinding is observable, so this informs listeners of the binding itself; the
        // rebind request below is a separate step.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setTrackerModel(@Nullable TrackerGetStartedFragment.TrackerGetStartedHandlers TrackerModel) {
        this.trackerModel = TrackerModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.trackerModel);
        super.requestRebind();
    }

    @Override
    public void setDetailModel(@Nullable TrackerGetStartedFragment.TrackerGetStartedStrings DetailModel) {
        this.detailModel = DetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.detailModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding's LiveData observers share this binding's lifecycle
        // owner.
        activityBase.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered (0 local fields), so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are only cleared, never read, because no view here is bound to the
            // variables.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings in this same pass, so both layouts update
        // together.
        androidx.databinding.ViewDataBinding.executeBindingsOn(activityBase);
    }
}
