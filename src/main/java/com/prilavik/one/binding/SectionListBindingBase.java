/*
 * Holds a list field's recycler view and label text as final fields set once in the constructor.
 * It has no variables, so it has no setters. The static inflate overloads build the concrete
 * binding from the layout resource with the default or given binding component.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavik.one.R;

/**
 * Abstract binding for a list field (app_list_field): the list and its label. SectionListBinding
 * fills the two fields; the layout has no variables.
 */
public abstract class SectionListBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView applistfieldlist;

  @NonNull
  public final TextView applistfieldtextview;

  protected SectionListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView applistfieldlist, TextView applistfieldtextview) {
    // The local field count goes to ViewDataBinding to size its observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.applistfieldlist = applistfieldlist;
    this.applistfieldtextview = applistfieldtextview;
  }

  @NonNull
  public static SectionListBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionListBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.app_list_field and casts the resulting binding to this type.
    return ViewDataBinding.<SectionListBindingBase>inflateInternal(inflater, R.layout.app_list_field, root, attachToRoot, component);
  }
}
