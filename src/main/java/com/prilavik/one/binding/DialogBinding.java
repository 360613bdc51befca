/*
 * Declares the view fields and variables for a dialog layout and inflates it through the data
 * binding library. The constructor only stores the ten views a concrete binding passes in. The
 * three variable setters are abstract, so the subclass decides how each one triggers a rebind. The
 * static inflate overloads return the binding the library creates for the layout, cast to this
 * type.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.activities.viewmodels.ActivityViewModel;
import com.prilavik.one.trackers.view.ui.TrackerCompletedFragment;

public abstract class DialogBinding extends ViewDataBinding {

/**
 * Views arrive already resolved; _localFieldCount is forwarded to ViewDataBinding as the number of
 * observable slots the subclass will use.
 */
protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount

, android.widget.Button actionButton, androidx.constraintlayout.widget.Barrier topBarrier, android.widget.ImageButton closeButton, androidx.constraintlayout.widget.Guideline guideline, android.view.View divider, android.widget.ImageView icon, android.widget.TextView titleText, android.widget.TextView subtitleText, androidx.constraintlayout.widget.Barrier bottomBarrier, android.widget.TextView footerText) {
super(_bindingComponent, _root, _localFieldCount
);
this.actionButton = actionButton;
this.topBarrier = topBarrier;
this.closeButton = closeButton;
this.guideline = guideline;
this.divider = divider;
this.icon = icon;
this.titleText = titleText;
this.subtitleText = subtitleText;
this.bottomBarrier = bottomBarrier;
this.footerText = footerText;
}
public final android.widget.Button actionButton;
public final androidx.constraintlayout.widget.Barrier topBarrier;
public final android.widget.ImageButton closeButton;
public final androidx.constraintlayout.widget.Guideline guideline;
public final android.view.View divider;
public final android.widget.ImageView icon;
public final android.widget.TextView titleText;
public final android.widget.TextView subtitleText;
public final androidx.constraintlayout.widget.Barrier bottomBarrier;
public final android.widget.TextView footerText;
/**
 * Variable values for the subclass to store and read while binding; each is null until its setter
 * runs.
 */
protected ActivityViewModel viewModel;
protected TrackerCompletedFragment.DialogCallbacks trackerCallbacks;
protected TrackerCompletedFragment.WellDoneMessages trackerModel;


public abstract void setViewModel(@Nullable ActivityViewModel viewModel);


public abstract void setTrackerCallbacks(@Nullable TrackerCompletedFragment.DialogCallbacks trackerCallbacks);


public abstract void setTrackerModel(@Nullable TrackerCompletedFragment.WellDoneMessages trackerModel);

    /**
     * Delegates with the default component held by DataBindingUtil, which is null unless one was
     * set.
     */
    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload that takes an explicit binding component instead of the default.
     */
    @NonNull
    @Deprecated
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passes the literal layout resource to inflateInternal; the cast holds only if the binding
    // created for that layout extends DialogBinding.
    return (DialogBinding)inflateInternal
    (inflater, 2131558708, root, attachToRoot, bindingComponent);
    }
    }
