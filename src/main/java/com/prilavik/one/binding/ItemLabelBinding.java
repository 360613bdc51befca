/*
 * Binds one list row to an ActorItem: the label shows the item's chat actor name and the arrow
 * view's visibility follows the item's arrowVisible flag. setItem or setVariable stores the item,
 * sets a dirty bit and asks for a rebind; executeBindings later takes and clears the dirty bits
 * under the object lock and writes the views. invalidateAll, run from the constructor, forces the
 * first full bind.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.chat.models.ActorItem;
import com.prilavik.one.chat.models.ChatActor;

public class ItemLabelBinding extends ListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with this resource id is found by id and lands in slot 3 of the bindings array,
        // which is passed to the parent as its first ImageView.
        sViewsWithIds.put(2131361889, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation; executeBindings acts on either
     * through mask 0x3.
     */
    private long mDirtyFlags = -1L;

    public ItemLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.labelView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setItem(@Nullable ActorItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is known here; any other id returns false so the caller can tell
        // it was not consumed.
        if (64 == variableId) {
            setItem((ActorItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the parent was given a count of 0), so there is
        // never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock: a setItem arriving during this bind sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemChatActorGetName = null;
        boolean itemArrowVisible = false;
        ActorItem item = mItem;
        ChatActor itemChatActor = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, or an item whose chat actor is null, the label gets null text
                // and the arrow flag stays false.
                if (item != null) {
                    // read item.chatActor
                    itemChatActor = item.getChatActor();
                    // read item.arrowVisible
                    itemArrowVisible = item.isArrowVisible();
                }


                if (itemChatActor != null) {
                    // read item.chatActor.name
                    itemChatActorGetName = itemChatActor.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, itemChatActorGetName);
            ViewUtils.setGoneIfNotTrue(this.arrowView, itemArrowVisible);
        }
    }
}
