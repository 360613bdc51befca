/*
 * Abstract binding for an article item layout with an image, a title and a body text. It has a
 * protected article view model slot, which a concrete subclass fills through setArticleViewModel.
 * inflateDefault and inflateWithComponent build it through ViewDataBinding.inflateInternal, with
 * the default component or a given one.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Generated databinding class for zendesk article item
 */
public abstract class ZendeskArticleBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView articleImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView bodyText;
    protected com.prilavik.one.zendesk.view.ui.articles.ZendeskArticleViewModel articleViewModel;

    /**
     * Each view arrives by position and is stored in its same-named final field.
     */
    protected ZendeskArticleBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView articleImage, android.widget.TextView titleText
        , android.widget.TextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleImage = articleImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    public abstract void setArticleViewModel(com.prilavik.one.zendesk.view.ui.articles.ZendeskArticleViewModel articleViewModel);

    public static ZendeskArticleBinding inflateDefault(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZendeskArticleBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The integer selects the layout, and root and attachToRoot pass through to the inflater.
        // The cast assumes the binding created for that layout is of this type.
        return (ZendeskArticleBinding)ViewDataBinding.inflateInternal(inflater, 2131558722, root, attachToRoot, bindingComponent);
    }
}
