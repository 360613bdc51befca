/*
 * Concrete binding for the switch settings screen. It finds seven child views by id, passes them
 * to SwitchSettingsBinding and binds no data. The dirty flag only lets hasPendingBindings report
 * true until the first executeBindings.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.R;

public class SwitchSettingsContentBinding extends SwitchSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 of the eight-slot bindings array; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.notificationSwitch, 3);
        sViewsWithIds.put(R.id.onlineStatusSwitch, 4);
        sViewsWithIds.put(R.id.playSoundSwitch, 5);
        sViewsWithIds.put(R.id.cookieSwitch, 6);
        // Slot 7 is the one entry keyed by a literal id instead of an R.id constant; the
        // constructor casts it to TextView.
        sViewsWithIds.put(2131362555, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;
    public SwitchSettingsContentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SwitchSettingsContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow field order: firstSwitch gets the cookieSwitch view (slot 6),
        // secondSwitch notificationSwitch (slot 3), thirdSwitch playSoundSwitch (slot 5) and
        // fourthSwitch onlineStatusSwitch (slot 4).
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Switch) bindings[6]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[5]
            , (android.widget.Switch) bindings[4]
            , (com.prilavik.one.views.ScreenHeader) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The binding keeps no variables, so nothing is stored; the result is true for every id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // There is nothing to push. Clearing the flags only ends the pending state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
