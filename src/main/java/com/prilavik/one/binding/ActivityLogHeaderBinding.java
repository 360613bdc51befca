/*
 * Exposes the five views of the log header layout as final fields and keeps three variables: an
 * activity, a click handler and a settings view model. A concrete subclass passes the view
 * references to the constructor and implements the three setters. The getters here only return the
 * protected fields, so each one shows what a setter last stored. Callers get an instance from
 * inflate, which hands the layout id to the data binding library to build the right subclass.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prilavik.one.R;
import com.prilavik.one.base2.BaseActivity;
import com.prilavik.one.preferences.viewmodels.AppSettingsViewModel;
import com.prilavik.one.settings.adapters.SettingsAdapter;

/**
 * Holds the view references of the log header layout (activity_log_header_view); the subclass
 * fills them from its bindings array and binds the handler and view model.
 */
public abstract class ActivityLogHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SwitchMaterial toggleButton;

  @NonNull
  public final Button surveyButton;

  @Nullable
  protected BaseActivity activity;

  @Nullable
  protected SettingsAdapter.ServerInfoViewHolder.DebugClickListener handler;

  @Nullable
  protected AppSettingsViewModel viewModel;

  protected ActivityLogHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, Button submitButton, TextView textView, SwitchMaterial toggleButton,
      Button surveyButton) {
    // The third argument is the number of observable local fields the binding tracks, passed
    // through unchanged from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.submitButton = submitButton;
    this.textView = textView;
    this.toggleButton = toggleButton;
    this.surveyButton = surveyButton;
  }

  public abstract void setActivity(@Nullable BaseActivity activity);

  @Nullable
  public BaseActivity getActivity() {
    return activity;
  }

  public abstract void setHandler(@Nullable SettingsAdapter.ServerInfoViewHolder.DebugClickListener handler);

  @Nullable
  public SettingsAdapter.ServerInfoViewHolder.DebugClickListener getHandler() {
    return handler;
  }

  public abstract void setViewModel(@Nullable AppSettingsViewModel viewModel);

  @Nullable
  public AppSettingsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityLogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as the process-wide default, which may be null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_log_header_view under root, attaching it only when
    // attachToRoot is true, and returns the binding for that layout typed as this class.
    return ViewDataBinding.<ActivityLogHeaderBinding>inflateInternal(inflater, R.layout.activity_log_header_view, root, attachToRoot, component);
  }
}
