/*
 * Binds a layout that holds an included toolbar binding, a progress bar and a text field, and
 * pushes six values into them. Each setter stores its value, sets one dirty bit, notifies the
 * property and requests a rebind; setVariable dispatches ids to those setters. executeBindings
 * takes and clears the bits under the lock. It then applies only the outputs whose own bit or the
 * full-invalidate bit 0x80 is set, and it always finishes by running the toolbar's own pending
 * bindings.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.utils.ViewUtils;

public class ChatActorBinding extends CreateGroupConversationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the toolbar include sits inside the root in slot 0 and its binding lands in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_chat_actor_management"},
            new int[] {2},
            new int[] {2131558430});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362285, 3);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;
    /**
     * Bits are 0x1 for a toolbar change, 0x2 isLoading, 0x4 title, 0x8 clickListener, 0x10
     * isVisible, 0x20 isEnabled, 0x40 isChecked and 0x80 for a full invalidate.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatActorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatActorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.prilavik.one.binding.ToolbarBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        setContainedBinding(this.toolbar);
        this.progressBar.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so this makes the next pass apply
                // all six values.
                mDirtyFlags = 0x80L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged; the
        // Boolean casts unbox into primitive parameters, so a null value for those ids throws
        // NullPointerException.
        if (31 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else if (36 == variableId) {
            setIsEnabled((Boolean) variable);
        }
        else if (41 == variableId) {
            setIsChecked((Boolean) variable);
        }
        else if (45 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (52 == variableId) {
            setIsVisible((Boolean) variable);
        }
        else if (74 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            // An unknown id leaves the value unstored and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActorManagement((com.prilavik.one.binding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActorManagement(com.prilavik.one.binding.ToolbarBinding ActorManagement, int fieldId) {
        switch (fieldId) {
            // A change reported by the toolbar sets 0x1, which no mask in executeBindings tests,
            // so the pass it triggers only reaches executeBindingsOn(toolbar).
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setIsLoading(boolean IsLoading) {
        this.isLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        // requestRebind schedules one pass; several setters called before it runs merge their bits
        // into that single pass.
        super.requestRebind();
    }
    @Override
    public void setIsEnabled(boolean IsEnabled) {
        this.isEnabled = IsEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setIsChecked(boolean IsChecked) {
        this.isChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(boolean IsVisible) {
        this.isVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared together, so a setter that runs after the lock is
            // released adds fresh bits for another pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once, so every output in this pass uses the same values.
        boolean isLoading = this.isLoading;
        java.lang.String title = this.title;
        android.view.View.OnClickListener clickListener = this.clickListener;
        boolean isVisible = this.isVisible;
        boolean isEnabled = this.isEnabled;
        boolean isChecked = this.isChecked;

        // Example: after only setTitle, dirtyFlags is 0x4, so only the 0x84 test passes and just
        // the title reaches the toolbar.
        if ((dirtyFlags & 0x88L) != 0) {
            toolbar.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            toolbar.setEnabled(isVisible);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            toolbar.setChecked(isLoading);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            toolbar.setVisible(isChecked);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            toolbar.setTitle(title);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.progressBar, isEnabled);
        }
        // Runs on every pass, even with no local bits, so the toolbar's own pending changes are
        // applied in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because this binding runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }


}
