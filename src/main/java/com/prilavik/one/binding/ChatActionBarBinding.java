/*
 * Abstract data-binding holder for a chat toolbar. It exposes the toolbar, its close button, an
 * image and three text views, and keeps the title, subtitle and two click listeners as protected
 * fields. Callers change those values only through the four abstract setters.
 * ChatActionBarBindingImpl stores them and pushes them into the views on its next binding pass.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ChatActionBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * Protected state written by the subclass setters and read when bindings run; in
   * ChatActionBarBindingImpl a null listener clears the listener on the matching views.
   */
  protected String mSubtitle;

  protected String mTitle;

  protected View.OnClickListener mCloseListener;

  protected View.OnClickListener mClickListener;

  protected ChatActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoTextView, Toolbar toolbar, ImageButton closeButton, ImageView imageView,
      TextView nameTextView, TextView subtitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoTextView = infoTextView;
    this.toolbar = toolbar;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.subtitleTextView = subtitleTextView;
  }

  public abstract void setCloseListener(@Nullable View.OnClickListener closeListener);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
