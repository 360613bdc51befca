/*
 * Binds a layout of four switch-and-checkbox pairs, one further switch, a toggle and several
 * buttons to an AppSettingsViewModel and a ServerInfoViewHolder.DebugClickListener handler.
 * Fourteen LiveData sources are observed under local field ids 0 to 13, and each id owns one bit
 * of mDirtyFlags; the handler, the view model and a full invalidation own bits 0x4000, 0x8000 and
 * 0x10000. Observer callbacks and setters only set bits and request a rebind. executeBindings
 * later takes and clears the bits, re-reads just the dirty sources and pushes the results into the
 * views. Clicks go through small cached listener objects, each of which forwards one view's click
 * to one handler method.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prilavik.one.R;
import com.prilavik.one.base2.BaseActivity;
import com.prilavik.one.settings.adapters.SettingsAdapter.ServerInfoViewHolder;
import com.prilavik.one.preferences.viewmodels.AppSettingsViewModel;

import java.time.Instant;

/**
 * closeButton, submitButton, toggleButton and surveyButton are inherited from the superclass and
 * reach it through the constructor's super call, so only the remaining views are declared as
 * fields here.
 */
public class FeedbackDialogBinding extends ActivityLogHeaderBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to the slot it fills in the array that mapBindings returns, for views found
     * by id rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.textView fills slot 14, the last of the 15 slots, and is passed to the superclass
        // as its TextView.
        sViewsWithIds.put(R.id.textView, 14);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Checked state follows getFeaturesPrimary().getEnabled(). Enabled state is the inverse of the
     * primary getHasValue(). Clicks go to onPrimarySwitchChanged.
     */
    @NonNull
    private final SwitchMaterial switchRate;
    /**
     * Checked state follows getCrashReportingState(), and enabled state follows
     * isCrashReportingEnabled(). Clicks go to onOptionOneChanged.
     */
    @NonNull
    private final SwitchMaterial switchSurvey;
    /**
     * Checked state follows the primary getHasValue(), and enabled state follows the primary
     * getPresent(). Clicks go to onPrimaryCheckBoxChanged.
     */
    @NonNull
    private final MaterialCheckBox checkBoxRate;
    /**
     * Checked state follows getFeaturesSecondary().getEnabled(). Enabled state is the inverse of
     * the secondary getHasValue(). Clicks go to onSecondarySwitchChanged.
     */
    @NonNull
    private final SwitchMaterial switchEmail;
    /**
     * Checked state follows the secondary getHasValue(), and enabled state follows the secondary
     * getPresent(). Clicks go to onSecondaryCheckBoxChanged.
     */
    @NonNull
    private final MaterialCheckBox checkBoxEmail;
    /**
     * Checked state follows getFeaturesTertiary().getEnabled(). Enabled state is the inverse of
     * the tertiary getHasValue(). Clicks go to onTertiarySwitchChanged.
     */
    @NonNull
    private final SwitchMaterial switchReview;
    /**
     * Checked state follows the tertiary getHasValue(), and enabled state follows the tertiary
     * getPresent(). Clicks go to onTertiaryCheckBoxChanged.
     */
    @NonNull
    private final MaterialCheckBox checkBoxReview;
    /**
     * Checked state follows getActivityFeatures().getEnabled(). Enabled state is the inverse of
     * that wrapper's getHasValue(). Clicks go to onFirstSwitchChanged.
     */
    @NonNull
    private final SwitchMaterial switchDismiss;
    /**
     * Checked state follows the activity-features getHasValue(), and enabled state follows its
     * getPresent(). Clicks go to onFirstCheckBoxChanged.
     */
    @NonNull
    private final MaterialCheckBox checkBoxDismiss;
    // listeners
    @Nullable
    private RateDismissListener rateDismissListener;
    /**
     * Each listener field stays null until a rebind with a non-null handler creates it. Later
     * rebinds keep the same object and only change the handler it forwards to.
     */
    @Nullable
    private LaterListener laterListener;
    @Nullable
    private SkipListener skipListener;
    @Nullable
    private ReviewListener reviewListener;
    @Nullable
    private ToggleListener toggleListener;
    @Nullable
    private EmailListener emailListener;
    @Nullable
    private ShowAgainListener showAgainListener;
    @Nullable
    private SubmitListener submitListener;
    @Nullable
    private NoThanksListener noThanksListener;
    @Nullable
    private SurveyListener surveyListener;
    @Nullable
    private CloseListener closeListener;
    @Nullable
    private RateNowListener rateNowListener;
    @Nullable
    private RemindLaterListener remindLaterListener;
    // state
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root's view tree and collects 15 views into an array, indexed by their
     * binding tag or by the id table above. The private constructor then unpacks that array.
     */
    public FeedbackDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FeedbackDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                  @NonNull Object[] bindings) {
        // The 14 is the number of local field ids this binding observes, 0 to 13, matching the
        // cases in onFieldChange. The views the superclass keeps are taken from slots 11, 13, 14,
        // 12 and 9.
        super(bindingComponent, root, 14
                , (Button) bindings[11]
                , (Button) bindings[13]
                , (TextView) bindings[14]
                , (SwitchMaterial) bindings[12]
                , (Button) bindings[9]
        );
        // Each setTag(null) clears the marker tag that identified the view to mapBindings.
        closeButton.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        switchRate = (SwitchMaterial) bindings[1];
        switchRate.setTag(null);
        switchSurvey = (SwitchMaterial) bindings[10];
        switchSurvey.setTag(null);
        checkBoxRate = (MaterialCheckBox) bindings[2];
        checkBoxRate.setTag(null);
        switchEmail = (SwitchMaterial) bindings[3];
        switchEmail.setTag(null);
        checkBoxEmail = (MaterialCheckBox) bindings[4];
        checkBoxEmail.setTag(null);
        switchReview = (SwitchMaterial) bindings[5];
        switchReview.setTag(null);
        checkBoxReview = (MaterialCheckBox) bindings[6];
        checkBoxReview.setTag(null);
        switchDismiss = (SwitchMaterial) bindings[7];
        switchDismiss.setTag(null);
        checkBoxDismiss = (MaterialCheckBox) bindings[8];
        checkBoxDismiss.setTag(null);
        submitButton.setTag(null);
        toggleButton.setTag(null);
        surveyButton.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Replaces the initial mDirtyFlags value of -1, which has every bit set, with the single
        // full-invalidation bit 0x10000. It also schedules the first executeBindings, and that
        // pass reads every source because every mask it tests contains 0x10000.
        invalidateAll();
    }

    /**
     * Every onChange method has this shape: fieldId 0 means the LiveData's value changed, so the
     * method sets its own dirty bit and returns true so that a rebind is requested. Any other
     * fieldId is ignored. Local field 2 is the activity-features getEnabled() LiveData, and its
     * bit 0x4 refreshes switchDismiss's checked state.
     */
    private boolean onChangeDismissed(LiveData<Boolean> Dismissed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 is the activity-features getPresent() LiveData; its bit 0x20 refreshes
     * checkBoxDismiss's enabled state.
     */
    private boolean onChangeRatingShown(LiveData<Boolean> RatingShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 is the activity-features getHasValue() LiveData. Its bit 0x10 refreshes
     * checkBoxDismiss's checked state and switchDismiss's enabled state together.
     */
    private boolean onChangeSubmitEnabled(LiveData<Boolean> SubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 12 is getCrashReportingState(); its bit 0x1000 refreshes switchSurvey's checked
     * state.
     */
    private boolean onChangeNeverAskAgain(LiveData<Boolean> viewModelCrashReportingState,
                                          int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7 is the primary getEnabled() LiveData; its bit 0x80 refreshes switchRate's
     * checked state.
     */
    private boolean onChangeLaterEnabled(LiveData<Boolean> viewModelFeaturesPrimaryToggleH,
                                         int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 9 is the primary getPresent() LiveData; its bit 0x200 refreshes checkBoxRate's
     * enabled state.
     */
    private boolean onChangeSurveyVisible(LiveData<Boolean> viewModelFeaturesTertiaryToggleG,
                                          int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 10 is the primary getHasValue() LiveData. Its bit 0x400 refreshes checkBoxRate's
     * checked state and switchRate's enabled state.
     */
    private boolean onChangeReminderVisible(LiveData<Boolean> viewModelFeaturesSecondaryToggleF,
                                            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6 is getLastSyncTime(); its bit 0x40 rebuilds the text shown on surveyButton.
     */
    private boolean onChangeNextDate(androidx.lifecycle.MutableLiveData<Instant> nextDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 is the tertiary getEnabled() LiveData; its bit 0x8 refreshes switchReview's
     * checked state.
     */
    private boolean onChangeCanRate(LiveData<Boolean> CanRate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is the tertiary getPresent() LiveData; its bit 0x1 refreshes checkBoxReview's
     * enabled state.
     */
    private boolean onChangeFeedbackDue(LiveData<Boolean> FeedbackDue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 is the tertiary getHasValue() LiveData. Its bit 0x2 refreshes checkBoxReview's
     * checked state and switchReview's enabled state.
     */
    private boolean onChangeCanDismiss(LiveData<Boolean> CanDismiss, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 11 is the secondary getEnabled() LiveData; its bit 0x800 refreshes switchEmail's
     * checked state.
     */
    private boolean onChangeAllowEmail(LiveData<Boolean> viewModelFeaturesSecondaryToggleG,
                                       int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8 is the secondary getPresent() LiveData; its bit 0x100 refreshes
     * checkBoxEmail's enabled state.
     */
    private boolean onChangeAllowReview(LiveData<Boolean> viewModelFeaturesSecondaryToggleH,
                                        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 13 is the secondary getHasValue() LiveData. Its bit 0x2000 refreshes
     * switchEmail's enabled state and checkBoxEmail's checked state.
     */
    private boolean onChangeShowDialog(LiveData<Boolean> viewModelFeaturesPrimaryToggleF,
                                       int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending per-field bits. Nothing is lost,
            // because 0x10000 is part of every mask in executeBindings and forces every source and
            // view to refresh.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 25 is the handler and 76 is the view model. A value of the wrong type fails
        // the cast with a ClassCastException.
        if (25 == variableId) {
            setHandler((ServerInfoViewHolder.DebugClickListener) variable);
        }
        else if (76 == variableId) {
            setViewModel((AppSettingsViewModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from local field id N to its onChange method. The ids here must match
        // the first argument of each updateLiveDataRegistration call in executeBindings, or a
        // change would mark the wrong views dirty.
        switch (localFieldId) {
        case 0 :
            return onChangeFeedbackDue((LiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeCanDismiss((LiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeDismissed((LiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeCanRate((LiveData<Boolean>) object, fieldId);
        case 4 :
            return onChangeSubmitEnabled((LiveData<Boolean>) object, fieldId);
        case 5 :
            return onChangeRatingShown((LiveData<Boolean>) object, fieldId);
        case 6 :
            return onChangeNextDate((androidx.lifecycle.MutableLiveData<Instant>) object, fieldId);
        case 7 :
            return onChangeLaterEnabled((LiveData<Boolean>) object, fieldId);
        case 8 :
            return onChangeAllowReview((LiveData<Boolean>) object, fieldId);
        case 9 :
            return onChangeSurveyVisible((LiveData<Boolean>) object, fieldId);
        case 10 :
            return onChangeReminderVisible((LiveData<Boolean>) object, fieldId);
        case 11 :
            return onChangeAllowEmail((LiveData<Boolean>) object, fieldId);
        case 12 :
            return onChangeNeverAskAgain((LiveData<Boolean>) object, fieldId);
        case 13 :
            return onChangeShowDialog((LiveData<Boolean>) object, fieldId);
        }
        // An unknown id returns false, so no rebind is requested.
        return false;
    }

    /**
     * The activity is not read by any binding expression, so setting it schedules no rebind.
     */
    @Override
    public void setActivity(@Nullable BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setHandler(@Nullable ServerInfoViewHolder.DebugClickListener handler) {
        // Sets bit 0x4000, which executeBindings tests only through the mask 0x14000. A
        // handler-only change therefore rewires the click listeners but skips every view-model
        // read, because 0x4000 lies outside 0x1bfff.
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        // Reports that variable 25 changed to anything observing this binding, then schedules
        // executeBindings.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AppSettingsViewModel viewModel) {
        // Sets bit 0x8000, which appears in every view-model mask. A new view model therefore has
        // all fourteen LiveData sources re-read and their observers moved to its objects.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives while the views
        // are updating sets a fresh bit and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass uses one handler and one view model even
        // if a setter runs in the meantime.
        ServerInfoViewHolder.DebugClickListener handler = this.handler;
        AppSettingsViewModel viewModel = this.viewModel;
        // This is non-zero when the handler changed (0x4000) or everything was invalidated
        // (0x10000).
        long handlerDirtyFlags = dirtyFlags & 0x14000L;
        // Each local stays null unless the handler is non-null. A null local later passed to
        // setOnClickListener removes that view's click listener.
        RateDismissListener handlerOnMCheckBoxChangedJavaLangObject = null;
        LaterListener handlerOnPSwitchChangedJavaLangObject = null;
        SkipListener handlerOnPCheckBoxChangedJavaLangObject = null;
        ReviewListener handlerOnFirstSwitchChangedJavaLangObject = null;
        ToggleListener handlerOnOptionTwoChanged = null;
        EmailListener handlerOnFirstCheckBoxChangedJavaLangObject = null;
        ShowAgainListener handlerOnQSwitchChangedJavaLangObject = null;
        SubmitListener handlerOnActionClick = null;
        NoThanksListener handlerOnOptionOneChanged = null;
        SurveyListener handlerOnResetClick = null;
        CloseListener handlerOnCrashTestClick = null;
        RateNowListener handlerOnMSwitchChangedJavaLangObject = null;
        RemindLaterListener handlerOnQCheckBoxChangedJavaLangObject = null;

        // the cached listeners are reused and only rebound to the current handler
        if (handlerDirtyFlags != 0L && handler != null) {
            // A listener object is created only the first time a non-null handler is bound.
            // Because the handler is non-null here, each setAction call returns the listener
            // itself.
            if (rateDismissListener == null) {
                rateDismissListener = new RateDismissListener();
            }
            handlerOnMCheckBoxChangedJavaLangObject = rateDismissListener.setAction(handler);
            if (laterListener == null) {
                laterListener = new LaterListener();
            }
            handlerOnPSwitchChangedJavaLangObject = laterListener.setAction(handler);
            if (skipListener == null) {
                skipListener = new SkipListener();
            }
            handlerOnPCheckBoxChangedJavaLangObject = skipListener.setAction(handler);
            if (reviewListener == null) {
                reviewListener = new ReviewListener();
            }
            handlerOnFirstSwitchChangedJavaLangObject = reviewListener.setAction(handler);
            if (toggleListener == null) {
                toggleListener = new ToggleListener();
            }
            handlerOnOptionTwoChanged = toggleListener.setAction(handler);
            if (emailListener == null) {
                emailListener = new EmailListener();
            }
            handlerOnFirstCheckBoxChangedJavaLangObject = emailListener.setAction(handler);
            if (showAgainListener == null) {
                showAgainListener = new ShowAgainListener();
            }
            handlerOnQSwitchChangedJavaLangObject = showAgainListener.setAction(handler);
            if (submitListener == null) {
                submitListener = new SubmitListener();
            }
            handlerOnActionClick = submitListener.setAction(handler);
            if (noThanksListener == null) {
                noThanksListener = new NoThanksListener();
            }
            handlerOnOptionOneChanged = noThanksListener.setAction(handler);
            if (surveyListener == null) {
                surveyListener = new SurveyListener();
            }
            handlerOnResetClick = surveyListener.setAction(handler);
            if (closeListener == null) {
                closeListener = new CloseListener();
            }
            handlerOnCrashTestClick = closeListener.setAction(handler);
            if (rateNowListener == null) {
                rateNowListener = new RateNowListener();
            }
            handlerOnMSwitchChangedJavaLangObject = rateNowListener.setAction(handler);
            if (remindLaterListener == null) {
                remindLaterListener = new RemindLaterListener();
            }
            handlerOnQCheckBoxChangedJavaLangObject = remindLaterListener.setAction(handler);
        }

        // These defaults apply when a block is skipped, or when the view model, its wrapper or the
        // LiveData value is null; safeUnbox also turns a null Boolean into false. A default
        // reaches a view only when the same mask that would compute it is dirty.
        boolean crashReportingChecked = false;
        boolean initialCrashReportingEnabled = false;
        boolean isCrashReportingEnabled = false;
        boolean rateCheckBoxEnabled = false;
        boolean rateSwitchEnabled = false;
        boolean rateSwitchChecked = false;
        boolean dismissCheckBoxChecked = false;
        boolean rateCheckBoxChecked = false;
        boolean reviewCheckBoxEnabled = false;
        boolean reviewSwitchEnabled = false;
        boolean reviewCheckBoxChecked = false;
        boolean reviewSwitchChecked = false;
        boolean emailSwitchChecked = false;
        boolean dismissSwitchEnabled = false;
        boolean dismissSwitchChecked = false;
        boolean dismissCheckBoxEnabled = false;
        boolean emailCheckBoxEnabled = false;
        boolean emailCheckBoxChecked = false;
        boolean emailSwitchEnabled = false;
        String nextFeedbackDateText = null;

        // 0x1bfff covers bits 0 to 13, the view-model bit and full invalidation, but not the
        // handler bit. For example, a handler-only pass has dirtyFlags 0x4000, and 0x4000 &
        // 0x1bfff is 0.
        if ((dirtyFlags & 0x1bfffL) != 0L) {
            // This group covers bits 7, 9 and 10 of the primary wrapper. If only local field 9
            // changed, dirtyFlags is 0x200: the group test passes and only the 0x18200 block below
            // runs.
            if ((dirtyFlags & 0x18680L) != 0L) {
                // The wrapper is fetched once per pass even when several of its LiveData sources
                // are dirty.
                AppSettingsViewModel.FeatureToggleWrapper viewModelFeaturesPrimary = null;
                if (viewModel != null) {
                    viewModelFeaturesPrimary = viewModel.getFeaturesPrimary();
                }
                if ((dirtyFlags & 0x18080L) != 0L) {
                    LiveData<Boolean> switchState = null;
                    if (viewModelFeaturesPrimary != null) {
                        switchState = viewModelFeaturesPrimary.getEnabled();
                    }
                    // updateLiveDataRegistration observes this LiveData under local field 7 and
                    // stops observing whatever object was registered under that id before. With
                    // null it only stops observing, which is how a new view model's LiveData
                    // replaces the old one's.
                    updateLiveDataRegistration(7, switchState);
                    rateSwitchChecked = ViewDataBinding.safeUnbox(switchState != null ? switchState.getValue() : null);
                }
                if ((dirtyFlags & 0x18200L) != 0L) {
                    LiveData<Boolean> checkBoxEnabled = null;
                    if (viewModelFeaturesPrimary != null) {
                        checkBoxEnabled = viewModelFeaturesPrimary.getPresent();
                    }
                    updateLiveDataRegistration(9, checkBoxEnabled);
                    rateCheckBoxEnabled = ViewDataBinding.safeUnbox(checkBoxEnabled != null ? checkBoxEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0x18400L) != 0L) {
                    LiveData<Boolean> checkBoxState = null;
                    if (viewModelFeaturesPrimary != null) {
                        checkBoxState = viewModelFeaturesPrimary.getHasValue();
                    }
                    updateLiveDataRegistration(10, checkBoxState);
                    // When hasValue is true, rateCheckBoxChecked is true and rateSwitchEnabled is
                    // false. When hasValue is null or false, the checkbox is unchecked and the
                    // switch is enabled.
                    rateCheckBoxChecked = ViewDataBinding.safeUnbox(checkBoxState != null ? checkBoxState.getValue() : null);
                    // the switch is only enabled while its checkbox is unchecked
                    rateSwitchEnabled = ViewDataBinding.safeUnbox(!rateCheckBoxChecked);
                }
            }
            // This group covers bits 0, 1 and 3, all from the tertiary wrapper.
            if ((dirtyFlags & 0x1800bL) != 0L) {
                AppSettingsViewModel.FeatureToggleWrapper viewModelFeaturesTertiary = null;
                if (viewModel != null) {
                    viewModelFeaturesTertiary = viewModel.getFeaturesTertiary();
                }
                if ((dirtyFlags & 0x18001L) != 0L) {
                    LiveData<Boolean> checkBoxEnabled = null;
                    if (viewModelFeaturesTertiary != null) {
                        checkBoxEnabled = viewModelFeaturesTertiary.getPresent();
                    }
                    updateLiveDataRegistration(0, checkBoxEnabled);
                    reviewCheckBoxEnabled = ViewDataBinding.safeUnbox(checkBoxEnabled != null ? checkBoxEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0x18002L) != 0L) {
                    LiveData<Boolean> checkBoxState = null;
                    if (viewModelFeaturesTertiary != null) {
                        checkBoxState = viewModelFeaturesTertiary.getHasValue();
                    }
                    updateLiveDataRegistration(1, checkBoxState);
                    reviewCheckBoxChecked = ViewDataBinding.safeUnbox(checkBoxState != null ? checkBoxState.getValue() : null);
                    // The same inverse rule as the primary pair: the review switch is disabled
                    // while the review checkbox is checked.
                    reviewSwitchEnabled = ViewDataBinding.safeUnbox(!reviewCheckBoxChecked);
                }
                if ((dirtyFlags & 0x18008L) != 0L) {
                    LiveData<Boolean> switchState = null;
                    if (viewModelFeaturesTertiary != null) {
                        switchState = viewModelFeaturesTertiary.getEnabled();
                    }
                    updateLiveDataRegistration(3, switchState);
                    reviewSwitchChecked = ViewDataBinding.safeUnbox(switchState != null ? switchState.getValue() : null);
                }
            }
            // This group covers bits 2, 4 and 5, all from the activity-features wrapper.
            if ((dirtyFlags & 0x18034L) != 0L) {
                AppSettingsViewModel.FeatureToggleWrapper viewModelActivityFeatures = null;
                if (viewModel != null) {
                    viewModelActivityFeatures = viewModel.getActivityFeatures();
                }
                if ((dirtyFlags & 0x18004L) != 0L) {
                    LiveData<Boolean> switchState = null;
                    if (viewModelActivityFeatures != null) {
                        switchState = viewModelActivityFeatures.getEnabled();
                    }
                    updateLiveDataRegistration(2, switchState);
                    dismissSwitchChecked = ViewDataBinding.safeUnbox(switchState != null ? switchState.getValue() : null);
                }
                if ((dirtyFlags & 0x18010L) != 0L) {
                    LiveData<Boolean> checkBoxState = null;
                    if (viewModelActivityFeatures != null) {
                        checkBoxState = viewModelActivityFeatures.getHasValue();
                    }
                    updateLiveDataRegistration(4, checkBoxState);
                    dismissCheckBoxChecked = ViewDataBinding.safeUnbox(checkBoxState != null ? checkBoxState.getValue() : null);
                    // When hasValue is true, checkBoxDismiss is checked and switchDismiss is
                    // disabled.
                    dismissSwitchEnabled = ViewDataBinding.safeUnbox(!dismissCheckBoxChecked);
                }
                if ((dirtyFlags & 0x18020L) != 0L) {
                    LiveData<Boolean> checkBoxEnabled = null;
                    if (viewModelActivityFeatures != null) {
                        checkBoxEnabled = viewModelActivityFeatures.getPresent();
                    }
                    updateLiveDataRegistration(5, checkBoxEnabled);
                    dismissCheckBoxEnabled = ViewDataBinding.safeUnbox(checkBoxEnabled != null ? checkBoxEnabled.getValue() : null);
                }
            }
            // This group covers bits 8, 11 and 13, all from the secondary wrapper.
            if ((dirtyFlags & 0x1a900L) != 0L) {
                AppSettingsViewModel.FeatureToggleWrapper viewModelFeaturesSecondary = null;
                if (viewModel != null) {
                    viewModelFeaturesSecondary = viewModel.getFeaturesSecondary();
                }
                if ((dirtyFlags & 0x18100L) != 0L) {
                    LiveData<Boolean> checkBoxEnabled = null;
                    if (viewModelFeaturesSecondary != null) {
                        checkBoxEnabled = viewModelFeaturesSecondary.getPresent();
                    }
                    updateLiveDataRegistration(8, checkBoxEnabled);
                    emailCheckBoxEnabled = ViewDataBinding.safeUnbox(checkBoxEnabled != null ? checkBoxEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0x18800L) != 0L) {
                    LiveData<Boolean> switchState = null;
                    if (viewModelFeaturesSecondary != null) {
                        switchState = viewModelFeaturesSecondary.getEnabled();
                    }
                    updateLiveDataRegistration(11, switchState);
                    emailSwitchChecked = ViewDataBinding.safeUnbox(switchState != null ? switchState.getValue() : null);
                }
                // The mask uses bit 13 (0x2000) because the secondary getHasValue() is registered
                // under local field 13.
                if ((dirtyFlags & 0x1a000L) != 0L) {
                    LiveData<Boolean> checkBoxState = null;
                    if (viewModelFeaturesSecondary != null) {
                        checkBoxState = viewModelFeaturesSecondary.getHasValue();
                    }
                    updateLiveDataRegistration(13, checkBoxState);
                    emailCheckBoxChecked = ViewDataBinding.safeUnbox(checkBoxState != null ? checkBoxState.getValue() : null);
                    emailSwitchEnabled = ViewDataBinding.safeUnbox(!emailCheckBoxChecked);
                }
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                LiveData<Instant> viewModelLastSyncTime = null;
                if (viewModel != null) {
                    viewModelLastSyncTime = viewModel.getLastSyncTime();
                }
                updateLiveDataRegistration(6, viewModelLastSyncTime);
                // String.valueOf on a null Instant yields "null", so with no view model or no
                // value the text ends "(current value is null)". Otherwise it contains the
                // Instant's toString form.
                nextFeedbackDateText = "Set Next User Feedback Dialog Date to Now (current value is "
                        + String.valueOf(viewModelLastSyncTime != null ? viewModelLastSyncTime.getValue() : null)
                        + ")";
            }
            // These are plain getters, not LiveData, so they are re-read only when the view model
            // is set or everything is invalidated. Changes inside the view model do not reach
            // switchSurvey's enabled state or toggleButton until then.
            if ((dirtyFlags & 0x18000L) != 0L && viewModel != null) {
                initialCrashReportingEnabled = viewModel.isInitialCrashReportingEnabled();
                isCrashReportingEnabled = viewModel.isCrashReportingEnabled();
            }
            // 0x19000 is bit 12 plus the view-model and full-invalidation bits; bit 12 belongs to
            // getCrashReportingState().
            if ((dirtyFlags & 0x19000L) != 0L) {
                LiveData<Boolean> viewModelCrashReportingState = null;
                if (viewModel != null) {
                    viewModelCrashReportingState = viewModel.getCrashReportingState();
                }
                updateLiveDataRegistration(12, viewModelCrashReportingState);
                crashReportingChecked = ViewDataBinding.safeUnbox(viewModelCrashReportingState != null ? viewModelCrashReportingState.getValue() : null);
            }
        }

        if (handlerDirtyFlags != 0L) {
            // Runs whenever the handler bit or full invalidation is dirty, even when every
            // listener is null, so a null handler detaches all thirteen click listeners.
            this.closeButton.setOnClickListener(handlerOnCrashTestClick);
            this.switchRate.setOnClickListener(handlerOnMSwitchChangedJavaLangObject);
            this.switchSurvey.setOnClickListener(handlerOnOptionOneChanged);
            this.checkBoxRate.setOnClickListener(handlerOnMCheckBoxChangedJavaLangObject);
            this.switchEmail.setOnClickListener(handlerOnQSwitchChangedJavaLangObject);
            this.checkBoxEmail.setOnClickListener(handlerOnQCheckBoxChangedJavaLangObject);
            this.switchReview.setOnClickListener(handlerOnPSwitchChangedJavaLangObject);
            this.checkBoxReview.setOnClickListener(handlerOnPCheckBoxChangedJavaLangObject);
            this.switchDismiss.setOnClickListener(handlerOnFirstSwitchChangedJavaLangObject);
            this.checkBoxDismiss.setOnClickListener(handlerOnFirstCheckBoxChangedJavaLangObject);
            this.submitButton.setOnClickListener(handlerOnActionClick);
            this.toggleButton.setOnClickListener(handlerOnOptionTwoChanged);
            this.surveyButton.setOnClickListener(handlerOnResetClick);
        }
        // CompoundButtonBindingAdapter.setChecked calls setChecked only when the value differs.
        // Views report clicks, not checked changes, to the handler, so pushing LiveData state into
        // a view does not call back into the handler.
        if ((dirtyFlags & 0x18080L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchRate, rateSwitchChecked);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            // A pair's switch enabled state and checkbox checked state both come from the same
            // hasValue LiveData, so they update together under one mask.
            this.switchRate.setEnabled(rateSwitchEnabled);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxRate, rateCheckBoxChecked);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchSurvey, crashReportingChecked);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            // Enabled state comes from the plain getter read on 0x18000, whereas the checked state
            // above comes from LiveData field 12.
            this.switchSurvey.setEnabled(isCrashReportingEnabled);
            // toggleButton is a compound button whose checked state follows
            // isInitialCrashReportingEnabled().
            CompoundButtonBindingAdapter.setChecked(this.toggleButton, initialCrashReportingEnabled);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            this.checkBoxRate.setEnabled(rateCheckBoxEnabled);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchEmail, emailSwitchChecked);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            this.switchEmail.setEnabled(emailSwitchEnabled);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxEmail, emailCheckBoxChecked);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            this.checkBoxEmail.setEnabled(emailCheckBoxEnabled);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchReview, reviewSwitchChecked);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            this.switchReview.setEnabled(reviewSwitchEnabled);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxReview, reviewCheckBoxChecked);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            this.checkBoxReview.setEnabled(reviewCheckBoxEnabled);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchDismiss, dismissSwitchChecked);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.switchDismiss.setEnabled(dismissSwitchEnabled);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxDismiss, dismissCheckBoxChecked);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            this.checkBoxDismiss.setEnabled(dismissCheckBoxEnabled);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            // TextViewBindingAdapter.setText leaves the view unchanged when the new text equals
            // the current text.
            TextViewBindingAdapter.setText(this.surveyButton, nextFeedbackDateText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true while any dirty bit is set, including the 0x10000 left by the
            // constructor's invalidateAll before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Attached to checkBoxEmail; forwards each click to onSecondaryCheckBoxChanged.
     */
    public static class RemindLaterListener implements View.OnClickListener {
        @Nullable
        private ServerInfoViewHolder.DebugClickListener action;

        /**
         * Returns null for a null action. executeBindings passes the result straight to
         * setOnClickListener, so a listener is attached only when it has a target.
         */
        public RemindLaterListener setAction(@Nullable ServerInfoViewHolder.DebugClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // No null check is made, because this listener is attached only after setAction
            // received a non-null action.
            action.onSecondaryCheckBoxChanged(arg0);
        }
    }

    /**
     * Attached to switchRate; forwards each click to onPrimarySwitchChanged.
     */
    public static class RateNowListener implements View.OnClickListener {
        @Nullable
        private ServerInfoViewHolder.DebugClickListener action;

        public RateNowListener setAction(@Nullable ServerInfoViewHolder.DebugClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            action.onPrimarySwitchChanged(arg0);
        }
    }

    /**
     * Attached to closeButton; forwards each click to onCrashTestClick.
     */
    public static class CloseListener implements View.OnClickListener {
        @Nullable
        private ServerInfoViewHolder.DebugClickListener action;

        public CloseListener setAction(@Nullable ServerInfoViewHolder.DebugClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            action.onCrashTestClick(arg0);
        }
    }

    /**
     * Attached to surveyButton, whose text shows the last sync time; forwards each click to
     * onResetClick.
     */
    public static class SurveyListener implements View.OnClickListener {
        @Nullable
        private ServerInfoViewHolder.DebugClickListener action;

        public SurveyListener setAction(@Nullable ServerInfoViewHolder.DebugClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            action.onResetClick(arg0);
        }
    }

    /**
     * Attached to switchSurvey; forwards each click to onOptionOneChanged.
     */
    public static class NoThanksListener implements View.OnClickListener {
        @Nullable
        private ServerInfoViewHolder.DebugClickListener action;

        public NoThanksListener setAction(@Nullable ServerInfoViewHolder.DebugClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            action.onOptionOneChanged(arg0);
        }
    }

    /**
     * Attached to submitButton; forwards each click to onActionClick.
     */
    public static class SubmitListener implements View.OnClickListener {
        @Nullable
        private ServerInfoViewHolder.DebugClickListener action;

        public SubmitListener setAction(@Nullable ServerInfoViewHolder.DebugClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            action.onActionClick(arg0);
        }
    }

    /**
     * Attached to switchEmail; forwards each click to onSecondarySwitchChanged.
     */
    public static class ShowAgainListener implements View.OnClickListener {
        @Nullable
        private ServerInfoViewHolder.DebugClickListener action;

        public ShowAgainListener setAction(@Nullable ServerInfoViewHolder.DebugClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            action.onSecondarySwitchChanged(arg0);
        }
    }

    /**
     * Attached to toggleButton; forwards each click to onOptionTwoChanged.
     */
    public static class ToggleListener implements View.OnClickListener {
        @Nullable
        private ServerInfoViewHolder.DebugClickListener action;

        public ToggleListener setAction(@Nullable ServerInfoViewHolder.DebugClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            action.onOptionTwoChanged(arg0);
        }
    }

    /**
     * Attached to checkBoxDismiss; forwards each click to onFirstCheckBoxChanged.
     */
    public static class EmailListener implements View.OnClickListener {
        @Nullable
        private ServerInfoViewHolder.DebugClickListener action;

        public EmailListener setAction(@Nullable ServerInfoViewHolder.DebugClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            action.onFirstCheckBoxChanged(arg0);
        }
    }

    /**
     * Attached to switchDismiss; forwards each click to onFirstSwitchChanged.
     */
    public static class ReviewListener implements View.OnClickListener {
        @Nullable
        private ServerInfoViewHolder.DebugClickListener action;

        public ReviewListener setAction(@Nullable ServerInfoViewHolder.DebugClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            action.onFirstSwitchChanged(arg0);
        }
    }

    /**
     * Attached to checkBoxReview; forwards each click to onTertiaryCheckBoxChanged.
     */
    public static class SkipListener implements View.OnClickListener {
        @Nullable
        private ServerInfoViewHolder.DebugClickListener action;

        public SkipListener setAction(@Nullable ServerInfoViewHolder.DebugClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            action.onTertiaryCheckBoxChanged(arg0);
        }
    }

    /**
     * Attached to switchReview; forwards each click to onTertiarySwitchChanged.
     */
    public static class LaterListener implements View.OnClickListener {
        @Nullable
        private ServerInfoViewHolder.DebugClickListener action;

        public LaterListener setAction(@Nullable ServerInfoViewHolder.DebugClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            action.onTertiarySwitchChanged(arg0);
        }
    }

    /**
     * Attached to checkBoxRate; forwards each click to onPrimaryCheckBoxChanged.
     */
    public static class RateDismissListener implements View.OnClickListener {
        @Nullable
        private ServerInfoViewHolder.DebugClickListener action;

        public RateDismissListener setAction(@Nullable ServerInfoViewHolder.DebugClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            action.onPrimaryCheckBoxChanged(arg0);
        }
    }
}
