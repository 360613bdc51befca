/*
 * Abstract binding for a search results screen, holding a close button, a results list, a divider
 * and an empty-state text view. inflate supplies the default binding component and passes through
 * inflateWithComponent. That method inflates the layout with ViewDataBinding.inflateInternal and
 * casts the result to this type.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView resultsList;

    /**
     * The fields are final and are set once, from the subclass constructor.
     */
    protected SearchListBinding(Object component, View root, int index, ImageButton closeButton, RecyclerView resultsList, View divider, TextView emptyText) {
        super(component, root, index);
        this.closeButton = closeButton;
        this.resultsList = resultsList;
        this.divider = divider;
        this.emptyText = emptyText;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the inflated layout is bound to another binding
        // class.
        return (SearchListBinding) ViewDataBinding.inflateInternal(inflater, 2131558581, root, attachToRoot, component);
    }
}
