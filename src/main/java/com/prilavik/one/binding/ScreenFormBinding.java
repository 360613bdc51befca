/*
 * An abstract binding for a form screen. It holds the app bar, the header, the title, message,
 * hint and footer texts, two input fields, two buttons and the content layout, plus a bindable
 * header title string. Subclasses implement setHeaderTitle. inflate builds the layout through
 * inflateInternal, and the shorter overload supplies DataBindingUtil's default component.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ScreenFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final com.prilavik.one.views.ScreenHeader header;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final EditText secondaryInputField;

  /**
   * Written by a subclass's setHeaderTitle. It is protected so the subclass can read it back when
   * it binds.
   */
  @Bindable
  protected String mHeaderTitle;

  /**
   * The views arrive already located and cast by the subclass, and this constructor only stores
   * them. The argument order must therefore match the subclass's casts from its bindings array.
   */
  protected ScreenFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, com.google.android.material.appbar.AppBarLayout appBar,
      LinearLayout contentLayout, Button positiveButton, Button negativeButton,
      TextView messageView, TextView hintView, TextView footerView,
      com.prilavik.one.views.ScreenHeader header, EditText inputField,
      EditText secondaryInputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.messageView = messageView;
    this.hintView = hintView;
    this.footerView = footerView;
    this.header = header;
    this.inputField = inputField;
    this.secondaryInputField = secondaryInputField;
  }

  public abstract void setHeaderTitle(@Nullable String headerTitle);

  @NonNull
  public static ScreenFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScreenFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root. false uses root, if it is given, only for
    // the layout parameters.
    return ViewDataBinding.inflateInternal(inflater, 2131558554, root, attachToRoot, component);
  }
}
