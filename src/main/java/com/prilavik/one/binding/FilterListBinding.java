/*
 * Binds a LikesClickHandler to three views of the social-field layout: tvCommentView, tvLikesView,
 * and a LinearLayout without an ID held in mboundView2. When the handler is set (bit 0x1) or the
 * binding is invalidated (bit 0x2), executeBindings attaches one reused wrapper listener to all
 * three, and each click calls showLikesList. There are no observed fields, so only
 * setItemViewModel and invalidateAll schedule work.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.R;
import com.prilavik.one.views.SocialFieldView.LikesClickHandler;

public class FilterListBinding extends ListContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 11 are found by ID; slots 0 to 3 are the root and the three views bound by click
     * expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewSplitter, 4);
        sViewsWithIds.put(R.id.socialFields, 5);
        sViewsWithIds.put(R.id.titleContainer, 6);
        sViewsWithIds.put(R.id.rvRight, 7);
        sViewsWithIds.put(R.id.linearLayoutTopLayout, 8);
        sViewsWithIds.put(R.id.textViewTitle, 9);
        sViewsWithIds.put(R.id.rvLeft, 10);
        sViewsWithIds.put(R.id.tvSubscript, 11);
    }

    private ListItemClickListener itemViewModelListClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView2;

    public FilterListBinding(final DataBindingComponent bindingComponent, final View root) {
        // Builds a 12-slot array, one slot per view mapped by the layout, which the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FilterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, which is why onFieldChange below always returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
        );
        this.linearLayoutBottomLayout.setTag(null);
        this.tvCommentView.setTag(null);
        // Slot 2 has no public field in ListContentBinding, so this class keeps its own reference
        // in order to attach the listener.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvLikesView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate bit, which the 0x3 mask in executeBindings includes, so the
            // first pass always attaches listeners.
            mDirtyFlags = 2;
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
        // 25 is the only variable ID this layout accepts; others return false.
        if (25 == variableId) {
            setItemViewModel((com.prilavik.one.views.SocialFieldView.LikesClickHandler) variable);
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
    public void setItemViewModel(com.prilavik.one.views.SocialFieldView.LikesClickHandler ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new handler; it also falls within the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during the pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prilavik.one.views.SocialFieldView.LikesClickHandler itemViewModel = this.mItemViewModel;
        ListItemClickListener ItemViewModelListClickAndroidViewViewOnClickListener = null;


        if ((dirtyFlags & 0x3L) != 0) {
                // With a null handler the local stays null and the block below removes the
                // listener from all three views.
                if (itemViewModel != null) {
                    // read itemViewModel::listClick
                    ItemViewModelListClickAndroidViewViewOnClickListener = (((this.itemViewModelListClickAndroidViewViewOnClickListener == null) ? (this.itemViewModelListClickAndroidViewViewOnClickListener = new ListItemClickListener()) : this.itemViewModelListClickAndroidViewViewOnClickListener).setListener(itemViewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same wrapper instance is set on all three views, so every click goes to the
            // single current handler.
            this.tvCommentView.setOnClickListener(ItemViewModelListClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(ItemViewModelListClickAndroidViewViewOnClickListener);
            this.tvLikesView.setOnClickListener(ItemViewModelListClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ListItemClickListener implements android.view.View.OnClickListener{
        private LikesClickHandler value;
        public ListItemClickListener setListener(LikesClickHandler value) {
            this.value = value;
            // Null in gives null out, so a missing handler clears the views' listeners instead of
            // leaving a wrapper that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showLikesList(arg0);
        }
    }
}
