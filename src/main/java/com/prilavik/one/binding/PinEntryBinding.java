/*
 * Abstract binding for a PIN screen that holds an app bar, a header, a root layout, four
 * PinEditText inputs, two icons, an error text, and one bindable PinViewModel. The constructor
 * stores each view that the subclass passes, in its matching field. setPinViewModel is abstract,
 * so the concrete subclass decides how the model reaches the views.
 */
package com.prilavik.one.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.auth.terms.PinViewModel;

public abstract class PinEntryBinding extends ViewDataBinding {
  @NonNull public final com.google.android.material.appbar.AppBarLayout appBar;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull public final com.prilavik.one.auth.view.ui.PinEditText pinInput;
  @NonNull public final android.widget.ImageView pinIcon;
  @NonNull public final com.prilavik.one.auth.view.ui.PinEditText confirmPinInput;
  @NonNull public final android.widget.ImageView confirmIcon;
  @NonNull public final android.widget.TextView errorText;
  @NonNull public final com.prilavik.one.auth.view.ui.PinEditText repeatPinInput;
  @NonNull public final com.prilavik.one.auth.view.ui.PinEditText currentPinInput;
  @NonNull public final com.prilavik.one.views.ScreenHeader headerView;
  @Bindable
  protected PinViewModel pinViewModel;
  /**
   * The four PinEditText parameters share one type, so swapping their order in a subclass call
   * would compile and bind the wrong inputs.
   */
  protected PinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBar,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.prilavik.one.auth.view.ui.PinEditText pinInput, android.widget.ImageView pinIcon,
      com.prilavik.one.auth.view.ui.PinEditText confirmPinInput, android.widget.ImageView confirmIcon,
      android.widget.TextView errorText, com.prilavik.one.auth.view.ui.PinEditText repeatPinInput,
      com.prilavik.one.auth.view.ui.PinEditText currentPinInput,
      com.prilavik.one.views.ScreenHeader headerView) {
    // The base class receives the root and the local field count; the view fields are assigned
    // after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.rootLayout = rootLayout;
    this.pinInput = pinInput;
    this.pinIcon = pinIcon;
    this.confirmPinInput = confirmPinInput;
    this.confirmIcon = confirmIcon;
    this.errorText = errorText;
    this.repeatPinInput = repeatPinInput;
    this.currentPinInput = currentPinInput;
    this.headerView = headerView;
  }
  public abstract void setPinViewModel(@Nullable PinViewModel pinViewModel);
}
