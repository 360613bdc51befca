/*
 * Abstract data binding for one leaderboard row. It holds the row's views as final fields and the
 * row item variable, and it leaves setItem to a concrete subclass that schedules the rebind. The
 * inflate methods inflate the row layout against an optional parent, using the default binding
 * component.
 */
package com.briribex.one.activities.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.activities.view.R;
import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel;

public abstract class RankingEntryBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final TextView rankBadge;

  public final TextView nameText;

  public final TextView subtitleText;

  public final TextView scoreText;

  public final View highlight;

  /**
   * Row whose values the subclass copies into the views on each bind. It stays null until setItem
   * is called.
   */
  protected TrackerOverviewViewModel.LeaderboardRowItem item;

  protected RankingEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView rankBadge, TextView nameText, TextView subtitleText,
      TextView scoreText, View highlight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.rankBadge = rankBadge;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.scoreText = scoreText;
    this.highlight = highlight;
  }

  public abstract void setItem(TrackerOverviewViewModel.LeaderboardRowItem item);

  public TrackerOverviewViewModel.LeaderboardRowItem getItem() {
    return item;
  }

  /**
   * Delegates to the deprecated overload with the default binding component, so both paths inflate
   * the same layout.
   */
  public static RankingEntryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   *     {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static RankingEntryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object convertible) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // row itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tracker_ranking_entry, root, attachToRoot, convertible);
  }
}
