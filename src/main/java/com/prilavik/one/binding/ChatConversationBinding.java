/*
 * Binds a layout whose root ConstraintLayout holds a CardView with one included sub-layout, and
 * exposes that sub-layout's binding as messageContent. The class declares no variables of its own.
 * Its work is forwarding invalidation, pending-change checks and execution to the nested binding.
 * mapBindings fills a three-slot array from the root, and the constructor takes views from fixed
 * slots before forcing a first pass. Bit 0x2 marks a full refresh; bit 0x1 marks a change reported
 * by the nested binding.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChatConversationBinding extends MessageContainerBinding {
  /**
   * Size 3 matches the slot count given to mapBindings; setIncludes registers one included layout
   * under the view in slot 1, with its binding placed in slot 2.
   */
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);

  /**
   * Null because every view here is found through mapBindings slots and includes, not through a
   * separate id lookup.
   */
  private static final SparseIntArray viewIdMap = null;
  static {
    includes.setIncludes(1
        , new String[] {"chat_conversation_message_content"}
        , new int[] {2}
        , new int[] {2131558513});
  }

  // views
  @NonNull
  private final androidx.cardview.widget.CardView cardView;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ChatConversationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private ChatConversationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
    , (PlaceholderBinding) bindings[2]
    );
    // Must follow super, which assigns messageContent; it makes the nested binding a child of this
    // one.
    setContainedBinding(this.messageContent);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tag served only to locate this view during mapBindings, so it is cleared afterwards.
    this.rootLayout.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[1];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the single full-refresh
            // bit.
            dirtyFlags = 0x2L;
    }
    // The nested binding has its own flags, so it must be invalidated too or its views would keep
    // stale values.
    messageContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding counts as pending here, even when this binding's own
    // flags are zero.
    if (messageContent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // No bindable variables exist here, so the id and value are not used.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the observed nested binding; any other id returns false and schedules
    // nothing.
    switch (localFieldId) {
      case 0 :
        return onMessageChanged((PlaceholderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onMessageChanged(PlaceholderBinding Message, int fieldId) {
    switch (fieldId) {
      // Only field id 0 marks the 0x1 bit; other field ids return false.
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the nested pass, so a change that arrives during it sets a new
      // bit and triggers another pass.
      this.dirtyFlags = 0;
    }
    // Runs the nested binding's pending work right away, within this same pass.
    ViewDataBinding.executeBindingsOn(this.messageContent);
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): messageContent
        flag 1 (0x2L): null
      flag mapping end*/
}
