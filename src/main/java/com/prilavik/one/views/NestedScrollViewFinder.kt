/*
 * Walks up from the map view and returns the nearest NestedScrollView ancestor, or null once a
 * null or non-View parent ends the search.
 */
package com.prilavik.one.views

import android.view.View
import androidx.core.widget.NestedScrollView

internal class NestedScrollViewFinder(private val view: DelegatedMapView) : () -> NestedScrollView? {
  override fun invoke(): NestedScrollView? {
    // search for parent by walking up the view hierarchy
    var parent: View = view
    while (parent !is NestedScrollView) {
      if (parent.parent == null) {
        break
      }
      parent = parent.parent as? View ?: break
    }

    return (parent as? NestedScrollView)
  }

}
