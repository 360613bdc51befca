/*
 * Abstract data-binding base for a card detail layout. The constructor receives views that are
 * already resolved and keeps them as public final references for callers. The protected fields
 * hold the bound values: subtitle, channel, action item, selected flag and expanded flag. Every
 * setter is abstract, so a concrete subclass decides how each value reaches the views.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilavik.one.chat.actors.ActionItem;
import com.prilavik.one.chat.models.ChatChannel;

public abstract class CardDetailBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView titleText;
    public final ImageView badgeIcon;
    public final ImageView thumbnail;
    public final TextView subtitleText;
    public final TextView dateText;
    public final ImageView statusIcon;
    public final TextView countText;
    public final View divider;
    public final TextView detailText;
    public final ImageView arrowIcon;
    // variables
    protected String subtitle;
    protected ChatChannel contentItem;
    protected ActionItem actionItem;
    protected boolean selected;
    protected boolean expanded;

    /**
     * Only stores the views; ViewDataBinding itself receives the binding component, the root and
     * the count of observable local fields.
     */
    protected CardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon, TextView titleText, ImageView badgeIcon, ImageView thumbnail, TextView subtitleText
            , TextView dateText, ImageView statusIcon, TextView countText, View divider, TextView detailText
            , ImageView arrowIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.badgeIcon = badgeIcon;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.statusIcon = statusIcon;
        this.countText = countText;
        this.divider = divider;
        this.detailText = detailText;
        this.arrowIcon = arrowIcon;
    }

    public abstract void setSubtitle(String value);

    public abstract void setContentItem(ChatChannel value);

    public abstract void setActionItem(ActionItem value);

    public abstract void setSelected(boolean value);

    public abstract void setExpanded(boolean value);
}
