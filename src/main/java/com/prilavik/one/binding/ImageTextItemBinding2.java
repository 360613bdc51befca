/*
 * Abstract base for an image-and-text row. It holds two icons, a title view, a subtitle view and a
 * bindable handler whose setter each subclass implements. inflate builds the row from its layout
 * resource with the default binding component and returns the binding that
 * ViewDataBinding.inflateInternal creates for it.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.settings.adapters.BackendSystemAdapter.SystemViewHolder.SystemClickListener;

public abstract class ImageTextItemBinding2 extends ViewDataBinding {
  @Bindable
  protected SystemClickListener handler;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * _localFieldCount is the number of observable registration slots the subclass uses. The views
   * arrive already located and are only stored here.
   */
  protected ImageTextItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setHandler(@Nullable SystemClickListener handler);

  @NonNull
  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as inflateWithComponent with DataBindingUtil.getDefaultComponent().
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTextItemBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot false the view is
    // not added to root, but root still supplies its layout params.
    return ViewDataBinding.inflateInternal(inflater, 2131558668, root, attachToRoot, component);
  }
}
