/*
 * Binds a ConstraintLayout list screen with two Boolean variables, loadingVisible and
 * emptyVisible, to the visibility of its empty view, message view, progress bar and RecyclerView.
 * Each setter stores its value, sets its own dirty bit (0x1 for loading, 0x2 for empty) and
 * requests a rebind. invalidateAll sets 0x4, meaning both variables are stale. executeBindings
 * takes and clears the flags under the lock, then updates only the views whose bit, or the 0x4
 * bit, is set, hiding them through ViewUtils.setGoneIfNotTrue.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.one.utils.ViewUtils;

public class ListProgressBinding extends FeedListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 is the Guideline, which has an id but no bound value, so its tag is not cleared
        // in the constructor.
        sViewsWithIds.put(2131362288, 5);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ListProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root; slots 1 to 4 have their tags cleared below once resolved.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[1]
                , (Guideline) bindings[5]
        );
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        this.messageView.setTag(null);
        this.progressBar.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Ids 32 and 36 are the same ones each setter passes to notifyPropertyChanged; a null
        // value fails when it is unboxed to boolean.
        if (32 == variableId) {
            setLoadingVisible((Boolean) variable);
        }
        else if (36 == variableId) {
            setEmptyVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLoadingVisible(boolean value) {

        this.loadingVisible = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setEmptyVisible(boolean value) {

        this.emptyVisible = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing mDirtyFlags inside one synchronized block means a setter called
        // during this pass sets a fresh bit and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loadingVisibleValue = false;
        loadingVisibleValue = loadingVisible;
        boolean emptyVisibleValue = false;
        boolean progressBarAndMessageViewAndRecyclerViewVisibleEmptyView = false;
        emptyVisibleValue = emptyVisible;

        // Each mask includes the 0x4 full-invalidation bit. For example, after only
        // setEmptyVisible(true) the flags are 0x2, giving loadingVisibleDirty 0 and
        // emptyVisibleDirty 2, so only the second group of views is touched.
        long loadingVisibleDirty = dirtyFlags & 0x5L;
        long emptyVisibleDirty = dirtyFlags & 0x6L;
        // The negation is computed only when its input is stale, because it is used only in the
        // matching block below.
        if (emptyVisibleDirty != 0) {


            // read !emptyVisible
            progressBarAndMessageViewAndRecyclerViewVisibleEmptyView = !emptyVisibleValue;
        }
        if ((loadingVisibleDirty) != 0) {

            ViewUtils.setGoneIfNotTrue(this.emptyView, loadingVisibleValue);
        }
        if ((emptyVisibleDirty) != 0) {

            ViewUtils.setGoneIfNotTrue(this.messageView, emptyVisibleValue);
            ViewUtils.setGoneIfNotTrue(this.progressBar, emptyVisibleValue);
            // The RecyclerView takes the inverse of emptyVisible, so with emptyVisible true it is
            // set to gone.
            ViewUtils.setGoneIfNotTrue(this.recyclerView, progressBarAndMessageViewAndRecyclerViewVisibleEmptyView);
        }
    }

}
