/*
 * Declares the binding for the section item layout. It holds only the section name, which is set
 * through setSectionName and read by a concrete subclass when it rebinds. Its static inflate
 * methods inflate the layout with the default binding component and cast the result to this type.
 */
package com.briribex.one.zendesk.view.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.zendesk.view.R;

public abstract class SectionItemBinding extends ViewDataBinding {
  protected String mSectionName;

  protected SectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSectionName(String SectionName);

  public static SectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionItemBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (SectionItemBinding)inflateInternal(inflater, R.layout.zendesk_section_item, root, attachToRoot, component);
  }
}
