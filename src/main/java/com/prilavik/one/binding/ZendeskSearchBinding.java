/*
 * Binds a search screen to a view model's LiveData values and to an ActionHandler's actions. Four
 * LiveData values (show-no-results, search term, search input, show-loading) sit in registration
 * slots 0 to 3. A change in one sets its own dirty bit, and executeBindings then re-reads and
 * pushes only that value. Handler changes retarget three cached wrappers that route sendButton,
 * titleText and a drawable tap on messageInput to the handler. Text typed into messageInput flows
 * back into the view model's search input through searchTextCallback.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.briribex.one.utils.ViewUtils;
import com.briribex.one.zendesk.viewmodels.ZendeskViewModel;
import com.prilavik.one.BR;
import com.prilavik.one.R;
import com.prilavik.one.zendesk.view.ui.ZendeskActivity.ActionHandler;

public class ZendeskSearchBinding extends ZendeskActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 17 of the 18-slot bindings array are found by id; mapBindings fills slots 0
        // to 5 from the layout's binding tags.
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.reports_list, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(com.briribex.one.profile.models.R.id.title, 9);
        sViewsWithIds.put(R.id.toolbar_top, 10);
        sViewsWithIds.put(R.id.toolbar_bottom, 11);
        sViewsWithIds.put(R.id.end_barrier, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.search_progress_bar, 14);
        sViewsWithIds.put(R.id.categories_list, 15);
        sViewsWithIds.put(R.id.emptyText, 16);
        sViewsWithIds.put(R.id.similar_posts_list, 17);
    }
    /**
     * Cached wrappers, created on first use in executeBindings and reused afterwards; each only
     * forwards to the current ActionHandler.
     */
    @Nullable
    private ZendeskSearchBinding.ClearCallbackAction clearCallback;
    @Nullable
    private ZendeskSearchBinding.ReloadClickListener reloadClickListener;
    @Nullable
    private ZendeskSearchBinding.SearchClickListener searchClickListener;
        /**
         * Inverse binding for messageInput: it copies the typed text into
         * viewModel.getSearchInput(). If the view model or that LiveData is null, the text is
         * dropped.
         */
        private androidx.databinding.InverseBindingListener searchTextCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageInput);
                // localize variables for thread safety
                // viewModel
                ZendeskViewModel viewModel = ZendeskSearchBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getSearchInput()
                androidx.lifecycle.MutableLiveData<String> viewModelGetSearchInput = null;
                // viewModel.getSearchInput() != null
                boolean viewModelGetSearchInputJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelGetSearchInput = viewModel.getSearchInput();

                    viewModelGetSearchInputJavaLangObjectNull = (viewModelGetSearchInput) != (null);
                    if (viewModelGetSearchInputJavaLangObjectNull) {




                        // This write fires the slot 2 registration, which sets bit 0x4 and rebinds
                        // messageInput. TextViewBindingAdapter.setText leaves the field alone when
                        // the text already matches, so the echo does not loop. LiveData.setValue
                        // requires the main thread, where TextWatcher callbacks run.
                        viewModelGetSearchInput.setValue(((String) (callbackArg)));
                    }
                }
            }
        };

    /**
     * 0x1 show-no-results, 0x2 search term, 0x4 search input, 0x8 show-loading, 0x10 handler, 0x20
     * view model, 0x40 full invalidation. The value stays -1 until the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    public ZendeskSearchBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ZendeskSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves the four LiveData registration slots used in
        // executeBindings.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[11]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (com.prilavik.one.views.ScreenHeader) bindings[8]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[7]
            );
        this.emptyText.setTag(null);
        this.messageInput.setTag(null);
        this.progressBar.setTag(null);
        this.sendButton.setTag(null);
        this.titleText.setTag(null);
        this.motionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so a full invalidation rebinds all
                // values and also installs the text watcher.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable ActionHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x10 enters only the 0x50 mask, so a new handler rebuilds the listeners without
            // re-reading any LiveData.
            dirtyFlags |= 0x10L;
        }
        // Same id that setVariable routes to setHandler.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ZendeskViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in each data mask (0x61, 0x62, 0x64, 0x68). A new view model therefore
            // re-reads all four values and moves the registrations to its own LiveData objects.
            dirtyFlags |= 0x20L;
        }
        // Same id that setVariable routes to setViewModel.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a wrong type for a known id fails at the cast.
        if (25 == variableId) {
            setHandler((ActionHandler) variable);
        }
        else if (76 == variableId) {
            setViewModel((ZendeskViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; each case sets that
        // slot's bit. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onHasResultsChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSearchTermChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onQueryChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(LiveData<Boolean> ViewModelShowLoading, int fieldId) {
        // LiveData changes arrive with BR._all. Only then is the bit set and true returned, which
        // makes ViewDataBinding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, the search term LiveData, sets bit 0x2.
     */
    private boolean onSearchTermChanged(LiveData<String> ViewModelSearchTerm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0, the show-no-results LiveData, sets bit 0x1.
     */
    private boolean onHasResultsChanged(LiveData<Boolean> ViewModelShowNoResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, the search input LiveData, sets bit 0x4. This is also the path taken after
     * searchTextCallback writes the input.
     */
    private boolean onQueryChanged(androidx.lifecycle.MutableLiveData<String> ViewModelSearchInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so bits set during this pass are kept for the
            // next one.
            this.dirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowNoResultsGet = null;
        java.lang.String ViewModelSearchTermGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSearchTerm = null;
        java.lang.String viewModelSearchInputGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchInput = null;
        java.lang.Boolean viewModelShowLoadingGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowNoResults = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowLoading = null;
        com.prilavik.one.zendesk.view.ui.ZendeskActivity.ActionHandler handler = this.handler;
        com.prilavik.one.binding.ZendeskSearchBinding.ClearCallbackAction viewModelSearchClearAndroidxDatabindingViewDataBindingListenerLambdaHandler = null;
        com.prilavik.one.binding.ZendeskSearchBinding.SearchClickListener handlerHelpCenterAndroidViewViewOnClickListenerLambdaHandler = null;
        com.prilavik.one.binding.ZendeskSearchBinding.ReloadClickListener handlerReloadAndroidViewViewOnClickListenerLambdaHandler = null;
        java.lang.String viewModelSearchTermResourcesGetStringNoSearchResultsForTheSearchTermViewModelSearchTermGet = null;
        com.briribex.one.zendesk.viewmodels.ZendeskViewModel viewModel = this.viewModel;

        // Mask 0x50: the handler changed or a full invalidation. With a null handler the three
        // locals stay null, so the calls below clear any earlier listeners.
        if ((dirtyFlags & 0x50L) != 0) {





            if ((handler) != (null)) {

                    handlerReloadAndroidViewViewOnClickListenerLambdaHandler = reloadClickListener;
                    if ((reloadClickListener) == (null)) {
                        handlerReloadAndroidViewViewOnClickListenerLambdaHandler = reloadClickListener = new ReloadClickListener();
                    }
                    // setValue returns the same wrapper for a non-null handler; only its target
                    // changes between passes.
                    handlerReloadAndroidViewViewOnClickListenerLambdaHandler = handlerReloadAndroidViewViewOnClickListenerLambdaHandler.setValue(handler);

                    handlerHelpCenterAndroidViewViewOnClickListenerLambdaHandler = searchClickListener;
                    if ((searchClickListener) == (null)) {
                        handlerHelpCenterAndroidViewViewOnClickListenerLambdaHandler = searchClickListener = new SearchClickListener();
                    }
                    handlerHelpCenterAndroidViewViewOnClickListenerLambdaHandler = handlerHelpCenterAndroidViewViewOnClickListenerLambdaHandler.setValue(handler);

                    viewModelSearchClearAndroidxDatabindingViewDataBindingListenerLambdaHandler = clearCallback;
                    if ((clearCallback) == (null)) {
                        viewModelSearchClearAndroidxDatabindingViewDataBindingListenerLambdaHandler = clearCallback = new ClearCallbackAction();
                    }
                    viewModelSearchClearAndroidxDatabindingViewDataBindingListenerLambdaHandler = viewModelSearchClearAndroidxDatabindingViewDataBindingListenerLambdaHandler.setValue(handler);
            }
        }
        // Mask 0x6f: any LiveData bit, the view model bit or a full invalidation. Each inner block
        // re-reads one LiveData and re-registers it, so every observer follows the current view
        // model's objects.
        if ((dirtyFlags & 0x6fL) != 0) {



                    if ((dirtyFlags & 0x61L) != 0) {

                                if (viewModel != null) {

                                    viewModelShowNoResults = viewModel.getShowNoResults();
                                }
                        // Passing null, as when the view model is null, drops the slot 0 observer.
                        // A different LiveData replaces the old registration.
                        updateLiveDataRegistration(0, viewModelShowNoResults);


                        if (viewModelShowNoResults != null) {

                            // getValue returns null if nothing was ever set, and the Boolean stays
                            // null in that case.
                            viewModelShowNoResultsGet = viewModelShowNoResults.getValue();
                        }







                    }
                    if ((dirtyFlags & 0x62L) != 0) {

                                if (viewModel != null) {

                                    viewModelSearchTerm = viewModel.getSearchTerm();
                                }
                        // Slot 1 follows the search term, so a new term reformats the empty-state
                        // text below.
                        updateLiveDataRegistration(1, viewModelSearchTerm);


                        if (viewModelSearchTerm != null) {

                            ViewModelSearchTermGet = viewModelSearchTerm.getValue();
                        }


                        // The term is formatted into a string resource for the empty-state text. A
                        // null term is passed to getString as is.
                        viewModelSearchTermResourcesGetStringNoSearchResultsForTheSearchTermViewModelSearchTermGet = emptyText.getResources().getString(com.briribex.one.profile.models.R.string.NoSearchResultsForTheSearchTerm, ViewModelSearchTermGet);
                    }
                    if ((dirtyFlags & 0x64L) != 0) {

                                if (viewModel != null) {

                                    viewModelSearchInput = viewModel.getSearchInput();
                                }
                        // Slot 2 follows the search input that searchTextCallback writes.
                        updateLiveDataRegistration(2, viewModelSearchInput);


                        if (viewModelSearchInput != null) {

                            viewModelSearchInputGet = viewModelSearchInput.getValue();
                        }




                    }
                    if ((dirtyFlags & 0x68L) != 0) {

                                if (viewModel != null) {

                                    viewModelShowLoading = viewModel.getShowLoading();
                                }
                        // Slot 3 follows the show-loading value for the progress bar.
                        updateLiveDataRegistration(3, viewModelShowLoading);


                        if (viewModelShowLoading != null) {

                            viewModelShowLoadingGet = viewModelShowLoading.getValue();
                        }







                    }
        }
        // Example: the show-no-results LiveData changes, setting only 0x1. Of the masks below only
        // 0x61 contains 0x1, so this is the one view call on that pass.
        if ((dirtyFlags & 0x61L) != 0) {

            ViewUtils.setGoneIfNotTrue(this.emptyText, viewModelShowNoResultsGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // setText skips unchanged text, so values echoed back while typing leave the cursor
            // where it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageInput, viewModelSearchInputGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelSearchTermResourcesGetStringNoSearchResultsForTheSearchTermViewModelSearchTermGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            ViewUtils.setGoneIfNotTrue(this.progressBar, viewModelShowLoadingGet);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // sendButton runs contactSupport and titleText runs startSearch; both may be null and
            // then remove the earlier listener.
            this.sendButton.setOnClickListener(handlerReloadAndroidViewViewOnClickListenerLambdaHandler);
            this.titleText.setOnClickListener(handlerHelpCenterAndroidViewViewOnClickListenerLambdaHandler);
            // The clear wrapper is passed as the third of the four drawable callbacks; the other
            // three are null.
            com.briribex.one.utils.ViewUtils.setDrawableClickListeners(this.messageInput, null, null, viewModelSearchClearAndroidxDatabindingViewDataBindingListenerLambdaHandler, null);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Installed only on a full invalidation. The callback reads viewModel when it fires,
            // so swapping view models needs no reinstall.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, searchTextCallback);
        }
    }
    // Listener Stub Implementations
    public static class ReloadClickListener implements android.view.View.OnClickListener{
        private ActionHandler value;
        /**
         * Returns null for a null handler, so the binding never installs a wrapper holding null.
         */
        public ReloadClickListener setValue(ActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this wrapper is installed, because executeBindings only
            // calls setValue with a non-null handler.
            this.value.contactSupport(arg0); 
        }
    }
    public static class SearchClickListener implements android.view.View.OnClickListener{
        private ActionHandler value;
        public SearchClickListener setValue(ActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as ReloadClickListener, calling startSearch instead.
            this.value.startSearch(arg0); 
        }
    }
    /**
     * A Kotlin Function0 so that it fits the callback parameter of
     * ViewUtils.setDrawableClickListeners.
     */
    public static class ClearCallbackAction implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private ActionHandler value;
        public ClearCallbackAction setValue(ActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            // Runs with the handler set at the last pass that had a non-null one.
            this.value.cancelSearch(); 
            return null;
        }
    }
}
