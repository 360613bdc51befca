/*
 * An abstract binding for a list row that holds an icon, a label and an arrow view, plus a
 * bindable ActorItem. Subclasses implement setItem to store the item and push it into those views.
 * Both inflate overloads go through inflateInternal with the same layout resource, and the shorter
 * one supplies DataBindingUtil's default component.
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

import com.prilavik.one.chat.models.ActorItem;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView arrowView;

  /**
   * This field is written only through a subclass's setItem. getItem returns the last stored
   * value, or null.
   */
  @Bindable
  protected ActorItem mItem;

  /**
   * Stores the views the subclass has already located. The argument order must match the casts in
   * the subclass constructor.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView labelView, ImageView arrowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
    this.arrowView = arrowView;
  }

  public abstract void setItem(@Nullable ActorItem item);

  @Nullable
  public ActorItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still supplies the layout parameters but the view
    // is not added to it.
    return ViewDataBinding.inflateInternal(inflater, 2131558508, root, attachToRoot, component);
  }
}
