/*
 * Declares the binding for the category item layout, which holds only the category name and has no
 * public view fields. Its static inflate methods inflate that layout with the default binding
 * component and cast the result to this type.
 */
package com.briribex.one.zendesk.view.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.zendesk.view.R;

public abstract class CategoryItemBinding extends ViewDataBinding {
  /**
   * Last name given to setCategoryName, read by the subclass when it rebinds.
   */
  protected String mCategoryName;

  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCategoryName(String CategoryName);

  public static CategoryItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryItemBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (CategoryItemBinding)inflateInternal(inflater, R.layout.zendesk_category_item, root, attachToRoot, component);
  }
}
