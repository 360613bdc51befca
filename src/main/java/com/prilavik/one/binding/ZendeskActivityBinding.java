/*
 * Declares the views of a support chat screen, including two message lists, an input with a send
 * button, two MotionLayouts and a progress overlay. It also declares two variables, a
 * ZendeskViewModel and a ZendeskActivity.ActionHandler, and leaves their binding to a subclass.
 * The only way to create an instance here is inflate, which builds the layout without a parent.
 * After that, the caller sets both variables through the abstract setters.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.briribex.one.zendesk.viewmodels.ZendeskViewModel;
import com.prilavik.one.views.ScreenHeader;
import com.prilavik.one.zendesk.view.ui.ZendeskActivity;

public abstract class ZendeskActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView messagesList;

    @NonNull
    public final Button sendButton;

    @NonNull
    public final View inputDivider;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View overlay;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final RecyclerView attachmentsList;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ScreenHeader screenHeader;

    @NonNull
    public final MotionLayout secondaryMotionLayout;

    /**
     * These two fields keep whatever was last passed to setViewModel and setHandler, so a
     * subclass's bindings can read them.
     */
    protected ZendeskViewModel viewModel;

    protected ZendeskActivity.ActionHandler handler;

    /**
     * The parameter order matches the field order exactly. Several arguments share a type, so a
     * subclass must keep this order: the View parameters topDivider, bottomDivider, inputDivider
     * and overlay, the TextView parameters, the two RecyclerViews and the two MotionLayouts could
     * all be swapped without a compile error.
     */
    protected ZendeskActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, View topDivider, View bottomDivider, Barrier barrier,
            TextView titleText, RecyclerView messagesList, Button sendButton, View inputDivider,
            MotionLayout motionLayout, TextView emptyText, View overlay, ProgressBar progressBar,
            EditText messageInput, RecyclerView attachmentsList, TextView subtitleText,
            TextView footerText, ScreenHeader screenHeader, MotionLayout secondaryMotionLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.barrier = barrier;
        this.titleText = titleText;
        this.messagesList = messagesList;
        this.sendButton = sendButton;
        this.inputDivider = inputDivider;
        this.motionLayout = motionLayout;
        this.emptyText = emptyText;
        this.overlay = overlay;
        this.progressBar = progressBar;
        this.messageInput = messageInput;
        this.attachmentsList = attachmentsList;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.screenHeader = screenHeader;
        this.secondaryMotionLayout = secondaryMotionLayout;
    }

    public abstract void setViewModel(@Nullable ZendeskViewModel viewModel);

    public abstract void setHandler(@Nullable ZendeskActivity.ActionHandler handler);

    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static ZendeskActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attach false, so the returned root has no parent and no
     * layout parameters from one. The caller must add the root to a container itself.
     */
    @NonNull
    @Deprecated
    public static ZendeskActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ZendeskActivityBinding>inflateInternal(inflater, 2131558454, null, false, component);
    }
}
