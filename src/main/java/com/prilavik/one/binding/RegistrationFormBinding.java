/*
 * Holds the splash screen's views, including buttons, text fields, a spinner, two check boxes,
 * link texts and the layout containers, as final fields. The constructor receives them in a fixed
 * order and stores them once. The view model sits in a @Bindable protected field that the abstract
 * setter fills and getViewModel returns. The static inflate overloads create the concrete binding
 * from the layout resource with the default or given binding component.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.R;
import com.prilavik.one.auth.terms.SplashScreenViewModel;

/**
 * Abstract binding for the user id (splash) screen, fragment_splash_screen. It holds the e-mail
 * field, the server spinner, the two consent check boxes with their texts and the loginDescription button;
 * RegistrationFormBindingImpl implements setViewModel and the rebinding.
 */
public abstract class RegistrationFormBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Barrier checkAccept;

    @NonNull
    public final Button clearProgramcodeButton;

    @NonNull
    public final EditText serverUrl;

    @NonNull
    public final TextView inputEmail;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView loginDescription;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ConstraintLayout layoutLinks;

    @NonNull
    public final TextView privacyLinkText;

    @NonNull
    public final CheckBox acceptCheckBox;

    @NonNull
    public final TextView acknowledgeText;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final Spinner selectionSpinner;

    @NonNull
    public final CheckBox subscribeCheckBox;

    @NonNull
    public final TextView userAgreeText;

    @Bindable
    protected SplashScreenViewModel viewModel;

    /**
     * Parameters are positional: a subclass must pass each view in exactly this order, or a field
     * gets the wrong view. Views of the same type would not cause a compile error.
     */
    protected RegistrationFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton, Barrier checkAccept, Button clearProgramcodeButton, EditText serverUrl,
            TextView inputEmail, Button submitButton, TextView loginDescription, ImageView logo,
            FrameLayout rootLayout, ConstraintLayout layoutLinks, TextView privacyLinkText,
            CheckBox acceptCheckBox, TextView acknowledgeText, EditText emailInput,
            Spinner selectionSpinner, CheckBox subscribeCheckBox, TextView userAgreeText) {
        // The local field count passed here sizes the base class's tracking of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.checkAccept = checkAccept;
        this.clearProgramcodeButton = clearProgramcodeButton;
        this.serverUrl = serverUrl;
        this.inputEmail = inputEmail;
        this.submitButton = submitButton;
        this.loginDescription = loginDescription;
        this.logo = logo;
        this.rootLayout = rootLayout;
        this.layoutLinks = layoutLinks;
        this.privacyLinkText = privacyLinkText;
        this.acceptCheckBox = acceptCheckBox;
        this.acknowledgeText = acknowledgeText;
        this.emailInput = emailInput;
        this.selectionSpinner = selectionSpinner;
        this.subscribeCheckBox = subscribeCheckBox;
        this.userAgreeText = userAgreeText;
    }

    /**
     * Implementations are expected to store the model in viewModel and schedule a rebind; the base
     * class never writes the field itself.
     */
    public abstract void setViewModel(@Nullable SplashScreenViewModel viewModel);

    @Nullable
    public SplashScreenViewModel getViewModel() {
        // Returns null until setViewModel has been called with a non-null model.
        return viewModel;
    }

    @NonNull
    public static RegistrationFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RegistrationFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_splash_screen; with attachToRoot false, root only supplies
        // layout parameters.
        return ViewDataBinding.<RegistrationFormBinding>inflateInternal(inflater, R.layout.fragment_splash_screen, root, attachToRoot, component);
    }
}
