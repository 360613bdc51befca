/*
 * Holds the view handles for an item with an avatar, an icon, a title and a subtitle inside a
 * constraint container. It also holds the TrackerCardDescription handler and the
 * ActivitySummaryViewModel, which a subclass binds through the abstract setters. Only the view
 * model has a getter. The static inflate methods create the binding through the data binding
 * library, optionally under a parent view.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.activities.view.tracker.TrackerCardDescription;
import com.briribex.one.activities.viewmodels.ActivitySummaryViewModel;

public abstract class ItemViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    protected TrackerCardDescription handler;

    protected ActivitySummaryViewModel viewModel;

    protected ItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatar, ConstraintLayout container, ImageView icon, TextView titleText,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.container = container;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setHandler(@Nullable TrackerCardDescription handler);

    public abstract void setViewModel(@Nullable ActivitySummaryViewModel viewModel);

    @Nullable
    public ActivitySummaryViewModel getViewModel() {
        // Returns the protected viewModel field, which stays null until a subclass assigns it.
        return viewModel;
    }

    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated root is added to the given parent. When it is
        // false, the parent only supplies layout parameters.
        return ViewDataBinding.<ItemViewBinding>inflateInternal(inflater, 2131558549, root, attachToRoot, bindingComponent);
    }
}
