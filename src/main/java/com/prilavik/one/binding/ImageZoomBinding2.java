/*
 * Abstract binding for the image zoom layout that holds its five views and a protected view-model
 * slot, which a concrete subclass fills through setImageViewModel. Callers get an instance from
 * inflateDefault, which goes through inflateWithComponent to ViewDataBinding.inflateInternal and
 * casts the result.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Generated class for the image zoom layout
 */
public abstract class ImageZoomBinding2 extends androidx.databinding.ViewDataBinding {
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView statusText;
    public final android.widget.ScrollView scrollView;
    public final com.github.chrisbanes.photoview.PhotoView photoView;
    public final android.widget.TextView errorText;
    protected com.prilavik.one.imagezoom.ImageZoomViewModel imageViewModel;

    /**
     * The subclass passes the views it mapped from the layout, and each one is stored by position
     * in its same-named final field.
     */
    protected ImageZoomBinding2(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar, android.widget.TextView statusText
        , android.widget.ScrollView scrollView, com.github.chrisbanes.photoview.PhotoView photoView
        , android.widget.TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.scrollView = scrollView;
        this.photoView = photoView;
        this.errorText = errorText;
    }

    public abstract void setImageViewModel(com.prilavik.one.imagezoom.ImageZoomViewModel imageZoomViewModel);

    public static ImageZoomBinding2 inflateDefault(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component from DataBindingUtil.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageZoomBinding2 inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The integer selects the layout to inflate, and root and attachToRoot keep their usual
        // LayoutInflater meaning. The cast assumes that the binding created for that layout is of
        // this type.
        return (ImageZoomBinding2)ViewDataBinding.inflateInternal(inflater, 2131558592, root, attachToRoot, bindingComponent);
    }
}
