/*
 * Concrete binding for a chat input bar that has no variables and no observable fields. Its only
 * work is mapping the layout's views into the fields of ChatInputBinding. Dirty tracking keeps the
 * usual shape, so hasPendingBindings reports true from construction until the first
 * executeBindings clears the flag.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.R;

public class ChatInputBindingImpl extends ChatInputBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    // Nine slots: slot 0 is the root layout, and slots 1 to 8 are found by the ids listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.input_layout, 1);
    sViewsWithIds.put(R.id.button_layout, 2);
    sViewsWithIds.put(R.id.more_button, 3);
    sViewsWithIds.put(R.id.button_bar, 4);
    sViewsWithIds.put(R.id.divider, 5);
    sViewsWithIds.put(R.id.more_layout, 6);
    sViewsWithIds.put(R.id.send_button, 7);
    sViewsWithIds.put(R.id.message_input, 8);
  }

  public ChatInputBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit, and it marks the whole layout as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returns true for every variable id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    // Nothing is pushed to the views; clearing the flag is all a pass does.
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  private ChatInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields; each view is cast from the slot mapBindings filled for its id.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.EditText) bindings[7]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
