/*
 * Declares nine views of the comment composer layout, social_write_comment: the text field, the
 * post and cancel controls, and the replying-to row with its username text. It holds no bindable
 * state. Instances come either from inflate, which builds a new view tree, or from bind, which
 * wraps a view tree already inflated from the same layout. Every entry point resolves to
 * social_write_comment.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.R;

/**
 * Abstract binding for the comment composer; ChatInputBindingImpl looks up the views. It has no
 * variables.
 */
public abstract class ChatInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageButton postCommentButton;

  @NonNull
  public final LinearLayout postCommentLayout;

  /**
   * Typed only as View, so callers must cast it to reach anything beyond View methods.
   */
  @NonNull
  public final View postCommentRow;

  @NonNull
  public final LinearLayout replyingToLayout;

  @NonNull
  public final View replyingToTextView;

  @NonNull
  public final TextView replyingToUsernameTextView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText writeCommentEdittext;

  protected ChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelButton, ImageButton postCommentButton, LinearLayout postCommentLayout,
      View postCommentRow, LinearLayout replyingToLayout, View replyingToTextView,
      TextView replyingToUsernameTextView, LinearLayout rootLayout, EditText writeCommentEdittext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.postCommentButton = postCommentButton;
    this.postCommentLayout = postCommentLayout;
    this.postCommentRow = postCommentRow;
    this.replyingToLayout = replyingToLayout;
    this.replyingToTextView = replyingToTextView;
    this.replyingToUsernameTextView = replyingToUsernameTextView;
    this.rootLayout = rootLayout;
    this.writeCommentEdittext = writeCommentEdittext;
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatInputBinding>inflateInternal(inflater, R.layout.social_write_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root's XML layout params
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, attachToRoot is ignored and the root receives no layout params from a
    // parent.
    return ViewDataBinding.<ChatInputBinding>inflateInternal(inflater, R.layout.social_write_comment, null, false, component);
  }

  public static ChatInputBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating a new one; the view must come from
    // social_write_comment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to ChatInputBinding, so the layout id passed decides which binding class
    // comes back.
    return (ChatInputBinding)bind(component, view, R.layout.social_write_comment);
  }
}
