/*
 * Declares the show-more row binding that adapters hold: the public showMore TextView, the
 * protected values the concrete setters store, and static inflate helpers. inflate resolves the
 * default component at call time and passes it to inflateWithComponent, which inflates
 * zendesk_show_more_item and casts the result to this type.
 */
package com.briribex.one.zendesk.view.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.zendesk.view.R;

/**
 * Base type for the show-more row under a section. The showMore TextView is exposed so the
 * adapter can handle its clicks; the divider stays inside the implementation.
 */
public abstract class ShowMoreItemBinding extends ViewDataBinding {
  public final TextView showMore;

  /**
   * mText and mShowDivider stay null and false until the setters run, and those defaults are what
   * an unset row binds.
   */
  protected String mText;

  protected boolean mShowDivider;

  protected ShowMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView showMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showMore = showMore;
  }

  public abstract void setText(String Text);

  public abstract void setShowDivider(boolean ShowDivider);

  /**
   * Uses whatever default component DataBindingUtil holds when this is called.
   */
  public static ShowMoreItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowMoreItemBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds because the mapper builds ShowMoreItemBindingImpl for this layout.
    return (ShowMoreItemBinding)inflateInternal(inflater, R.layout.zendesk_show_more_item, root, attachToRoot, component);
  }
}
