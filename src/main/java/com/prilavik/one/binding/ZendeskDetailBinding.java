/*
 * Abstract binding for a detail screen with an app bar, a title, a header and a scroll view
 * holding a body text view. It also has a bindable view model that subclasses set through
 * setViewModel. It declares no inflate helpers.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.briribex.one.zendesk.viewmodels.ZendeskDetailsViewModel;
import com.prilavik.one.views.ScreenHeader;

public abstract class ZendeskDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ScreenHeader header;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView bodyView;

  /**
   * Nullable and assigned only through setViewModel.
   */
  @Bindable
  protected ZendeskDetailsViewModel viewModel;

  /**
   * Stores the located views; the view model starts unset.
   */
  protected ZendeskDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView titleView, ScreenHeader header, ScrollView scrollView,
      TextView bodyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleView = titleView;
    this.header = header;
    this.scrollView = scrollView;
    this.bodyView = bodyView;
  }

  /**
   * Subclasses store the view model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ZendeskDetailsViewModel viewModel);
}
