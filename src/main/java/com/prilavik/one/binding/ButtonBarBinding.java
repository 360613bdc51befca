/*
 * Declares the view handles and the bound SizeOptions for a bar with a title and five buttons, and
 * leaves setItem to a subclass. ButtonPanelBinding is one such subclass, and it fills in the
 * button texts. The static inflate methods build an instance through the data binding library with
 * no parent view.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.picker.SizeOptions;

public abstract class ButtonBarBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  /**
   * Holds the last value passed to setItem, and subclasses read it when they bind. It stays null
   * until a subclass assigns it.
   */
  protected SizeOptions item;

  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, TextView titleText, Button secondButton, Button thirdButton,
      Button fourthButton, Button fifthButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.titleText = titleText;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
  }

  public abstract void setItem(@Nullable SizeOptions item);

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default binding component, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and attachToRoot false, so the returned root view is not attached to any
    // container.
    return ViewDataBinding.<ButtonBarBinding>inflateInternal(inflater, 2131558491, null, false, bindingComponent);
  }
}
