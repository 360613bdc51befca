/*
 * Binds the article item layout: each setter stores a value, marks a dirty bit and requests a
 * rebind, and executeBindings later applies only the views whose bits are set. Bit 0x1 tracks
 * showHint, 0x2 the text, 0x4 showDivider and 0x8 a full invalidation. Each view update is guarded
 * by the mask of the inputs it depends on. The dirty word is guarded by the instance lock, while
 * the values themselves are read without it.
 */
package com.briribex.one.zendesk.view.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.utils.ViewUtils;
import com.briribex.one.zendesk.view.BindingIds;

public class ArticleItemBindingImpl extends ArticleItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout mboundView0;

  private final View mboundView2;

  private final View mboundView3;

  private final View mboundView4;

  private final View mboundView5;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8, which every
   * mask below includes.
   */
  private long mDirtyFlags = -1L;

  public ArticleItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The layout holds six bound views: the root, the title and four plain views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ArticleItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    // Views are located by mapBindings before their tags are cleared. setRootTag then attaches
    // this binding to the root, and invalidateAll schedules the first full bind.
    this.title.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.view.View) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.view.View) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.view.View) bindings[5];
    this.mboundView5.setTag(null);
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
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    // The boolean ids are cast to Boolean and unboxed, so passing null for showDivider or showHint
    // throws NullPointerException.
    if (BindingIds.showDivider == variableId) {
      setShowDivider((Boolean) variable);
    }
    else if (BindingIds.showHint == variableId) {
      setShowHint((Boolean) variable);
    }
    else if (BindingIds.title == variableId) {
      // The text is registered under the title id, so setVariable with BindingIds.title drives
      // setText.
      setText((String) variable);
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
  public void setShowDivider(boolean ShowDivider) {
    this.mShowDivider = ShowDivider;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.showDivider);
    super.requestRebind();
  }

  @Override
  public void setShowHint(boolean ShowHint) {
    this.mShowHint = ShowHint;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.showHint);
    super.requestRebind();
  }

  @Override
  public void setText(String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.title);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a setter called during the bind marks a
      // fresh rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String mText = this.mText;
    final boolean mShowHint = this.mShowHint;
    final boolean mShowDivider = this.mShowDivider;
    boolean mShowHintConvertbooleanToboolean = false;
    boolean mShowHintAndShowDivider = false;

    // 0xd covers showHint, showDivider and a full invalidation, which are the inputs of the
    // combined hint-and-divider value.
    if ((dirtyFlags & 0xdL) != 0) {

      if ((dirtyFlags & 0xdL) != 0) {
        if(mShowHint) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0x9L) != 0) {

            // read !showHint
        mShowHintConvertbooleanToboolean = !mShowHint;
      }
    }
    // Example: showHint true with showDivider false gives false here, so the third view receives
    // false; with both true it receives true.
    if ((dirtyFlags & 0xdL) != 0 && mShowHint) {

        // read showHint ? showDivider : false
        mShowHintAndShowDivider = mShowDivider;
    }

    if ((dirtyFlags & 0xaL) != 0) {

        TextViewBindingAdapter.setText(this.title, mText);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        // This view receives the negated hint, so it gets true only while showHint is false.
        ViewUtils.setGoneIfNotTrue(this.mboundView2, mShowHintConvertbooleanToboolean);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        ViewUtils.setGoneIfNotTrue(this.mboundView3, mShowHintAndShowDivider);
    }
    // Both divider views follow showDivider alone and are updated only when that flag or a full
    // invalidation is pending.
    if ((dirtyFlags & 0xcL) != 0) {

        ViewUtils.setGoneIfNotTrue(this.mboundView4, mShowDivider);
        ViewUtils.setGoneIfNotTrue(this.mboundView5, mShowDivider);
    }
  }
}
