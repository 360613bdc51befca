/*
 * Declares the views and the two variables of activity_card for a concrete subclass. The
 * constructor receives the seven views already looked up and keeps them in public final fields.
 * The subclass's setters fill the protected variable fields that the getters here return. inflate
 * creates the concrete binding for R.layout.activity_card.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.activities.view.tracker.TrackerCardDescription;
import com.briribex.one.activities.viewmodels.ActivitySummaryViewModel;
import com.prilavik.one.R;

/**
 * Abstract binding for an activity card in the category list (activity_card). ProfileImageBinding
 * fills the view fields and implements the two setters.
 */
public abstract class ActivityCardBinding extends ViewDataBinding {
  @NonNull
  public final View goalMarker;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected TrackerCardDescription mDescription;

  @Bindable
  protected ActivitySummaryViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass may register; it goes straight to
   * ViewDataBinding.
   */
  protected ActivityCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View goalMarker, ImageView iconView, LinearLayout cardLayout, ImageView image,
      ProgressBar progressBar, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goalMarker = goalMarker;
    this.iconView = iconView;
    this.cardLayout = cardLayout;
    this.image = image;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setDescription(@Nullable TrackerCardDescription description);

  @Nullable
  public TrackerCardDescription getDescription() {
    // Null until a description has been assigned.
    return mDescription;
  }

  public abstract void setViewModel(@Nullable ActivitySummaryViewModel viewModel);

  @Nullable
  public ActivitySummaryViewModel getViewModel() {
    // Null until a view model has been assigned.
    return mViewModel;
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The class is abstract, so the returned object is the subclass instance that the layout id
    // maps to, typed as this class.
    return ViewDataBinding.<ActivityCardBinding>inflateInternal(inflater, R.layout.activity_card, root, attachToRoot, component);
  }
}
