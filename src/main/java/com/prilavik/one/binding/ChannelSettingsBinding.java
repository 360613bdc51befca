/*
 * Concrete binding for the channel settings screen. Each setter stores its value, sets a
 * dirtyFlags bit (0x2 checked, 0x4 name, 0x8 click listener, 0x10 showSwitch, 0x20 full refresh)
 * and requests a rebind. executeBindings then reads and clears the bits under the lock and updates
 * only the views tied to them. The included action bar is kept in step in three ways: its pending
 * work counts in hasPendingBindings, a field change on it marks bit 0x1 through onFieldChange, and
 * each pass sets its title and listener before running its bindings.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.one.profile.models.R;

public class ChannelSettingsBinding extends ChannelSettingsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // mapBindings gets 15 slots. The named action bar layout included under the root is placed
        // in slot 5 as a nested binding, which is why the constructor casts slot 5 to
        // ActionBarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"actionbar_chat_channel_settings"}, new int[]{5}, new int[]{2131558431});
        // Views that have ids but no expressions are mapped to slots 6 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expandIconInternal, 6);
        sViewsWithIds.put(R.id.notifcationsTileInternal, 7);
        sViewsWithIds.put(R.id.membersTileInternal, 8);
        sViewsWithIds.put(R.id.membersNumberInternal, 9);
        sViewsWithIds.put(R.id.membersTitleInternal, 10);
        sViewsWithIds.put(R.id.topDividerInternal, 11);
        sViewsWithIds.put(R.id.bottomDividerInternal, 12);
        sViewsWithIds.put(R.id.membersListInternal, 13);
        sViewsWithIds.put(R.id.switchLayoutInternal, 14);
    }

    // views
    @NonNull
    private final LinearLayout root;
    /**
     * Created on the first pass that has a non-null listener and reused on later passes.
     */
    private ChannelSettingsBinding.ChannelClickWrapper listenerWrapper;
    private long dirtyFlags = -1L;

    public ChannelSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ChannelSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single case that onFieldChange handles, field 0 for
        // the action bar.
        super(bindingComponent, root, 1, (ActionBarBinding) bindings[5], (ImageView) bindings[11],
                (ConstraintLayout) bindings[2], (TextView) bindings[12], (View) bindings[10], (View) bindings[14],
                (TextView) bindings[4], (RecyclerView) bindings[13], (ConstraintLayout) bindings[6],
                (ImageView) bindings[7], (TextView) bindings[8], (Switch) bindings[1], (TextView) bindings[9],
                (TextView) bindings[3]);
        // Links the nested binding to this one, so rebind requests from the action bar are routed
        // to this binding.
        setContainedBinding(this.actionBar);
        this.headerLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.notificationSwitch.setTag(null);
        this.leaveText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 counts: it sets bit 0x1 and returns true to report that the change was
     * handled; any other id returns false.
     */
    private boolean onChangeActionBar(ActionBarBinding actionBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // A full refresh resets this binding to 0x20 and also invalidates the nested action bar,
        // so both are redrawn.
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (45 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (61 == variableId) {
            setShowSwitch((Boolean) variable);
        }
        else if (74 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the action bar, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((ActionBarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String name) {
        this.name = name;
        synchronized (this) {
            dirtyFlags |= 0x4L;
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
        boolean checked = this.checked;
        String name = this.name;
        ChannelSettingsBinding.ChannelClickWrapper listenerValue = null;
        View.OnClickListener clickListener = this.clickListener;
        boolean showSwitch = this.showSwitch;
        // Each mask pairs one variable's bit with 0x20, so a full refresh updates every view.
        long checkedFlags = dirtyFlags & 0x22L;
        long nameFlags = dirtyFlags & 0x24L;
        long clickListenerFlags = dirtyFlags & 0x28L;
        // The wrapper is built only for a non-null listener. Otherwise listenerValue stays null
        // and the four views below have their click listener cleared.
        if (clickListenerFlags != 0 && clickListener != null) {
            // clickListener != null ? listenerWrapper.setListener(clickListener) : null
            ChannelSettingsBinding.ChannelClickWrapper wrapper = this.listenerWrapper;
            if (wrapper == null) {
                wrapper = new ChannelSettingsBinding.ChannelClickWrapper();
                this.listenerWrapper = wrapper;
            }
            // setListener returns the wrapper itself here, because the listener is not null.
            listenerValue = wrapper.setListener(clickListener);
        }
        long showSwitchFlags = dirtyFlags & 0x30L;
        if (clickListenerFlags != 0) {
            // The action bar gets the raw listener, while the four views in this layout share the
            // single wrapper.
            this.actionBar.setClickListener(clickListener);
            this.headerLayout.setOnClickListener(listenerValue);
            this.subtitleText.setOnClickListener(listenerValue);
            this.notificationSwitch.setOnClickListener(listenerValue);
            this.leaveText.setOnClickListener(listenerValue);
        }
        if (nameFlags != 0) {
            // The name goes to the action bar's title, not to a view in this layout.
            this.actionBar.setTitle(name);
        }
        if (checkedFlags != 0) {
            // Header and subtitle visibility both follow checked, while leaveText follows
            // showSwitch.
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.headerLayout, checked);
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.subtitleText, checked);
        }
        if (showSwitchFlags != 0) {
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.leaveText, showSwitch);
        }
        // Runs after the action bar's setters above, so its own bindings apply the new title and
        // listener in this same pass.
        executeBindingsOn(this.actionBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested action bar also counts as pending for this binding.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwards each click to the listener most recently passed to setListener, which lets one
     * wrapper object be reused across passes.
     */
    public static class ChannelClickWrapper implements android.view.View.OnClickListener {

        private View.OnClickListener listener;

        /**
         * Returns null for a null listener so that callers attach no listener; otherwise it
         * returns itself, ready to pass to setOnClickListener.
         */
        public ChannelSettingsBinding.ChannelClickWrapper setListener(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View listenerArg0) {
            listener.onClick(listenerArg0);
        }
    }
}
