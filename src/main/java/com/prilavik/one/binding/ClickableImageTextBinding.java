/*
 * Attaches a click handler to the root of an image-and-text row. The row's four child views are
 * passed up to ImageTextItemBinding2 and get no data. setHandler stores the handler and sets bit
 * 0x1. executeBindings then wraps the handler in a cached ClickActionListener and sets it on the
 * root, or clears the root's listener when the handler is null.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.R;
import com.prilavik.one.settings.adapters.BackendSystemAdapter.SystemViewHolder.SystemClickListener;

public class ClickableImageTextBinding extends ImageTextItemBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 of the five-slot bindings array hold the child views found by id; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.leftIcon, 1);
        sViewsWithIds.put(2131362732, 2);
        sViewsWithIds.put(R.id.subtitleView, 3);
        sViewsWithIds.put(R.id.rightIcon, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    @Nullable
    private ClickableImageTextBinding.ClickActionListener clickHandler;
    /**
     * Bit 0x1 marks a handler change and 0x2 a full invalidation. The value stays -1 until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    public ClickableImageTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ClickableImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full pass reinstalls the root listener.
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
    public void setHandler(@Nullable com.prilavik.one.settings.adapters.BackendSystemAdapter.SystemViewHolder.SystemClickListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Sets the bit that executeBindings tests through its 0x3 mask.
            dirtyFlags |= 0x1L;
        }
        // Same id that setVariable routes to setHandler.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the handler unchanged.
        if (25 == variableId) {
            setHandler((com.prilavik.one.settings.adapters.BackendSystemAdapter.SystemViewHolder.SystemClickListener) variable);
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
            this.dirtyFlags = 0;
        }
        com.prilavik.one.settings.adapters.BackendSystemAdapter.SystemViewHolder.SystemClickListener handler = this.handler;
        com.prilavik.one.binding.ClickableImageTextBinding.ClickActionListener handlerClickAndroidViewViewOnClickListenerLambdaHandler = null;

        // Mask 0x3 covers a handler change or a full invalidation. The wrapper is created once and
        // reused; only its target changes between passes.
        if ((dirtyFlags & 0x3L) != 0) {

                if ((handler) != (null)) {

                        handlerClickAndroidViewViewOnClickListenerLambdaHandler = clickHandler;
                        if ((clickHandler) == (null)) {
                            handlerClickAndroidViewViewOnClickListenerLambdaHandler = clickHandler = new ClickActionListener();
                        }
                        // setValue returns null for a null handler, so the root then gets a null
                        // listener and clicks stop reaching the old handler.
                        handlerClickAndroidViewViewOnClickListenerLambdaHandler = handlerClickAndroidViewViewOnClickListenerLambdaHandler.setValue(handler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setOnClickListener(handlerClickAndroidViewViewOnClickListenerLambdaHandler);
        }
    }
    // Listener Stub Implementations
    public static class ClickActionListener implements android.view.View.OnClickListener{
        private SystemClickListener value;
        /**
         * Returns this for a non-null handler and null otherwise. The binding therefore never
         * installs a wrapper holding null, and onClick can call value without a check.
         */
        public ClickActionListener setValue(SystemClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The view passed on is the root layout, the only view this wrapper is set on.
            this.value.onClick(arg0);
        }
    }
}
