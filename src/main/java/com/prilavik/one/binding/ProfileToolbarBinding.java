/*
 * Declares the toolbar views of a profile screen and the back-click handler that a subclass
 * attaches to the back button. ProfileBinding is that subclass. Only setHandler is abstract, and
 * the views are fixed at construction.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.prilavik.one.profile.view.ui.ProfileActivity;

/**
 * The Profile Toolbar Binding
 *
 */
public abstract class ProfileToolbarBinding extends ViewDataBinding {

    /**
     * Access to the App Bar
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Access to the Back Button
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final FrameLayout container;

    /**
     * Access to the Toolbar
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Access to the Title Text
     */
    @NonNull
    public final TextView titleText;

    /**
     * The subclass's setHandler stores this value, and executeBindings wraps it in a click
     * listener. A null value leaves the back button without a listener.
     */
    protected ProfileActivity.BackClickListener handler;

    protected ProfileToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, ImageButton backButton, FrameLayout container,
            Toolbar toolbar, TextView titleText) {
        // The subclass passes the views in already cast, in the order it reads them from its
        // bindings array.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.container = container;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public abstract void setHandler(@Nullable ProfileActivity.BackClickListener handler);
}
