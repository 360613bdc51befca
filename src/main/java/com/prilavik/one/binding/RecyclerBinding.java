/*
 * Declares a binding holding one RecyclerView and a TrackerOverviewViewModel variable, with static
 * helpers that inflate the layout. A concrete subclass supplies setViewModel and maps the views.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {

protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount

, androidx.recyclerview.widget.RecyclerView recyclerView) {
super(_bindingComponent, _root, _localFieldCount
);
this.recyclerView = recyclerView;
}
public final androidx.recyclerview.widget.RecyclerView recyclerView;
/**
 * Model slot for the subclass to store and read; null until set.
 */
protected TrackerOverviewViewModel viewModel;


public abstract void setViewModel(@Nullable TrackerOverviewViewModel viewModel);

    /**
     * Delegates with the default component held by DataBindingUtil.
     */
    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The literal is the layout resource given to inflateInternal; the returned binding is cast to
    // this type.
    return (RecyclerBinding)inflateInternal
    (inflater, 2131558586, root, attachToRoot, bindingComponent);
    }
    }
