/*
 * Declares the binding for the search result item layout, exposing the selection, snippet and
 * title text views. It holds a highlighted Spanned title, a selected flag and a plain snippet
 * string that a subclass binds into those views. Its static inflate methods inflate the layout
 * with the default binding component and cast the result to this type.
 */
package com.briribex.one.zendesk.view.bindings;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.zendesk.view.R;

public abstract class SearchResultItemBinding extends ViewDataBinding {
  public final TextView selectedView;

  public final TextView snippetView;

  public final TextView titleView;

  /**
   * Kept as Spanned rather than String so that styling in the title is passed on to the text view.
   */
  protected Spanned mHighlightedTitle;

  protected boolean mSelected;

  protected String mSnippet;

  protected SearchResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView selectedView, TextView snippetView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedView = selectedView;
    this.snippetView = snippetView;
    this.titleView = titleView;
  }

  public abstract void setHighlightedTitle(Spanned HighlightedTitle);

  public abstract void setSelected(boolean Selected);

  public abstract void setSnippet(String Snippet);

  public static SearchResultItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultItemBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (SearchResultItemBinding)inflateInternal(inflater, R.layout.zendesk_search_result_item, root, attachToRoot, component);
  }
}
