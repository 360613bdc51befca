/*
 * Binds the terms screen's views to values that the typed setters store in inherited fields. Each
 * setter records a dirty bit and calls markDirty, which asks for a rebind. executeBindings then
 * takes and clears the bits under the object's lock and updates only the views whose inputs
 * changed. The full-refresh bit 0x800 is part of every condition, so it reapplies everything.
 * mDirtyFlags is the only shared state, and every read and write of it happens inside synchronized
 * (this).
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.R;
import com.prilavik.one.auth.terms.TermsViewModel;
import com.prilavik.one.auth.view.ui.TermsFragment;

import kotlin.jvm.functions.Function1;

/**
 * Binds fragment_terms: the header title, the accept button (enabled once the terms are scrolled
 * to the end and nothing is loading), the retry button shown on error, and the scroll-end
 * listener on the scroll view.
 */
public class FragmentTermsBinding extends TermsBinding {

    /**
     * A null value means the layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the six views are found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each index here must match the slot that the private constructor casts to a view type.
        // Changing one without the other would cast the wrong view.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.web_view_container, 3);
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.retry_button, 5);
        sViewsWithIds.put(R.id.accept_button, 6);
    }

    /**
     * 0x1 fragment, 0x2 view model, 0x4 accept click, 0x8 logout click, 0x10 retry click, 0x20
     * scroll-end listener, 0x40 loading, 0x80 loading text, 0x100 title, 0x200 scrolled to end,
     * 0x400 error visible, 0x800 full refresh.
     */
    private long mDirtyFlags = -1L;

    public FragmentTermsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: slot 0 for the root plus the six views registered by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.prilavik.one.views.ScreenHeader) bindings[1]
                , (android.widget.ScrollView) bindings[2]
                , (android.widget.FrameLayout) bindings[3]
                , (android.webkit.WebView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.Button) bindings[6]
        );
        setRootTag(root);
        // Setting the full-refresh bit here makes the first executeBindings apply every view
        // property, not only the ones a setter has touched.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This plain assignment replaces any pending bits. That loses nothing, because 0x800
            // alone satisfies every block in executeBindings.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whichever setter set it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variables are set through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so values only reach this binding through the typed setters
        // below.
        return false;
    }

    /**
     * The bit is ORed in under the lock before the rebind request, so a rebind that is already
     * running sees either the old or the new bit set, never a partial update.
     */
    private void markDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    public void setFragment(@Nullable TermsFragment Fragment) {
        this.mFragment = Fragment;
        markDirty(0x1L);
    }

    @Override
    public void setViewModel(@Nullable TermsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        markDirty(0x2L);
    }

    @Override
    public void setAcceptClick(@Nullable View.OnClickListener AcceptClick) {
        this.mAcceptClick = AcceptClick;
        markDirty(0x4L);
    }

    @Override
    public void setLogoutClick(@Nullable View.OnClickListener LogoutClick) {
        this.mLogoutClick = LogoutClick;
        markDirty(0x8L);
    }

    @Override
    public void setRetryClick(@Nullable View.OnClickListener RetryClick) {
        this.mRetryClick = RetryClick;
        markDirty(0x10L);
    }

    @Override
    public void setScrollEndListener(@Nullable TermsFragment.ScrollEndListener ScrollEndListener) {
        this.mScrollEndListener = ScrollEndListener;
        markDirty(0x20L);
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        markDirty(0x40L);
    }

    @Override
    public void setLoadingText(@Nullable String LoadingText) {
        this.mLoadingText = LoadingText;
        markDirty(0x80L);
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        markDirty(0x100L);
    }

    @Override
    public void setScrolledToEnd(boolean ScrolledToEnd) {
        this.mScrolledToEnd = ScrolledToEnd;
        markDirty(0x200L);
    }

    @Override
    public void setErrorVisible(boolean ErrorVisible) {
        this.mErrorVisible = ErrorVisible;
        markDirty(0x400L);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock. A setter called while the
            // views are being updated sets a fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & (0x4L | 0x800L)) != 0) {
            this.acceptButton.setOnClickListener(mAcceptClick);
        }
        if ((dirtyFlags & (0x10L | 0x800L)) != 0) {
            this.retryButton.setOnClickListener(mRetryClick);
        }
        if ((dirtyFlags & (0x40L | 0x200L | 0x400L | 0x800L)) != 0) {
            // The enabled state is recomputed when loading, scrolled-to-end or error changes. For
            // example, scrolled true, loading false and error false enables the button, while
            // loading true with the same other values disables it.
            this.acceptButton.setEnabled(mScrolledToEnd && !mLoading && !mErrorVisible);
        }
        if ((dirtyFlags & (0x400L | 0x800L)) != 0) {
            // The retry button and the web view container always take opposite visibilities, so
            // exactly one of them shows.
            this.retryButton.setVisibility(mErrorVisible ? View.VISIBLE : View.GONE);
            this.webViewContainer.setVisibility(mErrorVisible ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & (0x40L | 0x80L | 0x800L)) != 0) {
            // While loading, the accept button shows what is going on.
            this.acceptButton.setContentDescription(mLoading ? mLoadingText : null);
        }
        if ((dirtyFlags & (0x100L | 0x800L)) != 0) {
            // A null title skips the call, so the header keeps whatever title it showed before.
            if (mTitle != null) {
                this.toolbar.setHeaderTitle(mTitle);
            }
        }
        if ((dirtyFlags & (0x20L | 0x800L)) != 0) {
            final TermsFragment.ScrollEndListener scrollEnd = mScrollEndListener;
            // If either the holder or its listener is null, the scroll listener is removed rather
            // than left pointing at an old callback.
            final Function1<Boolean, kotlin.Unit> listener = scrollEnd != null ? scrollEnd.getListener() : null;
            if (listener == null) {
                this.scrollview.setOnScrollChangeListener(null);
            } else {
                // canScrollVertically(1) is false once no content remains below, so the callback
                // receives true at the bottom. It fires on every scroll change, not only when that
                // state flips.
                this.scrollview.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        listener.invoke(!v.canScrollVertically(1)));
            }
        }
    }
}
