/*
 * Declares the typed view fields and variables of the terms screen's binding and leaves every
 * setter abstract for a concrete subclass. The getters read the protected fields that such a
 * subclass writes. The views are handed to the constructor once and kept in final fields, so
 * screens can reach them directly. The static inflate methods create the binding from
 * R.layout.fragment_terms; the data binding library returns the subclass generated for that
 * layout, which is why the result can be typed as TermsBinding.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.R;
import com.prilavik.one.auth.terms.TermsViewModel;
import com.prilavik.one.auth.view.ui.TermsFragment;
import com.prilavik.one.views.ScreenHeader;

/**
 * Abstract binding for the terms of use screen (fragment_terms). FragmentTermsBinding fills the
 * view fields and implements the setters.
 */
public abstract class TermsBinding extends ViewDataBinding {
    @NonNull
    public final ScreenHeader toolbar;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final FrameLayout webViewContainer;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ImageView retryButton;

    @NonNull
    public final Button acceptButton;

    /**
     * The variable fields are only read in this class. Until a subclass writes them they are null,
     * and the boolean ones are false.
     */
    @Nullable
    protected TermsFragment mFragment;

    @Nullable
    protected TermsViewModel mViewModel;

    @Nullable
    protected View.OnClickListener mAcceptClick;

    @Nullable
    protected View.OnClickListener mLogoutClick;

    @Nullable
    protected View.OnClickListener mRetryClick;

    @Nullable
    protected TermsFragment.ScrollEndListener mScrollEndListener;

    protected boolean mLoading;

    @Nullable
    protected String mLoadingText;

    @Nullable
    protected String mTitle;

    protected boolean mScrolledToEnd;

    protected boolean mErrorVisible;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields;
     * the view arguments arrive already cast by the subclass.
     */
    protected TermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ScreenHeader toolbar, ScrollView scrollview, FrameLayout webViewContainer, WebView webView,
            ImageView retryButton, Button acceptButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.scrollview = scrollview;
        this.webViewContainer = webViewContainer;
        this.webView = webView;
        this.retryButton = retryButton;
        this.acceptButton = acceptButton;
    }

    public abstract void setFragment(@Nullable TermsFragment fragment);

    /**
     * Returns the stored field; null means no fragment has been stored yet, or null was stored.
     */
    @Nullable
    public TermsFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable TermsViewModel viewModel);

    @Nullable
    public TermsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAcceptClick(@Nullable View.OnClickListener acceptClick);

    @Nullable
    public View.OnClickListener getAcceptClick() {
        return mAcceptClick;
    }

    public abstract void setLogoutClick(@Nullable View.OnClickListener logoutClick);

    @Nullable
    public View.OnClickListener getLogoutClick() {
        return mLogoutClick;
    }

    public abstract void setRetryClick(@Nullable View.OnClickListener retryClick);

    @Nullable
    public View.OnClickListener getRetryClick() {
        return mRetryClick;
    }

    public abstract void setScrollEndListener(@Nullable TermsFragment.ScrollEndListener scrollEndListener);

    @Nullable
    public TermsFragment.ScrollEndListener getScrollEndListener() {
        return mScrollEndListener;
    }

    public abstract void setLoading(boolean loading);

    public boolean getLoading() {
        return mLoading;
    }

    public abstract void setLoadingText(@Nullable String loadingText);

    @Nullable
    public String getLoadingText() {
        return mLoadingText;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setScrolledToEnd(boolean scrolledToEnd);

    public boolean getScrolledToEnd() {
        return mScrolledToEnd;
    }

    public abstract void setErrorVisible(boolean errorVisible);

    public boolean getErrorVisible() {
        return mErrorVisible;
    }

    /**
     * Uses the app-wide default DataBindingComponent. attachToRoot has its LayoutInflater meaning:
     * when true, the new view is added to root.
     */
    @NonNull
    public static TermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component; both overloads end in inflateInternal with the same layout, so
     * they build the same kind of binding.
     */
    @NonNull
    @Deprecated
    public static TermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TermsBinding>inflateInternal(inflater, R.layout.fragment_terms, root, attachToRoot, component);
    }
}
