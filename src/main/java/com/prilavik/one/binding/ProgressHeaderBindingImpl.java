/*
 * Binds a ZendeskDetailsViewModel to a detail screen: its query fills both the header title and
 * bodyView, and its loading LiveData controls the progress bar's visibility. setViewModel sets bit
 * 0x2 and requests a rebind. A change in the observed loading LiveData arrives through
 * onFieldChange and sets bit 0x1. executeBindings takes those bits, re-reads and re-registers the
 * loading LiveData, and touches the header and body only when the view model changed or everything
 * is invalid.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.briribex.one.profile.models.R;
import com.briribex.one.utils.ViewUtils;
import com.briribex.one.zendesk.viewmodels.ZendeskDetailsViewModel;

public class ProgressHeaderBindingImpl extends ZendeskDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three views are found by id and put into slots 4 to 6. These are the AppBarLayout,
        // ScrollView and content TextView arguments passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361910, 4);
        sViewsWithIds.put(2131362621, 5);
        sViewsWithIds.put(R.id.content, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final ProgressBar progressBar;

    /**
     * Bits: 0x1 loading LiveData changed, 0x2 viewModel replaced, 0x4 full rebind.
     */
    private long dirtyFlags = -1;

    public ProgressHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProgressHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, so slot 0 holds the loading LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (com.prilavik.one.views.ScreenHeader) bindings[1]
                , (android.widget.ScrollView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        this.header.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.bodyView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ZendeskDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (76 == variableId) {
            setViewModel((ZendeskDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(LiveData<Boolean> Loading, int fieldId) {
        switch (fieldId) {
            // LiveData changes are reported with field id 0. Returning true tells the framework
            // that a rebind is needed.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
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
        java.lang.Boolean viewModelLoadingGet = null;
        ZendeskDetailsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.String viewModelQuery = null;

        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
            }
            // Registering the current LiveData moves the observer when the view model changes. A
            // null view model passes null, which drops the old registration.
            updateLiveDataRegistration(0, viewModelLoading);


            if (viewModelLoading != null) {
                // read viewModel.loading.getValue()
                viewModelLoadingGet = viewModelLoading.getValue();
            }
            // The query is re-read only when the view model changed or on a full rebind. A change
            // in loading alone (0x1) skips it.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.query
                viewModelQuery = viewModel.getQuery();
            }
        }
        // With a null view model, both the header title and bodyView receive null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setHeaderTitle(viewModelQuery);
            TextViewBindingAdapter.setText(this.bodyView, viewModelQuery);
        }
        // Example: the loading LiveData emits true, so only 0x1 is set. Since 0x1 & 0x7 is
        // nonzero, the progress bar is updated. Since 0x1 & 0x6 is 0, the header and body keep
        // their text.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewUtils.setGoneIfNotTrue(this.progressBar, viewModelLoadingGet);
        }
    }

}
