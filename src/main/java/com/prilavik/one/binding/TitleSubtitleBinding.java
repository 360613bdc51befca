/*
 * Abstract binding with a title view and a subtitle view, plus title and subtitle string variables
 * that subclasses store through the abstract setters. inflate takes the default binding component
 * and calls inflateWithComponent. That method inflates the layout through
 * ViewDataBinding.inflateInternal and casts it to this type.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    // Variable values
    protected String subtitle;
    /**
     * Latest values for the two variables; both setters accept null.
     */
    protected String title;

    protected TitleSubtitleBinding(Object component, View root, int index, TextView titleView, TextView subtitleView) {
        super(component, root, index);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TitleSubtitleBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the layout is bound to another class.
        return (TitleSubtitleBinding) ViewDataBinding.inflateInternal(inflater, 2131558510, root, attachToRoot, component);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);
}
