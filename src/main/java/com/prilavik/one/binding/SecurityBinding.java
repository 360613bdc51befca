/*
 * Binds a security settings screen to three variables. One Boolean shows or hides the action
 * button, another shows or hides the toggle, and a SecurityFragment.ClickHandler supplies the two
 * views' click listeners. Each setter stores its value, sets one dirty bit (0x1 checked, 0x2
 * handler, 0x4 switch enabled) and requests a rebind; invalidateAll sets 0x8 to mark all three
 * stale. executeBindings snapshots and clears the flags. For a changed handler it rebinds two
 * cached listener objects and installs them; for a changed Boolean it updates visibility through
 * ViewUtils.setGoneIfNotTrue.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.R;
import com.prilavik.one.views.ScreenHeader;

public class SecurityBinding extends SecuritySettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The app bar and title slots have ids but no bound values, so only the button, the toggle
        // and the root get their tags cleared.
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    private final LinearLayout mboundView0;
    /**
     * Each listener is created at the first non-null handler and reused on every later rebind,
     * pointing at whichever handler was bound last.
     */
    private FirstClickListener mSecurityStateOnChangePasswordClickAndroidViewViewOnClickListener;
    private SecondClickListener mSecurityStateOnFingerprintToggledAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public SecurityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root, 1 button, 2 switch, 3 app bar, 4 title header.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SecurityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[3]
                , (Button) bindings[1]
                , (Switch) bindings[2]
                , (ScreenHeader) bindings[4]
        );
        this.actionButton.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Ids 8, 25 and 75 match the ids the three setters pass to notifyPropertyChanged. A null
        // Boolean fails on unboxing, while a null handler is accepted.
        if (8 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (25 == variableId) {
            setSecurityState((com.prilavik.one.preferences.view.ui.SecurityFragment.ClickHandler) variable);
        }
        else if (75 == variableId) {
            setSwitchEnabled((Boolean) variable);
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
    public void setChecked(boolean value) {

        this.checkedState = value;
        // Bit 0x1 makes the next rebind refresh only the action button's visibility.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSecurityState(com.prilavik.one.preferences.view.ui.SecurityFragment.ClickHandler value) {
        this.securityState = value;
        synchronized (this) {
            // Bit 0x2 makes the next rebind reattach both click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setSwitchEnabled(boolean value) {

        this.enabledState = value;
        synchronized (this) {
            // Bit 0x4 makes the next rebind refresh only the toggle's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset together under the lock, so a setter racing with this pass
        // marks a fresh bit rather than being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checkedValue = false;
        com.prilavik.one.preferences.view.ui.SecurityFragment.ClickHandler securityStateValue = securityState;
        boolean switchEnabledValue = false;
        FirstClickListener securityStateOnChangePasswordClickAndroidViewViewOnClickListener2 = null;
        checkedValue = checkedState;
        SecondClickListener securityStateOnFingerprintToggledAndroidViewViewOnClickListener2 = null;
        switchEnabledValue = enabledState;

        // Each mask combines one variable bit with 0x8, so a full invalidation makes all three
        // non-zero. After only setSwitchEnabled the flags are 0x4, so checkedDirty and
        // securityStateDirty are 0 and only the toggle is touched.
        long checkedDirty = dirtyFlags & 0x9L;
        long securityStateDirty = dirtyFlags & 0xaL;
        long switchEnabledDirty = dirtyFlags & 0xcL;

        if ((securityStateDirty != 0)) {
            // With a null handler both listener locals stay null, so the views below receive null
            // listeners and stop reacting to clicks.
            if (securityStateValue != null) {
                // read securityState::onFingerprintToggled
                securityStateOnFingerprintToggledAndroidViewViewOnClickListener2 = (((mSecurityStateOnFingerprintToggledAndroidViewViewOnClickListener == null) ? (mSecurityStateOnFingerprintToggledAndroidViewViewOnClickListener = new SecondClickListener()) : mSecurityStateOnFingerprintToggledAndroidViewViewOnClickListener).bind(securityStateValue));


                // read securityState::onChangePasswordClick
                securityStateOnChangePasswordClickAndroidViewViewOnClickListener2 = (((mSecurityStateOnChangePasswordClickAndroidViewViewOnClickListener == null) ? (mSecurityStateOnChangePasswordClickAndroidViewViewOnClickListener = new FirstClickListener()) : mSecurityStateOnChangePasswordClickAndroidViewViewOnClickListener).bind(securityStateValue));
            }
        }
        if ((securityStateDirty) != 0) {

            // Both listeners are installed whenever the handler bit is set, which also clears them
            // when the handler became null.
            this.actionButton.setOnClickListener(securityStateOnChangePasswordClickAndroidViewViewOnClickListener2);
            this.toggle.setOnClickListener(securityStateOnFingerprintToggledAndroidViewViewOnClickListener2);
        }
        if ((checkedDirty) != 0) {

            ViewUtils.setGoneIfNotTrue(this.actionButton, checkedValue);
        }
        if ((switchEnabledDirty) != 0) {

            ViewUtils.setGoneIfNotTrue(this.toggle, switchEnabledValue);
        }
    }

    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener {
        private com.prilavik.one.preferences.view.ui.SecurityFragment.ClickHandler value;

        /**
         * Returns this only for a non-null handler, so the result can go straight to
         * setOnClickListener and gives null otherwise.
         */
        public FirstClickListener bind(com.prilavik.one.preferences.view.ui.SecurityFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the handler bound most recently. The listener is
            // installed only after bind has returned it for a non-null handler.
            this.value.onChangePasswordClick(arg0);
        }
    }

    public static class SecondClickListener implements android.view.View.OnClickListener {
        private com.prilavik.one.preferences.view.ui.SecurityFragment.ClickHandler value;

        public SecondClickListener bind(com.prilavik.one.preferences.view.ui.SecurityFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Same forwarding as FirstClickListener, but it calls onFingerprintToggled for the
            // toggle.
            this.value.onFingerprintToggled(arg0);
        }
    }

}
