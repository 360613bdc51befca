/*
 * Abstract binding for a list row with an icon, a label and a divider, and no variables. inflate
 * uses the default binding component and delegates to inflateWithComponent. That method inflates
 * the row layout through ViewDataBinding.inflateInternal and casts the result to this type.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView icon;

    protected ItemRowBinding(Object component, View root, int index, View divider, TextView label, ImageView icon) {
        super(component, root, index);
        this.divider = divider;
        this.label = label;
        this.icon = icon;
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRowBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the inflated layout is bound to a class other than
        // an ItemRowBinding.
        return (ItemRowBinding) ViewDataBinding.inflateInternal(inflater, 2131558681, root, attachToRoot, component);
    }
}
