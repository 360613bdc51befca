/*
 * Abstract binding for a survey screen that exposes its app bar, toolbar, divider, constraint
 * layout, progress bar and the binding of an included layout, plus a SurveyViewModel variable.
 * Concrete subclasses pass these into the constructor and implement setViewModel.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.prilavik.one.R;
import com.prilavik.one.enummaps.SurveyViewModel;

/**
 * Binding for R.layout.activity_survey. progressLayout is an included layout, exposed as its own
 * binding rather than as a view.
 */
public abstract class ToolbarBinding3 extends ViewDataBinding {
  public final AppBarLayout appbar;

  public final ProgressBar modalProgressBar;

  public final IncludedLayoutBinding progressLayout;

  public final ConstraintLayout profileConstrain;

  public final Toolbar surveyToolbar;

  public final View toolbarDivider;

  /**
   * Protected so the concrete binding can store it in setViewModel and read it while binding.
   */
  protected SurveyViewModel mViewModel;

  protected ToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ProgressBar modalProgressBar, IncludedLayoutBinding progressLayout,
      ConstraintLayout profileConstrain, Toolbar surveyToolbar, View toolbarDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.modalProgressBar = modalProgressBar;
    this.progressLayout = progressLayout;
    this.profileConstrain = profileConstrain;
    this.surveyToolbar = surveyToolbar;
    this.toolbarDivider = toolbarDivider;
  }

  public abstract void setViewModel(SurveyViewModel ViewModel);

  public static ToolbarBinding3 inflate(LayoutInflater inflater) {
    // Uses the library's default component; the component overload is deprecated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached and the
   * caller must attach it, for example with an activity's setContentView.
   */
  @Deprecated
  public static ToolbarBinding3 inflate(LayoutInflater inflater,
      Object component) {
    // The cast assumes activity_survey produces a ToolbarBinding3 subclass.
    return (ToolbarBinding3)ViewDataBinding.inflateInternal(inflater, R.layout.activity_survey, null, false, component);
  }
}
