/*
 * Implements the form binding with a single binding: the stored header title is pushed into the
 * ScreenHeader view. setHeaderTitle stores the string, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes the bits and applies the title when either one
 * is set. No other view receives data.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScreenFormBindingImpl extends ScreenFormBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten views are found by id and put into slots 2 to 11. Slot 0 (the root LinearLayout) and
        // slot 1 (the header) are not in this map, and their tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361910, 2);
        sViewsWithIds.put(2131362780, 3);
        sViewsWithIds.put(2131362733, 4);
        sViewsWithIds.put(2131362779, 5);
        sViewsWithIds.put(2131362861, 6);
        sViewsWithIds.put(2131361811, 7);
        sViewsWithIds.put(2131362862, 8);
        sViewsWithIds.put(2131361963, 9);
        sViewsWithIds.put(2131362055, 10);
        sViewsWithIds.put(2131362609, 11);
    }

    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout container;

    /**
     * Bits: 0x1 header title changed, 0x2 full rebind.
     */
    private long dirtyFlags = -1;

    public ScreenFormBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 12 is the size of the bindings array, slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ScreenFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing observable is registered. That is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.Button) bindings[10]
                , (android.widget.Button) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (com.prilavik.one.views.ScreenHeader) bindings[1]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[8]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.header.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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

    @Override
    public void setHeaderTitle(@androidx.annotation.Nullable java.lang.String HeaderTitle) {
        this.mHeaderTitle = HeaderTitle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (70 == variableId) {
            setHeaderTitle((java.lang.String) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The field is cleared before binding starts, so a bit set by a setter during this
            // pass survives for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String HeaderTitle = this.mHeaderTitle;

        // Example: setHeaderTitle("Help") sets 0x1. Since 0x1 & 0x3 is nonzero, the header gets
        // "Help". After invalidateAll (0x2), the current title is applied again, even if it is
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.header.setHeaderTitle(HeaderTitle);
        }
    }

}
