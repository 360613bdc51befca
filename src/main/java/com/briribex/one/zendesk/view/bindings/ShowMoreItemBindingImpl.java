/*
 * Binds the show-more row: setText, setShowDivider or setVariable store a value, set that value's
 * dirty bit, notify observers and request a rebind. executeBindings then takes and clears the
 * flags under the lock and updates only the views whose bits are set, the text on showMore and the
 * flag on the divider view through ViewUtils.setGoneIfNotTrue.
 */
package com.briribex.one.zendesk.view.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.utils.ViewUtils;
import com.briribex.one.zendesk.view.BindingIds;
import com.briribex.one.zendesk.view.R;

/**
 * Dirty bits are 0x1 text, 0x2 showDivider and 0x4 full rebind.
 */
public class ShowMoreItemBindingImpl extends ShowMoreItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // show_more is looked up by id into slot 1, the slot the constructor hands to the base class
    // as showMore.
    sViewsWithIds.put(R.id.show_more, 1);
  }

  private final FrameLayout mboundView0;

  private final View mboundView2;

  /**
   * Starts with every bit set, so the first pass binds even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ShowMoreItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The root FrameLayout at 0, the show_more text at 1 and the divider view at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ShowMoreItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passing bindings[1] to super sets the public showMore field before its tag is cleared.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.showMore.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x4 is needed because both masks in executeBindings include it.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // The text is reached through BindingIds.title, since BindingIds defines no text id.
    if (BindingIds.title == variableId) {
      setText((String) variable);
    }
    else if (BindingIds.showDivider == variableId) {
      // Unboxing means a null variable throws NullPointerException and a non-Boolean one
      // ClassCastException.
      setShowDivider((Boolean) variable);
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
  public void setText(String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.title);
    super.requestRebind();
  }

  @Override
  public void setShowDivider(boolean ShowDivider) {
    this.mShowDivider = ShowDivider;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.showDivider);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String mText = this.mText;
    final boolean mShowDivider = this.mShowDivider;
    // 0x5 is text or full rebind and 0x6 is divider or full rebind, e.g. 0x2 after setShowDivider
    // alone skips the text and 0x4 updates both.
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.showMore, mText);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        ViewUtils.setGoneIfNotTrue(this.mboundView2, mShowDivider);
    }
  }
}
