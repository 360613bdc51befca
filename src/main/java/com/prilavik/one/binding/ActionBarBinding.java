/*
 * Abstract binding for a toolbar layout. It holds the toolbar, its back button and its title view,
 * plus title and click listener variables that a concrete subclass stores through setTitle and
 * setClickListener and then applies to those views.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBarBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView actionTitle;
    @NonNull
    public final Toolbar toolbar;
    // Variable values
    protected String title;
    protected View.OnClickListener clickListener;

    protected ActionBarBinding(Object component, View root, int index, Toolbar toolbar, ImageButton backButton, TextView actionTitle) {
        super(component, root, index);
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.actionTitle = actionTitle;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
