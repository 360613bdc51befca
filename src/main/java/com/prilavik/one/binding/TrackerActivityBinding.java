/*
 * Declares the views of a tracker screen: an app bar, a header, tabs over a ViewPager, and several
 * text and icon views. It also holds the TrackerActivity.ActivityTitle handler and the
 * TrackerOverviewViewModel, which a subclass binds through the abstract setters. The static
 * inflate methods build the binding without a parent view.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel;
import com.prilavik.one.trackers.view.ui.TrackerActivity;
import com.prilavik.one.views.ScreenHeader;

/**
 * The Tracker Activity View Binding
 *
 */
public abstract class TrackerActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final ScreenHeader header;

    @NonNull
    public final View divider;

    /**
     * Nothing in this class assigns the handler; a subclass sets it and reads it when binding.
     */
    protected TrackerActivity.ActivityTitle handler;

    /**
     * Stays null until a subclass's setViewModel assigns it, and this class has no accessor for
     * it.
     */
    protected TrackerOverviewViewModel viewModel;

    protected TrackerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, ImageView backIcon, TextView titleText,
            ImageView menuIcon, TextView subtitleText, ConstraintLayout root, TabLayout tabs,
            ViewPager pager, TextView counterText, ScreenHeader header, View divider) {
        // The subclass supplies the eleven views already cast, in this parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.menuIcon = menuIcon;
        this.subtitleText = subtitleText;
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
        this.counterText = counterText;
        this.header = header;
        this.divider = divider;
    }

    public abstract void setHandler(@Nullable TrackerActivity.ActivityTitle handler);

    public abstract void setViewModel(@Nullable TrackerOverviewViewModel viewModel);

    @NonNull
    public static TrackerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the library's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrackerActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes no parent and attachToRoot false, so the returned root view is not attached to
        // anything.
        return ViewDataBinding.<TrackerActivityBinding>inflateInternal(inflater, 2131558452, null, false, bindingComponent);
    }
}
