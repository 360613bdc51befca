/*
 * Binds one String to a TextView inside a FrameLayout root. setText stores the string, sets bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings clears the bits and
 * copies the string into the TextView through TextViewBindingAdapter whenever either bit was set.
 * Nothing is observed, so onFieldChange always returns false.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleBinding extends SimpleTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view needs an ID lookup; mapBindings finds the root (slot 0) and the
     * TextView (slot 1) by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    public TitleBinding(final DataBindingComponent bindingComponent, final View root) {
        // 2 slots: the FrameLayout root and the bound TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate bit, included in the 0x3 mask, so the first pass writes the text
            // even if setText was never called.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 73 is the only variable ID accepted; anything else returns false.
        if (73 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(String Title) {
        this.text = Title;
        synchronized(this) {
            // 0x1 marks new text; executeBindings tests it through the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a setText during the pass schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = this.text;

        if ((dirtyFlags & 0x3L) != 0) {

            // Writes the snapshot read above, so a setText arriving after that read is applied by
            // the next pass.
            TextViewBindingAdapter.setText(this.textView, Title);
        }
    }
}
