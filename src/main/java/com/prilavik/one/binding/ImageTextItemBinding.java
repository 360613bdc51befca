/*
 * Declares an icon-and-title row whose single variable is a LanguageAdapter.LanguageClickListener
 * and leaves the binding logic to a subclass. Instances come from inflate, and the item is then
 * set through setItem.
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

import com.prilavik.one.settings.adapters.LanguageAdapter;

public abstract class ImageTextItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    protected LanguageAdapter.LanguageClickListener item;

    /**
     * Parameters come as titleText then iconImage, the reverse of the field order. A subclass must
     * pass its views in this parameter order.
     */
    protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable LanguageAdapter.LanguageClickListener item);

    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the fixed layout into root. When attachToRoot is false, root only supplies layout
     * parameters and the view is not added to it.
     */
    @NonNull
    @Deprecated
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImageTextItemBinding>inflateInternal(inflater, 2131558667, root, attachToRoot, component);
    }
}
