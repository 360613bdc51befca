/*
 * Abstract binding for the preferences screen with public final fields for its buttons, push
 * switch, header, version text and systems layout. It has three protected slots, a preferences
 * view model, a switch-enabled flag and a handlers object, each with an abstract setter that a
 * concrete subclass implements. Instances come from inflateDefault, which delegates to
 * inflateWithComponent with the default binding component and casts the result of
 * ViewDataBinding.inflateInternal.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Generated class for Preferences view
 */
public abstract class PreferencesBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.Button backendSystemsButton;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.Button deleteDataButton;
    public final android.widget.Button contactSupportButton;
    public final android.widget.Button helpCenterButton;
    public final android.widget.Button licensesButton;
    public final android.widget.Button logoutButton;
    public final android.widget.Button privacyPolicyButton;
    public final android.widget.Button securityButton;
    public final android.widget.LinearLayout systemsLayout;
    public final android.widget.Button sendLogsButton;
    public final android.widget.Button termsOfServiceButton;
    public final android.widget.Button mentionButton;
    public final android.widget.Button commentButton;
    public final android.widget.Switch pushSwitch;
    public final android.widget.Button backButton;
    public final com.prilavik.one.views.ScreenHeader screenHeader;
    public final android.widget.TextView versionText;
    protected com.prilavik.one.preferences.viewmodels.PreferencesViewModel preferencesViewModel;
    /**
     * Because this is a primitive boolean, it reads false until setSwitchEnabled is called.
     */
    protected boolean switchEnabled;
    /**
     * This slot holds a PreferencesFragment.Handlers object, which is what setViewModel receives.
     */
    protected com.prilavik.one.preferences.view.ui.PreferencesFragment.Handlers viewModel;

    /**
     * Eighteen views arrive in this positional order and each is stored unchanged. Swapping two
     * Buttons in the subclass call would still compile but would bind the wrong view to each
     * field.
     */
    protected PreferencesBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button backendSystemsButton, com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.Button deleteDataButton, android.widget.Button contactSupportButton
        , android.widget.Button helpCenterButton, android.widget.Button licensesButton
        , android.widget.Button logoutButton, android.widget.Button privacyPolicyButton
        , android.widget.Button securityButton, android.widget.LinearLayout systemsLayout
        , android.widget.Button sendLogsButton, android.widget.Button termsOfServiceButton
        , android.widget.Button mentionButton, android.widget.Button commentButton
        , android.widget.Switch pushSwitch, android.widget.Button backButton
        , com.prilavik.one.views.ScreenHeader screenHeader, android.widget.TextView versionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backendSystemsButton = backendSystemsButton;
        this.appBar = appBar;
        this.deleteDataButton = deleteDataButton;
        this.contactSupportButton = contactSupportButton;
        this.helpCenterButton = helpCenterButton;
        this.licensesButton = licensesButton;
        this.logoutButton = logoutButton;
        this.privacyPolicyButton = privacyPolicyButton;
        this.securityButton = securityButton;
        this.systemsLayout = systemsLayout;
        this.sendLogsButton = sendLogsButton;
        this.termsOfServiceButton = termsOfServiceButton;
        this.mentionButton = mentionButton;
        this.commentButton = commentButton;
        this.pushSwitch = pushSwitch;
        this.backButton = backButton;
        this.screenHeader = screenHeader;
        this.versionText = versionText;
    }

    public abstract void setPreferencesViewModel(com.prilavik.one.preferences.viewmodels.PreferencesViewModel preferencesViewModel);

    /**
     * Takes a primitive, so the switch flag has no null case.
     */
    public abstract void setSwitchEnabled(boolean switchValue);

    /**
     * Receives the handlers object and not a view model, despite the setter's name.
     */
    public abstract void setViewModel(com.prilavik.one.preferences.view.ui.PreferencesFragment.Handlers handlers);

    public static PreferencesBinding inflateDefault(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, and root and attachToRoot are
        // passed through unchanged.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PreferencesBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The integer selects the layout to inflate, and the cast assumes that the binding created
        // for it is a PreferencesBinding.
        return (PreferencesBinding)ViewDataBinding.inflateInternal(inflater, 2131558570, root, attachToRoot, bindingComponent);
    }
}
