/*
 * An abstract binding for the search screen. It exposes the action button, the search input, the
 * result and suggestion lists, the clear icon, a content frame and an empty container. The
 * fragment's click handlers and a SearchViewModel are held as bindable fields. Subclasses
 * implement both setters and push the values into the views.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final LinearLayout emptyContainer;

  /**
   * Supplies the onNavigateClicked and onClearClicked targets that the subclass wires to the
   * action button and the clear icon.
   */
  @Bindable
  protected com.prilavik.one.search.view.ui.SearchFragment.SearchClickHandlers mListener;

  /**
   * The source of the LiveData values that drive the search text and several view visibilities. It
   * may be null.
   */
  @Bindable
  protected com.prilavik.one.search.viewmodel.SearchViewModel mViewModel;

  /**
   * Only stores the views. The argument order must match the casts in the subclass constructor.
   */
  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, RecyclerView resultList, ImageView clearIcon, FrameLayout contentFrame,
      EditText searchInput, RecyclerView suggestionList, LinearLayout emptyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.resultList = resultList;
    this.clearIcon = clearIcon;
    this.contentFrame = contentFrame;
    this.searchInput = searchInput;
    this.suggestionList = suggestionList;
    this.emptyContainer = emptyContainer;
  }

  public abstract void setListener(
      @Nullable com.prilavik.one.search.view.ui.SearchFragment.SearchClickHandlers listener);

  public abstract void setViewModel(@Nullable com.prilavik.one.search.viewmodel.SearchViewModel viewModel);
}
