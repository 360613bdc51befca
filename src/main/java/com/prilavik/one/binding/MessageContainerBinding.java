/*
 * Abstract base for a layout containing one included sub-layout, exposed as messageContent. Static
 * inflate helpers build the concrete subclass from one fixed layout resource. Subclasses such as
 * ChatConversationBinding pass the nested binding taken from their mapped slots to this
 * constructor.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MessageContainerBinding extends ViewDataBinding {
  public final PlaceholderBinding messageContent;

  protected MessageContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlaceholderBinding messageContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageContent = messageContent;
  }

  @NonNull
  public static MessageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; parent and attach flag come from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, 2131558514, root, attachToRoot, component);
  }
}
