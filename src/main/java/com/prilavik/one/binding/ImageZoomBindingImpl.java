/*
 * Keeps a status text and a container in step with the zoom-locked LiveData of an image view
 * model. Setting the view model or a change in that LiveData sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the mask, registers an observer on
 * whatever LiveData the current view model returns, and passes the negated value to
 * ViewUtils.setGoneIfNotTrue for both views. mDirtyFlags is only read or written inside blocks
 * synchronized on the binding.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.github.chrisbanes.photoview.PhotoView;
import com.briribex.one.profile.models.R;
import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.imagezoom.ImageZoomViewModel;

public class ImageZoomBindingImpl extends ImageZoomBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Holds layout IDs for the views in slots 3 to 6, which have no binding expressions. Slots 0
     * to 2 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.image, 3);
        VIEW_ID_MAP.put(2131361960, 4);
        VIEW_ID_MAP.put(R.id.text, 5);
        VIEW_ID_MAP.put(2131362213, 6);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    private final ConstraintLayout mContainer;

    public ImageZoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array, indexes 0 to 6, which the private constructor casts
        // into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_ID_MAP));
    }

    private ImageZoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable field slots, matching the single local field id 0 that
        // onFieldChange handles. The casts must follow the base constructor's parameter order, or
        // a view lands in the wrong field or a ClassCastException is thrown.
        super(bindingComponent, root, 1
                , (ProgressBar) bindings[4], (TextView) bindings[2], (ScrollView) bindings[6], (PhotoView) bindings[3], (TextView) bindings[5]);

        // Bound views carry tags only so that mapBindings can find them. Clearing the tags here
        // leaves the mapped views untagged.
        this.statusText.setTag(null);

        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        mContainer = (ConstraintLayout) bindings[1];
        mContainer.setTag(null);

        setRootTag(root);
        // Forces a first rebind, so the views reflect a missing view model even before
        // setImageViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with the 0x4 bit alone. Because 0x4 is inside the 0x7 mask,
            // this one bit re-runs every expression in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter, observer or invalidateAll call until executeBindings has
            // consumed the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable ID 76 is accepted; any other ID returns false so the caller knows the
        // layout has no such variable. The cast is unchecked, so an object of another type throws
        // ClassCastException.
        if (76 == variableId) {
            setImageViewModel((ImageZoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field id 0 is the slot that executeBindings registers for the zoom-locked
                // LiveData; other ids are not registered and fall through to false.
                return onChangeZoomLocked((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeZoomLocked(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        // A fieldId of 0 means the observed value itself changed. The method marks bit 0x1 and
        // returns true so that the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setImageViewModel(ImageZoomViewModel ImageViewModel) {
        this.imageViewModel = ImageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Marks bit 0x2, announces ID 76 to property listeners, and then requests the rebind that
        // rereads getZoomLocked() from the new object.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a change that arrives during the
            // rebind sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageZoomViewModel imageViewModel = this.imageViewModel;
        LiveData<Boolean> imageViewModelZoomLocked = null;
        boolean zoomUnlocked = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // read imageViewModel.zoomLocked.getValue()
            if (imageViewModel != null) {
                imageViewModelZoomLocked = imageViewModel.getZoomLocked();
            }
            // Registering null when there is no view model drops the observer held in slot 0.
            // After that, a LiveData belonging to an earlier view model no longer triggers
            // rebinds.
            updateLiveDataRegistration(0, imageViewModelZoomLocked);
            // safeUnbox turns null into false, so a missing view model, LiveData or value counts
            // as unlocked. For example, a value of true gives zoomUnlocked = false.
            zoomUnlocked = !ViewDataBinding.safeUnbox(imageViewModelZoomLocked != null ? imageViewModelZoomLocked.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both views receive the same flag, so they always change together.
            ViewUtils.setGoneIfNotTrue(this.statusText, zoomUnlocked);
            ViewUtils.setGoneIfNotTrue(this.mContainer, zoomUnlocked);
        }
    }
}
