/*
 * Concrete binding for one tracker log row. It writes a time interval and a Spanned label into
 * text views and uses three booleans to switch the visibility of four views. Each setter stores
 * its value, sets its dirty bit and requests a rebind. executeBindings reads all current values,
 * clears the bits under the lock and touches only the views whose bit is set. Nothing is observed,
 * so onFieldChange always returns false.
 */
package com.briribex.one.activities.view.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.activities.view.BindingIds;
import com.briribex.one.activities.view.R;
import com.briribex.one.utils.ViewUtils;

/**
 * Binds one tracker log row. Each setter sets one dirty bit: time interval 0x1, label 0x2,
 * loggable 0x8, editable 0x10, completed 0x20. executeBindings then updates only the views whose
 * bit, or the full-rebind bit 0x100, is set.
 */
public class TrackerItemBinding extends TrackerActivityLogEntryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The tracker dot has an id but no binding expression, so it is mapped to slot 6 and never
        // written here.
        sViewsWithIds.put(R.id.tracker_dot, 6);
    }

    private final ConstraintLayout rootLayout;

    public TrackerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TrackerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout and slots 1 to 5 are the views bound below. A local field
        // count of 0 reflects that no observable is tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (TextView) bindings[1]
            , (ImageView) bindings[6]
            );
        this.noteText.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.separator.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String timeIntervalString = this.timeInterval;
        Spanned logText = this.label;
        boolean loggable = this.loggable;
        boolean editable = this.editable;
        boolean completed = this.completed;

        // Editable drives the visibility of both the note view and the title view. The title's
        // text comes separately from the time interval.
        if ((dirtyFlags & 0x110L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.noteText, editable);
            ViewUtils.setGoneIfNotTrue(this.titleText, editable);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, timeIntervalString);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // Completed controls only the divider, and loggable only the separator.
            ViewUtils.setGoneIfNotTrue(this.divider, completed);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.separator, loggable);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // The Spanned label is passed as a CharSequence, so its spans stay on the value view.
            TextViewBindingAdapter.setText(this.valueText, logText);
        }
    }
    // dirty flag: one bit per bound variable, 0x100 requests a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the bits with 0x100, which is part of every mask in executeBindings, so
            // the whole row is rebound.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.editable == variableId) {
            // The Boolean cast is unboxed for setEditable, setCompleted and setLoggable, so
            // passing null for any of those three ids throws NullPointerException.
            setEditable((Boolean) variable);
        }
        else if (BindingIds.completed == variableId) {
            setCompleted((Boolean) variable);
        }
        else if (BindingIds.loggable == variableId) {
            setLoggable((Boolean) variable);
        }
        else if (BindingIds.label == variableId) {
            setLabel((android.text.Spanned) variable);
        }
        else if (BindingIds.timeInterval == variableId) {
            setTimeInterval((java.lang.String) variable);
        }
        else {
            // Any other id returns false and leaves the binding unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
        synchronized(this) {
            // Bit 0x10 reaches only the 0x110 check, so only the note and title visibility are
            // redone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.editable);
        super.requestRebind();
    }
    @Override
    public void setCompleted(boolean completed) {
        this.completed = completed;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.completed);
        super.requestRebind();
    }
    @Override
    public void setLoggable(boolean loggable) {
        this.loggable = loggable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.loggable);
        super.requestRebind();
    }
    @Override
    public void setLabel(android.text.Spanned label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.label);
        super.requestRebind();
    }
    @Override
    public void setTimeInterval(java.lang.String timeInterval) {
        this.timeInterval = timeInterval;
        synchronized(this) {
            // Bit 0x1 reaches only the 0x101 check, so only the title text is updated.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.timeInterval);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
