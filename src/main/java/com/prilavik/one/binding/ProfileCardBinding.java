/*
 * Binds a notification message, a title string and a click handler to a card row declared by
 * ProfileItemBinding. Each setter stores its value, sets its own dirty bit (model 0x1, handler
 * 0x2, title 0x4) and requests a rebind. executeBindings then updates only the views whose bits
 * are set, and bit 0x8 from invalidateAll covers everything. Root clicks reach onClicked through a
 * ClickListener built in the constructor, and onClicked reads the current handler and model at
 * click time.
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

import com.prilavik.one.notifications.model.NotificationCenterMessage;
import com.prilavik.one.notifications.ui.NotificationCenterMessageListener;
import com.prilavik.one.view.listener.ClickListener;

public class ProfileCardBinding extends ProfileItemBinding implements ClickListener.ClickCallback  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Three views are found by id and stored in slots 4 through 6 of the bindings array.
        sViewsWithIds.put(2131362448, 4);
        sViewsWithIds.put(2131362047, 5);
        sViewsWithIds.put(2131362604, 6);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1;
    public ProfileCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the three tagged text views at 1 to 3, and the three
        // id-mapped views at 4 to 6.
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
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Three variable ids are recognised, one per setter. Any other id returns false without
        // changing state.
        if (6 == variableId) {
            setHandler((NotificationCenterMessageListener) variable);
        }
        else if (23 == variableId) {
            setTitle((String) variable);
        }
        else if (51 == variableId) {
            setModel((NotificationCenterMessage) variable);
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
    public void setHandler(@Nullable NotificationCenterMessageListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // No block in executeBindings tests bit 0x2, because onClicked reads the handler only
            // when a click happens. A rebind after setHandler alone therefore changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable NotificationCenterMessage Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

        @Override
        public final void onClicked(int notUsed, android.view.View callbackArg_0) {
            // localize variables for thread safety
            boolean handlerJavaLangObjectNull = false;
            // Copies the fields into locals before the null check, so a concurrent setter cannot
            // make the handler null between the check and the call. A null model is still passed
            // to the handler.
            NotificationCenterMessage model = ProfileCardBinding.this.model;
            NotificationCenterMessageListener handler = ProfileCardBinding.this.handler;

            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {
                handler.onNotificationClick(model);
            }
        }
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            NotificationCenterMessage model = this.model;
            java.lang.String title = this.title;
            java.lang.String modelDescription = null;
            java.lang.String modelTitle = null;

            // Mask 0x9 means a model change or full invalidation. Example: setModel gives flags
            // 0x1, and 0x1 & 0x9 is nonzero, so both texts are refreshed. A setTitle alone gives
            // 0x4, which fails this mask. The description goes into nameText and the message title
            // into subtitleText.
            if ((dirtyFlags & 0x9L) != 0) {
                    if (model != null) {
                        modelDescription = model.getDescription();
                        modelTitle = model.getTitle();
                    }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                TextViewBindingAdapter.setText(this.nameText, modelDescription);
                TextViewBindingAdapter.setText(this.subtitleText, modelTitle);
            }
            // The click callback never changes, so it is attached only on a full pass after
            // invalidateAll.
            if ((dirtyFlags & 0x8L) != 0) {
                this.root.setOnClickListener(mCallback1);
            }
            // Mask 0xc means a title change or full invalidation, so detailText follows setTitle.
            // A null title is written as it is.
            if ((dirtyFlags & 0xcL) != 0) {
                TextViewBindingAdapter.setText(this.detailText, title);
            }
        }
        /* flag mapping
            flag 0 (0x1L): model
            flag 1 (0x2L): handler
            flag 2 (0x4L): title
            flag 3 (0x8L): null
        flag mapping end*/
        private ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                    , (ImageView) bindings[5]
                    , (ImageView) bindings[4]
                    , (TextView) bindings[2]
                    , (TextView) bindings[1]
                    , (ConstraintLayout) bindings[0]
                    , (View) bindings[6]
                    , (TextView) bindings[3]
            );
            this.nameText.setTag(null);
            this.subtitleText.setTag(null);
            this.root.setTag(null);
            this.detailText.setTag(null);
            setRootTag(root);
            // Creates the callback before invalidateAll requests the first pass, which attaches it
            // to the root. The id 1 comes back as the first argument of onClicked, and onClicked
            // ignores it.
            mCallback1 = new ClickListener(this, 1);
            invalidateAll();
        }
    }
