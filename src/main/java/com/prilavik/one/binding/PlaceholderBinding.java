/*
 * Serves as the base for a placeholder layout's binding. A concrete subclass passes in the image,
 * close button, title and placeholder views and implements the five abstract setters. It can keep
 * the set values in the protected fields declared here.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.views.PlaceholderView;

public abstract class PlaceholderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final PlaceholderView placeholderView;
    // variables
    protected boolean mIsLoading;
    protected boolean mIsEnabled;
    protected android.view.View.OnClickListener mClickListener;
    protected boolean mIsVisible;
    protected boolean mIsChecked;

    protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , ImageView closeButton
        , TextView titleText
        , PlaceholderView placeholderView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.placeholderView = placeholderView;
    }

    /**
     * The setters take primitives, so a Boolean passed through setVariable has to be unboxed
     * before it reaches them.
     */
    public abstract void setIsLoading(boolean IsLoading);
    public abstract void setIsEnabled(boolean IsEnabled);
    public abstract void setIsChecked(boolean IsChecked);
    public abstract void setIsVisible(boolean IsVisible);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);

}
