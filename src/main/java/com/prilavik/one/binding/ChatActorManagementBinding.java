/*
 * Declares the views and bindable state of the chat actor list screen: the included toolbar's
 * binding, two recycler views, a progress bar and the search row. Six variables cover loading,
 * empty and has-more states, a click listener, whether items can be selected and a title. The
 * setters are abstract and the getters read the protected fields, so a getter only reflects what
 * the subclass's setter stored. Instances come from inflate, which builds the layout through the
 * data binding library.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavik.one.R;

/**
 * Abstract binding for the chat actor list (fragment_chat_actor_list): the included action bar,
 * the search field with its button, and the lists of actors. ChatActorManagementBindingImpl fills
 * the view fields and implements the setters.
 */
public abstract class ChatActorManagementBinding extends ViewDataBinding {
  /**
   * This is the binding of the included toolbar layout, not a plain view; the toolbar's own views
   * are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final RecyclerView chatActorSearchResult;

  @NonNull
  public final RecyclerView chatActorList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final EditText searchText;

  @Bindable
  protected boolean mLoading;

  @Bindable
  protected boolean mShowEmpty;

  @Bindable
  protected boolean mHasMore;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected boolean mCanSelect;

  @Bindable
  protected String mTitle;

  protected ChatActorManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbarBinding, RecyclerView chatActorSearchResult, RecyclerView chatActorList,
      ProgressBar progressBar, FrameLayout searchLayout, ImageButton searchButton,
      EditText searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.chatActorSearchResult = chatActorSearchResult;
    this.chatActorList = chatActorList;
    this.progressBar = progressBar;
    this.searchLayout = searchLayout;
    this.searchButton = searchButton;
    this.searchText = searchText;
  }

  /**
   * The field behind this getter stays at the Java default of false until the subclass's setter
   * stores a value.
   */
  public abstract void setLoading(boolean loading);

  public boolean getLoading() {
    return mLoading;
  }

  public abstract void setShowEmpty(boolean showEmpty);

  public boolean getShowEmpty() {
    return mShowEmpty;
  }

  public abstract void setHasMore(boolean hasMore);

  public boolean getHasMore() {
    return mHasMore;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setCanSelect(boolean canSelect);

  public boolean getCanSelect() {
    return mCanSelect;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Passes the default component. When root is null, attachToRoot has no parent to attach to, and
   * the root's XML layout params are not applied.
   */
  @NonNull
  public static ChatActorManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatActorManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatActorManagementBinding>inflateInternal(inflater, R.layout.fragment_chat_actor_list, root, attachToRoot, component);
  }
}
