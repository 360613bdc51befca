/*
 * Binds the twelve text views of ActivityBaseBinding to four model objects and to the LiveData
 * values those objects expose. Every setter call and every observed change sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears the bits, and for each
 * group present it re-reads the matching LiveData, re-registers it in its local slot and updates
 * only the views that depend on it. onFieldChange turns a report from slot n into bit 1 << n, so
 * the slot numbers in executeBindings and in the onFieldChange switch must stay in step.
 */
package com.briribex.one.activities.view.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.briribex.one.activities.view.BR;
import com.briribex.one.activities.view.R;
import com.briribex.one.activities.view.tracker.TrackerPrivacyActions;

public class ActivityInfoBinding extends ActivityBaseBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id rather than by binding tag; action_icon ends up at index 12 of the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_icon, 12);
    }

    /**
     * A single listener reused across rebinds; it is created the first time a non-null click
     * handler is bound.
     */
    private OnClickListenerImpl mOldClickListener;
    // views
    private final ConstraintLayout rootLayout;
    // status bit map

    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects 13 views (indices 0 to 12) from the inflated tree before the private
     * constructor casts them.
     */
    public ActivityInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * The local field count is 10, one slot for each LiveData registered in executeBindings (slots
     * 0 to 9). The bindings indices chosen here fix which layout view each field refers to; for
     * example, subtitleText is index 12, the view found by id action_icon.
     */
    private ActivityInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
                , (TextView) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // Clears the tags that mapBindings used to find these views. subtitleText is not cleared
        // because it was located by id.
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        this.countLabel.setTag(null);
        this.statusText.setTag(null);
        this.statusLabel.setTag(null);
        this.noteText.setTag(null);
        this.noteLabel.setTag(null);
        this.rankText.setTag(null);
        this.rankLabel.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll schedules the first
        // full bind with bit 0x4000.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Each onChange method serves one slot. Only a whole-object change (fieldId BR._all) sets the
     * slot's bit and returns true, which makes the base class request a rebind; any other fieldId
     * returns false and nothing is redrawn. Bit 0x1 is slot 0, which holds ItemModel's description
     * and drives rankText's text.
     */
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 is slot 8, registered with ItemViewModel's title; it refreshes countText's content
     * description.
     */
    private boolean onChangeViewModelSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 is slot 9, registered with ItemViewModel's subtitle; it refreshes countText's
     * text.
     */
    private boolean onChangeViewModelHint(LiveData<String> ViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is slot 2, registered with ViewModel's message; it refreshes titleText.
     */
    private boolean onChangeViewModelLabel(LiveData<String> ViewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is slot 5, registered with ViewModel's title; it refreshes dateText's text.
     */
    private boolean onChangeViewModelValue(LiveData<String> ViewModelValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is slot 1, registered with ViewModel's action label; it refreshes statusText's text.
     */
    private boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 is slot 6, registered with retryVisible; it sets the visibility of dateText and
     * timeText.
     */
    private boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is slot 3, registered with completedVisible; it sets the visibility of statusText
     * and statusLabel.
     */
    private boolean onChangeViewModelVisible(LiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 is slot 7, registered with startVisible; it sets the visibility of noteText and
     * noteLabel.
     */
    private boolean onChangeViewModelChecked(LiveData<Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is slot 4, registered with ViewModel's description; it refreshes noteText's text.
     */
    private boolean onChangeViewModelIcon(LiveData<String> ViewModelIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags instead of OR-ing into them. Every mask tested in executeBindings
     * includes 0x4000, so the next pass rebuilds every view and every slot.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        this.requestRebind();
    }

    /**
     * The casts rely on every slot from 0 to 9 having been registered as LiveData, which is how
     * executeBindings registers them. A slot outside 0 to 9 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelName((LiveData<String>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelLabel((LiveData<String>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelVisible((LiveData<Boolean>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelIcon((LiveData<String>) object, fieldId);
            }
            case 5: {
                return onChangeViewModelValue((LiveData<String>) object, fieldId);
            }
            case 6: {
                return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
            }
            case 7: {
                return onChangeViewModelChecked((LiveData<Boolean>) object, fieldId);
            }
            case 8: {
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
            }
            case 9: {
                return onChangeViewModelHint((LiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than the four handled here, so a caller can tell that this
     * layout has no such variable. An object of the wrong type for a known id fails with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.itemModel == variableId) {
            setItemModel((com.briribex.one.activities.view.tracker.TrackerDescribable) variable);
        }
        else if (BR.itemViewModel == variableId) {
            setItemViewModel((com.briribex.one.activities.view.tracker.TrackerLabelSource) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((TrackerPrivacyActions) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.briribex.one.activities.viewmodels.GetStartedState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter follows the same order: store the object, set its bit under the lock, notify
     * listeners of this binding's property, then request a rebind. Because the bit is set before
     * requestRebind, the scheduled pass sees the change. Bit 0x1000 appears only in mask 0x5000,
     * so a new handler only resets the click listener.
     */
    @Override
    public void setClickHandler(TrackerPrivacyActions ClickHandler) {
        this.mListModel = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    /**
     * Bit 0x400 appears only in mask 0x4401, so a new item model re-reads slot 0 and updates
     * rankText's text alone.
     */
    @Override
    public void setItemModel(com.briribex.one.activities.view.tracker.TrackerDescribable ItemModel) {
        this.mItemModel = ItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    /**
     * Bit 0x800 appears in masks 0x4900 and 0x4a00, so a new item view model re-reads both its
     * title and its subtitle.
     */
    @Override
    public void setItemViewModel(com.briribex.one.activities.view.tracker.TrackerLabelSource ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 is part of every 0x60.. mask, so a new view model re-reads slots 1 to 7 and the
     * two plain getters.
     */
    @Override
    public void setViewModel(com.briribex.one.activities.viewmodels.GetStartedState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Bit map: 0x1 to 0x200 are slots 0 to 9, 0x400 is itemModel, 0x800 itemViewModel, 0x1000 the
     * click handler, 0x2000 viewModel and 0x4000 a full refresh. The flags are read and zeroed in
     * one locked step, so a change that arrives during this pass sets fresh bits for the next pass
     * instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the model fields into locals once, so a setter running during this pass cannot
        // mix two different objects into one bind.
        com.briribex.one.activities.view.tracker.TrackerDescribable ItemModel = mItemModel;
        com.briribex.one.activities.view.tracker.TrackerLabelSource ItemViewModel = mItemViewModel;
        TrackerPrivacyActions ClickHandler = this.mListModel;
        com.briribex.one.activities.viewmodels.GetStartedState ViewModel = this.mViewModel;

        String ItemModelDescriptionGet = null;
        java.lang.String ViewModelTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCompletedVisible = null;
        java.lang.String ViewModelDescriptionGet = null;
        java.lang.String ViewModelActionLabelGet = null;
        java.lang.Boolean ViewModelCompletedVisibleGet = null;
        boolean ViewModelDismissibleGet = false;
        boolean ViewModelAvailableGet = false;
        com.briribex.one.activities.view.binding.ActivityInfoBinding.OnClickListenerImpl ClickHandlerProviderOnShowPrivacyMenuAndroidxDatabindingAdapter = null;
        androidx.lifecycle.LiveData<java.lang.String> ItemModelDescription = null;
        androidx.lifecycle.LiveData<java.lang.String> ItemViewModelTitle = null;
        java.lang.Boolean ViewModelRetryVisibleGet = null;
        java.lang.String ViewModelMessageGet = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelDescription = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelActionLabel = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRetryVisible1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelStartVisible = null;
        java.lang.Boolean ViewModelStartVisibleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage = null;
        java.lang.String ItemViewModelTitleGet = null;
        java.lang.String ItemViewModelSubtitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> ItemViewModelSubtitle = null;

        // 0x4401 covers full refresh, itemModel and slot 0. With a null ItemModel, null is
        // registered in slot 0, which drops the previous observer, and rankText's text is set to
        // null.
        if ((dirtyFlags & 0x4401L) != 0) {


            if (ItemModel != null) {
                // read ItemModel.description
                ItemModelDescription = ItemModel.getDescription();
            }
            this.updateLiveDataRegistration(0, ItemModelDescription);


            if (ItemModelDescription != null) {
                // read ItemModel.description.getValue()
                ItemModelDescriptionGet = ItemModelDescription.getValue();
            }
        }
        // 0x4b00 is the union of 0x4900 (title) and 0x4a00 (subtitle). For example, flags 0x100
        // pass the outer test and 0x4900 but fail 0x4a00, so only the title is re-read.
        if ((dirtyFlags & 0x4b00L) != 0) {


            if ((dirtyFlags & 0x4900L) != 0) {

                if (ItemViewModel != null) {
                    // read ItemViewModel.title
                    ItemViewModelTitle = ItemViewModel.getTitle();
                }
                this.updateLiveDataRegistration(8, ItemViewModelTitle);


                if (ItemViewModelTitle != null) {
                    // read ItemViewModel.title.getValue()
                    ItemViewModelTitleGet = ItemViewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x4a00L) != 0) {

                if (ItemViewModel != null) {
                    // read ItemViewModel.subtitle
                    ItemViewModelSubtitle = ItemViewModel.getSubtitle();
                }
                this.updateLiveDataRegistration(9, ItemViewModelSubtitle);


                if (ItemViewModelSubtitle != null) {
                    // read ItemViewModel.subtitle.getValue()
                    ItemViewModelSubtitleGet = ItemViewModelSubtitle.getValue();
                }
            }
        }
        // A null handler leaves the listener variable null, and countText's click listener is then
        // removed below. A non-null handler is put into the reused OnClickListenerImpl.
        if ((dirtyFlags & 0x5000L) != 0) {

            if (ClickHandler != null) {
                // read ClickHandler::showPrivacyMenu

                if (mOldClickListener == null) {
                    mOldClickListener = new OnClickListenerImpl();
                }
                ClickHandlerProviderOnShowPrivacyMenuAndroidxDatabindingAdapter = mOldClickListener.setHandler(ClickHandler);
            }
        }
        // 0x60fe covers full refresh, viewModel and slots 1 to 7, the union of the inner masks
        // below.
        if ((dirtyFlags & 0x60feL) != 0) {


            if ((dirtyFlags & 0x6002L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.actionLabel
                    ViewModelActionLabel = ViewModel.observeActionLabel();
                }
                this.updateLiveDataRegistration(1, ViewModelActionLabel);


                if (ViewModelActionLabel != null) {
                    // read ViewModel.actionLabel.getValue()
                    ViewModelActionLabelGet = ViewModelActionLabel.getValue();
                }
            }
            // dismissible and available are plain getters with no LiveData slot, so they are read
            // again only on a new view model or a full refresh. With a null ViewModel both stay
            // false.
            if ((dirtyFlags & 0x6000L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.dismissible
                    ViewModelDismissibleGet = ViewModel.isDismissible();
                    // read ViewModel.available
                    ViewModelAvailableGet = ViewModel.isAvailable();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.message
                    ViewModelMessage = ViewModel.observeMessage();
                }
                this.updateLiveDataRegistration(2, ViewModelMessage);


                if (ViewModelMessage != null) {
                    // read ViewModel.message.getValue()
                    ViewModelMessageGet = ViewModelMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.completedVisible
                    ViewModelCompletedVisible = ViewModel.observeCompletedVisible();
                }
                this.updateLiveDataRegistration(3, ViewModelCompletedVisible);


                if (ViewModelCompletedVisible != null) {
                    // read ViewModel.completedVisible.getValue()
                    ViewModelCompletedVisibleGet = ViewModelCompletedVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.description
                    ViewModelDescription = ViewModel.observeDescription();
                }
                this.updateLiveDataRegistration(4, ViewModelDescription);


                if (ViewModelDescription != null) {
                    // read ViewModel.description.getValue()
                    ViewModelDescriptionGet = ViewModelDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.title
                    ViewModelTitle = ViewModel.observeTitle();
                }
                this.updateLiveDataRegistration(5, ViewModelTitle);


                if (ViewModelTitle != null) {
                    // read ViewModel.title.getValue()
                    ViewModelTitleGet = ViewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.retryVisible
                    ViewModelRetryVisible1 = ViewModel.observeRetryVisible();
                }
                this.updateLiveDataRegistration(6, ViewModelRetryVisible1);


                if (ViewModelRetryVisible1 != null) {
                    // read ViewModel.retryVisible.getValue()
                    ViewModelRetryVisibleGet = ViewModelRetryVisible1.getValue();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.startVisible
                    ViewModelStartVisible = ViewModel.observeStartVisible();
                }
                this.updateLiveDataRegistration(7, ViewModelStartVisible);


                if (ViewModelStartVisible != null) {
                    // read ViewModel.startVisible.getValue()
                    ViewModelStartVisibleGet = ViewModelStartVisible.getValue();
                }
            }
        }
        // Only views whose bits are set are touched. For example, flags 0x4 (slot 2 changed) pass
        // 0x60fe and 0x6004 above and set titleText here, while every other block is skipped.
        if ((dirtyFlags & 0x6004L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, ViewModelMessageGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // The Boolean passed to setGoneIfNotTrue may be null when the view model or its
            // LiveData is null, or when the LiveData holds no value yet.
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.dateText, ViewModelRetryVisibleGet);
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.timeText, ViewModelRetryVisibleGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, ViewModelTitleGet);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

            // available controls countText and countLabel, and dismissible controls rankText and
            // rankLabel.
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.countText, ViewModelAvailableGet);
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.countLabel, ViewModelAvailableGet);
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.rankText, ViewModelDismissibleGet);
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.rankLabel, ViewModelDismissibleGet);
        }
        if ((dirtyFlags & 0x4900L) != 0) {
            // The content description is only set when the build SDK level is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {

                this.countText.setContentDescription(ItemViewModelTitleGet);
            }
        }
        if ((dirtyFlags & 0x5000L) != 0) {

            // The listener passed here is the object returned by setHandler, or null when there is
            // no handler.
            this.countText.setOnClickListener(ClickHandlerProviderOnShowPrivacyMenuAndroidxDatabindingAdapter);
        }
        if ((dirtyFlags & 0x4a00L) != 0) {

            TextViewBindingAdapter.setText(this.countText, ItemViewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.statusText, ViewModelCompletedVisibleGet);
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.statusLabel, ViewModelCompletedVisibleGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, ViewModelActionLabelGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.noteText, ViewModelStartVisibleGet);
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.noteLabel, ViewModelStartVisibleGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            TextViewBindingAdapter.setText(this.noteText, ViewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            // Only rankText's text comes from ItemModel; its visibility is set by dismissible
            // above.
            TextViewBindingAdapter.setText(this.rankText, ItemModelDescriptionGet);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The handler currently bound; one instance serves every rebind.
         */
        private TrackerPrivacyActions handler;

        /**
         * Returns null for a null handler so that no listener is installed, and otherwise returns
         * this object, ready to pass clicks on.
         */
        public OnClickListenerImpl setHandler(TrackerPrivacyActions value) {
            this.handler = value;
            return value == null ? null : this;
        }

        /**
         * Passes the clicked view to the handler's showPrivacyMenu.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.handler.showPrivacyMenu(arg0);
        }
    }

    /**
     * True while any dirty bit is set, including the starting value -1 and the 0x4000 set by
     * invalidateAll, until executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
