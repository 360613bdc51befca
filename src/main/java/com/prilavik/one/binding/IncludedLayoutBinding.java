/*
 * Holds the survey container's views, a title, a progress bar, a nested recycler view and a
 * barrier, as final fields set once in the constructor. The view model is kept in a protected
 * field that the abstract setter fills and the getter returns. The static inflate overloads build
 * the concrete binding from the layout resource and the default or given binding component.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.R;
import com.prilavik.one.enummaps.SurveyViewModel;
import com.prilavik.one.surveys.view.ui.NestedRecyclerView;

/**
 * Holds the view references of survey_question_container, the survey's progress header and
 * question list. It is included by activity_survey; the subclass binds the progress values.
 */
public abstract class IncludedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedRecyclerView recyclerView;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Written by a subclass's setViewModel. It stays null until that is called, so getViewModel can
   * return null.
   */
  @Nullable
  protected SurveyViewModel mViewModel;

  protected IncludedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ProgressBar progressBar, NestedRecyclerView recyclerView,
      Barrier topBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.topBarrier = topBarrier;
  }

  /**
   * Subclasses store the value in mViewModel and schedule a rebind of the bound views.
   */
  public abstract void setViewModel(@Nullable SurveyViewModel viewModel);

  @Nullable
  public SurveyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.survey_question_container; with attachToRoot true, the inflated views are
    // added to root.
    return ViewDataBinding.<IncludedLayoutBinding>inflateInternal(inflater, R.layout.survey_question_container, root, attachToRoot, component);
  }
}
