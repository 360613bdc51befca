/*
 * Binds one chat channel row. Each setter stores its value, sets a bit in dirtyFlags and requests
 * a rebind: 0x1 selected, 0x2 action item, 0x4 subtitle, 0x8 expanded, 0x10 channel, and 0x20 for
 * a full refresh. executeBindings later reads and clears those bits under the object lock and
 * refreshes only the views that depend on the changed values. The root view gets a ClickListener
 * built with this object as its callback, and onClicked hands the current channel to the current
 * action item.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.profile.models.R;
import com.prilavik.one.chat.models.ChatActor;
import com.prilavik.one.chat.models.ChatChannel;
import com.prilavik.one.chat.models.ChatMessage;
import com.prilavik.one.chat.actors.ActionItem;
import com.prilavik.one.view.listener.ClickListener;

public class ChannelItemBinding extends CardDetailBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These three layout ids take slots 9, 10 and 11 of the 12-slot array that mapBindings
        // fills; the constructor passes those slots to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space1, 9);
        sViewsWithIds.put(R.id.space2, 10);
        sViewsWithIds.put(R.id.topSpace, 11);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout root;
    /**
     * One listener object is reused for every pass; executeBindings attaches it to the root only
     * on a full refresh.
     */
    private final android.view.View.OnClickListener clickListener;

    public ChannelItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree into a 12-slot array, with the root in slot 0,
        // which the private constructor then casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ChannelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of the wrong class in any slot throws ClassCastException here, during
        // construction.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[2], (ImageView) bindings[9],
                (ImageView) bindings[10], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[8],
                (TextView) bindings[6], (View) bindings[11], (TextView) bindings[7], (ImageView) bindings[1]);
        // mapBindings only needed the layout tags to find these views, so each tag is cleared once
        // the views are mapped.
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.statusIcon.setTag(null);
        this.countText.setTag(null);
        this.detailText.setTag(null);
        this.arrowIcon.setTag(null);
        // Tags the root with this binding, which is how the data binding library finds the binding
        // for a view later.
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Schedules the first full pass so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x20 is part of every mask tested in executeBindings
            // (0x30, 0x28, 0x20, 0x21, 0x24), so one pass refreshes all views.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter and returns false for any other id, so the
     * caller can tell the variable was not applied. A null value for the Boolean ids 37 and 42
     * throws NullPointerException when it is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setActionItem((ActionItem) variable);
        }
        else if (9 == variableId) {
            setContentItem((ChatChannel) variable);
        }
        else if (23 == variableId) {
            setSubtitle((String) variable);
        }
        else if (37 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (42 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change ever needs
        // handling.
        return false;
    }

    @Override
    public void setActionItem(@Nullable ActionItem actionItem) {
        // The action item feeds only onClicked, which reads it at click time; bit 0x2 is in none
        // of the masks in executeBindings, so setting it refreshes no view.
        this.actionItem = actionItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Each id passed to notifyPropertyChanged is the same id that setVariable dispatches on
        // for this variable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setContentItem(@Nullable ChatChannel contentItem) {
        this.contentItem = contentItem;
        synchronized (this) {
            // Bit 0x10 drives the title, subtitle, date, count and arrow views through mask 0x30.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        // Bit 0x1 affects only statusIcon, through mask 0x21.
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Bit 0x8 affects only icon visibility, through mask 0x28.
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * A click is dropped only when no action item is set. The channel is not checked, so
     * onItemClicked receives null when no channel has been set.
     */
    @Override
    public final void onClicked(int sourceId, View callbackArg) {
        // localize variables for thread safety
        final ActionItem actorActionItem = this.actionItem;
        final ChatChannel actorContentItem = this.contentItem;

        boolean actorActionItemOnItemClickedContentItemAndroidViewViewOnClickListener = (actorActionItem != null);
        // actorActionItem.onItemClicked(contentItem)
        if (actorActionItemOnItemClickedContentItemAndroidViewViewOnClickListener) {
            actorActionItem.onItemClicked(actorContentItem);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot of the bits and clears them under the lock, so a setter called
            // while this pass runs marks a bit that the next pass sees.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        String subtitle = this.subtitle;
        boolean expanded = this.expanded;
        ChatChannel contentItem = this.contentItem;
        // This is non-zero when the channel changed or a full refresh was requested, and only then
        // are the channel's properties read.
        long contentItemFlags = dirtyFlags & 0x30L;
        boolean hasActorName = false;
        String dateTextValue = null;
        boolean contentItemGroup;
        boolean contentItemUnread;
        boolean notGroup;
        String actorName;
        String contentItemTitle;
        if (contentItemFlags != 0) {
            ChatMessage contentItemGetLastMessage;
            // With no channel, every derived value falls back to false or null: the title is
            // cleared, subtitleText gets false, countText gets true through notGroup, and
            // arrowIcon gets false.
            if (contentItem != null) {
                // read contentItem.group
                contentItemGroup = contentItem.isGroup();
                // read contentItem.unread
                contentItemUnread = contentItem.hasUnread();
                // read contentItem.title
                contentItemTitle = contentItem.getTitle();
                // read contentItem.getLastMessage()
                contentItemGetLastMessage = contentItem.getLastMessage();
            } else {
                contentItemGroup = false;
                contentItemUnread = false;
                contentItemGetLastMessage = null;
                contentItemTitle = null;
            }
            // read !contentItem.group
            notGroup = !contentItemGroup;
            ChatActor actor;
            // The chain from the last message to its sender's name stops at the first null and
            // yields a null actorName instead of throwing.
            if (contentItemGetLastMessage != null) {
                // read contentItem.getLastMessage().getActor()
                actor = contentItemGetLastMessage.getActor();
            } else {
                actor = null;
            }
            if (actor != null) {
                // read contentItem.getLastMessage().getActor().getName()
                actorName = actor.getName();
            } else {
                actorName = null;
            }
            if (actorName != null) {
                hasActorName = true;
            }
            // Records in bit 0x80, or in 0x40 when there is no name, whether a sender name exists;
            // the string step below reads bit 0x80.
            if (contentItemFlags != 0) {
                dirtyFlags |= hasActorName ? 0x80L : 0x40L;
            }
        } else {
            contentItemGroup = false;
            contentItemUnread = false;
            notGroup = false;
            actorName = null;
            contentItemTitle = null;
        }
        // read contentItem.getLastMessage().getActor().getName() + ":"
        String actorNameWithColon = (dirtyFlags & 0x80L) != 0 ? actorName + ":" : null;
        long contentItemBindFlags = dirtyFlags & 0x30L;
        if (contentItemBindFlags != 0) {
            // The date view gets the sender prefix, such as "Ann:", or an empty string when the
            // last message has no named sender; a null channel also gives an empty string.
            dateTextValue = hasActorName ? actorNameWithColon : "";
        }
        if ((dirtyFlags & 0x28L) != 0) {
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.icon, expanded);
        }
        if (contentItemBindFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, contentItemTitle);
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.subtitleText, contentItemGroup);
            TextViewBindingAdapter.setText(this.dateText, dateTextValue);
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.countText, notGroup);
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.arrowIcon, contentItemUnread);
        }
        // The root's click listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.statusIcon, selected);
        }
        // detailText shows the subtitle variable, not a property of the channel, and a null
        // subtitle is passed straight to setText.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, subtitle);
        }
    }
}
