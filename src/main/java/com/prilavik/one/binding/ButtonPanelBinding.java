/*
 * Binds a SizeOptions to a five-button panel. setItem stores the value, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings later copies four size labels onto the second through
 * fifth buttons. The dirty bits live in one long that these methods share under the instance lock,
 * and bit 0x2 means everything must be redrawn. The private constructor ends with invalidateAll,
 * so the first pass writes the labels.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilavik.one.picker.SizeOptions;

public class ButtonPanelBinding extends ButtonBarBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 and 6 of the bindings array, for the title and the first button.
     * These two views are located by id rather than by binding tag, and neither is ever given a
     * label.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362053, 5);
        sViewsWithIds.put(2131361974, 6);
    }
    // views
    @NonNull
    private final LinearLayout buttonPanel;
    // dirty flag
    private long mDirtyFlags = -1;
    public ButtonPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 through 6, cover the root layout, the four bound buttons and the
        // two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted. Any other id returns false, so the caller knows
        // nothing was set.
        if (69 == variableId) {
            setItem((SizeOptions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setItem(@Nullable SizeOptions Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock. A setItem that arrives during binding
            // then sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        SizeOptions item = this.item;
        java.lang.String itemSmallLabel = null;
        java.lang.String itemLargeLabel = null;
        java.lang.String itemMediumLabel = null;
        java.lang.String itemOriginalLabel = null;

        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so the labels are
        // read. After invalidateAll they are 0x2, which also passes. A null item leaves all four
        // labels null, and those nulls are still written to the buttons.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemOriginalLabel = item.getOriginalLabel();
                    itemSmallLabel = item.getSmallLabel();
                    itemLargeLabel = item.getLargeLabel();
                    itemMediumLabel = item.getMediumLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.secondButton, itemLargeLabel);
            TextViewBindingAdapter.setText(this.thirdButton, itemMediumLabel);
            TextViewBindingAdapter.setText(this.fourthButton, itemOriginalLabel);
            TextViewBindingAdapter.setText(this.fifthButton, itemSmallLabel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (TextView) bindings[5]
                , (Button) bindings[3]
                , (Button) bindings[2]
                , (Button) bindings[4]
                , (Button) bindings[1]
        );
        // Clears the binding tags that mapBindings used to find these views. The id-mapped title
        // and first button are not touched.
        this.secondButton.setTag(null);
        this.buttonPanel = (LinearLayout) bindings[0];
        this.buttonPanel.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
