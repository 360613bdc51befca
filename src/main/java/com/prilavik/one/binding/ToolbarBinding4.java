/*
 * An abstract binding for a header layout with title, subtitle, count, hint and footer texts, back
 * and menu buttons, an icon and a root ConstraintLayout. A Comment is its bindable view model.
 * Subclasses implement setViewModel to store the Comment and push it into the views, and
 * getViewModel returns the last stored value or null.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.social.models.Comment;

public abstract class ToolbarBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final ImageView iconView;

  /**
   * Holds the Comment last passed to a subclass's setViewModel.
   */
  @Bindable
  protected Comment mViewModel;

  /**
   * Only stores the views the subclass has located. No layout is inflated here, and this class
   * declares no inflate helper.
   */
  protected ToolbarBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageButton backButton, ImageButton menuButton, TextView subtitleView,
      TextView countView, TextView hintView, ConstraintLayout rootLayout, TextView footerView,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.subtitleView = subtitleView;
    this.countView = countView;
    this.hintView = hintView;
    this.rootLayout = rootLayout;
    this.footerView = footerView;
    this.iconView = iconView;
  }

  public abstract void setViewModel(@Nullable Comment viewModel);

  @Nullable
  public Comment getViewModel() {
    return mViewModel;
  }
}
