/*
 * Abstract binding base for a toolbar layout with a back button, an action button and a title. It
 * keeps the resolved views as public final fields and holds the visible, title, checked, enabled
 * and click-listener variables, leaving every setter abstract.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final Button backButton;
    public final TextView titleText;
    public final Button actionButton;
    // variables
    protected boolean visible;
    protected String title;
    protected boolean checked;
    protected boolean enabled;
    protected View.OnClickListener clickListener;

    /**
     * Only stores the views; ViewDataBinding receives the binding component, the root and the
     * local field count.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Toolbar toolbar, Button backButton, TextView titleText, Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    public abstract void setVisible(boolean value);

    public abstract void setTitle(String value);

    public abstract void setChecked(boolean value);

    public abstract void setEnabled(boolean value);

    public abstract void setClickListener(View.OnClickListener value);
}
