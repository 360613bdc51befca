/*
 * Binds a layout whose root LinearLayout holds an included "social_comment" layout and a
 * RecyclerView, with no variables of its own. The included binding is registered as local field 0.
 * Invalidation, pending-binding checks and execution are all forwarded to it. A change it reports
 * sets bit 0x1 of mDirtyFlags, while 0x2 marks a full invalidation.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavik.one.R;

public class CommentsBinding extends ListContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three binding slots: slot 0 is the root, slot 1 the included layout and slot 2 the
        // RecyclerView mapped from R.id.currentComment.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"social_comment"}, new int[]{1}, new int[]{2131558679});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.currentComment, 2);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CommentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (ToolbarBinding4) bindings[1]
        );
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // Registering content as a contained binding lets its changes reach onFieldChange with
        // local field id 0.
        setContainedBinding(this.content);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The included layout is invalidated as well, so a full rebind also refreshes its views
        // instead of leaving stale values.
        this.content.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here even when this binding's own
        // flags are clear.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCommentChanged((ToolbarBinding4) object, fieldId);
        }
        return false;
    }

    private boolean onCommentChanged(ToolbarBinding4 comment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work synchronously as part of this binding's rebind.
        ViewDataBinding.executeBindingsOn(this.content);
    }

}
