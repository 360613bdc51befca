/*
 * Declares the views of a notification card row and the three inputs bound to it: a
 * NotificationCenterMessageListener, a NotificationCenterMessage and a title string. Subclasses
 * such as ProfileCardBinding implement the setters and read these protected fields when they bind
 * or when the row is clicked.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.notifications.model.NotificationCenterMessage;
import com.prilavik.one.notifications.ui.NotificationCenterMessageListener;

/**
 * The Profile Item Binding
 *
 */
public abstract class ProfileItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Access to the Root Layout
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Access to the Divider
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView detailText;

    /**
     * ProfileCardBinding reads this at click time rather than during binding, so changing it needs
     * no view update.
     */
    protected NotificationCenterMessageListener handler;

    protected NotificationCenterMessage model;

    /**
     * Holds text separate from the model's own title. ProfileCardBinding shows it in detailText.
     */
    protected String title;

    protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatar, ImageView icon, TextView nameText, TextView subtitleText,
            ConstraintLayout root, View divider, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.icon = icon;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.root = root;
        this.divider = divider;
        this.detailText = detailText;
    }

    public abstract void setHandler(@Nullable NotificationCenterMessageListener handler);

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public NotificationCenterMessage getModel() {
        return model;
    }

    public abstract void setModel(@Nullable NotificationCenterMessage model);

}
