/*
 * Abstract binding for a tracker get-started screen. It holds title, subtitle and footer texts, a
 * divider, back and action buttons, and an included ActivityBaseBinding. Three bindable variables
 * (a view model, a handlers object and a strings object) are set through abstract setters that the
 * concrete subclass implements. Static inflate helpers create that subclass from one fixed layout
 * resource, with a parent and attach flag chosen by the caller.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.activities.view.binding.ActivityBaseBinding;
import com.briribex.one.activities.viewmodels.TrackerGetStartedViewModel;
import com.prilavik.one.trackers.view.ui.TrackerGetStartedFragment;

public abstract class TrackerDetailBinding extends ViewDataBinding {
  @NonNull public final android.widget.Button actionButton;
  public final ActivityBaseBinding activityBase;
  @NonNull public final android.widget.ImageButton backButton;
  @NonNull public final android.widget.TextView footerText;
  @NonNull public final android.view.View divider;
  @NonNull public final android.widget.TextView subtitleText;
  @NonNull public final android.widget.TextView titleText;
  @Bindable
  protected TrackerGetStartedViewModel viewModel;
  @Bindable
  protected TrackerGetStartedFragment.TrackerGetStartedHandlers trackerModel;
  @Bindable
  protected TrackerGetStartedFragment.TrackerGetStartedStrings detailModel;
  /**
   * Several TextView parameters are adjacent, so a subclass must keep their order exactly or the
   * wrong texts get bound.
   */
  protected TrackerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBaseBinding activityBase, android.widget.ImageButton backButton,
      android.widget.TextView footerText, android.view.View divider,
      android.widget.Button actionButton, android.widget.TextView subtitleText,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.activityBase = activityBase;
    this.backButton = backButton;
    this.footerText = footerText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
  public abstract void setViewModel(@Nullable TrackerGetStartedViewModel viewModel);
  public abstract void setTrackerModel(@Nullable TrackerGetStartedFragment.TrackerGetStartedHandlers trackerModel);
  public abstract void setDetailModel(@Nullable TrackerGetStartedFragment.TrackerGetStartedStrings detailModel);

  @NonNull
  public static TrackerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the three-argument form, but with an explicit binding component.
    return ViewDataBinding.inflateInternal(inflater, 2131558709, root, attachToRoot, component);
  }
}
