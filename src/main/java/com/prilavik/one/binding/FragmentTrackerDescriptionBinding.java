/*
 * Holds the views of the tracker description layout: the included activity info binding and three
 * text views. It takes them at construction and exposes them as final fields. The static inflate
 * overloads create the concrete binding from the layout resource.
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

import com.briribex.one.activities.view.binding.ActivityBaseBinding;
import com.prilavik.one.R;

/**
 * Abstract binding for the tracker description page (fragment_tracker_description): the included
 * activity info block and the three description texts. ActivityInfoScrollBinding fills the
 * fields.
 */
public abstract class FragmentTrackerDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ActivityBaseBinding activityInfo;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final TextView shortDescription;

  protected FragmentTrackerDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActivityBaseBinding activityInfo, TextView descriptionText,
      TextView descriptionTitle, TextView shortDescription) {
    // The local field count goes to ViewDataBinding, which sizes its observable-field tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityInfo = activityInfo;
    this.descriptionText = descriptionText;
    this.descriptionTitle = descriptionTitle;
    this.shortDescription = shortDescription;
  }

  @NonNull
  public static FragmentTrackerDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackerDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_tracker_description and returns the binding that
    // data binding creates for that layout, cast to this type.
    return ViewDataBinding.<FragmentTrackerDescriptionBinding>inflateInternal(inflater, R.layout.fragment_tracker_description, root, attachToRoot, component);
  }
}
