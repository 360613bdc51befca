package com.prilavik.one.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.utils.LocaleInfo.Companion.isLayoutRtl

/**
 *  Custom item spacing for RecyclerView (and derived classes).
 *
 *  @param spacing the spacing between Item views, in pixels.
 *  @param skipLast should we apply spacing to the last view?.
 *      Set to `true` to **NOT** apply spacing to the last item.
 *      Set to `false` to apply spacing to all items.
 */
class ListSpacingDecoration(private val spacing: Int, private var skipLast: Boolean) :
    // 'spacing' defined in class constructor. Both parameters are stored in our private properties.
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Spacing goes only between items. With spacing 16 and three items, the second and third
        // items each get a 16px gap before them.
        val position = parent.getChildAdapterPosition(view)
        // hide blank space from 0th item, or 'header' view.
        if (position == 0) return
        parent.layoutManager?.let {
            // optionally hide blank space from the last item.
            if (skipLast && position == it.itemCount - 1) return
        }
        // in right-to-left layouts the spacing goes on the right side.
        val ctx = view.context
        // Only one horizontal side is set, on the leading edge, so no space appears before the
        // first item.
        if (ctx.isLayoutRtl()) {
            outRect.right = spacing
        } else {
            outRect.left = spacing
        }
    }
}
