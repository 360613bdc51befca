/*
 * Declares the avatar and the included message content of a message row from another member, plus
 * two bindable values: whether the message is the user's own and its text. The setters are
 * abstract. The getters return the stored fields, which start as false and null until a subclass
 * setter runs. inflate builds chat_conversation_others_message_item through the data binding
 * library.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.R;

/**
 * Abstract binding for a message from another member (chat_conversation_others_message_item): the
 * avatar and the included message content. ChatConversationMessageBinding fills the fields and
 * implements the setters.
 */
public abstract class ChatConversationOthersMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  /**
   * This is the binding of the included layout rather than a view, so the message views are
   * reached through it.
   */
  @NonNull
  public final PlaceholderBinding content;

  @Bindable
  protected boolean isOwn;

  @Bindable
  protected String message;

  protected ChatConversationOthersMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarImage, PlaceholderBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.content = content;
  }

  public abstract void setIsOwn(boolean isOwn);

  public boolean getIsOwn() {
    return isOwn;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return message;
  }

  @NonNull
  public static ChatConversationOthersMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatConversationOthersMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the list's parent with attachToRoot false gives the root its layout params without
    // attaching it.
    return ViewDataBinding.<ChatConversationOthersMessageBinding>inflateInternal(inflater, R.layout.chat_conversation_others_message_item, root, attachToRoot, component);
  }
}
