/*
 * Abstract binding base that only keeps the two image views a subclass such as DualImageBinding
 * passes in, exposing them as public final fields for direct use.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class DualImageOverlayBinding extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;

    protected DualImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView firstImage, ImageView secondImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
