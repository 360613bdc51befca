/*
 * Declares the views of a tracker overview screen: forty-one fields, including four RecyclerViews,
 * a search EditText, a ProgressBar and four LinearLayout groups. It also declares three bindable
 * variables, a TrackerOverviewViewModel, a Handlers object and a Labels object. The constructor
 * receives the views in an order unlike the field order and stores each one by name. The setters
 * are abstract, so the concrete subclass decides how the variables reach the views. Static inflate
 * helpers create that subclass from one fixed layout resource.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel;
import com.prilavik.one.trackers.view.ui.TrackerOverviewFragment;

public abstract class TrackerOverviewBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView topText;
  @NonNull public final android.widget.TextView loadingText;
  @NonNull public final android.widget.TextView statusText;
  @NonNull public final android.widget.EditText searchInput;
  @NonNull public final android.view.View searchDivider;
  @NonNull public final android.widget.TextView searchHint;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final android.widget.LinearLayout footerLayout;
  @NonNull public final android.widget.TextView footerLabel;
  @NonNull public final android.widget.TextView footerValue;
  @NonNull public final android.widget.TextView footerNote;
  @NonNull public final android.widget.TextView detailText;
  @NonNull public final android.widget.TextView label;
  @NonNull public final android.widget.TextView caption;
  @NonNull public final android.widget.ProgressBar progressBar;
  @NonNull public final androidx.recyclerview.widget.RecyclerView secondRecyclerView;
  @NonNull public final android.widget.TextView leftText;
  @NonNull public final android.widget.TextView rightText;
  @NonNull public final android.view.View spacer;
  @NonNull public final android.widget.TextView summaryText;
  @NonNull public final androidx.recyclerview.widget.RecyclerView listView;
  @NonNull public final android.view.View chartView;
  @NonNull public final android.view.View chartDivider;
  @NonNull public final android.view.View bottomView;
  @NonNull public final android.widget.TextView bottomText;
  @NonNull public final android.widget.TextView infoText;
  @NonNull public final android.widget.TextView infoValue;
  @NonNull public final android.view.View infoDivider;
  @NonNull public final android.view.View topView;
  @NonNull public final android.widget.TextView bottomLabel;
  @NonNull public final androidx.recyclerview.widget.RecyclerView bottomRecyclerView;
  @NonNull public final android.widget.TextView bottomValue;
  @NonNull public final android.view.View bottomDivider;
  @NonNull public final android.widget.TextView bottomNote;
  @NonNull public final android.view.View divider;
  @NonNull public final android.view.View loadingView;
  @NonNull public final android.widget.LinearLayout infoLayout;
  @NonNull public final android.view.View leftView;
  @NonNull public final android.widget.LinearLayout chartLayout;
  @NonNull public final android.widget.LinearLayout bottomLayout;
  @NonNull public final android.view.View rightView;
  @Bindable
  protected TrackerOverviewViewModel overviewModel;
  /**
   * Typed as the fragment's Handlers object, despite the field name.
   */
  @Bindable
  protected TrackerOverviewFragment.Handlers dailyModel;
  /**
   * Typed as the fragment's Labels object, despite the field name.
   */
  @Bindable
  protected TrackerOverviewFragment.Labels weeklyModel;
  /**
   * Parameter order differs from field order, and many neighbours share a type (TextView, View,
   * RecyclerView), so a subclass that swaps two of them compiles but binds the wrong views.
   */
  protected TrackerOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View searchDivider,
      android.widget.TextView topText, android.view.View spacer, android.view.View chartView,
      android.widget.TextView loadingText, android.widget.TextView statusText,
      androidx.recyclerview.widget.RecyclerView secondRecyclerView, android.widget.TextView searchHint,
      android.widget.TextView footerLabel, android.widget.LinearLayout footerLayout,
      android.widget.TextView footerValue, android.widget.TextView footerNote,
      android.view.View chartDivider, android.widget.TextView detailText,
      android.widget.LinearLayout infoLayout, android.widget.TextView label,
      android.widget.TextView caption, android.widget.TextView leftText,
      android.widget.ProgressBar progressBar, android.widget.TextView rightText,
      android.view.View bottomView, androidx.recyclerview.widget.RecyclerView listView,
      android.view.View infoDivider, android.view.View topView, android.widget.TextView summaryText,
      android.widget.TextView bottomText, android.widget.LinearLayout chartLayout,
      android.widget.TextView infoText, android.widget.TextView infoValue,
      androidx.recyclerview.widget.RecyclerView bottomRecyclerView, android.widget.TextView bottomLabel,
      android.view.View bottomDivider, android.view.View divider, android.widget.TextView bottomValue,
      android.widget.LinearLayout bottomLayout, android.view.View loadingView,
      android.view.View leftView, android.widget.EditText searchInput, android.view.View rightView,
      android.widget.TextView bottomNote) {
    // The base class takes the root and the local field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment pairs a parameter with the field of the same name, so declaration order does
    // not matter here.
    this.topText = topText;
    this.loadingText = loadingText;
    this.statusText = statusText;
    this.searchInput = searchInput;
    this.searchDivider = searchDivider;
    this.searchHint = searchHint;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.footerLabel = footerLabel;
    this.footerValue = footerValue;
    this.footerNote = footerNote;
    this.detailText = detailText;
    this.label = label;
    this.caption = caption;
    this.progressBar = progressBar;
    this.secondRecyclerView = secondRecyclerView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.spacer = spacer;
    this.summaryText = summaryText;
    this.listView = listView;
    this.chartView = chartView;
    this.chartDivider = chartDivider;
    this.bottomView = bottomView;
    this.bottomText = bottomText;
    this.infoText = infoText;
    this.infoValue = infoValue;
    this.infoDivider = infoDivider;
    this.topView = topView;
    this.bottomLabel = bottomLabel;
    this.bottomRecyclerView = bottomRecyclerView;
    this.bottomValue = bottomValue;
    this.bottomDivider = bottomDivider;
    this.bottomNote = bottomNote;
    this.divider = divider;
    this.loadingView = loadingView;
    this.infoLayout = infoLayout;
    this.leftView = leftView;
    this.chartLayout = chartLayout;
    this.bottomLayout = bottomLayout;
    this.rightView = rightView;
  }
  /**
   * Implemented by the subclass, which decides which views react to the model.
   */
  public abstract void setOverviewModel(@Nullable TrackerOverviewViewModel overviewModel);
  /**
   * Takes the Handlers object stored in dailyModel.
   */
  public abstract void setDailyModel(@Nullable TrackerOverviewFragment.Handlers dailyModel);
  /**
   * Takes the Labels object stored in weeklyModel.
   */
  public abstract void setWeeklyModel(@Nullable TrackerOverviewFragment.Labels weeklyModel);

  @NonNull
  public static TrackerOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; parent and attach flag come from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackerOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, 2131558587, root, attachToRoot, component);
  }
}
