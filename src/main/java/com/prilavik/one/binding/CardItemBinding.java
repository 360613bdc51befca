/*
 * Binds a card row's views to two variables, a TrackerCardDescription held in handler and an
 * ActivitySummaryViewModel, and copies values from their LiveData fields into the views. The
 * setters and the LiveData change callbacks do not touch views: they only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes a snapshot of those bits and clears them,
 * re-reads only the sources whose bit is set, re-registers observers on them, and then writes only
 * the affected views. Bit 0x80 is the invalidate-all bit and is part of every mask, so a full
 * invalidation refreshes every view.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.activities.view.tracker.TrackerCardDescription;
import com.briribex.one.activities.viewmodels.ActivitySummaryViewModel;

/**
 * Concrete binding for the card layout. The parent ItemViewBinding holds avatar, container,
 * titleText, subtitleText and the two variables, and this class keeps the CardView root itself.
 * The public constructor must run mapBindings before the private one, because the views handed to
 * the parent come from the array that mapBindings fills.
 */
public class CardItemBinding extends ItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps one view id to array slot 5, so mapBindings can place that view by its id. The private
     * constructor passes slot 5 to the parent as the second ImageView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362216, 5);
    }
    /**
     * CardView taken from slot 0 of the bindings array and kept only here.
     */
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    /**
     * mapBindings walks root and fills a 6-slot array (indices 0–5). The size must cover the
     * highest slot the private constructor reads, which is 5.
     */
    public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed as local field count matches the five LiveData slots, 0–4, that
     * updateLiveDataRegistration and onFieldChange use. A sixth observed source would need this
     * count raised.
     */
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The views were already located by mapBindings, so their tags are no longer needed and
        // are cleared here.
        this.avatar.setTag(null);
        this.container.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Links root to this binding so the binding can be looked up again from its root view.
        setRootTag(root);
        // Starts with every binding marked dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Assigns the flags rather than OR-ing into them, because 0x80 alone already forces every
     * block. For example, 0x80 & 0xa1 = 0x80 and 0x80 & 0xd0 = 0x80; both are non-zero, so every
     * read and write runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the invalidate bit 0x80. The flags are read under
     * the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks bit 0x20 and notifies variable id 69, the id that setVariable routes here. Bit 0x20
     * appears only in mask 0xa1, so the next pass re-reads item.description and updates the
     * container alone.
     */
    @Override
    public void setHandler(@Nullable TrackerCardDescription Item) {
        this.handler = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ActivitySummaryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    /**
     * Generic entry point by variable id: 69 goes to setHandler and 76 goes to setViewModel. Any
     * other id returns false, which tells the caller this layout has no such variable. A value of
     * the wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((TrackerCardDescription) variable);
        }
        else if (76 == variableId) {
            setViewModel((ActivitySummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * localFieldId is the slot index that was given to updateLiveDataRegistration, so slots 0–4
     * line up with flag bits 0x1–0x10. An unknown slot marks nothing and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelGoalReached((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 stands for a change to the whole value, which is what a LiveData observer reports.
     * In that case this sets bit 0x1 and returns true so the base class schedules a rebind. The
     * four handlers below follow the same pattern for bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeItemDescription(androidx.lifecycle.LiveData<java.lang.String> ItemDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoalReached(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelGoalReached, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each view write is guarded by the same mask as the read that feeds it. A local left null
     * therefore reaches a view only when the item, the view model or the LiveData really was null
     * or empty, never merely because the read was skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing the flags under one lock means a change that arrives
        // while views are being written sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        com.briribex.one.activities.view.tracker.TrackerCardDescription item = this.handler;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.Boolean viewModelGoalReachedGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelButtonEnabled = null;
        java.lang.String viewModelSubtitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> itemDescription = null;
        java.lang.String viewModelTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGoalReached = null;
        java.lang.String itemDescriptionGet = null;
        java.lang.Boolean viewModelButtonEnabledGet = null;
        com.briribex.one.activities.viewmodels.ActivitySummaryViewModel viewModel = this.viewModel;

        // 0xa1 = 0x80 | 0x20 | 0x1, meaning invalidate-all, a new item, or a change in
        // item.description.
        if ((dirtyFlags & 0xa1L) != 0) {


                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                }
            // Registration happens even when itemDescription is null. In that case it drops the
            // observer on the previous item's LiveData, so an old item can no longer mark this row
            // dirty.
            updateLiveDataRegistration(0, itemDescription);


                if (itemDescription != null) {
                    // read item.description.getValue()
                    itemDescriptionGet = itemDescription.getValue();
                }
        }
        // 0xde combines invalidate-all, viewModel and its four LiveData bits, and the inner masks
        // pick out each field. Example: a title change sets only 0x10; 0x10 & 0xc2 = 0, so
        // subtitle is skipped, while 0x10 & 0xd0 = 0x10, so title is re-read.
        if ((dirtyFlags & 0xdeL) != 0) {
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                updateLiveDataRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleGet = viewModelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.goalReached
                        viewModelGoalReached = viewModel.getGoalReached();
                    }
                updateLiveDataRegistration(2, viewModelGoalReached);


                    if (viewModelGoalReached != null) {
                        // read viewModel.goalReached.getValue()
                        viewModelGoalReachedGet = viewModelGoalReached.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.buttonEnabled
                        viewModelButtonEnabled = viewModel.getButtonEnabled();
                    }
                updateLiveDataRegistration(3, viewModelButtonEnabled);


                    if (viewModelButtonEnabled != null) {
                        // read viewModel.buttonEnabled.getValue()
                        viewModelButtonEnabledGet = viewModelButtonEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                updateLiveDataRegistration(4, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
        }
        // The Boolean is passed through as read and may be null when the view model or its
        // goalReached LiveData is null.
        if ((dirtyFlags & 0xc4L) != 0) {
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.avatar, viewModelGoalReachedGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Content description is written only when the build SDK int is at least 4.
            if(getBuildSdkInt() >= 4) {
                this.container.setContentDescription(itemDescriptionGet);
            }
        }
        // titleText gets its visibility from buttonEnabled here and its text from subtitle under
        // mask 0xc2. Each of the two updates independently of the other.
        if ((dirtyFlags & 0xc8L) != 0) {
            com.briribex.one.utils.ViewUtils.setVisibleIfTrue(this.titleText, viewModelButtonEnabledGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelSubtitleGet);
        }
        // subtitleText receives the value of viewModel.title, re-read when bit 0x10, 0x40 or 0x80
        // is set.
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.description
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel.goalReached
        flag 3 (0x8L): viewModel.buttonEnabled
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): item
        flag 6 (0x40L): viewModel
    flag mapping end*/
}
