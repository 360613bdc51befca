/*
 * Abstract binding for a selectable row with an icon, a title and a chevron. Three bindable
 * variables drive it: an ActorItem, an ActorListener click handler and a checked flag. Subclasses
 * implement the three setters. inflate creates the concrete binding for the row's layout with the
 * default binding component.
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

import com.prilavik.one.chat.actors.ActorListener;
import com.prilavik.one.chat.models.ActorItem;

public abstract class SelectableItemBinding extends ViewDataBinding {
  /**
   * Nullable; layout expressions read it, and it is assigned through setItem.
   */
  @Bindable
  protected ActorItem item;

  /**
   * Nullable like item; assigned through setClickHandler.
   */
  @Bindable
  protected ActorListener clickHandler;

  /**
   * A primitive, so it starts false and cannot be null, unlike item and clickHandler.
   */
  @Bindable
  protected boolean checked;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView chevronView;

  /**
   * Stores the views the subclass located; the three variables start unset.
   */
  protected SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, ImageView chevronView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.chevronView = chevronView;
  }

  public abstract void setItem(@Nullable ActorItem item);

  public abstract void setClickHandler(@Nullable ActorListener clickHandler);

  public abstract void setChecked(boolean checked);

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as inflateWithComponent with DataBindingUtil.getDefaultComponent().
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectableItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is not added to root, which is the usual case when a list
    // adapter attaches rows itself.
    return ViewDataBinding.inflateInternal(inflater, 2131558507, root, attachToRoot, component);
  }
}
