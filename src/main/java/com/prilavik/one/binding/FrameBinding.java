/*
 * Holds the four views of a split frame layout (the frame, the left and right containers and a
 * divider) that a concrete binding passes in, and declares no variables.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final View divider;

    protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , View divider
    ) {
        // Only stores the views; the field count goes to the base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.divider = divider;
    }

}
