/*
 * Binds a layout's views to three objects: a TrackerOverviewViewModel, a
 * TrackerOverviewFragment.Labels and a TrackerOverviewFragment.Handlers. Each of 25 observed
 * LiveData values and each of the three setters owns one bit in dirtyFlags, and one more bit marks
 * full invalidation. A LiveData change or a setter call sets its bit and requests a rebind.
 * executeBindings then snapshots and clears the bits, re-reads only the values whose bits are set
 * and writes only the views that depend on them. The input field is two-way: inputValue is written
 * into it, and a text watcher sends typed text back. Click and editor-action callbacks come from
 * the Handlers object.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel;
import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.trackers.view.ui.TrackerOverviewFragment;
import com.prilavik.one.utils.TextViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The view fields and the weeklyModel, dailyModel and overviewModel fields that this class reads
 * and writes are inherited from TrackerOverviewBinding, whose constructor receives the views
 * mapped below.
 */
public class TrackerOverviewBinding2 extends TrackerOverviewBinding {

    /**
     * No included layouts are declared, so mapBindings gets null here and collects only the views
     * of this layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps a view id to the index that view takes in the bindings array built by mapBindings; the
     * seven entries fill slots 35 to 41 of the 42-slot array.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362551, 35);
        viewsWithIds.put(2131362101, 36);
        viewsWithIds.put(2131362756, 37);
        viewsWithIds.put(2131362832, 38);
        viewsWithIds.put(2131362833, 39);
        viewsWithIds.put(2131362526, 40);
        viewsWithIds.put(2131361965, 41);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private SecondaryClickListener secondaryClickListener;
    /**
     * Both listener fields start null and are created on the first pass that has a non-null
     * dailyModel; later passes rebind the same instances to the current Handlers instead of
     * allocating new ones.
     */
    private PrimaryClickListener primaryClickListener;
    // writes the number typed into the input field back to the view model
    private InverseBindingListener progressListener = new InverseBindingListener(){
        @Override
        public void onChange(){
            // Runs from the text watcher attached in executeBindings whenever the text changes.
            // The text is parsed with ViewUtils.parseNumber, and the result is dropped when
            // overviewModel or its getInputValue() LiveData is null.
            Double progressValueInView = ViewUtils.parseNumber(searchInput);
            // overviewModel is read at call time, not captured when the watcher is attached, so
            // after setOverviewModel the watcher writes into the new model without being attached
            // again.
            TrackerOverviewViewModel ViewModel = overviewModel;
            boolean ObservableViewModelNotNull = ViewModel != null;
            if (ObservableViewModelNotNull) {
                androidx.lifecycle.MutableLiveData<Double> progressValue = ViewModel.getInputValue();
                boolean ObservableNotNull = progressValue != null;
                if (ObservableNotNull) {
                    // While field 19 is observed, setValue leads to onChangeProgressValue setting
                    // bit 0x80000, and the next pass writes the stored number back into
                    // searchInput through ViewUtils.setNumberText.
                    progressValue.setValue(progressValueInView);
                }
            }
        }
    };

    /**
     * One bit per source of change. 0x1 to 0x1000000 are LiveData fields 0 to 24 (bit = 1 << field
     * id), 0x2000000 is weeklyModel, 0x4000000 is dailyModel, 0x8000000 is overviewModel and
     * 0x10000000 is full invalidation. The -1 start value is replaced when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The single invalidation bit is part of every mask
                // tested in executeBindings, so it alone makes the next pass refresh every view
                // and also attach the text watcher, which no other bit does.
                dirtyFlags = 0x10000000l;
        }
        // Schedules the pass that consumes the flag set above.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Routes a variable by id. 25, 69 and 76 are the same ids that each setter passes to
        // notifyPropertyChanged. Each cast throws ClassCastException when a value of another type
        // arrives under a known id.
        if (25 == variableId) {
            setDailyModel((TrackerOverviewFragment.Handlers) variable);
        }
        else if (69 == variableId) {
            setWeeklyModel((TrackerOverviewFragment.Labels) variable);
        }
        else if (76 == variableId) {
            setOverviewModel((TrackerOverviewViewModel) variable);
        }
        else {
            // An unknown id leaves every field untouched and reports false to the caller.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateLiveDataRegistration in
        // executeBindings, 0 to 24, matching the 25 local fields passed to the superclass
        // constructor. Each case casts the object to the LiveData type that field was registered
        // with and delegates to a handler that sets exactly one bit.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeHintText((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeSummary((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeProgress((LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeProgressLabel((LiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeSectionVisible((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeChecked((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeFlagA((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeSwitchVisible((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeActive((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeTotalLabel((LiveData<String>) object, fieldId);
            case 12 :
                return onChangeGoalLabel((LiveData<String>) object, fieldId);
            case 13 :
                return onChangeGoalProgress((LiveData<Integer>) object, fieldId);
            case 14 :
                return onChangeDescription((LiveData<String>) object, fieldId);
            case 15 :
                return onChangeDailyLabel((LiveData<String>) object, fieldId);
            case 16 :
                return onChangeDailyEnabled((LiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeDailyProgress((LiveData<Integer>) object, fieldId);
            case 18 :
                return onChangeWeeklyVisible((LiveData<Boolean>) object, fieldId);
            case 19 :
                return onChangeProgressValue((androidx.lifecycle.MutableLiveData<Double>) object, fieldId);
            case 20 :
                return onChangeStatus((LiveData<String>) object, fieldId);
            case 21 :
                return onChangeHeading((LiveData<String>) object, fieldId);
            case 22 :
                return onChangeFooter((LiveData<String>) object, fieldId);
            case 23 :
                return onChangeSelected((LiveData<Boolean>) object, fieldId);
            case 24 :
                return onChangeMonthly((LiveData<Boolean>) object, fieldId);
        }
        // Ids outside 0 to 24 are never registered by this class and cause no rebind.
        return false;
    }
    /**
     * Field 0 is the getTitle() LiveData of overviewModel. For fieldId 0 it ORs bit 0x1 and
     * returns true, which tells the caller that a rebind is needed. Any other fieldId is ignored
     * and returns false. Bit 0x1 feeds only the text of topText. Every handler below follows the
     * same pattern with its own bit.
     */
    private boolean onChangeTitle(LiveData<String> TrackerOverviewFragment$Labels_weeklyModelTitle, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 1, getSubmitEnabled(), bit 0x2: drives both setEnabled and
     * TextViewHelper.applyTextColor on bottomText.
     */
    private boolean onChangeEnabled(LiveData<Boolean> TrackerOverviewViewModel_overviewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 2, getTargetName(), bit 0x4: feeds only the hint of searchInput, formatted through the
     * Tracker_AddFormat string.
     */
    private boolean onChangeHintText(LiveData<String> TrackerOverviewViewModel_overviewModelTargetName, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x4l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 3 is a weeklyModel LiveData (getValidationMessage()), bit 0x8: the text of
     * summaryText, whose setGoneIfNotTrue state follows field 23 instead.
     */
    private boolean onChangeSummary(LiveData<String> TrackerOverviewFragment$Labels_weeklyModelValidationMessage, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x8l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 4, getProgress(), bit 0x10: the progress of progressBar.
     */
    private boolean onChangeProgress(LiveData<Integer> TrackerOverviewViewModel_overviewModelProgress, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x10l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 5, getPercentCompleted(), bit 0x20: the formatted text of detailText.
     */
    private boolean onChangeProgressLabel(LiveData<Integer> TrackerOverviewViewModel_overviewModelProgressLabel, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x20l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 6, getSectionVisible(), bit 0x40: the setGoneIfNotTrue calls for statusText, topText,
     * spacer, footerNote and bottomNote.
     */
    private boolean onChangeSectionVisible(LiveData<Boolean> TrackerOverviewViewModel_overviewModelSectionVisible, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x40l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 7, getGoalVisible(), bit 0x80: the setGoneIfNotTrue calls for six views,
     * searchDivider, chartDivider, progressBar, detailText, infoDivider and chartView.
     */
    private boolean onChangeChecked(LiveData<Boolean> TrackerOverviewViewModel_overviewModelIsChecked, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x80l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 8, getDailyVisible(), bit 0x100: the setGoneIfNotTrue calls for divider and
     * footerLayout.
     */
    private boolean onChangeFlagA(LiveData<Boolean> TrackerOverviewViewModel_overviewModelFlagA, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x100l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 9, getTrackButtonVisible(), bit 0x200: the setGoneIfNotTrue call for bottomView, whose
     * click listener follows dailyModel instead.
     */
    private boolean onChangeSwitchVisible(LiveData<Boolean> TrackerOverviewViewModel_overviewModelSwitchVisible, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x200l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 10, getInputVisible(), bit 0x400: the setGoneIfNotTrue call for searchInput.
     */
    private boolean onChangeActive(LiveData<Boolean> TrackerOverviewViewModel_overviewModelIsActive, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x400l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 11, getTotalText(), bit 0x800: both the text of caption and the content description of
     * infoDivider.
     */
    private boolean onChangeTotalLabel(LiveData<String> TrackerOverviewViewModel_overviewModelTotalLabel, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x800l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 12, getGoalText(), bit 0x1000: the text of rightText and, formatted through a
     * description string, the content description of chartDivider.
     */
    private boolean onChangeGoalLabel(LiveData<String> TrackerOverviewViewModel_overviewModelGoalLabel, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x1000l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 13, getTotalCount(), bit 0x2000: the number shown in infoValue.
     */
    private boolean onChangeGoalProgress(LiveData<Integer> TrackerOverviewViewModel_overviewModelGoalProgress, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x2000l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 14 belongs to weeklyModel (getPrivacyDescription()), bit 0x4000: the content
     * description of bottomText.
     */
    private boolean onChangeDescription(LiveData<String> TrackerOverviewFragment$Labels_weeklyModelPrivacyDescription, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x4000l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 15, getDailyText(), bit 0x8000: the text of label and the content description of
     * footerLayout.
     */
    private boolean onChangeDailyLabel(LiveData<String> TrackerOverviewViewModel_overviewModelDailyCountLabelText, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x8000l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 16, getEntriesVisible(), bit 0x10000: the setGoneIfNotTrue calls for infoText,
     * leftText and bottomLabel.
     */
    private boolean onChangeDailyEnabled(LiveData<Boolean> TrackerOverviewViewModel_overviewModelDailyCountEnabled, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x10000l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 17, getGoalCount(), bit 0x20000: the number shown in bottomValue. For example, a new
     * count sets 0x20000. In the next pass both the outer mask 0x19cfbff7 and the inner mask
     * 0x18020000 match, so only this value is re-read and only bottomValue is written.
     */
    private boolean onChangeDailyProgress(LiveData<Integer> TrackerOverviewViewModel_overviewModelDailyCount, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x20000l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 18, getWeeklyVisible(), bit 0x40000: the setGoneIfNotTrue calls for infoLayout,
     * chartLayout, leftView and rightView.
     */
    private boolean onChangeWeeklyVisible(LiveData<Boolean> TrackerOverviewViewModel_overviewModelWeeklyVisible, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x40000l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 19 is the only MutableLiveData, getInputValue(), bit 0x80000. progressListener writes
     * it, and setNumberText reads it back into searchInput.
     */
    private boolean onChangeProgressValue(androidx.lifecycle.MutableLiveData<Double> TrackerOverviewFragment$Labels_weeklyModelProgressValue, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x80000l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 20 belongs to weeklyModel (getSelectedPrivacy()), bit 0x100000: the text of
     * bottomText.
     */
    private boolean onChangeStatus(LiveData<String> TrackerOverviewFragment$Labels_weeklyModelSelectedPrivacy, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x100000l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 21 belongs to weeklyModel (getLimitMessage()), bit 0x200000: the text of footerValue.
     */
    private boolean onChangeHeading(LiveData<String> TrackerOverviewFragment$Labels_weeklyModelHeading, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x200000l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 22, getEntriesHeader(), bit 0x400000: the text of leftText.
     */
    private boolean onChangeFooter(LiveData<String> TrackerOverviewViewModel_overviewModelFooter, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x400000l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 23, getMessageVisible(), bit 0x800000: the setGoneIfNotTrue call for summaryText.
     */
    private boolean onChangeSelected(LiveData<Boolean> TrackerOverviewViewModel_overviewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x800000l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 24, getNoteVisible(), bit 0x1000000, the highest field bit: the setGoneIfNotTrue call
     * for bottomLayout.
     */
    private boolean onChangeMonthly(LiveData<Boolean> TrackerOverviewViewModel_overviewModelMonthly, int fieldId) {
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x1000000l;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void setDailyModel(TrackerOverviewFragment.Handlers dailyModel) {
        this.dailyModel = dailyModel;
        synchronized(this) {
            dirtyFlags |= 0x4000000l;
        }
        // Notifies observers of this binding under the same id that setVariable maps to this
        // setter.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setWeeklyModel(TrackerOverviewFragment.Labels weeklyModel) {
        this.weeklyModel = weeklyModel;
        synchronized(this) {
            dirtyFlags |= 0x2000000l;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setOverviewModel(TrackerOverviewViewModel overviewModel) {
        this.overviewModel = overviewModel;
        synchronized(this) {
            dirtyFlags |= 0x8000000l;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being written sets new bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The models are read once into locals, so every block in this pass works on the same
        // three objects.
        TrackerOverviewFragment.Labels weeklyModel = this.weeklyModel;
        TrackerOverviewFragment.Handlers dailyModel = this.dailyModel;
        TrackerOverviewViewModel overviewModel = this.overviewModel;
        // These defaults stay when a model or LiveData is null: null for strings and Booleans,
        // false or zero for primitives. A skipped read block never leaves a view written with a
        // default, because each view block tests the same mask as the block that computes its
        // value.
        java.lang.String weeklyModelLimitMessage = null;
        java.lang.String weeklyModelSelectedPrivacy = null;
        java.lang.String weeklyModelSummary = null;
        java.lang.String weeklyModelDescription = null;
        Function0<Unit> dailyModelTrackAction = null;
        SecondaryClickListener dailyModelTrackButtonListener = null;
        PrimaryClickListener dailyModelPrimaryButtonCommand = null;
        java.lang.String overviewModelTitle = null;
        boolean overviewModelEnabledBoolean = false;
        java.lang.String inputFieldHint = null;
        int overviewModelProgress = 0;
        java.lang.String goalTextText = null;
        java.lang.Boolean overviewModelSectionVisible = null;
        java.lang.Boolean overviewModelIsChecked = null;
        java.lang.Boolean overviewModelFlagA = null;
        java.lang.Boolean overviewModelSwitchVisible = null;
        java.lang.Boolean overviewModelActive = null;
        java.lang.String overviewModelTotalLabel = null;
        java.lang.String totalDescriptionText = null;
        java.lang.String overviewModelGoalLabel = null;
        java.lang.String goalDescriptionText = null;
        int overviewModelGoalProgress = 0;
        boolean overviewModelListVisible = false;
        java.lang.String overviewModelDailyLabel = null;
        java.lang.String dailyDescriptionText = null;
        java.lang.Boolean overviewModelDailyEnabled = null;
        int overviewModelDailyProgress = 0;
        java.lang.Boolean overviewModelWeeklyVisible = null;
        double overviewModelProgressValue = 0.0;
        java.lang.String overviewModelFooter = null;
        java.lang.Boolean overviewModelSelected = null;
        java.lang.Boolean overviewModelMonthly = null;
        // 0x12304008 is the union of the invalidation bit, the weeklyModel bit and the bits of
        // fields 3, 14, 20 and 21. The group is entered only when some weeklyModel-derived view
        // may change.
        if (((dirtyFlags & 0x12304008l) != 0)) {
                if (((dirtyFlags & 0x12000008l) != 0)) {
                        LiveData<java.lang.String> weeklyModelValidationMessage = null;
                        if (weeklyModel != null) {
                            weeklyModelValidationMessage = weeklyModel.getValidationMessage();
                        }
                        // Ties this LiveData to local field 3 and replaces whatever was registered
                        // there. Passing null, when weeklyModel is null, drops the old
                        // registration.
                        updateLiveDataRegistration(3, weeklyModelValidationMessage);
                        if (weeklyModelValidationMessage != null) {
                            weeklyModelSummary = weeklyModelValidationMessage.getValue();
                        }
                }
                if (((dirtyFlags & 0x12004000l) != 0)) {
                        LiveData<java.lang.String> weeklyModelPrivacyDescription = null;
                        if (weeklyModel != null) {
                            weeklyModelPrivacyDescription = weeklyModel.getPrivacyDescription();
                        }
                        updateLiveDataRegistration(14, weeklyModelPrivacyDescription);
                        if (weeklyModelPrivacyDescription != null) {
                            weeklyModelDescription = weeklyModelPrivacyDescription.getValue();
                        }
                }
                if (((dirtyFlags & 0x12100000l) != 0)) {
                        LiveData<java.lang.String> weeklyModelSelectedPrivacyLive = null;
                        if (weeklyModel != null) {
                            weeklyModelSelectedPrivacyLive = weeklyModel.getSelectedPrivacy();
                        }
                        updateLiveDataRegistration(20, weeklyModelSelectedPrivacyLive);
                        if (weeklyModelSelectedPrivacyLive != null) {
                            weeklyModelSelectedPrivacy = weeklyModelSelectedPrivacyLive.getValue();
                        }
                }
                if (((dirtyFlags & 0x12200000l) != 0)) {
                        LiveData<java.lang.String> weeklyModelLimitMessageLive = null;
                        if (weeklyModel != null) {
                            weeklyModelLimitMessageLive = weeklyModel.getLimitMessage();
                        }
                        updateLiveDataRegistration(21, weeklyModelLimitMessageLive);
                        if (weeklyModelLimitMessageLive != null) {
                            weeklyModelLimitMessage = weeklyModelLimitMessageLive.getValue();
                        }
                }
        }
        // Runs on full invalidation or a dailyModel change, and only for a non-null dailyModel.
        // Otherwise the three callback locals stay null and are passed as null to the setters
        // below.
        if ((dirtyFlags & 0x14000000l) != 0 && dailyModel != null) {
                dailyModelTrackAction = dailyModel.getTrackAction();
                SecondaryClickListener secondaryListener = this.secondaryClickListener;
                if (secondaryListener == null) {
                    secondaryListener = new SecondaryClickListener();
                    this.secondaryClickListener = secondaryListener;
                }
                // bind stores the Handlers in the cached listener and returns that same instance
                // on every pass with a non-null model.
                dailyModelTrackButtonListener = secondaryListener.bind(dailyModel);
                PrimaryClickListener primaryListener = this.primaryClickListener;
                if (primaryListener == null) {
                    primaryListener = new PrimaryClickListener();
                    this.primaryClickListener = primaryListener;
                }
                dailyModelPrimaryButtonCommand = primaryListener.bind(dailyModel);
        }
        // 0x19cfbff7 is the invalidation bit, the overviewModel bit and the bits of its 21 fields.
        // The weeklyModel bits 0x8, 0x4000, 0x100000 and 0x200000 are left out.
        if (((dirtyFlags & 0x19cfbff7l) != 0)) {
                if (((dirtyFlags & 0x18000001l) != 0)) {
                        LiveData<java.lang.String> overviewModelTitleLive = null;
                        if (overviewModel != null) {
                            overviewModelTitleLive = overviewModel.getTitle();
                        }
                        updateLiveDataRegistration(0, overviewModelTitleLive);
                        if (overviewModelTitleLive != null) {
                            overviewModelTitle = overviewModelTitleLive.getValue();
                        }
                }
                if (((dirtyFlags & 0x18000002l) != 0)) {
                        LiveData<java.lang.Boolean> overviewModelEnabled = null;
                        if (overviewModel != null) {
                            overviewModelEnabled = overviewModel.getSubmitEnabled();
                        }
                        updateLiveDataRegistration(1, overviewModelEnabled);
                        // safeUnbox turns a missing LiveData or a null value into false, so
                        // bottomText stays disabled until the LiveData holds true.
                        overviewModelEnabledBoolean = ViewDataBinding.safeUnbox(overviewModelEnabled != null ? overviewModelEnabled.getValue() : null);
                }
                if (((dirtyFlags & 0x18000004l) != 0)) {
                        LiveData<java.lang.String> overviewModelTargetName = null;
                        if (overviewModel != null) {
                            overviewModelTargetName = overviewModel.getTargetName();
                        }
                        updateLiveDataRegistration(2, overviewModelTargetName);
                        java.lang.String overviewModelTargetNameValue = overviewModelTargetName != null ? overviewModelTargetName.getValue() : null;
                        // The hint is rebuilt from the Tracker_AddFormat resource with the target
                        // name as format argument; the name is passed even when null.
                        inputFieldHint = searchInput.getResources().getString(com.briribex.one.profile.models.R.string.Tracker_AddFormat, overviewModelTargetNameValue);
                }
                if (((dirtyFlags & 0x18000010l) != 0)) {
                        LiveData<java.lang.Integer> overviewModelProgressLive = null;
                        if (overviewModel != null) {
                            overviewModelProgressLive = overviewModel.getProgress();
                        }
                        updateLiveDataRegistration(4, overviewModelProgressLive);
                        // A missing progress value becomes 0 through safeUnbox.
                        overviewModelProgress = ViewDataBinding.safeUnbox(overviewModelProgressLive != null ? overviewModelProgressLive.getValue() : null);
                }
                if (((dirtyFlags & 0x18000020l) != 0)) {
                        LiveData<java.lang.Integer> overviewModelProgressLabel = null;
                        if (overviewModel != null) {
                            overviewModelProgressLabel = overviewModel.getPercentCompleted();
                        }
                        updateLiveDataRegistration(5, overviewModelProgressLabel);
                        java.lang.Integer overviewModelProgressLabelValue = overviewModelProgressLabel != null ? overviewModelProgressLabel.getValue() : null;
                        // The percentage goes into Tracker_PercentCompletedFormat still boxed, so
                        // it may be null here.
                        goalTextText = detailText.getResources().getString(com.briribex.one.profile.models.R.string.Tracker_PercentCompletedFormat, overviewModelProgressLabelValue);
                }
                if (((dirtyFlags & 0x18000040l) != 0)) {
                        LiveData<java.lang.Boolean> overviewModelSectionVisibleLive = null;
                        if (overviewModel != null) {
                            overviewModelSectionVisibleLive = overviewModel.getSectionVisible();
                        }
                        updateLiveDataRegistration(6, overviewModelSectionVisibleLive);
                        if (overviewModelSectionVisibleLive != null) {
                            overviewModelSectionVisible = overviewModelSectionVisibleLive.getValue();
                        }
                }
                if (((dirtyFlags & 0x18000080l) != 0)) {
                        LiveData<java.lang.Boolean> overviewModelIsCheckedLive = null;
                        if (overviewModel != null) {
                            overviewModelIsCheckedLive = overviewModel.getGoalVisible();
                        }
                        updateLiveDataRegistration(7, overviewModelIsCheckedLive);
                        if (overviewModelIsCheckedLive != null) {
                            overviewModelIsChecked = overviewModelIsCheckedLive.getValue();
                        }
                }
                if (((dirtyFlags & 0x18000100l) != 0)) {
                        LiveData<java.lang.Boolean> overviewModelFlagALive = null;
                        if (overviewModel != null) {
                            overviewModelFlagALive = overviewModel.getDailyVisible();
                        }
                        updateLiveDataRegistration(8, overviewModelFlagALive);
                        if (overviewModelFlagALive != null) {
                            overviewModelFlagA = overviewModelFlagALive.getValue();
                        }
                }
                if (((dirtyFlags & 0x18000200l) != 0)) {
                        LiveData<java.lang.Boolean> overviewModelSwitchVisibleLive = null;
                        if (overviewModel != null) {
                            overviewModelSwitchVisibleLive = overviewModel.getTrackButtonVisible();
                        }
                        updateLiveDataRegistration(9, overviewModelSwitchVisibleLive);
                        if (overviewModelSwitchVisibleLive != null) {
                            overviewModelSwitchVisible = overviewModelSwitchVisibleLive.getValue();
                        }
                }
                if (((dirtyFlags & 0x18000400l) != 0)) {
                        LiveData<java.lang.Boolean> overviewModelActiveLive = null;
                        if (overviewModel != null) {
                            overviewModelActiveLive = overviewModel.getInputVisible();
                        }
                        updateLiveDataRegistration(10, overviewModelActiveLive);
                        if (overviewModelActiveLive != null) {
                            overviewModelActive = overviewModelActiveLive.getValue();
                        }
                }
                if (((dirtyFlags & 0x18000800l) != 0)) {
                        LiveData<java.lang.String> overviewModelTotalLabelLive = null;
                        if (overviewModel != null) {
                            overviewModelTotalLabelLive = overviewModel.getTotalText();
                        }
                        updateLiveDataRegistration(11, overviewModelTotalLabelLive);
                        if (overviewModelTotalLabelLive != null) {
                            overviewModelTotalLabel = overviewModelTotalLabelLive.getValue();
                        }
                        // The description is formatted from the same label that caption
                        // shows, so both change under the same bits.
                        totalDescriptionText = java.lang.String.format(infoDivider.getResources().getString(com.briribex.one.profile.models.R.string.Accessibility_Activity_Total_Description), overviewModelTotalLabel);
                }
                if (((dirtyFlags & 0x18001000l) != 0)) {
                        LiveData<java.lang.String> overviewModelGoalLabelLive = null;
                        if (overviewModel != null) {
                            overviewModelGoalLabelLive = overviewModel.getGoalText();
                        }
                        updateLiveDataRegistration(12, overviewModelGoalLabelLive);
                        if (overviewModelGoalLabelLive != null) {
                            overviewModelGoalLabel = overviewModelGoalLabelLive.getValue();
                        }
                        goalDescriptionText = java.lang.String.format(chartDivider.getResources().getString(com.briribex.one.profile.models.R.string.Accessibility_Activity_Goal_Description), overviewModelGoalLabel);
                }
                if (((dirtyFlags & 0x18002000l) != 0)) {
                        LiveData<java.lang.Integer> overviewModelGoalProgressLive = null;
                        if (overviewModel != null) {
                            overviewModelGoalProgressLive = overviewModel.getTotalCount();
                        }
                        updateLiveDataRegistration(13, overviewModelGoalProgressLive);
                        overviewModelGoalProgress = ViewDataBinding.safeUnbox(overviewModelGoalProgressLive != null ? overviewModelGoalProgressLive.getValue() : null);
                }
                // isListVisible() is a plain call, not a LiveData, so it is refreshed only when
                // overviewModel is set or on full invalidation. A change inside the model alone
                // does not reach recyclerView, topView or footerLabel. With a null model it stays
                // false.
                if ((dirtyFlags & 0x18000000l) != 0 && overviewModel != null) {
                        overviewModelListVisible = overviewModel.isListVisible();
                }
                if (((dirtyFlags & 0x18008000l) != 0)) {
                        LiveData<java.lang.String> overviewModelDailyLabelLive = null;
                        if (overviewModel != null) {
                            overviewModelDailyLabelLive = overviewModel.getDailyText();
                        }
                        updateLiveDataRegistration(15, overviewModelDailyLabelLive);
                        if (overviewModelDailyLabelLive != null) {
                            overviewModelDailyLabel = overviewModelDailyLabelLive.getValue();
                        }
                        // The description is built from footerLayout's resources and applied to
                        // footerLayout, while the raw label goes to the label view.
                        dailyDescriptionText = java.lang.String.format(footerLayout.getResources().getString(com.briribex.one.profile.models.R.string.Accessibility_Activity_Daily_Description), overviewModelDailyLabel);
                }
                if (((dirtyFlags & 0x18010000l) != 0)) {
                        LiveData<java.lang.Boolean> overviewModelDailyEnabledLive = null;
                        if (overviewModel != null) {
                            overviewModelDailyEnabledLive = overviewModel.getEntriesVisible();
                        }
                        updateLiveDataRegistration(16, overviewModelDailyEnabledLive);
                        if (overviewModelDailyEnabledLive != null) {
                            overviewModelDailyEnabled = overviewModelDailyEnabledLive.getValue();
                        }
                }
                if (((dirtyFlags & 0x18020000l) != 0)) {
                        LiveData<java.lang.Integer> overviewModelDailyProgressLive = null;
                        if (overviewModel != null) {
                            overviewModelDailyProgressLive = overviewModel.getGoalCount();
                        }
                        updateLiveDataRegistration(17, overviewModelDailyProgressLive);
                        // A null goal count becomes 0 before ViewUtils.setNumberText writes
                        // bottomValue.
                        overviewModelDailyProgress = ViewDataBinding.safeUnbox(overviewModelDailyProgressLive != null ? overviewModelDailyProgressLive.getValue() : null);
                }
                if (((dirtyFlags & 0x18040000l) != 0)) {
                        LiveData<java.lang.Boolean> overviewModelWeeklyVisibleLive = null;
                        if (overviewModel != null) {
                            overviewModelWeeklyVisibleLive = overviewModel.getWeeklyVisible();
                        }
                        updateLiveDataRegistration(18, overviewModelWeeklyVisibleLive);
                        if (overviewModelWeeklyVisibleLive != null) {
                            overviewModelWeeklyVisible = overviewModelWeeklyVisibleLive.getValue();
                        }
                }
                if (((dirtyFlags & 0x18080000l) != 0)) {
                        androidx.lifecycle.MutableLiveData<java.lang.Double> overviewModelProgressValueLive = null;
                        if (overviewModel != null) {
                            overviewModelProgressValueLive = overviewModel.getInputValue();
                        }
                        updateLiveDataRegistration(19, overviewModelProgressValueLive);
                        // safeUnbox turns a missing or null Double into 0.0, which setNumberText
                        // then receives for searchInput.
                        overviewModelProgressValue = ViewDataBinding.safeUnbox(overviewModelProgressValueLive != null ? overviewModelProgressValueLive.getValue() : null);
                }
                if (((dirtyFlags & 0x18400000l) != 0)) {
                        LiveData<java.lang.String> overviewModelFooterLive = null;
                        if (overviewModel != null) {
                            overviewModelFooterLive = overviewModel.getEntriesHeader();
                        }
                        updateLiveDataRegistration(22, overviewModelFooterLive);
                        if (overviewModelFooterLive != null) {
                            overviewModelFooter = overviewModelFooterLive.getValue();
                        }
                }
                if (((dirtyFlags & 0x18800000l) != 0)) {
                        LiveData<java.lang.Boolean> overviewModelSelectedLive = null;
                        if (overviewModel != null) {
                            overviewModelSelectedLive = overviewModel.getMessageVisible();
                        }
                        updateLiveDataRegistration(23, overviewModelSelectedLive);
                        if (overviewModelSelectedLive != null) {
                            overviewModelSelected = overviewModelSelectedLive.getValue();
                        }
                }
                if (((dirtyFlags & 0x19000000l) != 0)) {
                        LiveData<java.lang.Boolean> overviewModelMonthlyLive = null;
                        if (overviewModel != null) {
                            overviewModelMonthlyLive = overviewModel.getNoteVisible();
                        }
                        updateLiveDataRegistration(24, overviewModelMonthlyLive);
                        if (overviewModelMonthlyLive != null) {
                            overviewModelMonthly = overviewModelMonthlyLive.getValue();
                        }
                }
        }

        // This is the only mask without a field bit, 0x18000000: the overviewModel bit or full
        // invalidation.
        if ((dirtyFlags & 0x18000000l) != 0) {
            ViewUtils.setGoneIfNotTrue(this.recyclerView, overviewModelListVisible);
            ViewUtils.setGoneIfNotTrue(this.topView, overviewModelListVisible);
            ViewUtils.setGoneIfNotTrue(this.footerLabel, overviewModelListVisible);
        }
        // The Booleans are passed without safeUnbox, so setGoneIfNotTrue can receive null when
        // overviewModel or the LiveData is missing.
        if ((dirtyFlags & 0x18000100l) != 0) {
            ViewUtils.setGoneIfNotTrue(this.divider, overviewModelFlagA);
            ViewUtils.setGoneIfNotTrue(this.footerLayout, overviewModelFlagA);
        }
        if ((dirtyFlags & 0x18000080l) != 0) {
            ViewUtils.setGoneIfNotTrue(this.searchDivider, overviewModelIsChecked);
            ViewUtils.setGoneIfNotTrue(this.chartDivider, overviewModelIsChecked);
            ViewUtils.setGoneIfNotTrue(this.progressBar, overviewModelIsChecked);
            ViewUtils.setGoneIfNotTrue(this.detailText, overviewModelIsChecked);
            ViewUtils.setGoneIfNotTrue(this.infoDivider, overviewModelIsChecked);
            ViewUtils.setGoneIfNotTrue(this.chartView, overviewModelIsChecked);
        }
        // footerValue depends on weeklyModel field 21 alone.
        if ((dirtyFlags & 0x12200000l) != 0) {
            TextViewBindingAdapter.setText(this.footerValue, weeklyModelLimitMessage);
        }
        if ((dirtyFlags & 0x18010000l) != 0) {
            ViewUtils.setGoneIfNotTrue(this.infoText, overviewModelDailyEnabled);
            ViewUtils.setGoneIfNotTrue(this.leftText, overviewModelDailyEnabled);
            ViewUtils.setGoneIfNotTrue(this.bottomLabel, overviewModelDailyEnabled);
        }
        // leftText gets its visibility from field 16 above and its text from field 22 here; the
        // two update independently.
        if ((dirtyFlags & 0x18400000l) != 0) {
            TextViewBindingAdapter.setText(this.leftText, overviewModelFooter);
        }
        if ((dirtyFlags & 0x18008000l) != 0) {
            TextViewBindingAdapter.setText(this.label, overviewModelDailyLabel);
            // getBuildSdkInt() gates each content-description call on the SDK level; the same
            // check guards the ones below.
            if(getBuildSdkInt() >= 4) {
                this.footerLayout.setContentDescription(dailyDescriptionText);
            }
        }
        if ((dirtyFlags & 0x19000000l) != 0) {
            ViewUtils.setGoneIfNotTrue(this.bottomLayout, overviewModelMonthly);
        }
        if ((dirtyFlags & 0x18001000l) != 0) {
            TextViewBindingAdapter.setText(this.rightText, overviewModelGoalLabel);
            if(getBuildSdkInt() >= 4) {
                this.chartDivider.setContentDescription(goalDescriptionText);
            }
        }
        if ((dirtyFlags & 0x18020000l) != 0) {
            // ViewUtils.setNumberText is called with an int here and with a double for
            // searchInput.
            ViewUtils.setNumberText(this.bottomValue, overviewModelDailyProgress);
        }
        // bottomText is driven by all three models. Its description and text follow
        // weeklyModel, its enabled state follows overviewModel and its click handler follows
        // dailyModel. Each property updates only under its own bits.
        if ((dirtyFlags & 0x12004000l) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.bottomText.setContentDescription(weeklyModelDescription);
            }
        }
        if ((dirtyFlags & 0x18000002l) != 0) {
            this.bottomText.setEnabled(overviewModelEnabledBoolean);
            TextViewHelper.applyTextColor(this.bottomText, overviewModelEnabledBoolean);
        }
        if ((dirtyFlags & 0x14000000l) != 0) {
            // The two views get different listeners on the same Handlers: a click on bottomText
            // calls onPrimaryButtonClicked and a click on bottomView calls onTrackButtonClicked.
            this.bottomText.setOnClickListener(dailyModelPrimaryButtonCommand);
            this.bottomView.setOnClickListener(dailyModelTrackButtonListener);
            // Only the first slot of TextViewHelper.setEditorActionHandlers gets a value, the
            // Handlers' getTrackAction() function; the other five are null.
            TextViewHelper.setEditorActionHandlers(this.searchInput, dailyModelTrackAction, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x12100000l) != 0) {
            TextViewBindingAdapter.setText(this.bottomText, weeklyModelSelectedPrivacy);
        }
        if ((dirtyFlags & 0x18000010l) != 0) {
            // progressBar receives the unboxed progress, 0 when the value is missing.
            this.progressBar.setProgress(overviewModelProgress);
        }
        if ((dirtyFlags & 0x18000020l) != 0) {
            TextViewBindingAdapter.setText(this.detailText, goalTextText);
        }
        if ((dirtyFlags & 0x18040000l) != 0) {
            ViewUtils.setGoneIfNotTrue(this.infoLayout, overviewModelWeeklyVisible);
            ViewUtils.setGoneIfNotTrue(this.chartLayout, overviewModelWeeklyVisible);
            ViewUtils.setGoneIfNotTrue(this.leftView, overviewModelWeeklyVisible);
            ViewUtils.setGoneIfNotTrue(this.rightView, overviewModelWeeklyVisible);
        }
        if ((dirtyFlags & 0x18000800l) != 0) {
            TextViewBindingAdapter.setText(this.caption, overviewModelTotalLabel);
            if(getBuildSdkInt() >= 4) {
                this.infoDivider.setContentDescription(totalDescriptionText);
            }
        }
        if ((dirtyFlags & 0x18002000l) != 0) {
            ViewUtils.setNumberText(this.infoValue, overviewModelGoalProgress);
        }
        if ((dirtyFlags & 0x18000040l) != 0) {
            ViewUtils.setGoneIfNotTrue(this.statusText, overviewModelSectionVisible);
            ViewUtils.setGoneIfNotTrue(this.topText, overviewModelSectionVisible);
            ViewUtils.setGoneIfNotTrue(this.spacer, overviewModelSectionVisible);
            ViewUtils.setGoneIfNotTrue(this.footerNote, overviewModelSectionVisible);
            ViewUtils.setGoneIfNotTrue(this.bottomNote, overviewModelSectionVisible);
        }
        // topText gets its visibility from field 6 above and its text from field 0 here.
        if ((dirtyFlags & 0x18000001l) != 0) {
            TextViewBindingAdapter.setText(this.topText, overviewModelTitle);
        }
        if ((dirtyFlags & 0x18000200l) != 0) {
            ViewUtils.setGoneIfNotTrue(this.bottomView, overviewModelSwitchVisible);
        }
        if ((dirtyFlags & 0x18000400l) != 0) {
            ViewUtils.setGoneIfNotTrue(this.searchInput, overviewModelActive);
        }
        if ((dirtyFlags & 0x18000004l) != 0) {
            // searchInput is written by five independent blocks: setGoneIfNotTrue (field 10), the
            // hint (field 2), the number text (field 19), the text watcher (invalidation) and the
            // editor actions (dailyModel).
            this.searchInput.setHint(inputFieldHint);
        }
        if ((dirtyFlags & 0x18080000l) != 0) {
            ViewUtils.setNumberText(this.searchInput, overviewModelProgressValue);
        }
        // The watcher is attached only under the invalidation bit, which invalidateAll sets, and
        // the constructor calls invalidateAll. It keeps working across model changes because
        // progressListener reads overviewModel each time. TextViewBindingAdapter.setTextWatcher
        // calls progressListener.onChange when the text changes.
        if ((dirtyFlags & 0x10000000l) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, progressListener);
        }
        if ((dirtyFlags & 0x18800000l) != 0) {
            // summaryText's setGoneIfNotTrue state follows overviewModel field 23 and its text
            // follows weeklyModel field 3, so either can change without the other.
            ViewUtils.setGoneIfNotTrue(this.summaryText, overviewModelSelected);
        }
        if ((dirtyFlags & 0x12000008l) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, weeklyModelSummary);
        }
    }
    // Listener Stub Implementations
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private TrackerOverviewFragment.Handlers callback;
        /**
         * Replaces the stored Handlers and returns null for a null callback, so the result can go
         * straight to setOnClickListener.
         */
        public SecondaryClickListener bind(TrackerOverviewFragment.Handlers callback) {
            this.callback = callback;
            return callback == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards the clicked view to onTrackButtonClicked on the Handlers stored by the most
            // recent bind.
            callback.onTrackButtonClicked(callbackArg_0);
        }
    }
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private TrackerOverviewFragment.Handlers callback;
        /**
         * Same contract as SecondaryClickListener.bind, for the bottomText click.
         */
        public PrimaryClickListener bind(TrackerOverviewFragment.Handlers callback) {
            this.callback = callback;
            return callback == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards the clicked view to onPrimaryButtonClicked on the stored Handlers.
            callback.onPrimaryButtonClicked(callbackArg_0);
        }
    }
    /**
     * mapBindings fills a 42-slot array, indices 0 to 41, from root; slots 35 to 41 are located
     * through viewsWithIds.
     */
    public TrackerOverviewBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, includes, viewsWithIds));
    }
    private TrackerOverviewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 25 is the number of local LiveData fields, ids 0 to 24, used by onFieldChange and
        // updateLiveDataRegistration. The remaining arguments hand the superclass its views in a
        // fixed order, so reordering them would assign views to the wrong fields.
        super(bindingComponent, root, 25
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[33]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[39]
            , (android.widget.EditText) bindings[31]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[32]
            );
        // Each view this class writes has its tag cleared once the bindings array has been built.
        this.recyclerView.setTag(null);
        this.topView.setTag(null);
        this.footerLabel.setTag(null);
        this.divider.setTag(null);
        this.searchDivider.setTag(null);
        this.footerValue.setTag(null);
        this.infoText.setTag(null);
        this.leftText.setTag(null);
        this.label.setTag(null);
        this.footerLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.bottomLabel.setTag(null);
        this.rightText.setTag(null);
        this.chartDivider.setTag(null);
        this.bottomValue.setTag(null);
        // rootLayout is slot 0 and is the only view field held by this class itself.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomText.setTag(null);
        this.progressBar.setTag(null);
        this.detailText.setTag(null);
        this.infoLayout.setTag(null);
        this.chartLayout.setTag(null);
        this.leftView.setTag(null);
        this.rightView.setTag(null);
        this.caption.setTag(null);
        this.infoDivider.setTag(null);
        this.infoValue.setTag(null);
        this.statusText.setTag(null);
        this.topText.setTag(null);
        this.spacer.setTag(null);
        this.footerNote.setTag(null);
        this.bottomNote.setTag(null);
        this.bottomView.setTag(null);
        this.searchInput.setTag(null);
        this.chartView.setTag(null);
        this.summaryText.setTag(null);
        // setRootTag attaches this binding to root so that it can later be looked up from the
        // view.
        setRootTag(root);
        // Must come after all fields are set: it sets the invalidation bit and requests the first
        // pass, which runs every block and attaches the text watcher.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the time between a setter call and the scheduled
        // pass.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
}
