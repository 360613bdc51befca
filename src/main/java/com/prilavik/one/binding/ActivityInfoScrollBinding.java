/*
 * Binds a scroll layout that wraps one included layout and three text views found by id. It has no
 * variables of its own, so its work is passing invalidation, the lifecycle owner and binding
 * passes on to the included binding. The constructor maps the views, attaches the included binding
 * and calls invalidateAll, which queues the first pass. A change reported by the included binding
 * sets bit 0x1 and a full invalidate sets 0x2; executeBindings clears both and then runs the
 * included binding, and hasPendingBindings reports pending work in either place.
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

public class ActivityInfoScrollBinding extends FragmentTrackerDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; the included layout sits inside the view in slot 1 and its binding
        // lands in slot 2, matching the cast in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"activity_info"},
            new int[] {2},
            new int[] {2131558442});
        // Views located by resource id rather than by binding tag go into slots 3 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362134, 3);
        sViewsWithIds.put(2131362668, 4);
        sViewsWithIds.put(2131362133, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mScrollView;
    @NonNull
    private final LinearLayout mRoot;
    /**
     * Starts with every bit set, so the object counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityInfoScrollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityInfoScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.briribex.one.activities.view.binding.ActivityBaseBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Registers this binding as the container of the included one, so the included binding's
        // rebind requests are forwarded here.
        setContainedBinding(this.activityInfo);
        this.mScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to locate the view.
        this.mScrollView.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[1];
        this.mRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, because executeBindings only asks it to run
        // the work it already has pending.
        activityInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.briribex.one.activities.view.binding.ActivityBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(com.briribex.one.activities.view.binding.ActivityBaseBinding Info, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes its LiveData with the same owner.
        activityInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this pass, even when no local bit was
        // set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(activityInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending work counts as pending here too, because this binding is
        // the one that runs it.
        if (activityInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }


}
