/*
 * Declares the views and two variables, a view model and a handler, for a concrete binding of one
 * layout. A subclass receives the mapped views through the constructor and implements the two
 * setters. The inflate methods create the layout with no parent and cast the result to this type,
 * so a layout that is bound to any other class fails the cast.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.prilavik.one.profile.viewmodels.SendCheerViewModel;
import com.prilavik.one.profile.view.ui.CheerActivity;
import com.prilavik.one.views.ScreenHeader;

public abstract class CheerActivityBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AutoCompleteTextView actorInput;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final ScreenHeader screenHeader;
    // variables
    protected SendCheerViewModel mViewModel;
    protected CheerActivity.Handlers mHandler;

    protected CheerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , AppBarLayout appBar
        , AutoCompleteTextView actorInput
        , EditText searchInput
        , ProgressBar progressBar
        , TextView subtitleText
        , ScrollView scrollView
        , ChipGroup chipGroup
        , ScreenHeader screenHeader
    ) {
        // The base class gets the number of observed fields the subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.appBar = appBar;
        this.actorInput = actorInput;
        this.searchInput = searchInput;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.chipGroup = chipGroup;
        this.screenHeader = screenHeader;
    }

    public abstract void setViewModel(@Nullable SendCheerViewModel ViewModel);
    public abstract void setHandler(@Nullable CheerActivity.Handlers Handler);

    @NonNull
    public static CheerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CheerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // With no parent and attachToParent false, the caller must add the returned root to a view
        // hierarchy itself.
        return (CheerActivityBinding) inflateInternal(inflater, 2131558438, null, false, _bindingComponent);
    }

}
