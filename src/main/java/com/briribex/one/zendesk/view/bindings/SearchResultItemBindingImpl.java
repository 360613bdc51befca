/*
 * Binds one search result row. Each setter stores the title, selected flag or snippet, marks dirty
 * bit 0x1, 0x2 or 0x4 and requests a rebind; executeBindings then updates each view whose bit, or
 * the full-invalidation bit 0x8, is set. Each view depends on exactly one input, so a single
 * setter touches only its own view on the next bind.
 */
package com.briribex.one.zendesk.view.bindings;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.utils.ViewUtils;
import com.briribex.one.zendesk.view.BindingIds;

public class SearchResultItemBindingImpl extends SearchResultItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public SearchResultItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Four views are mapped: the root at 0, the selection view at 1, the title at 2 and the
    // snippet at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SearchResultItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.selectedView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.snippetView.setTag(null);
    this.titleView.setTag(null);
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
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    // The highlighted title is registered under the shared title id. A null value for the selected
    // id throws NullPointerException when it is unboxed.
    if (BindingIds.title == variableId) {
      setHighlightedTitle((Spanned) variable);
    }
    else if (BindingIds.selected == variableId) {
      setSelected((Boolean) variable);
    }
    else if (BindingIds.snippet == variableId) {
      setSnippet((String) variable);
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
  public void setHighlightedTitle(Spanned HighlightedTitle) {
    this.mHighlightedTitle = HighlightedTitle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.title);
    super.requestRebind();
  }

  @Override
  public void setSelected(boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.selected);
    super.requestRebind();
  }

  @Override
  public void setSnippet(String Snippet) {
    this.mSnippet = Snippet;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.snippet);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and cleared under the lock, so a setter called during the bind schedules
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.text.Spanned mHighlightedTitle = this.mHighlightedTitle;
    boolean mSelected = this.mSelected;
    java.lang.String mSnippet = this.mSnippet;
    // Example: after setSelected alone, dirtyFlags is 0x2, so only this block runs, because 0x2 &
    // 0xc and 0x2 & 0x9 are both 0.
    if ((dirtyFlags & 0xaL) != 0) {

        ViewUtils.setGoneIfNotTrue(this.selectedView, mSelected);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        TextViewBindingAdapter.setText(this.snippetView, mSnippet);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        TextViewBindingAdapter.setText(this.titleView, mHighlightedTitle);
    }
  }
}
