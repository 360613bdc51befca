/*
 * Binds a feedback prompt to its views: a question in titleText and two answers in leftButton and
 * rightButton, with text from three LiveData values of a FeedbackViewModel and clicks sent to a
 * MainActivity.FeedbackClickHandler. Setters and LiveData change callbacks record what changed as
 * bits in mDirtyFlags and then ask for a rebind. executeBindings takes and clears those bits under
 * the object lock, recomputes only the values whose bits are set, and writes only those views.
 * Each click listener wrapper is created on first use and then reused, forwarding clicks to
 * whichever handler was last bound.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.prilavik.one.BR;
import com.prilavik.one.R;
import com.prilavik.one.feedback.FeedbackViewModel;
import com.prilavik.one.main.view.ui.MainActivity;

public class ActivityMainBinding extends MainActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs to slots in the bindings array; slots 4 to 9 are found by ID, while
     * slots 0 to 3 are the root and the three views that carry binding expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.main_content, 4);
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.navigation_host_main, 7);
        sViewsWithIds.put(R.id.feedbackLayout, 8);
        sViewsWithIds.put(R.id.bottom_nav_main, 9);
    }

    private PrimaryClickListener mainHandlerAnswerYesAndroidViewViewOnClickListener;
    private SecondaryClickListener mainHandlerAnswerNoAndroidViewViewOnClickListener;

    /**
     * Bit map: 0x1 is the positive-answer LiveData, 0x2 the negative-answer LiveData, 0x4 the
     * question LiveData, 0x8 the handler, 0x10 the view model and 0x20 a full invalidation; -1
     * until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks root and fills a 10-slot array indexed as in sViewsWithIds; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching slots 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[9]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
        // Clears the tags used to find the bound views, now that they are held in fields.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.titleText.setTag(null);
        this.secondaryContainer.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x20; every mask tested in executeBindings includes 0x20, so the first
        // pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20 alone, which replaces any pending bits because 0x20 already selects every
            // block.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or LiveData change until the next executeBindings clears the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Variable IDs 21 (handler) and 22 (view model) are the only ones this layout accepts; any
        // other ID returns false and leaves the binding unchanged.
        if (21 == variableId) {
            setMainHandler((MainActivity.FeedbackClickHandler) variable);
        }
        else if (22 == variableId) {
            setMainViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 positive answer, 1
        // negative answer, 2 question; a true result marks the binding for a rebind.
        switch (localFieldId) {
            case 0 :
                return onFirstLiveDataChanged((LiveData<Integer>) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((LiveData<Integer>) object, fieldId);
            case 2 :
                return onThirdLiveDataChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstLiveDataChanged(LiveData<Integer> FirstLiveData, int fieldId) {
        // Only a whole-object change (BR._all) counts; it sets 0x1, which executeBindings tests
        // through the mask 0x31.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondLiveDataChanged(LiveData<Integer> SecondLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdLiveDataChanged(LiveData<Integer> ThirdLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMainHandler(MainActivity.FeedbackClickHandler MainHandler) {
        this.mainHandler = MainHandler;
        synchronized(this) {
            // Bit 0x8 is tested through the mask 0x28, so only the click listeners are rebuilt,
            // not the texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(FeedbackViewModel MainViewModel) {
        this.mainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x10 falls in all three LiveData masks (0x31, 0x32, 0x34), so a new view model
            // makes all three values be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a change that arrives during the pass sets fresh
            // bits and is picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int firstLiveDataValue = 0;
        int secondLiveDataValue = 0;
        MainActivity.FeedbackClickHandler mainHandler = this.mainHandler;
        androidx.lifecycle.LiveData<Integer> mainViewModelSecondLiveData = null;
        androidx.lifecycle.LiveData<Integer> mainViewModelThirdLiveData = null;
        java.lang.Integer mainViewModelThirdLiveDataGetValue = null;
        FeedbackViewModel mainViewModel = this.mainViewModel;
        int viewModelThirdLiveDataValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxMainViewModelFirstLiveDataGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxMainViewModelSecondLiveDataGetValue = 0;
        java.lang.Integer mainViewModelFirstLiveDataGetValue = null;
        java.lang.Integer mainViewModelSecondLiveDataGetValue = null;
        androidx.lifecycle.LiveData<Integer> mainViewModelFirstLiveData = null;
        PrimaryClickListener mainHandlerAnswerYesAndroidViewViewOnClickListener = null;
        SecondaryClickListener mainHandlerAnswerNoAndroidViewViewOnClickListener = null;

        // 0x28 is the handler bit 0x8 plus the invalidate bit 0x20; with a null handler both
        // listener locals stay null.
        if ((dirtyFlags & 0x28L) != 0) {




                // setListener returns the reused wrapper only for a non-null handler, so the same
                // two wrapper instances serve every later handler.
                if (mainHandler != null) {
                    // read mainHandler::answerNo
                    mainHandlerAnswerNoAndroidViewViewOnClickListener = (((this.mainHandlerAnswerNoAndroidViewViewOnClickListener == null) ? (this.mainHandlerAnswerNoAndroidViewViewOnClickListener = new SecondaryClickListener()) : this.mainHandlerAnswerNoAndroidViewViewOnClickListener).setListener(mainHandler));
                    // read mainHandler::answerYes
                    mainHandlerAnswerYesAndroidViewViewOnClickListener = (((this.mainHandlerAnswerYesAndroidViewViewOnClickListener == null) ? (this.mainHandlerAnswerYesAndroidViewViewOnClickListener = new PrimaryClickListener()) : this.mainHandlerAnswerYesAndroidViewViewOnClickListener).setListener(mainHandler));
                }
        }
        // 0x37 is the union of the three LiveData masks below, so this block is skipped when only
        // the handler changed.
        if ((dirtyFlags & 0x37L) != 0) {


                // Example: if only the question LiveData fires, the mask is 0x4, so 0x31 and 0x32
                // fail and only the 0x34 block below runs.
                if ((dirtyFlags & 0x31L) != 0) {
                        mainViewModelFirstLiveData = null;
                        if (mainViewModel != null) {
                            mainViewModelFirstLiveData = mainViewModel.getPositiveAnswerText();
                        }


                        // Moves the slot-0 observer to the current LiveData, or drops it when that
                        // is null, so later value changes come back through onFieldChange case 0.
                        updateLiveDataRegistration(0, mainViewModelFirstLiveData);


                    if (mainViewModelFirstLiveData != null) {
                        mainViewModelFirstLiveDataGetValue = mainViewModelFirstLiveData.getValue();
                    }
                        // safeUnbox turns a null Integer into 0; that happens with no view model,
                        // no LiveData or no value yet, and 0 is then passed to setTextResource.
                        androidxDatabindingViewDataBindingSafeUnboxMainViewModelFirstLiveDataGetValue = ViewDataBinding.safeUnbox(mainViewModelFirstLiveDataGetValue);
                        firstLiveDataValue = androidxDatabindingViewDataBindingSafeUnboxMainViewModelFirstLiveDataGetValue;
                }
                if ((dirtyFlags & 0x32L) != 0) {


                        mainViewModelSecondLiveData = null;
                        if (mainViewModel != null) {
                            mainViewModelSecondLiveData = mainViewModel.getNegativeAnswerText();
                        }


                        updateLiveDataRegistration(1, mainViewModelSecondLiveData);


                    if (mainViewModelSecondLiveData != null) {
                        mainViewModelSecondLiveDataGetValue = mainViewModelSecondLiveData.getValue();
                    }
                        androidxDatabindingViewDataBindingSafeUnboxMainViewModelSecondLiveDataGetValue = ViewDataBinding.safeUnbox(mainViewModelSecondLiveDataGetValue);
                        secondLiveDataValue = androidxDatabindingViewDataBindingSafeUnboxMainViewModelSecondLiveDataGetValue;
                }
                if ((dirtyFlags & 0x34L) != 0) {


                        mainViewModelThirdLiveData = null;
                        if (mainViewModel != null) {
                            mainViewModelThirdLiveData = mainViewModel.getQuestionText();
                        }


                        updateLiveDataRegistration(2, mainViewModelThirdLiveData);


                    if (mainViewModelThirdLiveData != null) {
                        mainViewModelThirdLiveDataGetValue = mainViewModelThirdLiveData.getValue();
                    }
                        viewModelThirdLiveDataValue = ViewDataBinding.safeUnbox(mainViewModelThirdLiveDataGetValue);
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // rightButton shows the negative answer, guarded by the same 0x32 mask that recomputed
            // secondLiveDataValue.
            com.briribex.one.utils.ViewUtils.setTextResource(this.rightButton, secondLiveDataValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Both buttons share the 0x28 guard; when the handler is null, both listeners are
            // cleared together.
            this.leftButton.setOnClickListener(mainHandlerAnswerYesAndroidViewViewOnClickListener);
            this.rightButton.setOnClickListener(mainHandlerAnswerNoAndroidViewViewOnClickListener);
            }
        if ((dirtyFlags & 0x31L) != 0) {

            // leftButton shows the positive answer, under the same 0x31 mask as its value.
            com.briribex.one.utils.ViewUtils.setTextResource(this.leftButton, firstLiveDataValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // titleText shows the question, under the same 0x34 mask as its value.
            com.briribex.one.utils.ViewUtils.setTextResource(this.titleText, viewModelThirdLiveDataValue);
        }
    }
    // Listener Stub Implementations
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private MainActivity.FeedbackClickHandler value;
        /**
         * Returning null for a null handler lets the caller set a null listener instead of a
         * wrapper whose onClick would dereference null.
         */
        public SecondaryClickListener setListener(MainActivity.FeedbackClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's answerNo.
            this.value.answerNo(arg0);
        }
    }
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private MainActivity.FeedbackClickHandler value;
        public PrimaryClickListener setListener(MainActivity.FeedbackClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's answerYes.
            this.value.answerYes(arg0);
        }
    }
}
