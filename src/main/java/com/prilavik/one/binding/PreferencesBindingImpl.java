/*
 * Wires the preferences screen's buttons and push switch to a click-handler object, a boolean flag
 * and a preferences view model. Each setter and each observed LiveData change sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the mask under the lock,
 * recomputes only the values whose bits are set, then applies them to the views in a second pass.
 * Click listeners are holder objects, created once, cached in fields and pointed at the current
 * handler object on each rebind that involves it. The five LiveData slots are re-registered
 * against whatever the current view model returns.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.preferences.view.ui.PreferencesFragment;
import com.prilavik.one.preferences.viewmodels.PreferencesViewModel;
import com.prilavik.one.views.ScreenHeader;

public class PreferencesBindingImpl extends PreferencesBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Holds layout IDs for slots 15 to 18, the views with no binding expressions. Slots 0 to 14
     * are the views whose tags the constructor clears.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131361910, 15);
        VIEW_ID_MAP.put(2131362819, 16);
        VIEW_ID_MAP.put(2131362520, 17);
        VIEW_ID_MAP.put(2131362847, 18);
    }

    /**
     * One cached holder per click action. Each is created the first time a non-null handler object
     * is bound; later rebinds reuse it and only replace its target.
     */
    private PrivacyPolicyClickListener mPrivacyPolicyListener;
    private BiometricToggleClickListener mBiometricToggleListener;
    private ContactSupportClickListener mContactSupportListener;
    private SecurityClickListener mSecurityListener;
    private TermsOfServiceClickListener mTermsOfServiceListener;
    private HelpCenterClickListener mHelpCenterListener;
    private LicensesClickListener mLicensesListener;
    private LogoutClickListener mLogoutListener;
    private LanguageClickListener mLanguageListener;
    private ManageAppSettingsClickListener mManageAppSettingsListener;
    private SendLogsClickListener mSendLogsListener;
    private PushSettingsClickListener mPushSettingsListener;
    private DeleteDataClickListener mDeleteDataListener;
    private BackendSystemsClickListener mBackendSystemsListener;
    // Bits 0x1-0x10: observed LiveData fields, 0x20: viewModel, 0x40: switchEnabled,
    // 0x80: preferencesViewModel, 0x100: invalidate all.
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;

    public PreferencesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 19 slots, indexes 0 to 18, which the private constructor casts by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_ID_MAP));
    }

    private PreferencesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable field slots, ids 0 to 4, that onFieldChange
        // dispatches. The cast order must match the base constructor's parameters, or views land
        // in the wrong fields or a ClassCastException is thrown.
        super(bindingComponent, root, 5
                , (Button) bindings[3], (AppBarLayout) bindings[15], (Button) bindings[13], (Button) bindings[7], (Button) bindings[8], (Button) bindings[12], (Button) bindings[14], (Button) bindings[5], (Button) bindings[4], (LinearLayout) bindings[17], (Button) bindings[10], (Button) bindings[1], (Button) bindings[2], (Button) bindings[9], (Switch) bindings[6], (Button) bindings[11], (ScreenHeader) bindings[16], (TextView) bindings[18]);

        // Tags are needed only while mapBindings locates the views, so every tagged view is
        // cleared once it is mapped.
        this.backendSystemsButton.setTag(null);
        this.deleteDataButton.setTag(null);
        this.contactSupportButton.setTag(null);
        this.helpCenterButton.setTag(null);
        this.licensesButton.setTag(null);
        this.logoutButton.setTag(null);
        this.backButton.setTag(null);
        this.commentButton.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.privacyPolicyButton.setTag(null);
        this.mentionButton.setTag(null);
        this.securityButton.setTag(null);
        this.sendLogsButton.setTag(null);
        this.pushSwitch.setTag(null);
        this.termsOfServiceButton.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 with the 0x100 bit alone before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask that executeBindings tests contains 0x100, so this bit alone re-runs
            // every block.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // IDs 25, 39 and 76 are routed to their setters; any other ID returns false. For ID 39 the
        // value is unboxed into a boolean, so passing null throws NullPointerException.
        if (25 == variableId) {
            setViewModel((PreferencesFragment.Handlers) variable);
        }
        else if (39 == variableId) {
            // The cast is unchecked, so a non-Boolean value throws ClassCastException here.
            setSwitchEnabled((Boolean) variable);
        }
        else if (76 == variableId) {
            setPreferencesViewModel((PreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 4 are the slots that executeBindings passes to
        // updateLiveDataRegistration. Each maps to one dirty bit: id n sets 1 << n, from 0x1 to
        // 0x10.
        switch (localFieldId) {
            case 0:
                return onChangePreferencesHaveLoaded((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeShouldAskForPermissions((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeHasRegisteredForPush((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeIsLoggedIn((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeShowProfile((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePreferencesHaveLoaded(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit and returns true. Any other
        // id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShouldAskForPermissions(LiveData<Boolean> object, int fieldId) {
        // Bit 0x2 is part of mask 0x182 only, so this change reruns just the enabled state of
        // contactSupportButton.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasRegisteredForPush(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        // Bit 0x4 falls in mask 0x184, which rereads the LiveData and updates only the checked
        // state of pushSwitch.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoggedIn(LiveData<Boolean> object, int fieldId) {
        // Bit 0x8 falls in mask 0x188, which drives only the visibility of helpCenterButton.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowProfile(LiveData<Boolean> object, int fieldId) {
        // Bit 0x10 falls in mask 0x190, which drives only the visibility of contactSupportButton.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PreferencesFragment.Handlers ViewModel) {
        // Bit 0x20 is in mask 0x120, so a new handler object rebuilds all fourteen listeners. A
        // null handler object skips the holder block, which leaves every listener local null and
        // clears every click listener.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setSwitchEnabled(boolean SwitchEnabled) {
        // Bit 0x40 appears only in mask 0x140, so this flag changes nothing but the visibility of
        // securityButton.
        this.switchEnabled = SwitchEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setPreferencesViewModel(PreferencesViewModel PreferencesViewModel) {
        // Bit 0x80 is part of every LiveData mask and of 0x180. Setting a new view model therefore
        // rereads all five LiveData slots and getEnabledFromApp(), and moves the observers onto
        // the new object.
        this.preferencesViewModel = PreferencesViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The mask is copied and cleared in one locked step, so a change that arrives
            // mid-rebind sets a bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        PreferencesFragment.Handlers viewModel = this.viewModel;
        boolean switchEnabled = this.switchEnabled;
        PreferencesViewModel preferencesViewModel = this.preferencesViewModel;
        PrivacyPolicyClickListener privacyPolicyListener = null;
        BiometricToggleClickListener biometricToggleListener = null;
        ContactSupportClickListener contactSupportListener = null;
        SecurityClickListener securityListener = null;
        TermsOfServiceClickListener termsOfServiceListener = null;
        HelpCenterClickListener helpCenterListener = null;
        LicensesClickListener licensesListener = null;
        LogoutClickListener logoutListener = null;
        LanguageClickListener languageListener = null;
        ManageAppSettingsClickListener manageAppSettingsListener = null;
        SendLogsClickListener sendLogsListener = null;
        PushSettingsClickListener pushSettingsListener = null;
        DeleteDataClickListener deleteDataListener = null;
        BackendSystemsClickListener backendSystemsListener = null;
        Boolean preferencesHaveLoadedValue = null;
        boolean shouldAskForPermissionsValue = false;
        boolean hasRegisteredForPushValue = false;
        boolean pushSettingsEnabled = false;
        Boolean isLoggedInValue = null;
        Boolean showProfileValue = null;

        // The listeners are rebuilt only when the handler object changes (0x20) or all is
        // invalidated (0x100), because nothing else they depend on can change.
        if ((dirtyFlags & 0x120L) != 0) {
            if (viewModel != null) {
                PrivacyPolicyClickListener privacyPolicyHolder = mPrivacyPolicyListener;
                if (privacyPolicyHolder == null) {
                    privacyPolicyHolder = new PrivacyPolicyClickListener();
                    mPrivacyPolicyListener = privacyPolicyHolder;
                }
                // setValue returns the holder itself for a non-null handler, so the same listener
                // instance stays attached across rebinds.
                privacyPolicyListener = privacyPolicyHolder.setValue(viewModel);
                BiometricToggleClickListener biometricToggleHolder = mBiometricToggleListener;
                if (biometricToggleHolder == null) {
                    biometricToggleHolder = new BiometricToggleClickListener();
                    mBiometricToggleListener = biometricToggleHolder;
                }
                biometricToggleListener = biometricToggleHolder.setValue(viewModel);
                ContactSupportClickListener contactSupportHolder = mContactSupportListener;
                if (contactSupportHolder == null) {
                    contactSupportHolder = new ContactSupportClickListener();
                    mContactSupportListener = contactSupportHolder;
                }
                contactSupportListener = contactSupportHolder.setValue(viewModel);
                SecurityClickListener securityHolder = mSecurityListener;
                if (securityHolder == null) {
                    securityHolder = new SecurityClickListener();
                    mSecurityListener = securityHolder;
                }
                securityListener = securityHolder.setValue(viewModel);
                TermsOfServiceClickListener termsOfServiceHolder = mTermsOfServiceListener;
                if (termsOfServiceHolder == null) {
                    termsOfServiceHolder = new TermsOfServiceClickListener();
                    mTermsOfServiceListener = termsOfServiceHolder;
                }
                termsOfServiceListener = termsOfServiceHolder.setValue(viewModel);
                HelpCenterClickListener helpCenterHolder = mHelpCenterListener;
                if (helpCenterHolder == null) {
                    helpCenterHolder = new HelpCenterClickListener();
                    mHelpCenterListener = helpCenterHolder;
                }
                helpCenterListener = helpCenterHolder.setValue(viewModel);
                LicensesClickListener licensesHolder = mLicensesListener;
                if (licensesHolder == null) {
                    licensesHolder = new LicensesClickListener();
                    mLicensesListener = licensesHolder;
                }
                licensesListener = licensesHolder.setValue(viewModel);
                LogoutClickListener logoutHolder = mLogoutListener;
                if (logoutHolder == null) {
                    logoutHolder = new LogoutClickListener();
                    mLogoutListener = logoutHolder;
                }
                logoutListener = logoutHolder.setValue(viewModel);
                LanguageClickListener languageHolder = mLanguageListener;
                if (languageHolder == null) {
                    languageHolder = new LanguageClickListener();
                    mLanguageListener = languageHolder;
                }
                languageListener = languageHolder.setValue(viewModel);
                ManageAppSettingsClickListener manageAppSettingsHolder = mManageAppSettingsListener;
                if (manageAppSettingsHolder == null) {
                    manageAppSettingsHolder = new ManageAppSettingsClickListener();
                    mManageAppSettingsListener = manageAppSettingsHolder;
                }
                manageAppSettingsListener = manageAppSettingsHolder.setValue(viewModel);
                SendLogsClickListener sendLogsHolder = mSendLogsListener;
                if (sendLogsHolder == null) {
                    sendLogsHolder = new SendLogsClickListener();
                    mSendLogsListener = sendLogsHolder;
                }
                sendLogsListener = sendLogsHolder.setValue(viewModel);
                PushSettingsClickListener pushSettingsHolder = mPushSettingsListener;
                if (pushSettingsHolder == null) {
                    pushSettingsHolder = new PushSettingsClickListener();
                    mPushSettingsListener = pushSettingsHolder;
                }
                pushSettingsListener = pushSettingsHolder.setValue(viewModel);
                DeleteDataClickListener deleteDataHolder = mDeleteDataListener;
                if (deleteDataHolder == null) {
                    deleteDataHolder = new DeleteDataClickListener();
                    mDeleteDataListener = deleteDataHolder;
                }
                deleteDataListener = deleteDataHolder.setValue(viewModel);
                BackendSystemsClickListener backendSystemsHolder = mBackendSystemsListener;
                if (backendSystemsHolder == null) {
                    backendSystemsHolder = new BackendSystemsClickListener();
                    mBackendSystemsListener = backendSystemsHolder;
                }
                backendSystemsListener = backendSystemsHolder.setValue(viewModel);
            }
        }
        // 0x19f covers the five LiveData bits plus 0x80 and 0x100. A change in only the handler
        // object (0x20) or switchEnabled (0x40) skips reading the view model entirely.
        if ((dirtyFlags & 0x19fL) != 0) {
            // Example: when only slot 0 fires, dirtyFlags is 0x1. Only this block and the
            // pushSwitch visibility step at the end run.
            if ((dirtyFlags & 0x181L) != 0) {
                // read preferencesViewModel.preferencesHaveLoaded.getValue()
                LiveData<Boolean> preferencesHaveLoaded = null;
                if (preferencesViewModel != null) {
                    // Slot 0 observes the LiveData returned by getPermissionState().
                    preferencesHaveLoaded = preferencesViewModel.getPermissionState();
                }
                // Registering null when there is no view model removes the observer previously
                // held in this slot.
                updateLiveDataRegistration(0, preferencesHaveLoaded);
                if (preferencesHaveLoaded != null) {
                    // The value is kept as a nullable Boolean, which stays null without a view
                    // model or a value, and is passed as-is to ViewUtils.setGoneIfNotTrue for
                    // pushSwitch.
                    preferencesHaveLoadedValue = preferencesHaveLoaded.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                // read preferencesViewModel.shouldAskForPermissions.getValue()
                LiveData<Boolean> shouldAskForPermissions = null;
                if (preferencesViewModel != null) {
                    // Slot 1 observes the LiveData returned by getSupportAvailable().
                    shouldAskForPermissions = preferencesViewModel.getSupportAvailable();
                }
                updateLiveDataRegistration(1, shouldAskForPermissions);
                // safeUnbox maps a missing LiveData or value to false, which disables
                // contactSupportButton.
                shouldAskForPermissionsValue = ViewDataBinding.safeUnbox(shouldAskForPermissions != null ? shouldAskForPermissions.getValue() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // read preferencesViewModel.hasRegisteredForPush.getValue()
                LiveData<Boolean> hasRegisteredForPush = null;
                if (preferencesViewModel != null) {
                    hasRegisteredForPush = preferencesViewModel.getPushAllowed();
                }
                updateLiveDataRegistration(2, hasRegisteredForPush);
                // A missing LiveData or value unboxes to false, so pushSwitch is set unchecked.
                hasRegisteredForPushValue = ViewDataBinding.safeUnbox(hasRegisteredForPush != null ? hasRegisteredForPush.getValue() : null);
            }
            if ((dirtyFlags & 0x180L) != 0 && preferencesViewModel != null) {
                // This value is not observed. It is read only when the view model is set or all is
                // invalidated, so later changes in it do not reach backButton until one of those
                // happens; with no view model it stays false.
                pushSettingsEnabled = preferencesViewModel.getEnabledFromApp();
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // read preferencesViewModel.isLoggedIn.getValue()
                LiveData<Boolean> isLoggedIn = null;
                if (preferencesViewModel != null) {
                    // Slot 3 observes the LiveData returned by getTenantActive(), and its nullable
                    // value drives helpCenterButton.
                    isLoggedIn = preferencesViewModel.getTenantActive();
                }
                updateLiveDataRegistration(3, isLoggedIn);
                if (isLoggedIn != null) {
                    isLoggedInValue = isLoggedIn.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // read preferencesViewModel.showProfile.getValue()
                LiveData<Boolean> showProfile = null;
                if (preferencesViewModel != null) {
                    // Slot 4 is also filled from getSupportAvailable(), the getter used for slot
                    // 1. Here its nullable value drives the visibility of contactSupportButton,
                    // while slot 1's unboxed value drives its enabled state.
                    showProfile = preferencesViewModel.getSupportAvailable();
                }
                updateLiveDataRegistration(4, showProfile);
                if (showProfile != null) {
                    showProfileValue = showProfile.getValue();
                }
            }
        }
        // The listeners are applied under the same 0x120 mask that built them. A null local clears
        // the click listener of its view.
        if ((dirtyFlags & 0x120L) != 0) {
            this.backendSystemsButton.setOnClickListener(backendSystemsListener);
            this.deleteDataButton.setOnClickListener(deleteDataListener);
            this.contactSupportButton.setOnClickListener(contactSupportListener);
            this.helpCenterButton.setOnClickListener(helpCenterListener);
            this.licensesButton.setOnClickListener(licensesListener);
            this.logoutButton.setOnClickListener(logoutListener);
            // backButton receives the language listener, commentButton the manage-app-settings
            // listener, mentionButton the push-settings listener and pushSwitch the
            // biometric-toggle listener; trace a click by these assignments.
            this.backButton.setOnClickListener(languageListener);
            this.commentButton.setOnClickListener(manageAppSettingsListener);
            this.privacyPolicyButton.setOnClickListener(privacyPolicyListener);
            this.mentionButton.setOnClickListener(pushSettingsListener);
            this.securityButton.setOnClickListener(securityListener);
            this.sendLogsButton.setOnClickListener(sendLogsListener);
            this.pushSwitch.setOnClickListener(biometricToggleListener);
            this.termsOfServiceButton.setOnClickListener(termsOfServiceListener);
        }
        // Each apply step reuses exactly the mask of the step that computed its value. A wider
        // mask would push the local default of null or false onto the view.
        if ((dirtyFlags & 0x190L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.contactSupportButton, showProfileValue);
        }
        // Visibility and enabled state of this button come from two different slots, 4 and 1, so
        // either one can change without touching the other.
        if ((dirtyFlags & 0x182L) != 0) {
            this.contactSupportButton.setEnabled(shouldAskForPermissionsValue);
        }
        // A null isLoggedInValue is passed as-is to ViewUtils.setGoneIfNotTrue.
        if ((dirtyFlags & 0x188L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.helpCenterButton, isLoggedInValue);
        }
        // Runs only when the view model is set or all is invalidated, matching when
        // pushSettingsEnabled was read.
        if ((dirtyFlags & 0x180L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.backButton, pushSettingsEnabled);
        }
        // switchEnabled is read from the field on each pass, so it reflects the last
        // setSwitchEnabled call.
        if ((dirtyFlags & 0x140L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.securityButton, switchEnabled);
        }
        // Slot 2 controls whether pushSwitch is checked, while slot 0 below controls whether it is
        // visible.
        if ((dirtyFlags & 0x184L) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the state only when it differs from
            // the current one, which avoids re-firing change listeners.
            CompoundButtonBindingAdapter.setChecked(this.pushSwitch, hasRegisteredForPushValue);
        }
        // Runs when slot 0 changes, or when the view model is set or all is invalidated.
        if ((dirtyFlags & 0x181L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.pushSwitch, preferencesHaveLoadedValue);
        }
    }

    /**
     * Forwards clicks to onSendLogsClicked and is attached to sendLogsButton.
     */
    public static class SendLogsClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public SendLogsClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            // Returns null for a null handler so that the caller clears the view's listener;
            // otherwise it returns this same holder.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onSendLogsClicked(arg0);
        }
    }
    /**
     * Forwards clicks to onPushSettingsClicked and is attached to mentionButton.
     */
    public static class PushSettingsClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public PushSettingsClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onPushSettingsClicked(arg0);
        }
    }
    /**
     * Forwards clicks to onDeleteDataClicked and is attached to deleteDataButton.
     */
    public static class DeleteDataClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public DeleteDataClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onDeleteDataClicked(arg0);
        }
    }
    /**
     * Forwards clicks to openBackendSystems and is attached to backendSystemsButton.
     */
    public static class BackendSystemsClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public BackendSystemsClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.openBackendSystems(arg0);
        }
    }
    /**
     * Forwards clicks to onBiometricToggled and is attached to pushSwitch, whose checked state is
     * bound separately from slot 2.
     */
    public static class BiometricToggleClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public BiometricToggleClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onBiometricToggled(arg0);
        }
    }
    /**
     * Forwards clicks to onContactSupportClicked and is attached to contactSupportButton.
     */
    public static class ContactSupportClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public ContactSupportClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onContactSupportClicked(arg0);
        }
    }
    /**
     * Forwards clicks to onSecurityClicked and is attached to securityButton.
     */
    public static class SecurityClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public SecurityClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onSecurityClicked(arg0);
        }
    }
    /**
     * Forwards clicks to onTermsOfServiceClicked and is attached to termsOfServiceButton.
     */
    public static class TermsOfServiceClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public TermsOfServiceClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onTermsOfServiceClicked(arg0);
        }
    }
    /**
     * Forwards clicks to onHelpCenterClicked and is attached to helpCenterButton.
     */
    public static class HelpCenterClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public HelpCenterClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onHelpCenterClicked(arg0);
        }
    }
    /**
     * Forwards clicks to onLicensesClicked and is attached to licensesButton.
     */
    public static class LicensesClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public LicensesClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onLicensesClicked(arg0);
        }
    }
    /**
     * Forwards clicks to onLogoutClicked and is attached to logoutButton.
     */
    public static class LogoutClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public LogoutClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onLogoutClicked(arg0);
        }
    }
    /**
     * Forwards clicks to onLanguageClicked and is attached to backButton.
     */
    public static class LanguageClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public LanguageClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onLanguageClicked(arg0);
        }
    }
    /**
     * Forwards clicks to onManageAppSettingsClicked and is attached to commentButton.
     */
    public static class ManageAppSettingsClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public ManageAppSettingsClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onManageAppSettingsClicked(arg0);
        }
    }
    /**
     * Forwards clicks to onPrivacyPolicyClicked and is attached to privacyPolicyButton.
     */
    public static class PrivacyPolicyClickListener implements android.view.View.OnClickListener{
        private PreferencesFragment.Handlers mHandler;

        public PrivacyPolicyClickListener setValue(PreferencesFragment.Handlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onPrivacyPolicyClicked(arg0);
        }
    }
}
