/*
 * Abstract data-binding holder for a layout with a RecyclerView list and a nested ToolbarBinding4
 * for its included content, with static inflate helpers that return the binding for one fixed
 * layout resource.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContainerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ToolbarBinding4 content;

  protected ListContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, ToolbarBinding4 content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.content = content;
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because the binding produced for this layout resource is a subclass of
    // this class.
    return (ListContainerBinding)inflateInternal(inflater, 2131558680, root, attachToRoot, component);
  }
}
