/*
 * Holds one question row's views, the answer list and the question text, as final fields set in
 * the constructor. The view model lives in a protected field that the abstract setter writes and
 * the getter reads. The static inflate overloads build the concrete binding from the layout
 * resource.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavik.one.R;
import com.prilavik.one.enummaps.QuestionViewModel;

/**
 * Holds the view references of one survey question row (survey_row_question): the question text and the list its answers
 * are rendered into. The subclass binds the question view model.
 */
public abstract class QuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView answerList;

  @NonNull
  public final TextView questionText;

  /**
   * Null until a subclass's setViewModel stores a value.
   */
  @Nullable
  protected QuestionViewModel mViewModel;

  protected QuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView answerList, TextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerList = answerList;
    this.questionText = questionText;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable QuestionViewModel viewModel);

  @Nullable
  public QuestionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.survey_row_question and casts the resulting binding to this type.
    return ViewDataBinding.<QuestionItemBinding>inflateInternal(inflater, R.layout.survey_row_question, root, attachToRoot, component);
  }
}
