/*
 * Binds a chat message row to two variables, isOwn and message, and to an included content binding
 * held in the base class. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose mask is hit. The included content binding is mapped during construction and
 * registered as a contained binding. It is invalidated with this one and rebound at the end of
 * every executeBindings pass.
 */
package com.prilavik.one.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * DataBindingImpl for a chat conversation message
 */
public class ChatConversationMessageBinding extends ChatConversationOthersMessageBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // The layout has five binding slots. The view in slot 2 hosts one include whose binding
        // lands in slot 4, which is why the constructor reads contentLayout from bindings[2] and
        // content from bindings[4].
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(2
            , new String[] {"chat_conversation_message_content"}
            , new int[] {4}
            , new int[] {2131558513});
        // With no id map, every view is found by its binding tag alone.
        viewIdMap = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.TextView messageText;

    @Override
    public void setIsOwn(boolean isOwn) {
        this.isOwn = isOwn;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 marks isOwn dirty, and variable id 34 is the same id that setVariable routes
        // here.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public ChatConversationMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ChatConversationMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, matching the single case 0 in onFieldChange, which is the
        // content binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.prilavik.one.binding.PlaceholderBinding) bindings[4]
            );
        this.avatarImage.setTag(null);
        setContainedBinding(content);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once a view has been read from the bindings array its binding tag is no longer needed,
        // so it is cleared.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.messageText = (android.widget.TextView) bindings[3];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit: every mask in executeBindings includes it, so one full
                // pass rebinds all views.
                mDirtyFlags = 0x8L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included content binding counts too, even when this binding's own
        // flags are clear.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setIsOwn((Boolean) variable);
        }
        else if (53 == variableId) {
            setMessage((String) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContentChanged((PlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onContentChanged(PlaceholderBinding Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // No mask in executeBindings tests bit 0x1, but returning true still leads
                        // to a rebind that reaches executeBindingsOn(content).
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setter running meanwhile sets bits for the
        // next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isOwn = this.isOwn;
        java.lang.String message = this.message;
        boolean isOwnInvert = false;

        // Mask 0xa is isOwn (0x2) or invalidate-all (0x8). For example, setIsOwn(true) leaves
        // dirtyFlags at 0x2, 0x2 & 0xa is nonzero, and isOwnInvert becomes false.
        if ((dirtyFlags & 0xaL) != 0) {
            if (isOwn) {
                isOwnInvert = false;
            } else {
                isOwnInvert = true;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The avatar and the message text both receive the inverse of isOwn.
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.avatarImage, isOwnInvert);
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.messageText, isOwnInvert);
        }
        // Mask 0xc is message (0x4) or invalidate-all (0x8), and a null message is passed through
        // as it is.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
        }
        // This runs even when no own bit was set, so the included content binding always gets its
        // chance to rebind.
        executeBindingsOn(content);
    }
    // flag mapping
        // flag 0 (0x1L): Content
        // flag 1 (0x2L): isOwn
        // flag 2 (0x4L): message
        // flag 3 (0x8L): null
}
