/*
 * Binds an article list item so that its action button forwards clicks to the article view model.
 * The image and two text views are mapped into fields but receive no values here. Setting the view
 * model marks bit 0x1 and requests a rebind. executeBindings then clears the mask, points one
 * cached click holder at the current view model and attaches it, or detaches the listener when the
 * view model is null. No LiveData is observed.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.zendesk.view.ui.articles.ZendeskArticleViewModel;

public class ZendeskItemBinding extends ZendeskArticleBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Holds layout IDs for slots 2 to 4, the views with no binding expressions. Slots 0 and 1 are
     * the views whose tags the constructor clears.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131362317, 2);
        VIEW_ID_MAP.put(2131362794, 3);
        VIEW_ID_MAP.put(2131362711, 4);
    }

    private ZendeskItemClickListener mListenerHolder;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    private final Button mActionButton;

    public ZendeskItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 5 slots, indexes 0 to 4, which the private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }

    private ZendeskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable field slots, which is why onFieldChange has nothing to
        // dispatch.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);

        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mActionButton = (Button) bindings[1];
        this.mActionButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with the 0x2 bit alone. The 0x3 mask includes it, so a full
            // invalidation rebuilds the listener.
            mDirtyFlags = 0x2L;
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
        // Only variable ID 25 is accepted; any other ID returns false. The cast is unchecked, so a
        // value of another type throws ClassCastException.
        if (25 == variableId) {
            setArticleViewModel((ZendeskArticleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is ever registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public void setArticleViewModel(ZendeskArticleViewModel ArticleViewModel) {
        this.articleViewModel = ArticleViewModel;
        synchronized (this) {
            // Marks bit 0x1 and announces ID 25, then requests a rebind that reattaches the
            // button's listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZendeskArticleViewModel articleViewModel = this.articleViewModel;
        ZendeskItemClickListener articleClickListener = null;

        // Example: setting a null view model marks 0x1, the inner block is skipped,
        // articleClickListener stays null, and the button ends up with no click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (articleViewModel != null) {
                ZendeskItemClickListener listenerHolder = mListenerHolder;
                if (listenerHolder == null) {
                    listenerHolder = new ZendeskItemClickListener();
                    mListenerHolder = listenerHolder;
                }
                // The holder is created once and reused; each rebind only replaces its target view
                // model.
                articleClickListener = listenerHolder.setValue(articleViewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mActionButton.setOnClickListener(articleClickListener);
        }
    }

    /**
     * Wraps the view model so that the button's clicks call onArticleClicked on it.
     */
    public static class ZendeskItemClickListener implements android.view.View.OnClickListener{
        private ZendeskArticleViewModel mHandler;

        public ZendeskItemClickListener setValue(ZendeskArticleViewModel value) {
            this.mHandler = value;
            // Returns null for a null view model so that the button's listener is cleared;
            // otherwise it returns this same holder.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onArticleClicked(arg0);
        }
    }
}
