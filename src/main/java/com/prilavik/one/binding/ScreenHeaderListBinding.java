/*
 * Abstract binding for a screen with an app bar, a header, a title and a RecyclerView. It declares
 * no variables, so it only exposes those views. inflate passes the layout resource and the default
 * binding component to ViewDataBinding.inflateInternal, which returns the concrete binding for
 * that layout.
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

import com.google.android.material.appbar.AppBarLayout;
import com.prilavik.one.views.ScreenHeader;

public abstract class ScreenHeaderListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ScreenHeader header;

  /**
   * The views arrive already located by the subclass's mapBindings call; this constructor only
   * stores them.
   */
  protected ScreenHeaderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView recyclerView, TextView titleView, ScreenHeader header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.header = header;
  }

  @NonNull
  public static ScreenHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as inflateWithComponent with DataBindingUtil.getDefaultComponent().
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScreenHeaderListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated view gets no layout params from a parent, and attachToRoot has
    // nothing to attach to.
    return ViewDataBinding.inflateInternal(inflater, 2131558553, root, attachToRoot, component);
  }
}
