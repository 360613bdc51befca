/*
 * Abstract data-binding holder for a list screen with empty-state, message and loading views: it
 * keeps final references to five views handed in by a concrete subclass, plus two @Bindable flags
 * whose setters that subclass must implement.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FeedListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline guideline;

  @Bindable
  protected boolean emptyVisible;

  @Bindable
  protected boolean loadingVisible;

  /**
   * The view arguments are stored as given, and the parent class receives the component, root and
   * count of observed local fields.
   */
  protected FeedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RecyclerView recyclerView, TextView messageView, ProgressBar progressBar,
      Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.messageView = messageView;
    this.progressBar = progressBar;
    this.guideline = guideline;
  }

  public abstract void setEmptyVisible(boolean emptyVisible);

  public abstract void setLoadingVisible(boolean loadingVisible);
}
