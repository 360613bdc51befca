/*
 * Declares the binding for the article item layout. It exposes the title text view and holds the
 * three values that a concrete subclass pushes into the views. The static inflate methods inflate
 * that layout with the default binding component and cast the result to this type.
 */
package com.briribex.one.zendesk.view.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.zendesk.view.R;

public abstract class ArticleItemBinding extends ViewDataBinding {
  public final TextView title;

  /**
   * Last values given to the setters below; the subclass reads these fields when it rebinds.
   */
  protected String mText;

  protected boolean mShowHint;

  protected boolean mShowDivider;

  protected ArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setText(String Text);

  public abstract void setShowHint(boolean ShowHint);

  public abstract void setShowDivider(boolean ShowDivider);

  public static ArticleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleItemBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ArticleItemBinding)inflateInternal(inflater, R.layout.zendesk_article_item, root, attachToRoot, component);
  }
}
