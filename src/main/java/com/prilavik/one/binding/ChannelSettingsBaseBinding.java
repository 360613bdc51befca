/*
 * Abstract binding for a channel settings screen. It holds the views of the layout, including a
 * nested ActionBarBinding for the included toolbar, together with a click listener, a checked
 * flag, a showSwitch flag and a name. A subclass stores those values through the four abstract
 * setters and applies them to the views when it rebinds.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChannelSettingsBaseBinding extends ViewDataBinding {

    /**
     * This is the binding of the included action bar layout rather than a plain view, so a
     * subclass can set its title and listener through its own setters.
     */
    @NonNull
    public final ActionBarBinding actionBar;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView leaveText;
    @NonNull
    public final RecyclerView membersList;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final Switch notificationSwitch;
    @NonNull
    public final ConstraintLayout switchLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View topDivider;
    // Variable values
    protected View.OnClickListener clickListener;
    protected boolean checked;
    protected boolean showSwitch;
    protected String name;

    /**
     * index is the count of observed local fields, passed on to ViewDataBinding; the views are
     * stored exactly as the subclass resolved them.
     */
    protected ChannelSettingsBaseBinding(Object component, View root, int index, ActionBarBinding actionBar, ImageView expandIcon, ConstraintLayout headerLayout, TextView titleText, View topDivider, View bottomDivider, TextView subtitleText, RecyclerView membersList, ConstraintLayout switchLayout, ImageView arrowIcon, TextView descriptionText, Switch notificationSwitch, TextView nameText, TextView leaveText) {
        super(component, root, index);
        this.actionBar = actionBar;
        this.expandIcon = expandIcon;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.subtitleText = subtitleText;
        this.membersList = membersList;
        this.switchLayout = switchLayout;
        this.arrowIcon = arrowIcon;
        this.descriptionText = descriptionText;
        this.notificationSwitch = notificationSwitch;
        this.nameText = nameText;
        this.leaveText = leaveText;
    }

    /**
     * The setters are abstract so the concrete binding can mark its own dirty bits and schedule a
     * rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    public abstract void setChecked(boolean checked);

    public abstract void setShowSwitch(boolean showSwitch);

    public abstract void setName(@Nullable String name);
}
