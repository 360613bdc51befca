/*
 * Ties two LiveData values of ImageZoomViewModel to the views: canZoom drives paging in the pager,
 * and zoomLevel sets the color of the indicator's selected dot. setZoomModel and LiveData change
 * callbacks only set dirty bits and request a rebind. executeBindings takes the bits under the
 * lock, re-registers the current model's LiveData in slots 0 and 1, and writes the views those
 * bits concern. Setting a new model therefore moves both observations to the new model's LiveData
 * on the next pass.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.prilavik.one.R;
import com.prilavik.one.imagezoom.ImageZoomViewModel;

/**
 * Binds activity_image_zoom: paging is enabled while the zoom model's canZoom value is true, that
 * is while there is more than one image and none is zoomed in, and the page indicator's selected
 * dot takes the zoom model's zoomLevel color. Dirty bits: 0x1 canZoom, 0x2 zoomModel, 0x4 full
 * invalidation, 0x8 zoomLevel.
 */
public class ActivityImageZoomBinding extends ImageZoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 must match the casts passed to the super constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.pager_indicator, 2);
        sViewsWithIds.put(R.id.close_button, 3);
    }

    /**
     * Replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityImageZoomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 is the root layout, 1 to 3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityImageZoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: canZoom (local field id 0) and zoomLevel (id 1).
        super(bindingComponent, root, 2
                , (android.widget.ImageButton) bindings[3]
                , (com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.prilavik.one.views.DisableableViewPager) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x4 is in both masks of executeBindings, so every view is
            // written.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setZoomModel(@Nullable ImageZoomViewModel ZoomModel) {
        this.zoomModel = ZoomModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.zoomModel is accepted; other ids return false.
        if (com.prilavik.one.BR.zoomModel == variableId) {
            setZoomModel((ImageZoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots given to updateLiveDataRegistration; a true result has
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeZoomModelCanZoom((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeZoomModelZoomLevel((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeZoomModelCanZoom(LiveData<Boolean> ZoomModelCanZoom, int fieldId) {
        // Field id 0 is BR._all, a change of the whole value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeZoomModelZoomLevel(LiveData<Integer> ZoomModelZoomLevel, int fieldId) {
        // Same rule as canZoom, but it marks 0x8 so only the indicator is redone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageZoomViewModel zoomModel = this.zoomModel;
        LiveData<Boolean> zoomModelCanZoom = null;
        boolean zoomModelCanZoomValue = false;

        // 0x7 is canZoom, zoomModel or full. Example: a zoomLevel change alone gives 0x8, and 0x8
        // & 0x7 is 0, so the pager and the canZoom registration stay as they were. Meanwhile 0x8 &
        // 0xe is 8, so the indicator is updated.
        if ((dirtyFlags & 0x7L) != 0) {
            if (zoomModel != null) {
                zoomModelCanZoom = zoomModel.getCanZoom();
            }
            // Registering null drops the observation of the previous model's LiveData.
            updateLiveDataRegistration(0, zoomModelCanZoom);
            // A null model, LiveData or value all disable paging.
            zoomModelCanZoomValue = safeUnbox(zoomModelCanZoom != null ? zoomModelCanZoom.getValue() : null);
        }
        // Same mask as above, so the pager only gets the value just computed, never the false
        // default on an unrelated pass.
        if ((dirtyFlags & 0x7L) != 0) {
            this.pager.setPagingEnabled(zoomModelCanZoomValue);
        }
        // 0xe is zoomModel, full or zoomLevel; a canZoom change alone, 0x1, skips this block.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<Integer> zoomModelZoomLevel = null;
            if (zoomModel != null) {
                zoomModelZoomLevel = zoomModel.getZoomLevel();
            }
            updateLiveDataRegistration(1, zoomModelZoomLevel);
            Integer zoomLevelValue = zoomModelZoomLevel != null ? zoomModelZoomLevel.getValue() : null;
            // Without a color the indicator keeps its default selected dot color.
            if (zoomLevelValue != null) {
                // The value is used directly as the color int.
                this.pagerIndicator.setSelectedDotColor(zoomLevelValue);
            }
        }
    }
}
