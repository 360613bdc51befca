/*
 * Concrete toolbar binding; the superclass holds the toolbar, back button, title text, action
 * button and the variables. Setters store a value, set a dirtyFlags bit and request a rebind, and
 * executeBindings takes a snapshot of the bits, clears them and updates only the affected views.
 * Traced through the code: setChecked stores into enabled (bit 0x1), which sets the action
 * button's visibility. setVisible stores into checked (0x10), which becomes the button's enabled
 * state. setEnabled stores into visible (0x8), which picks the Next or Done text. setTitle (0x2)
 * sets the title text, and setClickListener (0x4) sets the shared listener on both buttons.
 */
package com.prilavik.one.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.profile.models.R;

public class ToolbarBinding2 extends ToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no views with ids only: all four views are tagged and fill slots 0 to 3 of
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first pass that has a non-null listener and reused on later passes.
     */
    private ToolbarBinding2.ToolbarClickWrapper clickListenerWrapper;
    private long dirtyFlags = -1L;

    public ToolbarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Toolbar is the root itself, in slot 0, so this class keeps no separate root field.
        super(bindingComponent, root, 0, (Toolbar) bindings[0], (Button) bindings[1], (TextView) bindings[2],
                (Button) bindings[3]);
        this.toolbar.setTag(null);
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings, so this refreshes all views.
            dirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (41 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (45 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (52 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (74 == variableId) {
            setTitle((String) variable);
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
    public void setChecked(boolean enabled) {
        // Stores into enabled, which executeBindings uses for the action button's visibility
        // through mask 0x21.
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean checked) {
        // Stores into checked, which becomes the argument to actionButton.setEnabled through mask
        // 0x30.
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean visible) {
        // Stores into visible, which chooses the action button's text through mask 0x28.
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean enabled = this.enabled;
        String title = this.title;
        View.OnClickListener clickListener = this.clickListener;
        boolean visible = this.visible;
        boolean checked = this.checked;
        String actionButtonText = null;
        ToolbarBinding2.ToolbarClickWrapper clickListenerValue;
        // Example: after setClickListener(null), clickListenerValue stays null, so the next pass
        // removes the listener from both buttons.
        if ((dirtyFlags & 0x24L) != 0 && clickListener != null) {
            // clickListener != null ? clickListenerWrapper.setListener(clickListener) : null
            ToolbarBinding2.ToolbarClickWrapper wrapper = clickListenerWrapper;
            if (wrapper == null) {
                wrapper = new ToolbarBinding2.ToolbarClickWrapper();
                clickListenerWrapper = wrapper;
            }
            clickListenerValue = wrapper.setListener(clickListener);
        } else {
            clickListenerValue = null;
        }
        long actionButtonTextFlags = dirtyFlags & 0x28L;
        if (actionButtonTextFlags != 0) {
            if (actionButtonTextFlags != 0) {
                // Records which text branch was taken: bit 0x80 when visible is true, 0x40
                // otherwise.
                dirtyFlags |= visible ? 0x80L : 0x40L;
            }
            // visible ? R.string.Next : R.string.Done
            Resources resources;
            int textId;
            // visible true gives R.string.Next and false gives R.string.Done, both read from the
            // action button's resources.
            if (visible) {
                resources = actionButton.getResources();
                textId = R.string.Next;
            } else {
                resources = actionButton.getResources();
                textId = R.string.Done;
            }
            actionButtonText = resources.getString(textId);
        }
        long checkedFlags = dirtyFlags & 0x30L;
        // Both buttons get the same wrapper, so they call the same listener.
        if ((dirtyFlags & 0x24L) != 0) {
            this.backButton.setOnClickListener(clickListenerValue);
            this.actionButton.setOnClickListener(clickListenerValue);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if (checkedFlags != 0) {
            this.actionButton.setEnabled(checked);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.actionButton, enabled);
        }
    }

    /**
     * Forwards each click to the listener most recently passed to setListener, so one wrapper
     * object serves every pass.
     */
    public static class ToolbarClickWrapper implements View.OnClickListener {

        private View.OnClickListener listener;

        /**
         * Returns null for a null listener, so no listener is attached; otherwise it returns
         * itself.
         */
        public ToolbarClickWrapper setListener(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View callbackArg_0) {
            listener.onClick(callbackArg_0);
        }
    }
}
