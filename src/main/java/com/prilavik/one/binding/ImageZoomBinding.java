/*
 * Base binding for a zoom screen that exposes a root layout, a DisableableViewPager, a page
 * indicator and a close button, plus one bindable ImageZoomViewModel. The constructor only stores
 * the views its subclass passes in. setZoomModel is abstract, so the concrete subclass decides how
 * the model reaches the views. Both inflate helpers build that subclass from one fixed layout
 * resource.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.imagezoom.ImageZoomViewModel;

public abstract class ImageZoomBinding extends ViewDataBinding {
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull public final com.prilavik.one.views.DisableableViewPager pager;
  @NonNull public final com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
      pagerIndicator;
  public final ImageButton closeButton;
  @Bindable
  protected ImageZoomViewModel zoomModel;
  protected ImageZoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton,
      @NonNull com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator pagerIndicator,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      @NonNull com.prilavik.one.views.DisableableViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
    this.closeButton = closeButton;
  }
  public abstract void setZoomModel(@Nullable ImageZoomViewModel zoomModel);

  @NonNull
  public static ImageZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the returned root view is not attached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, 2131558441, null, false, component);
  }
}
