/*
 * Declares the twelve views of a program-code screen and four variables, and leaves how they bind
 * to a subclass. The variable names and their types do not line up: programCodeCallbacks holds a
 * SearchViewModel, programCodeHandler a TermsLiveDataSource, programCodeFragment the fragment, and
 * programCodeViewModel a ProgramCodeFragment.ClickHandler. Each abstract setter stores one of
 * these for the subclass's bindings. Instances are created through inflate, and then the variables
 * are set.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.auth.terms.SearchViewModel;
import com.prilavik.one.auth.view.ui.ProgramCodeFragment;
import com.prilavik.one.auth.view.ui.TermsLiveDataSource;
import com.prilavik.one.views.ValidatableTextView;
import com.prilavik.one.views.ValidationStateEditText;
import com.prilavik.one.views.ValidationTextInputLayout;

public abstract class ProgramCodeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView autoCompleteText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ValidationTextInputLayout inputLayout;

    @NonNull
    public final EditText editText;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ValidatableTextView validatableText;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ValidationStateEditText stateEditText;

    /**
     * These four fields hold the latest values given to setCallbacks, setHandler, setFragment and
     * setViewModel, in that order.
     */
    protected SearchViewModel programCodeCallbacks;

    protected TermsLiveDataSource programCodeHandler;

    protected ProgramCodeFragment programCodeFragment;

    protected ProgramCodeFragment.ClickHandler programCodeViewModel;

    /**
     * The constructor takes views in a different order from the fields it assigns, starting with
     * rootLayout and stateEditText. A subclass must follow this parameter list, since several
     * arguments share a type (TextView, for example) and a swap would still compile but assign the
     * wrong view.
     */
    protected ProgramCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, ValidationStateEditText stateEditText, TextView captionText,
            ValidationTextInputLayout inputLayout, EditText editText, Spinner spinner,
            ImageButton imageButton, AutoCompleteTextView autoCompleteText, TextView titleText,
            ValidatableTextView validatableText, ImageView imageView, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoCompleteText = autoCompleteText;
        this.captionText = captionText;
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.spinner = spinner;
        this.imageButton = imageButton;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.validatableText = validatableText;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.stateEditText = stateEditText;
    }

    public abstract void setCallbacks(@Nullable SearchViewModel programCodeCallbacks);

    public abstract void setHandler(@Nullable TermsLiveDataSource programCodeHandler);

    public abstract void setFragment(@Nullable ProgramCodeFragment programCodeFragment);

    public abstract void setViewModel(@Nullable ProgramCodeFragment.ClickHandler programCodeViewModel);

    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static ProgramCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the fixed layout into root. When attachToRoot is false, root only supplies layout
     * parameters and the view is not added to it.
     */
    @NonNull
    @Deprecated
    public static ProgramCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProgramCodeFragmentBinding>inflateInternal(inflater, 2131558573, root, attachToRoot, component);
    }
}
