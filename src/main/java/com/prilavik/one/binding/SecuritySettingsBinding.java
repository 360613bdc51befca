/*
 * Abstract data-binding holder for a settings screen with an app bar, an action button, a switch
 * and a screen header, plus three @Bindable values (two flags and a SecurityFragment.ClickHandler)
 * and inflate helpers for one fixed layout.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.prilavik.one.preferences.view.ui.SecurityFragment;
import com.prilavik.one.views.ScreenHeader;

public abstract class SecuritySettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Switch toggle;

  @NonNull
  public final ScreenHeader header;

  @Bindable
  protected boolean enabledState;

  @Bindable
  protected SecurityFragment.ClickHandler securityState;

  @Bindable
  protected boolean checkedState;

  protected SecuritySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button actionButton, Switch toggle, ScreenHeader header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.toggle = toggle;
    this.header = header;
  }

  public abstract void setSwitchEnabled(boolean switchEnabled);

  public abstract void setSecurityState(SecurityFragment.ClickHandler securityState);

  public abstract void setChecked(boolean checked);

  @NonNull
  public static SecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate forms land here; the deprecated one lets the caller pass a binding component as
    // a plain Object, and the cast assumes the layout's binding class extends this one.
    return (SecuritySettingsBinding)inflateInternal(inflater, 2131558579, root, attachToRoot, component);
  }
}
