package com.prilavik.one.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.briribex.one.androidext.KeyboardUtils
import com.briribex.one.engine.controls.layout.ImageControl
import com.briribex.one.engine.controls.layout.TabSectionControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.metrics.Metrics
import com.prilavik.one.R
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.dimens.ImageSizes
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.imagetools.getResolvedUrl
import com.prilavik.one.microapp.view.ui.ScreenFragment
import com.prilavik.one.utils.UiUtils
import com.prilavik.one.views.RowsLayout
import com.prilavik.one.views.renderView
import java.util.LinkedList
import kotlinx.coroutines.launch

/**
 * Pager adapter over the screen's tab sections. A page is built once for every tab, hidden ones
 * included, and only tabs whose index is in visibleTabIndices are exposed to the pager.
 */
class TabScreenAdapter(
    private val fragment: ScreenFragment,
    private val tabs: List<TabSectionControl>,
    private val cloudApplication: MicroAppHost,
    private val tabLayout: TabLayout,
    viewPager: ViewPager,
    actionsContext: ActionExecutor,
    metricsId: Metrics.MetricsId
) : PagerAdapter() {

    /**
     * Ascending indices into tabs of the tabs currently shown. Pager position p shows
     * tabs[visibleTabIndices[p]].
     */
    private val visibleTabIndices: MutableList<Int> = LinkedList()
    /**
     * One page root per tab, in tabs order, whether the tab is visible or not.
     */
    private val pageViews: MutableList<ViewGroup> = ArrayList()
    private val inflater: LayoutInflater
    private val viewModel = cloudApplication.viewModel
    private val pageLayouts = ArrayList<ViewGroup>()
    private var footers: MutableList<RowsLayout>? = null
    private val tabSelectedListener: TabLayout.ViewPagerOnTabSelectedListener

    init {
        // Construction fails with IllegalStateException unless the fragment is attached.
        val context = fragment.context ?: throw IllegalStateException("Fragment is not attached to activity.")
        inflater = LayoutInflater.from(context)

        for (i in tabs.indices) {
            // create tab content layout
            val tabContent = inflater.inflate(R.layout.layout_tab_content_fragment, viewPager, false) as ViewGroup
            val vContent = tabContent.findViewById<ViewGroup>(R.id.rows)

            val bleedOffset = ImageSizes.largeSize
            // Negative top and bottom padding of ImageSizes.largeSize lets the rows extend that
            // far past the content bounds.
            vContent.setPaddingRelative(0, -bleedOffset, 0, -bleedOffset)

            // Set the search box view
            val sc = tabs[i]
            val searchField = sc.searchField
            if (searchField != null) {
                val view = searchField.renderView(
                    context,
                    cloudApplication,
                    null,
                    fragment,
                    actionsContext,
                    metricsId
                )
                vContent.addView(view)
            }

            // use the tab's own footer first
            val headerControl = sc.footer
                    ?: fragment.headerState.footer // if this is null, fall back to the global footer in headerState

            // Tab layout has "global" footer in order to keep it attached to bottom of the viewport.
            var globalHeaderView: RowsLayout? = null
            if (headerControl != null) {
                globalHeaderView = headerControl.renderView(
                    context,
                    cloudApplication,
                    null,
                    fragment,
                    actionsContext,
                    metricsId
                ) as RowsLayout
            }

            if (globalHeaderView != null) {

                // Construct the layout as follows:
                // wrapper_layout(RelativeLayout)
                //      footer, aligned to the bottom
                //      page content, above the footer
                //
                globalHeaderView.id = R.id.globalFooterContainer

                val wrapperLayout = RelativeLayout(context)
                wrapperLayout.addView(globalHeaderView)

                if (footers == null) {
                    footers = ArrayList()
                }
                // keep the footer so its view model can be updated, and set its layout params
                footers!!.add(globalHeaderView)
                // The cast holds only because the footer was added without its own layout params,
                // so RelativeLayout supplied its default type.
                @Suppress("UNCHECKED_CAST")
                val layoutParams = globalHeaderView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                globalHeaderView.layoutParams = layoutParams

                wrapperLayout.addView(tabContent)
                @Suppress("UNCHECKED_CAST")
                val scrollLayoutParams = tabContent.layoutParams as RelativeLayout.LayoutParams
                // The footer id was set above so the content can be placed above it.
                scrollLayoutParams.addRule(RelativeLayout.ABOVE, R.id.globalFooterContainer)
                tabContent.layoutParams = scrollLayoutParams
                wrapperLayout.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                pageViews.add(wrapperLayout)

            } else {

                pageViews.add(tabContent)
            }

            // Visibility is evaluated once here, and refreshTabs evaluates it again later.
            if (UiUtils.shouldShow(sc, cloudApplication, viewModel)) {
                visibleTabIndices.add(i)
            }
        }
        viewPager.adapter = this
        // Keeps every created page attached. With one tab the limit is 0, which ViewPager raises
        // to its default of 1.
        viewPager.offscreenPageLimit = tabs.size - 1
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        viewPager.addOnPageChangeListener(ClearFocusOnPageListener(viewPager))
        // tabs scroll when more than four are visible
        tabLayout.tabMode = if (visibleTabIndices.size > 4) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        tabSelectedListener = TabLayout.ViewPagerOnTabSelectedListener(viewPager)
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * Returns a view to be shown as the tab.
     * @param position index of the tab
     * @return a view to be shown as the tab
     */
    private fun getTabTitle(position: Int): View {
        val tabControl = tabs[position]
        val tabImage: ImageControl? = tabControl.image
        val titleLayout = inflater.inflate(R.layout.layout_row_toolbar_tab, tabLayout, false) as ViewGroup
        val vText = titleLayout.findViewById<TextView>(R.id.text)
        // An image tab shows only its icon, never the text. A local drawable is used when
        // possible, otherwise the image is loaded from its resolved URL.
        if (tabImage != null && tabImage.isDisplayable) {
            // try to use local icon
            val drawable = ImageUtils.createControlDrawable(tabImage)
            if (drawable != null) {
                drawable.setSize(ImageUtils.thumbnailSize, ImageUtils.thumbnailSize)
                vText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            } else {
                // the tab image may be an url - lets load the image
                val context = fragment.context ?: return titleLayout
                val url = tabImage.getResolvedUrl(context, viewModel)
                if (url != null) {
                    // The icon is applied when loading finishes, possibly after the tab is already
                    // on screen.
                    fragment.launch {
                        val icon = ImageLoader.fetchDrawableFromFragment(fragment, url, ImageUtils.thumbnailSize)
                        vText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                    }
                }
            }
        } else {
            vText.text = tabControl.text
        }
        return titleLayout
    }

    /**
     * Only detaches the page. It stays in pageViews so it can be attached again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return visibleTabIndices.size
    }

    /**
     * position is a pager position and is mapped to a tab index before pageViews or the title is
     * used.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val index = visibleTabIndices[position]
        val tabView = pageViews[index]
        // addView throws IllegalStateException when the view already has a parent. If that parent
        // is this container the page is left as it is; any other parent is assumed to be a
        // ViewPager.
        try {
            container.addView(tabView)
        } catch (ise: IllegalStateException) {
            if (tabView.parent != container) {
                // the page view is still attached to another ViewPager, detach it first
                (tabView.parent as ViewPager).removeView(tabView)
                container.addView(tabView)
            }
        }
        // The title is built from the tab index, not from the pager position.
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabTitle(index)))
        return tabView
    }

    /**
     * position indexes pageViews directly, so it is a tab index, not a pager position.
     */
    fun getPageContent(position: Int): ViewGroup {
        val parentView = pageViews[position]
        // The tab page itself is a RelativeLayout too, so only a first child that is the footer
        // marks the wrapper.
        return if (parentView.getChildAt(0).id == R.id.globalFooterContainer) {
            (parentView.getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup
        } else {
            pageViews[position].getChildAt(0) as ViewGroup
        }
    }

    fun getFooterContainer(position: Int): ViewGroup {
        val parentView = pageViews[position]
        return if (parentView.getChildAt(0).id == R.id.globalFooterContainer) {
            ((parentView.getChildAt(1) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup
        } else {
            val frameLayout = pageViews[position].getChildAt(1) as ViewGroup
            frameLayout.getChildAt(0) as ViewGroup
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        // Every page counts as removed after a data-set change, so the pager destroys and
        // re-instantiates all pages when the visible set changes.
        return POSITION_NONE // return NONE to force re-bind
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    fun refreshTabs() {
        var refresh = false
        for (i in tabs.indices) {
            if (UiUtils.shouldShow(tabs[i], cloudApplication, viewModel)) {
                if (!visibleTabIndices.contains(i)) {
                    // tab is visible but not in visible list lets add the index
                    // if there are multiple tabs, try to keep it in the correct position.
                    var index = visibleTabIndices.size
                    // Scans from the end for the last visible index below i and inserts right
                    // after it, keeping the list ascending. With [0, 3] and i = 2 the scan stops
                    // at 0, giving [0, 2, 3].
                    while (index > 0) {
                        if (visibleTabIndices[index - 1] < i) {
                            visibleTabIndices.add(index, i)
                            break
                        }
                        index--
                    }
                    // Reached only when the loop ran out without inserting, since a break always
                    // leaves index above 0.
                    if (index == 0) {
                        // no visible tab comes before this one
                        visibleTabIndices.add(0, i)
                    }
                    refresh = true
                }
                if (footers != null && i < footers!!.size) {
                    footers!![i].viewModel = viewModel //update view model on footers
                }
            } else {
                // remove takes the value i here, not a position in the list.
                if (visibleTabIndices.contains(i)) {
                    // tab is not visible but it is in visible list lets remove the index
                    visibleTabIndices.remove(i)
                    refresh = true
                }
            }
        }
        // The tab layout and pager are touched only when the visible set changed.
        if (refresh) {

            tabLayout.removeOnTabSelectedListener(tabSelectedListener)
            tabLayout.removeAllTabs()
            notifyDataSetChanged()
            tabLayout.addOnTabSelectedListener(tabSelectedListener)
        }
    }

    private class ClearFocusOnPageListener(private val pager: ViewPager) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Clears whichever view in the pager holds focus and hides the keyboard for it. Does
         * nothing when no view is focused.
         */
        override fun onPageSelected(position: Int) {
            // clear the focused view and hide the keyboard
            val view = pager.findFocus()
            if (view != null) {
                view.clearFocus()
                KeyboardUtils.hideKeyboard(view)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

}
