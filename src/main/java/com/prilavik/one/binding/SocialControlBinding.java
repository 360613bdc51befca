/*
 * Abstract base for the social control layout that holds the like and share buttons, the like and
 * comment count texts, a divider and a time text as public final fields. It also has protected
 * slots for a social field view model and a likes click handler. LikeButtonBinding extends it,
 * passes these views in from its mapped binding slots and implements both setters.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Generated class for Social control like button part of social field
 */
public abstract class SocialControlBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageButton likeButton;
    public final android.widget.TextView likeCountText;
    public final android.widget.ImageButton shareButton;
    public final android.widget.TextView commentCountText;
    public final android.view.View divider;
    public final android.widget.TextView timeText;
    /**
     * LikeButtonBinding's executeBindings reads getLikedByUser() from this model to pick the like
     * icon and text.
     */
    protected com.prilavik.one.social.viewmodels.AppSocialFieldViewModel likeViewModel;
    protected com.prilavik.one.views.SocialFieldView.LikesClickHandler headerViewModel;

    /**
     * The parameter order matters: LikeButtonBinding passes its slots 6, 4, 1, 2, 5 and 3 in this
     * order.
     */
    protected SocialControlBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageButton likeButton, android.widget.TextView likeCountText
        , android.widget.ImageButton shareButton, android.widget.TextView commentCountText
        , android.view.View divider, android.widget.TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeButton = likeButton;
        this.likeCountText = likeCountText;
        this.shareButton = shareButton;
        this.commentCountText = commentCountText;
        this.divider = divider;
        this.timeText = timeText;
    }

    public abstract void setLikeViewModel(com.prilavik.one.social.viewmodels.AppSocialFieldViewModel appSocialFieldViewModel);

    public abstract void setHeaderViewModel(com.prilavik.one.views.SocialFieldView.LikesClickHandler likesClickHandler);

    public static SocialControlBinding inflateDefault(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocialControlBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Returns the abstract type. The concrete binding comes from the inflated layout, and the
        // cast assumes it extends this class.
        return (SocialControlBinding)ViewDataBinding.inflateInternal(inflater, 2131558481, root, attachToRoot, bindingComponent);
    }
}
