/*
 * Binds one language row. setItem or setVariable stores the item and sets dirty bit 0x1, then
 * requests a rebind. executeBindings installs a click listener on the root layout that forwards to
 * the item, or clears it when the item is null. One ClickActionListener is created lazily and
 * reused on later rebinds, with only its target swapped. Dirty flags are guarded by synchronized
 * (this).
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.R;
import com.prilavik.one.settings.adapters.LanguageAdapter;

/**
 * Language row: the whole root layout forwards clicks to the item's LanguageClickListener. Dirty
 * bits: 0x1 item, 0x2 full invalidation.
 */
public class PreferencesLanguageItemBinding extends ImageTextItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 must match the casts passed to the superclass constructor.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.icon_image, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private PreferencesLanguageItemBinding.ClickActionListener clickHandler;
    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long dirtyFlags = -1;
    public PreferencesLanguageItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 is the root layout, 1 and 2 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PreferencesLanguageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Slot 0 holds the root view, which has no id entry in sViewsWithIds.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the layout tag that mapBindings relied on, so it is not left on
        // the live view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass runs the click-listener block even
        // with no item set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because 0x2 alone triggers the only block
                // in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable LanguageAdapter.LanguageClickListener Item) {
        // The item field is inherited from ImageTextItemBinding; the dirty bit is set after it is
        // written.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false and leaves the binding unchanged.
        if (com.prilavik.one.BR.item == variableId) {
            setItem((LanguageAdapter.LanguageClickListener) variable);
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset happen together under the lock, so a concurrent setItem is either
            // included in this pass or triggers the next one.
            this.dirtyFlags = 0;
        }
        LanguageAdapter.LanguageClickListener item = this.item;
        PreferencesLanguageItemBinding.ClickActionListener itemOnClickListener = null;

        // 0x3 covers both the item bit and the full-invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the local stays null and the root's click listener is cleared.
                if ((item) != (null)) {
                        itemOnClickListener = clickHandler;
                        if ((clickHandler) == (null)) {
                            // The listener is created once and kept in clickHandler, so rebinding
                            // with a new item reuses the same object.
                            itemOnClickListener = clickHandler = new ClickActionListener();
                        }
                        // setValue returns the listener itself for a non-null item; the null
                        // branch is never reached here because item was checked above.
                        itemOnClickListener = itemOnClickListener.setValue(item);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, itemOnClickListener is still null here, which removes any earlier
            // listener from the root.
            this.rootLayout.setOnClickListener(itemOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickActionListener implements android.view.View.OnClickListener{
        private LanguageAdapter.LanguageClickListener value;
        public ClickActionListener setValue(LanguageAdapter.LanguageClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener instead of one
            // that would forward to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returns null
            // for a null value and the caller then installs nothing.
            this.value.onClick(arg0);
        }
    }
}
