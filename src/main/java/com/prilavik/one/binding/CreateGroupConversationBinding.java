/*
 * Declares the group conversation setup screen's views: the included toolbar binding, a progress
 * bar and the group name field. It also holds six bindable values: loading, enabled, checked and
 * visible flags, a click listener and a title. A subclass passes the views to the constructor and
 * implements the setters, while the getters here only report the stored fields. inflate builds
 * fragment_create_group_conversation through the data binding library.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.R;

/**
 * Abstract binding for the group conversation setup (fragment_create_group_conversation): the
 * included action bar, the group name field and a progress bar. ChatActorBinding fills the view
 * fields and implements the setters.
 */
public abstract class CreateGroupConversationBinding extends ViewDataBinding {
  /**
   * This is the binding of the included toolbar layout; the toolbar's own views are reached
   * through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText groupName;

  /**
   * The four flags default to false, and clickListener and title to null, until a setter stores a
   * value.
   */
  @Bindable
  protected boolean isLoading;

  @Bindable
  protected boolean isEnabled;

  @Bindable
  protected boolean isChecked;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected boolean isVisible;

  @Bindable
  protected String title;

  protected CreateGroupConversationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBinding toolbar, ProgressBar progressBar, EditText groupName) {
    // _localFieldCount sizes the set of observable fields the data binding base tracks for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.groupName = groupName;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return isLoading;
  }

  public abstract void setIsEnabled(boolean isEnabled);

  public boolean getIsEnabled() {
    return isEnabled;
  }

  public abstract void setIsChecked(boolean isChecked);

  public boolean getIsChecked() {
    return isChecked;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return isVisible;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  @NonNull
  public static CreateGroupConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateGroupConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateGroupConversationBinding>inflateInternal(inflater, R.layout.fragment_create_group_conversation, root, attachToRoot, component);
  }
}
