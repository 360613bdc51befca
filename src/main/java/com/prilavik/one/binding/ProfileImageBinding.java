/*
 * Fills a card with a progress bar, a goal marker, a title, a subtitle and an icon description,
 * all read from LiveData of a view model and of a description object. Setters and LiveData
 * callbacks only set dirty bits and request a rebind. executeBindings then re-reads and
 * re-registers just the LiveData behind each set bit before it writes the matching views. Because
 * every read re-registers, observation always follows the LiveData that the current view model or
 * description returns, and it is dropped when either of them is null.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.briribex.one.activities.view.tracker.TrackerCardDescription;
import com.briribex.one.activities.viewmodels.ActivitySummaryViewModel;
import com.briribex.one.profile.models.R;
import com.briribex.one.utils.ViewUtils;

/**
 * Binds a view model and a cheer-state description to the card views. Each bit of mDirtyFlags
 * marks one input: 0x1 to 0x40 are LiveData slots 0 to 6 (bit = 1 << slot), 0x80 is
 * setDescription, 0x100 is setViewModel and 0x200 is a full invalidate.
 */
public class ProfileImageBinding extends ActivityCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361987, 5);
        sViewsWithIds.put(R.id.image, 6);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProfileImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfileImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observed fields, one for each LiveData slot that executeBindings registers.
        super(bindingComponent, root, 7
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.goalMarker.setTag(null);
        this.iconView.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is in every mask of executeBindings, so a full invalidate reads and writes
                // everything.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reached for localFieldId 2, which executeBindings registers with the description's LiveData;
     * its bit 0x4 re-reads that value through the 0x284 block.
     */
    private boolean onChangeTitle(LiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for slot 4, the goal-reached LiveData; bit 0x10 reruns the 0x310 block and the goal
     * marker write.
     */
    private boolean onChangeLoading(LiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for slot 0, the percent LiveData; bit 0x1 reruns only the 0x301 block and the
     * progress write.
     */
    private boolean onChangeProgress(LiveData<Integer> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisible(LiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubtitle(LiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEnabled(LiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for slot 6, which holds the view model's title LiveData; bit 0x40 reruns the 0x340
     * block and the title text.
     */
    private boolean onChangeDescription(LiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The ids match those the two setters pass to notifyPropertyChanged; a value of the wrong
        // type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (69 == variableId) {
            setDescription((TrackerCardDescription) variable);
        }
        else if (76 == variableId) {
            setViewModel((ActivitySummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration; returning true
        // makes the base class request a new pass.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeDescription((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setDescription(@Nullable TrackerCardDescription description) {
        this.mDescription = description;
        synchronized(this) {
            // 0x80 is in the 0x284 mask, so a new description re-reads and re-registers its
            // LiveData.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ActivitySummaryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x100 is in every view-model mask, so replacing the view model re-reads all six of
            // its LiveData and moves observation to the new instances.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values start as null or 0, so a null description or view model clears the views it
        // feeds.
        TrackerCardDescription cheerViewState = mDescription;
        ActivitySummaryViewModel viewModel = mViewModel;
        java.lang.String descriptionGetValue = null;
        int viewModelPercentToInt = 0;
        java.lang.String viewModelSubtitleGetValue = null;
        java.lang.Boolean viewModelShowProgressHintGetValue = null;
        java.lang.Boolean viewModelGoalReachedGetValue = null;
        java.lang.Boolean viewModelButtonEnabledGetValue = null;
        java.lang.String viewModelTitleGetValue = null;

        // 0x284 passes on a full invalidate (0x200), a new description (0x80) or a slot 2 change
        // (0x4).
        if ((dirtyFlags & 0x284L) != 0) {
            LiveData<java.lang.String> cheerViewStateDescription = null;
            if (cheerViewState != null) {
                cheerViewStateDescription = cheerViewState.getDescription();
            }
            // Called even with null, so the previous registration in slot 2 is dropped when there
            // is no description.
            updateLiveDataRegistration(2, cheerViewStateDescription);
            if (cheerViewStateDescription != null) {
                descriptionGetValue = cheerViewStateDescription.getValue();
            }
        }
        // any of the view model's live data fields changed
        if ((dirtyFlags & 0x37bL) != 0) {
            // Each inner mask is 0x300 (full invalidate or new view model) plus one slot bit.
            // Example: the percent LiveData posts 40, so slot 0 sets 0x1; both 0x1 & 0x37b and 0x1
            // & 0x301 pass, only the percent is re-read, and setProgress(40) runs while the other
            // blocks are skipped.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<java.lang.Integer> viewModelPercent = null;
                if (viewModel != null) {
                    viewModelPercent = viewModel.getPercent();
                }
                updateLiveDataRegistration(0, viewModelPercent);
                // safeUnbox turns a null value into 0, so a missing view model or an unset percent
                // sets the progress to 0.
                viewModelPercentToInt = safeUnbox(viewModelPercent != null ? viewModelPercent.getValue() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<java.lang.String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<java.lang.Boolean> viewModelShowProgressHint = null;
                if (viewModel != null) {
                    viewModelShowProgressHint = viewModel.getShowProgressHint();
                }
                updateLiveDataRegistration(3, viewModelShowProgressHint);
                if (viewModelShowProgressHint != null) {
                    viewModelShowProgressHintGetValue = viewModelShowProgressHint.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<java.lang.Boolean> viewModelGoalReached = null;
                if (viewModel != null) {
                    viewModelGoalReached = viewModel.getGoalReached();
                }
                updateLiveDataRegistration(4, viewModelGoalReached);
                if (viewModelGoalReached != null) {
                    viewModelGoalReachedGetValue = viewModelGoalReached.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<java.lang.Boolean> viewModelButtonEnabled = null;
                if (viewModel != null) {
                    viewModelButtonEnabled = viewModel.getButtonEnabled();
                }
                updateLiveDataRegistration(5, viewModelButtonEnabled);
                if (viewModelButtonEnabled != null) {
                    viewModelButtonEnabledGetValue = viewModelButtonEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(6, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
        }
        // Each write repeats the mask of the read that produced its value, so a view changes only
        // when its value was just read in this pass.
        if ((dirtyFlags & 0x310L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.goalMarker, viewModelGoalReachedGetValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // content description is only set from API 4 on
            if (getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(descriptionGetValue);
            }
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.progressBar, viewModelShowProgressHintGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.progressBar.setProgress(viewModelPercentToInt);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.subtitleText, viewModelButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the local bits count, because no layout is included.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


}
