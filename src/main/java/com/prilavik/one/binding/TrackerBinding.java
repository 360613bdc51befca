/*
 * Binds the tracker screen's header, tabs, pager and counter to a TrackerActivity.ActivityTitle
 * handler and a TrackerOverviewViewModel. Eight LiveData sources, in slots 0–7, each own one dirty
 * bit from 0x1 to 0x80. The handler uses bit 0x100, the view model 0x200, and invalidate-all
 * 0x400. Setters and observer callbacks only set bits and request a rebind. executeBindings then
 * snapshots and clears the bits, re-reads and re-registers only the matching sources, and writes
 * the views tied to them.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel;
import com.prilavik.one.trackers.view.ui.TrackerActivity;

/**
 * Concrete binding for the tracker layout. The views and both variables live in
 * TrackerActivityBinding, except the ProgressBar, which is kept here.
 */
public class TrackerBinding extends TrackerActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to slots 10 and 11, which the private constructor passes as the plain View
     * and the ScreenHeader.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362824, 10);
        sViewsWithIds.put(2131362819, 11);
    }
    /**
     * ProgressBar from slot 9, kept only here. Its visibility comes from dividerVisible.
     */
    @NonNull
    private final android.widget.ProgressBar progressBar;

    /**
     * mapBindings fills a 12-slot array, indices 0–11. The size must cover slot 11, the highest
     * slot the private constructor reads.
     */
    public TrackerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 8 matches LiveData slots 0–7 in onFieldChange. Slot 0 is passed as
     * the root ConstraintLayout.
     */
    private TrackerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.prilavik.one.views.ScreenHeader) bindings[11]
            , (android.view.View) bindings[10]
            );
        this.appBar.setTag(null);
        this.backIcon.setTag(null);
        this.titleText.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[9];
        this.progressBar.setTag(null);
        this.menuIcon.setTag(null);
        this.subtitleText.setTag(null);
        // Tags are cleared on each bound view after mapBindings has already used them, including
        // the root layout.
        this.root.setTag(null);
        this.tabs.setTag(null);
        this.pager.setTag(null);
        this.counterText.setTag(null);
        // Links root to this binding and starts with every view dirty, so the first pass fills
        // everything.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x400, the bit present in every mask. For example, 0x400 & 0x540 and 0x400 & 0x620
     * are both non-zero, so one pass refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending. The check runs under the same lock as the writers.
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
     * Bit 0x100 appears only in mask 0x540. A new handler therefore re-reads handler.title and
     * rewrites titleText's text, and nothing tied to the view model changes.
     */
    @Override
    public void setHandler(@Nullable TrackerActivity.ActivityTitle Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is part of every view-model mask, 0x601 through 0x680, so a new view model
     * re-reads all seven of its LiveData fields. handler.title is not re-read.
     */
    @Override
    public void setViewModel(@Nullable TrackerOverviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    /**
     * Variable id 69 goes to setHandler and 76 goes to setViewModel, the same ids those setters
     * notify. Other ids return false. A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((TrackerActivity.ActivityTitle) variable);
        }
        else if (76 == variableId) {
            setViewModel((TrackerOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The slot number equals the flag bit position: slot 5 sets 0x20, slot 6 sets 0x40 and slot 7
     * sets 0x80, even though the handler methods below are not written in slot order. Unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStartVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCompletedVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelHeaderVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCounterText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeHandlerTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelDividerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole value, marks the bit and returns true so a rebind is
     * scheduled. The seven handlers that follow repeat this with their own bits.
     */
    private boolean onChangeViewModelStartVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelStartVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompletedVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCompletedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHeaderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 uses bit 0x80. It is declared before the slot 5 and slot 6 handlers, but the switch
     * keeps the mapping by slot.
     */
    private boolean onChangeViewModelDividerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDividerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCounterText(androidx.lifecycle.LiveData<java.lang.String> ViewModelCounterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandlerTitle(androidx.lifecycle.LiveData<java.lang.String> handlerTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each view write uses the same mask as the read that feeds it. A skipped read therefore never
     * pushes a stale null into a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under one lock, so changes that arrive during the
        // view writes set new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDividerVisible = null;
        java.lang.Boolean viewModelDividerVisibleGet = null;
        java.lang.Boolean viewModelStartVisibleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.Boolean viewModelProgressVisibleGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCompletedVisible = null;
        java.lang.Boolean viewModelCompletedVisibleGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressVisible = null;
        java.lang.String handlerTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStartVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCounterText = null;
        androidx.lifecycle.LiveData<java.lang.String> handlerTitle = null;
        java.lang.Boolean viewModelHeaderVisibleGet = null;
        com.prilavik.one.trackers.view.ui.TrackerActivity.ActivityTitle handler = this.handler;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHeaderVisible = null;
        java.lang.String viewModelCounterTextGet = null;
        com.briribex.one.activities.viewmodels.TrackerOverviewViewModel viewModel = this.viewModel;

        // 0x540 = 0x400 | 0x100 | 0x40, meaning invalidate-all, a new handler, or a change in
        // handler.title.
        if ((dirtyFlags & 0x540L) != 0) {


                if (handler != null) {
                    // read handler.title
                    handlerTitle = handler.getTitle();
                }
            // Registering null when the handler or its title is missing drops the previous
            // observer, so an old handler's title stops marking this screen dirty.
            updateLiveDataRegistration(6, handlerTitle);


                if (handlerTitle != null) {
                    // read handler.title.getValue()
                    handlerTitleGet = handlerTitle.getValue();
                }
        }
        // 0x6bf includes bits 0–5 and 7 together with 0x200 and 0x400. It leaves out the two
        // handler bits, 0x40 and 0x100. Example: a counterText change sets 0x20; 0x20 & 0x620 =
        // 0x20, so that block runs, while 0x20 & 0x601 = 0, so startVisible is not re-read.
        if ((dirtyFlags & 0x6bfL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.startVisible
                        viewModelStartVisible = viewModel.getStartVisible();
                    }
                updateLiveDataRegistration(0, viewModelStartVisible);


                    if (viewModelStartVisible != null) {
                        // read viewModel.startVisible.getValue()
                        viewModelStartVisibleGet = viewModelStartVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.completedVisible
                        viewModelCompletedVisible = viewModel.getCompletedVisible();
                    }
                updateLiveDataRegistration(1, viewModelCompletedVisible);


                    if (viewModelCompletedVisible != null) {
                        // read viewModel.completedVisible.getValue()
                        viewModelCompletedVisibleGet = viewModelCompletedVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                updateLiveDataRegistration(2, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleGet = viewModelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }
                updateLiveDataRegistration(3, viewModelProgressVisible);


                    if (viewModelProgressVisible != null) {
                        // read viewModel.progressVisible.getValue()
                        viewModelProgressVisibleGet = viewModelProgressVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.headerVisible
                        viewModelHeaderVisible = viewModel.getHeaderVisible();
                    }
                updateLiveDataRegistration(4, viewModelHeaderVisible);


                    if (viewModelHeaderVisible != null) {
                        // read viewModel.headerVisible.getValue()
                        viewModelHeaderVisibleGet = viewModelHeaderVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.counterText
                        viewModelCounterText = viewModel.getCounterText();
                    }
                updateLiveDataRegistration(5, viewModelCounterText);


                    if (viewModelCounterText != null) {
                        // read viewModel.counterText.getValue()
                        viewModelCounterTextGet = viewModelCounterText.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.dividerVisible
                        viewModelDividerVisible = viewModel.getDividerVisible();
                    }
                updateLiveDataRegistration(7, viewModelDividerVisible);


                    if (viewModelDividerVisible != null) {
                        // read viewModel.dividerVisible.getValue()
                        viewModelDividerVisibleGet = viewModelDividerVisible.getValue();
                    }
            }
        }
        // headerVisible controls two views, the app bar and the pager, through the same nullable
        // Boolean.
        if ((dirtyFlags & 0x610L) != 0) {
            com.briribex.one.utils.ViewUtils.setVisibleIfTrue(this.appBar, viewModelHeaderVisibleGet);
            com.briribex.one.utils.ViewUtils.setVisibleIfTrue(this.pager, viewModelHeaderVisibleGet);
        }
        // backIcon and titleText share completedVisible. titleText's text is written separately
        // under 0x540.
        if ((dirtyFlags & 0x602L) != 0) {
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.backIcon, viewModelCompletedVisibleGet);
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.titleText, viewModelCompletedVisibleGet);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, handlerTitleGet);
        }
        // The private ProgressBar is driven by dividerVisible from slot 7.
        if ((dirtyFlags & 0x680L) != 0) {
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.progressBar, viewModelDividerVisibleGet);
        }
        // menuIcon and subtitleText share progressVisible. subtitleText's text follows under
        // 0x604.
        if ((dirtyFlags & 0x608L) != 0) {
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.menuIcon, viewModelProgressVisibleGet);
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.subtitleText, viewModelProgressVisibleGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        // tabs follow startVisible, slot 0.
        if ((dirtyFlags & 0x601L) != 0) {
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.tabs, viewModelStartVisibleGet);
        }
        // counterText is re-read and rewritten only on bits 0x20, 0x200 or 0x400.
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.counterText, viewModelCounterTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.startVisible
        flag 1 (0x2L): viewModel.completedVisible
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel.progressVisible
        flag 4 (0x10L): viewModel.headerVisible
        flag 5 (0x20L): viewModel.counterText
        flag 6 (0x40L): handler.title
        flag 7 (0x80L): viewModel.dividerVisible
        flag 8 (0x100L): handler
        flag 9 (0x200L): viewModel
    flag mapping end*/
}
