/*
 * Binds the search screen to SearchViewModel and to the fragment's click handlers. Five LiveData
 * values from the view model drive the search text and the visibility of the result list, clear
 * icon, progress bar and results frame. Edits in the search field are written back into the view
 * model's searchText. Each setter call and each LiveData change sets one bit in dirtyFlags, and
 * executeBindings re-reads only the sources whose bits are set. An included no-results layout is
 * held as a nested binding that receives this binding's invalidation, pending checks, lifecycle
 * owner and execution.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.search.view.ui.SearchFragment;
import com.prilavik.one.search.viewmodel.SearchViewModel;

public class SearchFragmentBindingImpl extends SearchFragmentBinding {

    /**
     * There are eleven slots. The include at slot 6 (the results frame) puts the binding of the
     * "no_search_results" layout into slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(6, new String[]{"no_search_results"},
                new int[]{7}, new int[]{2131558630});
        // Slots 8 to 10 are filled by view id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.briribex.one.profile.models.R.id.suggestion_list, 8);
        sViewsWithIds.put(com.briribex.one.profile.models.R.id.content_frame, 9);
        sViewsWithIds.put(com.briribex.one.profile.models.R.id.empty_view, 10);
    }

    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    private final android.widget.ProgressBar progressBar;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout resultsFrame;
    @androidx.annotation.NonNull
    private final FragmentBaseBinding noResultsBinding;
    // variables
    @androidx.annotation.Nullable
    private SecondaryClickListener secondaryClickListener;
    @androidx.annotation.Nullable
    private PrimaryClickListener primaryClickListener;
    // listeners
    private InverseBindingListener searchTextWatcher;

    /**
     * Bits: 0x1 showSearchHint, 0x2 searchInactive LiveData, 0x4 showEmptyState, 0x8 searchText,
     * 0x10 searchActive, 0x20 listener, 0x40 viewModel, 0x80 full rebind.
     */
    private long dirtyFlags = -1;
    // local field ids of the observed view model LiveData
    private static final int FLAG_PRIMARY = 0;
    private static final int FLAG_SECONDARY = 1;
    private static final int FLAG_TERTIARY = 2;
    private static final int FLAG_QUATERNARY = 4;
    private static final int FLAG_TEXT = 3;

    public SearchFragmentBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 local fields are slots 0 to 4, named by the FLAG constants.
        super(bindingComponent, root, 5
                , (android.widget.Button) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.EditText) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
        );
        this.actionButton.setTag(null);
        this.resultList.setTag(null);
        this.clearIcon.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.resultsFrame = (android.widget.FrameLayout) bindings[6];
        this.resultsFrame.setTag(null);
        this.noResultsBinding = (FragmentBaseBinding) bindings[7];
        // Registers the include as a child binding so that this binding can drive it.
        setContainedBinding(this.noResultsBinding);
        this.searchInput.setTag(null);

        setRootTag(root);
        // listeners
        searchTextWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // writes the edited text back into viewModel.searchText
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
                // localize variables for thread safety
                // viewModel.searchText
                MutableLiveData<java.lang.String> viewModelSearchText = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.prilavik.one.search.viewmodel.SearchViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelSearchText = viewModel.getSearchText();

                    viewModelJavaLangObjectNull = (viewModelSearchText) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // LiveData.setValue must run on the main thread, which is where text
                        // watchers are called.
                        viewModelSearchText.setValue((callbackArg_0));
                    }
                }
            }
        };
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings, so one full pass refreshes every view
            // and attaches the text watcher.
            dirtyFlags = 0x80L;
        }
        // The included binding is invalidated here because executeBindings only runs it through
        // executeBindingsOn and never marks it dirty.
        noResultsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending for this binding.
        if (noResultsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setListener(@androidx.annotation.Nullable com.prilavik.one.search.view.ui.SearchFragment.SearchClickHandlers Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Only the two click wrappers depend on the listener (mask 0xa0).
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable com.prilavik.one.search.viewmodel.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Every LiveData block uses a mask that contains 0x40, so a new view model re-reads
            // and re-registers all five sources. The click listeners are left alone.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    /**
     * Sets the lifecycle owner on this binding and on the included binding.
     */
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        // LiveData observers in both bindings need a lifecycle owner. Forwarding it keeps the
        // include in step with this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.noResultsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setListener((com.prilavik.one.search.view.ui.SearchFragment.SearchClickHandlers) variable);
        }
        else if (76 == variableId) {
            setViewModel((com.prilavik.one.search.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Dispatches by slot. Each handler returns true only for field id 0, which is the id a
     * LiveData change carries.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case FLAG_PRIMARY :
                return onPrimaryFlagChanged((LiveData<Boolean>) object, fieldId);
            case FLAG_SECONDARY :
                return onSecondaryFlagChanged((LiveData<Boolean>) object, fieldId);
            case FLAG_TERTIARY :
                return onTertiaryFlagChanged((LiveData<Boolean>) object, fieldId);
            case FLAG_QUATERNARY :
                return onQuaternaryFlagChanged((LiveData<Boolean>) object, fieldId);
            case FLAG_TEXT :
                return onTextChanged((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onPrimaryFlagChanged(LiveData<Boolean> PrimaryFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondaryFlagChanged(LiveData<Boolean> SecondaryFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTertiaryFlagChanged(LiveData<Boolean> TertiaryFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onQuaternaryFlagChanged(LiveData<Boolean> QuaternaryFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Slot 4 maps to bit 0x10.
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTextChanged(MutableLiveData<java.lang.String> Text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Slot 3 maps to bit 0x8. A write from searchTextWatcher also takes this path.
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.prilavik.one.search.view.ui.SearchFragment.SearchClickHandlers listener = this.mListener;
        java.lang.Boolean viewModelSearchActiveGet = null;
        java.lang.Boolean viewModelRepositorySearchActiveGet = null;
        com.prilavik.one.search.viewmodel.SearchViewModel viewModel = this.mViewModel;
        java.lang.Boolean viewModelShowEmptyStateGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSearchActive = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSearchHint = null;
        java.lang.Boolean viewModelShowSearchHintGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowEmptyState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRepositorySearchActive = null;
        PrimaryClickListener listenerOnNavigateClickedPrimaryClickListenerViewModelListenerPrimaryClickListener = null;
        java.lang.String viewModelSearchTextToString = null;
        MutableLiveData<java.lang.String> viewModelSearchText = null;
        SecondaryClickListener listenerOnClearClickedSecondaryClickListenerViewModelListenerSecondaryClickListener = null;

        // The wrappers are refreshed when the listener changes or on a full rebind. With a null
        // listener, both locals stay null and the views get null click listeners.
        if ((dirtyFlags & 0xa0L) != 0) {

                if (listener != null) {
                    // read listener::onClearClicked
                    listenerOnClearClickedSecondaryClickListenerViewModelListenerSecondaryClickListener = (((secondaryClickListener == null) ? (secondaryClickListener = new SecondaryClickListener()) : secondaryClickListener).withListener(listener));
                    // read listener::onNavigateClicked
                    listenerOnNavigateClickedPrimaryClickListenerViewModelListenerPrimaryClickListener = (((primaryClickListener == null) ? (primaryClickListener = new PrimaryClickListener()) : primaryClickListener).withListener(listener));
                }
        }
        // 0xdf is every bit except 0x20: any LiveData change, a new view model or a full rebind.
        if ((dirtyFlags & 0xdfL) != 0) {


            // Each block below re-reads one LiveData when its own bit, the view model bit or the
            // full bit is set. Example: only searchText changes (0x8). 0x8 & 0xc1, 0xc2, 0xc4 and
            // 0xd0 are all 0, so only the 0xc8 block runs.
            if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showSearchHint
                    viewModelShowSearchHint = viewModel.getShowSearchHint();
                }
                // Registering under slot 0 routes later changes to onPrimaryFlagChanged. Passing
                // null drops any earlier registration.
                updateLiveDataRegistration(FLAG_PRIMARY, viewModelShowSearchHint);


                if (viewModelShowSearchHint != null) {
                    // read viewModel.showSearchHint.getValue()
                    viewModelShowSearchHintGet = viewModelShowSearchHint.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.searchInactive: the results show once no search is running
                    viewModelSearchActive = viewModel.getSearchInactive();
                }
                // The LiveData registered here comes from getSearchInactive, and its value decides
                // resultList's visibility below.
                updateLiveDataRegistration(FLAG_SECONDARY, viewModelSearchActive);


                if (viewModelSearchActive != null) {
                    // read viewModel.searchActive.getValue()
                    viewModelSearchActiveGet = viewModelSearchActive.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showEmptyState
                    viewModelShowEmptyState = viewModel.getShowEmptyState();
                }
                updateLiveDataRegistration(FLAG_TERTIARY, viewModelShowEmptyState);


                if (viewModelShowEmptyState != null) {
                    // read viewModel.showEmptyState.getValue()
                    viewModelShowEmptyStateGet = viewModelShowEmptyState.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelSearchText = viewModel.getSearchText();
                }
                // Registers searchText so that outside changes and writes from the watcher both
                // reach onTextChanged.
                updateLiveDataRegistration(FLAG_TEXT, viewModelSearchText);



                if (viewModelSearchText != null) {
                    // read viewModel.searchText.getValue()
                    viewModelSearchTextToString = viewModelSearchText.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.repositorySearchActive
                    viewModelRepositorySearchActive = viewModel.getSearchActive();
                }
                // The value from getSearchActive controls the progress bar.
                updateLiveDataRegistration(FLAG_QUATERNARY, viewModelRepositorySearchActive);


                if (viewModelRepositorySearchActive != null) {
                    // read viewModel.repositorySearchActive.getValue()
                    viewModelRepositorySearchActiveGet = viewModelRepositorySearchActive.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Both listeners are null when the listener is null, which clears any wrapper attached
            // earlier.
            this.actionButton.setOnClickListener(listenerOnNavigateClickedPrimaryClickListenerViewModelListenerPrimaryClickListener);
            this.clearIcon.setOnClickListener(listenerOnClearClickedSecondaryClickListenerViewModelListenerSecondaryClickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewUtils.setGoneIfNotTrue(this.resultList, viewModelSearchActiveGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            ViewUtils.setGoneIfNotTrue(this.clearIcon, viewModelShowSearchHintGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            ViewUtils.setGoneIfNotTrue(this.progressBar, viewModelRepositorySearchActiveGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null value, from a missing view model or a LiveData with no value yet, is passed
            // on to ViewUtils as it is.
            ViewUtils.setVisibleIfTrue(this.resultsFrame, viewModelShowEmptyStateGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Runs only when searchText changed, the view model changed or everything is invalid.
            TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextToString);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Attached once per full rebind. Only the after-change callback is given, and it ends
            // in searchTextWatcher.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextWatcher);
        }
        // Runs the included layout's pending bindings after this binding's own updates.
        executeBindingsOn(this.noResultsBinding);
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements  View.OnClickListener{
        private SearchFragment.SearchClickHandlers value;
        public PrimaryClickListener withListener(SearchFragment.SearchClickHandlers value) {
            this.value = value;
            // Returning null for a null handler lets the caller clear the view's listener instead
            // of attaching an adapter with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // There is no null check because executeBindings calls withListener only with a
            // non-null handler.
            value.onNavigateClicked(arg0);
        }
    }
    /**
     * Same pattern as PrimaryClickListener, but it forwards to onClearClicked.
     */
    public static class SecondaryClickListener implements  View.OnClickListener{
        private SearchFragment.SearchClickHandlers value;
        public SecondaryClickListener withListener(SearchFragment.SearchClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onClearClicked(arg0);
        }
    }
}
