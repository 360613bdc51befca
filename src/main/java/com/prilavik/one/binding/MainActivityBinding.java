/*
 * Abstract binding for the main activity layout that exposes its app bar, toolbar, title, two
 * buttons, bottom navigation and two containers as public final fields. It also has protected
 * slots for a feedback view model and a click handler, which a concrete subclass fills through the
 * two abstract setters. inflateDefault inflates the layout with the default binding component and
 * no parent.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

/**
 * Generated class for MainActivity
 */
public abstract class MainActivityBinding extends androidx.databinding.ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.Button leftButton;
    public final android.widget.Button rightButton;
    public final android.widget.TextView titleText;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    public final android.widget.FrameLayout fragmentContainer;
    public final android.widget.FrameLayout secondaryContainer;
    protected com.prilavik.one.feedback.FeedbackViewModel mainViewModel;
    protected com.prilavik.one.main.view.ui.MainActivity.FeedbackClickHandler mainHandler;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The subclass must pass the views in exactly this parameter order, because each one is stored
     * by position into its same-named field, and toolbar comes last.
     */
    protected MainActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.Button leftButton
        , android.widget.Button rightButton, android.widget.TextView titleText
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation
        , android.widget.FrameLayout fragmentContainer, android.widget.FrameLayout secondaryContainer
        , androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.coordinatorLayout = coordinatorLayout;
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
        this.secondaryContainer = secondaryContainer;
        this.toolbar = toolbar;
    }

    /**
     * The model is stored in mainViewModel and the handler below in mainHandler by the subclass's
     * implementations.
     */
    public abstract void setMainViewModel(com.prilavik.one.feedback.FeedbackViewModel feedbackViewModel);

    public abstract void setMainHandler(com.prilavik.one.main.view.ui.MainActivity.FeedbackClickHandler feedbackClickHandler);

    /**
     * Takes no parent, so the returned root view is unattached until the caller places it.
     */
    public static MainActivityBinding inflateDefault(LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null root with attachToRoot false. The integer selects the layout, and the cast
        // assumes its binding is of this type.
        return (MainActivityBinding)ViewDataBinding.inflateInternal(inflater, 2131558446, null, false, bindingComponent);
    }
}
