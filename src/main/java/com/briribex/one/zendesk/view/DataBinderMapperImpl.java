/*
 * Routes data binding requests for six item layouts to their concrete binding classes. A layout
 * resource id is first turned into a local code from 1 to 6 through layoutTagIds. The root view's
 * tag is then checked against the tag expected for that layout, and the matching Impl class is
 * built over the view. Ids not in the table return null so the dependency mappers from
 * collectDependencies can handle them. getLayoutId and convertBrIdToString do the reverse lookups,
 * from a view tag to a layout id and from a binding id to its property name, through the two
 * static tables at the end.
 */
package com.briribex.one.zendesk.view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.zendesk.view.bindings.ArticleItemBindingImpl;
import com.briribex.one.zendesk.view.bindings.AttachmentEntryBindingImpl;
import com.briribex.one.zendesk.view.bindings.CategoryItemBindingImpl;
import com.briribex.one.zendesk.view.bindings.SearchResultItemBindingImpl;
import com.briribex.one.zendesk.view.bindings.SectionItemBindingImpl;
import com.briribex.one.zendesk.view.bindings.ShowMoreItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 must mean
   * the layout is not handled here.
   */
  private static final int LAYOUT_ZENDESKARTICLEITEM = 1;
  private static final int LAYOUT_ZENDESKATTACHMENTENTRY = 2;
  private static final int LAYOUT_ZENDESKCATEGORYITEM = 3;
  private static final int LAYOUT_ZENDESKSEARCHRESULTITEM = 4;
  private static final int LAYOUT_ZENDESKSECTIONITEM = 5;
  private static final int LAYOUT_ZENDESKSHOWMOREITEM = 6;
  /**
   * Maps each layout resource id to its local code; it is filled once in the static block and read
   * by both getDataBinder overloads.
   */
  private static final SparseIntArray layoutTagIds = new SparseIntArray(6);
  static {
    layoutTagIds.put(R.layout.zendesk_article_item, LAYOUT_ZENDESKARTICLEITEM);
    layoutTagIds.put(R.layout.zendesk_attachment_entry, LAYOUT_ZENDESKATTACHMENTENTRY);
    layoutTagIds.put(R.layout.zendesk_category_item, LAYOUT_ZENDESKCATEGORYITEM);
    layoutTagIds.put(R.layout.zendesk_search_result_item, LAYOUT_ZENDESKSEARCHRESULTITEM);
    layoutTagIds.put(R.layout.zendesk_section_item, LAYOUT_ZENDESKSECTIONITEM);
    layoutTagIds.put(R.layout.zendesk_show_more_item, LAYOUT_ZENDESKSHOWMOREITEM);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The utils mapper is listed next to the base adapters one so that layouts and ids from that
    // package resolve through the same chain.
    result.add(new com.briribex.one.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId
      ) {
    int localizedLayoutId = layoutTagIds.get(layoutId);
    // A result of 0 means the layout is not one of the six, and the method falls through to return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Binding needs the layout's own tag on the root; a view that carries no tag cannot be bound
      // and fails here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ZENDESKARTICLEITEM: {
          // Each case accepts only the tag of its own layout. For example, a view tagged for the
          // section item but passed with the article item layout id throws
          // IllegalArgumentException instead of being bound with the wrong class.
          if ("layout/zendesk_article_item_0".equals(tag)) {
            return new ArticleItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zendesk_article_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ZENDESKATTACHMENTENTRY: {
          if ("layout/zendesk_attachment_entry_0".equals(tag)) {
            return new AttachmentEntryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zendesk_attachment_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ZENDESKCATEGORYITEM: {
          if ("layout/zendesk_category_item_0".equals(tag)) {
            return new CategoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zendesk_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ZENDESKSEARCHRESULTITEM: {
          if ("layout/zendesk_search_result_item_0".equals(tag)) {
            return new SearchResultItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zendesk_search_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ZENDESKSECTIONITEM: {
          if ("layout/zendesk_section_item_0".equals(tag)) {
            return new SectionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zendesk_section_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ZENDESKSHOWMOREITEM: {
          if ("layout/zendesk_show_more_item_0".equals(tag)) {
            return new ShowMoreItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zendesk_show_more_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array cannot be bound, so null is returned before the table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int tagId = layoutTagIds.get(layoutId);
    // No case here builds a binding from several root views, so after the tag check the result is
    // always null.
    if(tagId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Any tag not listed in the lookup gives 0. The listed tags are the same strings that
    // getDataBinder accepts.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(8);

    static {
      // Keys are the shared BindingIds constants, so one id resolves to the same name across every
      // binding in the package.
      sKeys.put(BindingIds.all, "all");
      sKeys.put(BindingIds.attachment, "attachment");
      sKeys.put(BindingIds.clickHandler, "clickHandler");
      sKeys.put(BindingIds.selected, "selected");
      sKeys.put(BindingIds.showDivider, "showDivider");
      sKeys.put(BindingIds.showHint, "showHint");
      sKeys.put(BindingIds.snippet, "snippet");
      sKeys.put(BindingIds.title, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

    static {
      // Reverse of the tag check in getDataBinder: a root tag is turned back into its layout
      // resource id.
      sKeys.put("layout/zendesk_article_item_0", R.layout.zendesk_article_item);
      sKeys.put("layout/zendesk_attachment_entry_0", R.layout.zendesk_attachment_entry);
      sKeys.put("layout/zendesk_category_item_0", R.layout.zendesk_category_item);
      sKeys.put("layout/zendesk_search_result_item_0", R.layout.zendesk_search_result_item);
      sKeys.put("layout/zendesk_section_item_0", R.layout.zendesk_section_item);
      sKeys.put("layout/zendesk_show_more_item_0", R.layout.zendesk_show_more_item);
    }
  }
}
