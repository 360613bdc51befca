/*
 * Abstract binding for the social-field layout, exposing its views and a LikesClickHandler
 * variable. Concrete subclasses pass the views into the constructor and implement
 * setItemViewModel, while the static inflate methods have the data-binding library build the
 * concrete instance.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavik.one.R;
import com.prilavik.one.views.SocialFieldView.LikesClickHandler;

/**
 * This is the base binding for R.layout.app_social_field_full. Every view field is final and set once from
 * the subclass constructor, and item changes arrive only through setItemViewModel.
 */
public abstract class ListContentBinding extends ViewDataBinding {
  public final LinearLayout linearLayoutBottomLayout;

  public final LinearLayout linearLayoutTopLayout;

  public final RecyclerView rvLeft;

  public final TextView textViewTitle;

  public final View viewSplitter;

  public final RecyclerView rvRight;

  public final LinearLayout socialFields;

  public final LinearLayout titleContainer;

  public final TextView tvCommentView;

  public final TextView tvLikesView;

  public final TextView tvSubscript;

  /**
   * Protected so the concrete setter can store the handler and its executeBindings can read it.
   */
  protected LikesClickHandler mItemViewModel;

  protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayoutBottomLayout, LinearLayout linearLayoutTopLayout,
      RecyclerView rvLeft, TextView textViewTitle, View viewSplitter, RecyclerView rvRight,
      LinearLayout socialFields, LinearLayout titleContainer, TextView tvCommentView,
      TextView tvLikesView, TextView tvSubscript) {
    // _localFieldCount is the number of observed fields the subclass tracks; FilterListBinding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutBottomLayout = linearLayoutBottomLayout;
    this.linearLayoutTopLayout = linearLayoutTopLayout;
    this.rvLeft = rvLeft;
    this.textViewTitle = textViewTitle;
    this.viewSplitter = viewSplitter;
    this.rvRight = rvRight;
    this.socialFields = socialFields;
    this.titleContainer = titleContainer;
    this.tvCommentView = tvCommentView;
    this.tvLikesView = tvLikesView;
    this.tvSubscript = tvSubscript;
  }

  public abstract void setItemViewModel(LikesClickHandler ItemViewModel);

  public static ListContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates using the library's default component; the overload that takes an explicit
    // component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates app_social_field_full under root and returns its binding; the cast
    // holds only if that layout is bound by a ListContentBinding subclass.
    return (ListContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_social_field_full, root, attachToRoot, component);
  }
}
