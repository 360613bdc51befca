/*
 * Abstract binding for a layout with one TextView and a protected text slot, which a concrete
 * subclass fills through setText. inflateDefault delegates to inflateWithComponent with the
 * default component, and that method casts the result of ViewDataBinding.inflateInternal.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Generated class for a simple data-bound text view
 */
public abstract class SimpleTextBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView textView;
    protected String text;

    protected SimpleTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setText(String string);

    public static SimpleTextBinding inflateDefault(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleTextBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The integer selects the layout, and root and attachToRoot go straight to the inflater.
        return (SimpleTextBinding)ViewDataBinding.inflateInternal(inflater, 2131558516, root, attachToRoot, bindingComponent);
    }
}
