/*
 * Abstract binding base for a profile layout. It holds that layout's views as public final fields,
 * set once by the subclass constructor, plus two protected variables, a ProfileFragment.Handlers
 * and a ProfileViewModel. Subclasses implement setProfileHandler and setViewModel to store those
 * variables and decide how they reach the views. The class has no inflate methods, so instances
 * must be built through a concrete subclass.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.profile.view.ui.ProfileFragment;
import com.prilavik.one.profile.viewmodels.ProfileViewModel;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  public final LinearLayout actionButtonsLayout;

  public final View divider;

  public final ImageButton editButton;

  public final ImageFilterView profileImage;

  public final Barrier profileImageBarrier;

  public final View profileImageDivider;

  public final FrameLayout progressLayout;

  public final ImageView ratingIcon;

  public final ImageView ratingTypeImage;

  public final View socialFieldDivider;

  public final TextView txvUserName;

  public final LinearLayout verticalActionContainer;

  public final ImageButton viewButton;

  public final ImageView warningImage;

  public final FrameLayout warningLayout;

  public final RelativeLayout wideLayout;

  public final RelativeLayout wideLayoutHelper;

  public final ImageView wideWarningTriangleImage;

  public final TextView wideWarningTv;

  public final ImageView wideWarningX;

  public final MotionLayout ynamicMotionLayout;

  public final FrameLayout modalProgressBar;

  public final ImageButton backButton;

  public final Button saveButton;

  public final TextView emailLabelTv;

  public final TextView phoneLabelTv;

  public final TextView phoneValueTv;

  public final View separatorLine;

  /**
   * Protected so the concrete binding can read the handler when it binds click actions.
   */
  protected ProfileFragment.Handlers mHandler;

  /**
   * Protected for the same reason; the concrete binding reads it during executeBindings.
   */
  protected ProfileViewModel mViewModel;

  /**
   * All views are positional and many share a type (several View, ImageView, TextView and
   * FrameLayout parameters), so a reordered argument in a subclass super call still compiles but
   * binds the wrong view to a field.
   */
  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtonsLayout, View divider, ImageButton editButton,
      ImageFilterView profileImage, Barrier profileImageBarrier, View profileImageDivider,
      FrameLayout progressLayout, ImageView ratingIcon, ImageView ratingTypeImage,
      View socialFieldDivider, TextView txvUserName, LinearLayout verticalActionContainer,
      ImageButton viewButton, ImageView warningImage, FrameLayout warningLayout,
      RelativeLayout wideLayout, RelativeLayout wideLayoutHelper,
      ImageView wideWarningTriangleImage, TextView wideWarningTv, ImageView wideWarningX,
      MotionLayout ynamicMotionLayout, FrameLayout modalProgressBar, ImageButton backButton,
      Button saveButton, TextView emailLabelTv, TextView phoneLabelTv, TextView phoneValueTv,
      View separatorLine) {
    // _localFieldCount is the number of observed fields the concrete subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonsLayout = actionButtonsLayout;
    this.divider = divider;
    this.editButton = editButton;
    this.profileImage = profileImage;
    this.profileImageBarrier = profileImageBarrier;
    this.profileImageDivider = profileImageDivider;
    this.progressLayout = progressLayout;
    this.ratingIcon = ratingIcon;
    this.ratingTypeImage = ratingTypeImage;
    this.socialFieldDivider = socialFieldDivider;
    this.txvUserName = txvUserName;
    this.verticalActionContainer = verticalActionContainer;
    this.viewButton = viewButton;
    this.warningImage = warningImage;
    this.warningLayout = warningLayout;
    this.wideLayout = wideLayout;
    this.wideLayoutHelper = wideLayoutHelper;
    this.wideWarningTriangleImage = wideWarningTriangleImage;
    this.wideWarningTv = wideWarningTv;
    this.wideWarningX = wideWarningX;
    this.ynamicMotionLayout = ynamicMotionLayout;
    this.modalProgressBar = modalProgressBar;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.emailLabelTv = emailLabelTv;
    this.phoneLabelTv = phoneLabelTv;
    this.phoneValueTv = phoneValueTv;
    this.separatorLine = separatorLine;
  }

  /**
   * Abstract setter that replaces mHandler; the concrete binding decides how the new handler
   * reaches the views.
   */
  public abstract void setProfileHandler(ProfileFragment.Handlers Handler);

  /**
   * Abstract setter that replaces mViewModel; how the change reaches the views is up to the
   * concrete binding.
   */
  public abstract void setViewModel(ProfileViewModel ViewModel);
}
