/*
 * Binds four boolean variables and a click listener to the visibility and click handling of a
 * placeholder layout. Each setter stores its value, marks one dirty bit (isVisible 0x1, isLoading
 * 0x2, isChecked 0x4, isEnabled 0x8, clickListener 0x10) and requests a rebind. invalidateAll sets
 * 0x20, which every mask includes, and executeBindings then updates only the views whose bits are
 * set. There are no observable fields, so onFieldChange always returns false.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.utils.ViewUtils;

public class PlaceholderBinding2 extends PlaceholderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings locates all six slots through binding tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Wrapper around the bound listener, created on first use and reused across passes.
     */
    private OnClickListenerImpl clickDelegate;
    private final ConstraintLayout constraintRoot;
    private final ProgressBar progressBar;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags = -1;

    public PlaceholderBinding2(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Each setter follows the same order: store the value, set its bit under the lock shared with
     * executeBindings, notify the property id that setVariable maps to it, then request a rebind.
     */
    @Override
    public void setIsLoading(boolean mIsLoading) {
        this.mIsLoading = mIsLoading;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setIsEnabled(boolean mIsEnabled) {
        this.mIsEnabled = mIsEnabled;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setIsChecked(boolean mIsChecked) {
        this.mIsChecked = mIsChecked;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(boolean mIsVisible) {
        this.mIsVisible = mIsVisible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    /**
     * Values are cast to Boolean and unboxed into the setters' boolean parameters, so a null for
     * ids 26, 29, 54 or 67 throws NullPointerException; an unknown id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (26 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else if (29 == variableId) {
            setIsEnabled((Boolean) variable);
        }
        else if (54 == variableId) {
            setIsChecked((Boolean) variable);
        }
        else if (67 == variableId) {
            setIsVisible((Boolean) variable);
        }
        else if (77 == variableId) {
            setClickListener((View.OnClickListener) variable);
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

    /**
     * Takes and clears the bits in one locked step so a change during the pass schedules another
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Snapshot of the variables so this pass works from one set of values.
        boolean isChecked = mIsChecked;
        boolean isLoading = mIsLoading;
        OnClickListenerImpl clickListenerJavaLangObjectNullClickListener = null;
        boolean isVisible = mIsVisible;
        boolean isEnabled = mIsEnabled;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean isNotChecked = false;

        // 0x24 is the 0x4 setter bit plus full invalidate. titleText is shown only while isChecked
        // is false.
        if ((dirtyFlags & 0x24L) != 0) {
                // read !isChecked
                isNotChecked = !isChecked;
        }
        // With a null listener the wrapper is skipped and the local stays null, so imageView's
        // click handling is cleared below; for example setClickListener(null) sets 0x10, 0x10 &
        // 0x30 is non-zero, and imageView gets a null listener.
        if ((dirtyFlags & 0x30L) != 0 && clickListener != null) {
            clickListenerJavaLangObjectNullClickListener = (clickDelegate == null) ? (clickDelegate = new OnClickListenerImpl()) : clickDelegate;
            clickListenerJavaLangObjectNullClickListener = clickListenerJavaLangObjectNullClickListener.setListener(clickListener);
        }
        // 0x22 is the isLoading bit plus full invalidate.
        if ((dirtyFlags & 0x22L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.imageView, isLoading);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.imageView.setOnClickListener((clickListenerJavaLangObjectNullClickListener));
        }
        // 0x28 is the isEnabled bit plus full invalidate; the progress bar and placeholder view
        // take the same value.
        if ((dirtyFlags & 0x28L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.progressBar, isEnabled);
            ViewUtils.setGoneIfNotTrue(this.placeholderView, isEnabled);
        }
        // 0x21 is the isVisible bit plus full invalidate.
        if ((dirtyFlags & 0x21L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.closeButton, isVisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.titleText, isNotChecked);
        }
    }

    /**
     * True after any setter or invalidate until the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Forwards clicks to the bound listener
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener listener;

        /**
         * Returns null for a null listener so no wrapper is installed; otherwise returns itself.
         */
        public OnClickListenerImpl setListener(android.view.View.OnClickListener value) {
            this.listener = value;
            if (value == null)
                return null;
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // listener is non-null whenever this wrapper is installed, because setListener returns
            // it only for a non-null value.
            this.listener.onClick(arg0);
        }
    }

    /**
     * Slot 0 becomes constraintRoot and slot 2 progressBar here; the other slots go to the parent
     * constructor, with 0 observable fields declared.
     */
    private PlaceholderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.prilavik.one.views.PlaceholderView) bindings[1]
            );
        this.imageView.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        this.placeholderView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
