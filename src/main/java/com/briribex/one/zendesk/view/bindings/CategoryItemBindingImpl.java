/*
 * Binds the category name into the layout's root text view. Dirty bit 0x1 marks a new name and 0x2
 * a full invalidation, and executeBindings updates the text when either is set.
 */
package com.briribex.one.zendesk.view.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.zendesk.view.BindingIds;

public class CategoryItemBindingImpl extends CategoryItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final TextView mboundView0;

  private long mDirtyFlags = -1L;

  public CategoryItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The root is the only bound view, so one binding slot is mapped and cast to TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.TextView) bindings[0];
    this.mboundView0.setTag(null);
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
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    // The name is registered under the shared title id, so callers set it with BindingIds.title.
    if (BindingIds.title == variableId) {
      setCategoryName((String) variable);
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
  public void setCategoryName(String CategoryName) {
    this.mCategoryName = CategoryName;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.title);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock keeps a setter that runs during the bind
      // from losing its dirty bit.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String mCategoryName = this.mCategoryName;
    // 0x3 covers both bits, so the text is set on the first bind even while the name is still
    // null.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView0, mCategoryName);
    }
  }
}
