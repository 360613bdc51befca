/*
 * Declares the views and the two variables of a checkable list row, an ActorListener and an
 * ActorItem, and leaves the binding logic to a subclass. Callers get an instance from inflate and
 * then set both variables through the abstract setters.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.chat.actors.ActorListener;
import com.prilavik.one.chat.models.ActorItem;

public abstract class CheckableItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    /**
     * Holds the latest values passed to the setters, for a subclass's bindings to read.
     */
    protected ActorListener itemModel;

    protected ActorItem viewModel;

    /**
     * The views arrive already looked up. _localFieldCount goes to the base class, which uses it
     * to size its slots for observed fields.
     */
    protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox, ImageView iconImage, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public abstract void setItemModel(@Nullable ActorListener itemModel);

    public abstract void setViewModel(@Nullable ActorItem viewModel);

    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the fixed layout into root. When attachToRoot is false, root only supplies layout
     * parameters and the view is not added to it.
     */
    @NonNull
    @Deprecated
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CheckableItemBinding>inflateInternal(inflater, 2131558506, root, attachToRoot, component);
    }
}
