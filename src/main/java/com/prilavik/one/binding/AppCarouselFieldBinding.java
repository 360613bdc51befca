/*
 * Inflates the carousel field layout straight into a caller's ViewGroup, then finds its pager and
 * dot indicator by id. If either view is absent it fails fast with the missing view's resource
 * name. Because the views join the parent, the binding's root is that parent, not a view of its
 * own.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.prilavik.one.R;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

/**
 * Plain view lookup with no data binding. The layout has a merge root, so the views are added to
 * the given parent and the parent is the root.
 */
public final class AppCarouselFieldBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final IndefinitePagerIndicator dots;

  private AppCarouselFieldBinding(@NonNull ViewGroup rootView, @NonNull ViewPager viewPager,
      @NonNull IndefinitePagerIndicator dots) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.dots = dots;
  }

  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static AppCarouselFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused at once because the inflated views must be attached to something.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.app_carousel_field, parent);
    // The lookup starts at the parent, so if the parent already holds views with these ids,
    // findViewById returns the first match in the tree, which may be an older view rather than the
    // one just added.
    return bind(parent);
  }

  @NonNull
  public static AppCarouselFieldBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so the error names the first view that is missing.
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.dots;
      IndefinitePagerIndicator dots = rootView.findViewById(id);
      if (dots == null) {
        break missingId;
      }

      return new AppCarouselFieldBinding((ViewGroup) rootView, viewPager, dots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
