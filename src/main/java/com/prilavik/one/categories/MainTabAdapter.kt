/*
 * Keeps a bottom navigation bar and a ViewPager in step, with one page per visible menu item.
 * Whenever the observed tab settings change, the menu is rebuilt, the listeners are attached again
 * and the pager is told to reload. Page positions are menu indexes: getCount, getItem and
 * onPageSelected all read the menu by position. Fragments handed to the pager are kept in a weak
 * set, so getItem reuses the live instance of each fragment type and reselection can find it.
 */
package com.prilavik.one.categories

import android.view.Menu
import android.view.MenuItem
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.briribex.one.common.models.TabSettings
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.R
import com.prilavik.one.chat.view.ui.ChannelListFragment
import com.prilavik.one.feedback.MainViewModel
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.main.view.ui.DiscoverFragment
import com.prilavik.one.main.view.ui.HubListFragment
import com.prilavik.one.main.view.ui.MainActivityFragment
import com.prilavik.one.main.view.ui.ServicesFragment
import com.prilavik.one.main.view.ui.TaskListFragment
import com.prilavik.one.notificationcenter.view.ui.NotificationCenterFragment
import java.util.Collections
import java.util.WeakHashMap

/**
 * Feeds the pager from the current bottom navigation menu. It also forwards tab selection, tab
 * reselection and page changes between the bar, the pager and the view model.
 */
class MainTabAdapter(
    context: FragmentActivity,
    manager: FragmentManager,
    private val viewModel: MainViewModel,
    private val pager: ViewPager,
    private val appBar: AppBarLayout,
    private val bottomNavigation: BottomNavigationView,
    // Page changed listener
    private val onPageChangedListener: (Int) -> Unit
) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Weakly keyed set, so fragments that are no longer referenced drop out of it. Lookups match
     * by type, so at most one instance of each fragment type is reused.
     */
    private val fragments = Collections.newSetFromMap(WeakHashMap<Fragment, Boolean>())
    /**
     * Pairs each menu item id with its icon, in display order. Each pair's index becomes the order
     * value of its menu item, so hidden tabs leave gaps but do not change the relative order.
     */
    private val menuItems = listOf(
        R.id.item_hub to R.drawable.ic_hub_24dp,
        R.id.item_discover to R.drawable.ic_discover_24dp,
        R.id.item_tasks to R.drawable.ic_tabbar_tasks_24dp,
        R.id.item_chat to R.drawable.ic_message_badge_24dp,
        R.id.item_notifications to R.drawable.ic_notification_badge_24dp,
        R.id.item_more to R.drawable.ic_more_24dp
    )

    init {
        // Rebuild the menu whenever the tab settings change
        StartupDataManager.tabSettings.observe(context, Observer { tabSettings ->
            if (tabSettings == null) {
                // Null settings leave the current menu and pages as they are.
                return@Observer
            }

            populateMenu(tabSettings)
        })
    }

    /**
     * Clears and re-adds the menu items, then refreshes the pager. The pager count is read from
     * the menu, so the menu must be complete before notifyDataSetChanged.
     */
    private fun populateMenu(tabSettings: TabSettings) {
        bottomNavigation.menu.clear()

        menuItems.forEachIndexed { idx, (itemId, iconId) ->
            // Get tab settings
            val settings = when (itemId) {
                // Discover has no settings entry, so it falls to null and only the
                // discoverIsVisible flag decides whether it is shown.
                R.id.item_hub -> tabSettings.hub
                R.id.item_chat -> tabSettings.chat
                R.id.item_notifications -> tabSettings.notifications
                R.id.item_tasks -> tabSettings.tasks
                R.id.item_more -> tabSettings.apps
                else -> null
            }

            val isHidden = (settings != null && settings.hidden)
            // Discover and Tasks are mutually exclusive. For example, with discoverIsVisible true
            // and nothing hidden, the menu holds hub, discover, chat, notifications and more at
            // positions 0 to 4.
            val isTasksHidden = (itemId == R.id.item_tasks && tabSettings.discoverIsVisible)
            val isDiscoverHidden = (itemId == R.id.item_discover && !tabSettings.discoverIsVisible)
            if (isHidden || isTasksHidden || isDiscoverHidden) {
                return@forEachIndexed
            }

            bottomNavigation.menu.add(Menu.NONE, itemId, idx, "").setIcon(iconId)
        }

        this.setupListeners()
        notifyDataSetChanged()
    }

    /**
     * Clears old page listeners first, so that rebuilding the menu does not stack duplicate
     * callbacks.
     */
    private fun setupListeners() {
        // Set listeners
        bottomNavigation.setOnNavigationItemReselectedListener {
            // Finds the live fragment behind the reselected tab. Discover has no case here, so
            // reselecting it logs an error and only the app bar is expanded.
            val fragment = when (it.itemId) {
                R.id.item_chat -> {
                    fragments.firstOrNull { fragment -> fragment is ChannelListFragment }
                }
                R.id.item_hub -> {
                    fragments.firstOrNull { fragment -> fragment is HubListFragment }
                }
                R.id.item_notifications -> {
                    fragments.firstOrNull { fragment -> fragment is NotificationCenterFragment }
                }
                R.id.item_tasks -> {
                    fragments.firstOrNull { fragment -> fragment is TaskListFragment }
                }
                R.id.item_more -> {
                    fragments.firstOrNull { fragment -> fragment is ServicesFragment }
                }
                else -> {
                    CrashLogger.error("Could not find fragment for item id ${it.itemId}")
                    null
                }
            }

            (fragment as Reselectable?)?.onReselected()

            // Expands the app bar 250 ms after a reselection.
            appBar.postDelayed(object : Runnable {
                override fun run() {
                    appBar.setExpanded(true, true)
                }

            }, 250)
        }
        // First item view of the menu; the result is not used
        (bottomNavigation.getChildAt(0) as BottomNavigationMenuView).getChildAt(0)
        // Selection sets the view model tab id and moves the pager. The item's check mark is then
        // set by onPageSelected.
        bottomNavigation.setOnNavigationItemSelectedListener(TabSelectionListener(bottomNavigation, this))

        // Page listeners
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Fires on every scroll frame, so the callback may receive the same position many
                // times.
                onPageChangedListener(position)
            }

            override fun onPageSelected(position: Int) {
                // Position equals menu index, because the pages come from the same menu.
                val item = bottomNavigation.menu.getItem(position)
                item.isChecked = true
                viewModel.selectedTabId.value = item.itemId

                onPageChangedListener(position)
            }

        })
    }

    /**
     * Enables swiping in every cached fragment that is a MainActivityFragment. Other fragment
     * types are skipped.
     */
    fun propagateExpanded(expanded: Boolean) {
        fragments.forEach {
            (it as? MainActivityFragment)?.setSwipeEnabled(expanded)
        }
    }

    fun selectItem(itemId: Int) {
        val idx = bottomNavigation.menu.children.indexOfFirst { it.itemId == itemId }
        // Does nothing when the id is not in the menu, for example a hidden tab, or when that page
        // is already showing.
        if (idx != -1 && pager.currentItem != idx) {
            pager.setCurrentItem(idx, true)
        }
    }

    override fun getCount(): Int = bottomNavigation.menu.size()

    /**
     * Maps the menu item at this position to a fragment. A cached instance is reused if one
     * exists, otherwise a new one is created. The result is recorded so that later lookups find
     * it.
     */
    override fun getItem(position: Int): Fragment {
        val menuItem = bottomNavigation.menu.getItem(position)
        val fragment =  when (menuItem.itemId) {
            R.id.item_discover -> {
                fragments.firstOrNull { fragment -> fragment is DiscoverFragment } ?: DiscoverFragment()
            }
            R.id.item_chat -> {
                fragments.firstOrNull { fragment -> fragment is ChannelListFragment } ?: ChannelListFragment()
            }
            R.id.item_hub -> {
                fragments.firstOrNull { fragment -> fragment is HubListFragment } ?: HubListFragment()
            }
            R.id.item_notifications -> {
                fragments.firstOrNull { fragment -> fragment is NotificationCenterFragment } ?: NotificationCenterFragment()
            }
            R.id.item_tasks -> {
                fragments.firstOrNull { fragment -> fragment is TaskListFragment } ?: TaskListFragment()
            }
            R.id.item_more -> {
                fragments.firstOrNull { fragment -> fragment is ServicesFragment } ?: ServicesFragment()
            }
            else -> {
                // Only ids from menuItems are ever added to the menu, so every added id has a case
                // above.
                throw NullPointerException("Could not find fragment for menu item $menuItem")
            }
        }

        fragments.add(fragment)
        return fragment
    }

    override fun getItemPosition(item: Any): Int {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page. This keeps pages
        // aligned after tabs are shown or hidden.
        return POSITION_NONE
    }

    private class TabSelectionListener(
        private val view: BottomNavigationView,
        private val adapter: MainTabAdapter
    ) : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            val menu = view.menu
            // Index of the tapped item in the menu, which is also its pager position.
            val idx = menu.children.indexOf(item)

            adapter.viewModel.selectedTabId.value = item.itemId
            adapter.pager.setCurrentItem(idx, true)

            return false
        }

    }

    /**
     * Implemented by tab fragments that react when their already selected tab is tapped again.
     */
    interface Reselectable {
        fun onReselected()
    }
}
