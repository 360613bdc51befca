/*
 * Binds an ActorItem row to its views: the actor's name goes into titleView, the checked flag
 * shows or hides chevronView, and a tap on chevronView is passed to the ActorListener. Each setter
 * stores its value, sets one bit in dirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * Clicks skip that cycle: onClicked reads the current item and handler when the tap happens.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.chat.actors.ActorListener;
import com.prilavik.one.chat.models.ActorItem;
import com.prilavik.one.chat.models.ChatActor;
import com.prilavik.one.view.listener.ClickListener;

public class ClickableItemBindingImpl extends SelectableItemBinding  implements ClickListener.ClickCallback {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // mapBindings puts the view with this id into slot 3, which the private constructor hands
        // to the superclass as its first ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361889, 3);
    }

    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    // variables
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bits: 0x1 item, 0x2 clickHandler, 0x4 checked, 0x8 full rebind. Starting at -1 sets every
     * bit, and the constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1;

    public ClickableItemBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 4 is the size of the bindings array: slot 0 is the container, 1 titleView, 2
        // chevronView and 3 the ImageView found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ClickableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        // The tags on the bound views are cleared once the views are held in fields.
        this.titleView.setTag(null);
        this.chevronView.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are replaced, not ORed, because a full rebind already covers every partial
            // change that is still pending.
            dirtyFlags = 0x8L;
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
    public void setClickHandler(@androidx.annotation.Nullable ActorListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // No step in executeBindings tests bit 0x2. onClicked reads clickHandler directly at
            // click time, so a new handler takes effect on the next tap without a rebind.
            dirtyFlags |= 0x2L;
        }
        // 6 is the same id that setVariable dispatches to this setter, as 64 and 66 are for item
        // and checked below.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setItem(@androidx.annotation.Nullable ActorItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setClickHandler((ActorListener) variable);
        }
        else if (64 == variableId) {
            setItem((ActorItem) variable);
        }
        else if (66 == variableId) {
            // The Boolean is unboxed here, so passing null for id 66 throws NullPointerException.
            setChecked((Boolean) variable);
        }
        else {
            // An unknown id returns false, which tells the caller the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is nothing to react
        // to.
        return false;
    }

    @Override
    public final void onClicked(int flag, android.view.View view) {
        // localize variables for thread safety
        // item
        com.prilavik.one.chat.models.ActorItem item = this.item;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.prilavik.one.chat.actors.ActorListener clickHandler = this.clickHandler;



        // Without a handler the tap is dropped. With a handler, a null item is still passed
        // through.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {

            clickHandler.onItemClicked(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter called during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemActorName = null;
        com.prilavik.one.chat.models.ActorItem item = this.item;
        boolean checked = this.checked;

        // Mask 0x9 means the item (0x1) or a full rebind (0x8). A null item or a null actor leaves
        // itemActorName null, so titleView gets null text.
        if ((dirtyFlags & 0x9L) != 0) {
            ChatActor itemActor = null;
            if (item != null) {
                // read item.actor
                itemActor = item.getActor();
            }
            if (itemActor != null) {
                // read item.actor.name
                itemActorName = itemActor.getName();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, itemActorName);
        }
        // This runs only on a full rebind. The listener object never changes, so attaching it once
        // is enough.
        if ((dirtyFlags & 0x8L) != 0) {

            this.chevronView.setOnClickListener(mCallback1);
        }
        // Mask 0xc means checked (0x4) or a full rebind (0x8). Example: setChecked(false) sets
        // 0x4. Since 0x4 & 0xc is nonzero, chevronView's visibility is updated from false. The
        // title is skipped because 0x4 & 0x9 is 0.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewUtils.setGoneIfNotTrue(this.chevronView, checked);
        }
    }

}
