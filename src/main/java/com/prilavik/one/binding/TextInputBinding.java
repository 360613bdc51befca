/*
 * Abstract binding that exposes an EditText and its TextInputLayout and holds one SettingItem
 * variable; its static inflate methods have the data-binding library create the concrete subclass.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.prilavik.one.R;
import com.prilavik.one.profile.viewmodels.EditProfileViewModel;

/**
 * Binding for R.layout.edit_profile_entry: one EditText in a TextInputLayout, backed by a single
 * SettingItem.
 */
public abstract class TextInputBinding extends ViewDataBinding {
  public final EditText editText;

  public final TextInputLayout textInputLayout;

  /**
   * Protected so the concrete binding can store it in setViewModel and read it when binding.
   */
  protected EditProfileViewModel.SettingItem mViewModel;

  protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, TextInputLayout textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.textInputLayout = textInputLayout;
  }

  public abstract void setViewModel(EditProfileViewModel.SettingItem ViewModel);

  public static TextInputBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component; the overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextInputBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if edit_profile_entry is bound by a TextInputBinding subclass.
    return (TextInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_profile_entry, root, attachToRoot, component);
  }
}
