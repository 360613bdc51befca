/*
 * Declares the four views and the language-selector view-model variable for a list screen and
 * inflates the layout through the data binding library. The constructor only stores views handed
 * over by a concrete binding, which also implements setViewModel.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.preferences.viewmodels.LanguageSelectorViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {

protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount

, com.google.android.material.appbar.AppBarLayout appBar, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ProgressBar progressBar, com.prilavik.one.views.ScreenHeader header) {
super(_bindingComponent, _root, _localFieldCount
);
this.appBar = appBar;
this.recyclerView = recyclerView;
this.progressBar = progressBar;
this.header = header;
}
public final com.google.android.material.appbar.AppBarLayout appBar;
public final androidx.recyclerview.widget.RecyclerView recyclerView;
public final android.widget.ProgressBar progressBar;
public final com.prilavik.one.views.ScreenHeader header;
/**
 * Model slot for the subclass to store and read; null until set.
 */
protected LanguageSelectorViewModel viewModel;


public abstract void setViewModel(@Nullable LanguageSelectorViewModel viewModel);

    /**
     * Delegates with the default component held by DataBindingUtil.
     */
    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The literal is the layout resource given to inflateInternal; the returned binding is cast to
    // this type.
    return (ListScreenBinding)inflateInternal
    (inflater, 2131558564, root, attachToRoot, bindingComponent);
    }
    }
