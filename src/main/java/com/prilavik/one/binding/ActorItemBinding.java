/*
 * Abstract data-binding holder for a row with an avatar image and add, delete and edit buttons,
 * tied to a BadgeCounter view model. A concrete subclass supplies setViewModel. Callers get an
 * instance through the static inflate methods, which hand off to ViewDataBinding.inflateInternal
 * and cast the result.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.common.BadgeCounter;

public abstract class ActorItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton editButton;

  /**
   * Protected so a concrete subclass can store and read the view model; nothing in this class
   * assigns it.
   */
  protected BadgeCounter mViewModel;

  protected ActorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addButton, ImageView avatarView, ImageButton deleteButton, ImageButton editButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.avatarView = avatarView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
  }

  public abstract void setViewModel(@Nullable BadgeCounter viewModel);

  @NonNull
  public static ActorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers without a custom component never
    // need the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a plain ViewDataBinding, so the cast narrows it to this type for the
    // caller.
    return (ActorItemBinding)ViewDataBinding.inflateInternal(inflater, 2131558432, root, attachToRoot, component);
  }
}
