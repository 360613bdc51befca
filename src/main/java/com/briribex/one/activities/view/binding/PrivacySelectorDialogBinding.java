/*
 * Abstract data binding for the privacy selector dialog layout. It holds the layout's views as
 * final fields and keeps the presenter variable, and it leaves setPresenter to a concrete
 * subclass, which schedules the rebind. The static inflate methods inflate that layout with no
 * parent, using the default binding component.
 */
package com.briribex.one.activities.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.activities.view.R;
import com.briribex.one.activities.view.tracker.TrackerPrivacyActions;

public abstract class PrivacySelectorDialogBinding extends ViewDataBinding {
  public final View bottomMargin;

  public final Button doneButton;

  public final RadioButton publicOption;

  public final TextView publicLabel;

  public final RadioButton privateOption;

  public final TextView privateLabel;

  /**
   * Presenter that the subclass reads on each executeBindings pass. It is set through
   * setPresenter, so getPresenter returns null until that has been called.
   */
  protected TrackerPrivacyActions presenter;

  protected PrivacySelectorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomMargin, Button doneButton, RadioButton publicOption, TextView publicLabel,
      RadioButton privateOption, TextView privateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMargin = bottomMargin;
    this.doneButton = doneButton;
    this.publicOption = publicOption;
    this.publicLabel = publicLabel;
    this.privateOption = privateOption;
    this.privateLabel = privateLabel;
  }

  public abstract void setPresenter(TrackerPrivacyActions presenter);

  public TrackerPrivacyActions getPresenter() {
    return presenter;
  }

  public static PrivacySelectorDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   *     {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static PrivacySelectorDialogBinding inflate(LayoutInflater inflater,
      Object convertible) {
    // Inflates with a null parent and attachToRoot false, so the root of the returned binding is
    // detached and the caller must add it to a window or container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tracker_privacy_selector_dialog, null, false, convertible);
  }
}
