/*
 * Concrete row binding. The constructor maps the row's views through mapBindings and hands the
 * icon, label and divider to the base class. With no variables or expressions, the dirty-flag
 * cycle only tracks whether the first pass has run: invalidateAll sets bit 0x1 and executeBindings
 * clears it without touching any view.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.profile.models.R;

public class ItemRowBindingImpl extends ItemRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view with an id gets a fixed slot: icon 1, label 2, divider 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_icon, 1);
        sViewsWithIds.put(R.id.row_label, 2);
        sViewsWithIds.put(R.id.row_divider, 3);
    }

    // views
    @NonNull
    private final LinearLayout root;
    private long dirtyFlags = -1L;

    public ItemRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are cast in the order the base constructor takes them: divider, label, icon.
        super(bindingComponent, root, 0, (View) bindings[3], (TextView) bindings[2], (ImageView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, so hasPendingBindings returns false after the first pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
