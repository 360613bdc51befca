/*
 * Shows a title and a subtitle by recording which of them changed in a bit set and writing only
 * the changed texts on the next bind pass. Each setter stores its text in a field inherited from
 * TitleSubtitleBinding, sets its bit, notifies property observers and requests a rebind.
 * executeBindings takes and clears the bits under the lock, then updates each text view whose mask
 * matches.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilavik.one.BR;
import com.prilavik.one.R;

/**
 * Binds the "started by" row of a conversation: the title into titleView and the date text into
 * subtitleView. It observes no fields, so the texts change only through the setters.
 */
public class ChatConversationCreatedByBinding extends TitleSubtitleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the LinearLayout root; the two texts are found by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which indexes of the bindings array the private constructor
        // casts to TextView.
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.subtitle_view, 2);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ChatConversationCreatedByBinding(final DataBindingComponent bindingComponent, final View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChatConversationCreatedByBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 forces a refresh, 0x1 marks a new title and 0x2 a new subtitle.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            // A non-String value fails here with a ClassCastException; null is passed through to
            // setTitle.
            setTitle((String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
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
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding object itself, separate from the
        // view update that requestRebind schedules.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together, so a setter running meanwhile either lands in
            // this snapshot or sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;

        // Example: after only setTitle the snapshot is 0x1, which passes this test but not the 0x6
        // one, so the subtitle view is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
}
