/*
 * Test helpers that find and drive views the way a user would. Recursive walks over the view tree
 * collect texts or typed views, and the tab openers keep scrolling lists until a title appears.
 * Card taps return the intent Robolectric recorded, so the caller can build the next activity.
 * Waits go through SignInSteps.runUntil, whose block is run again until it returns true; the
 * openers use that block both to check and to scroll one step.
 */
package com.prilavik.one.activities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.main.view.ui.DiscoverFragment
import com.prilavik.one.main.view.ui.MainActivity
import com.prilavik.one.runUntil
import com.prilavik.one.trackers.view.ui.TrackerActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What a user does with activities, through the screens' own views. */
object ActivitySteps {
    /** The texts of the shown TextViews under [root], top to bottom. */
    fun texts(root: View): List<String> {
        // A hidden view hides its whole subtree, so the walk stops here; blank texts are skipped
        // too.
        if (!root.isShown) return emptyList()
        val own = (root as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        // Children are visited depth first in child-index order, so a container's own text comes
        // before its descendants'.
        val children = (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        return listOfNotNull(own) + children
    }

    /** The view under [root] that shows exactly [text]. */
    fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.text?.toString() == text && root.isShown) return root
        // Returns the first match in depth-first order; later views with the same text are never
        // reached.
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the Discover tab and waits for [title] in its lists; returns the tab's view. */
    fun openDiscover(main: MainActivity, title: String): View {
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.item_discover
        var view: View? = null
        SignInSteps.runUntil("Discover shows $title") {
            // The fragment is read again on every try, because it and its view may not exist until
            // the tab switch has run.
            view = main.supportFragmentManager.fragments.firstOrNull { it is DiscoverFragment }?.view
            (view?.let { title in texts(it) } == true).also { found ->
                // The lists lay out only the items on screen: the user scrolls them along.
                if (!found) view?.let { scrollAlong(it) }
            }
        }
        return view!!
    }

    /** The Hub tab (shown first) once [title] shows in its activity carousel; returns the tab's view. */
    fun openHub(main: MainActivity, title: String): View {
        var view: View? = null
        SignInSteps.runUntil("Hub shows $title") {
            // HubListFragment belongs to the first tab, so no tab is selected before it is looked
            // up.
            view = main.supportFragmentManager.fragments.firstOrNull { it is com.prilavik.one.main.view.ui.HubListFragment }?.view
            (view?.let { title in texts(it) } == true).also { found ->
                // The carousel lays out only the items on screen: the user scrolls it along (not the Hub's list below it).
                if (!found) view?.let { scrollAlong(it, carouselOnly = true) }
            }
        }
        return view!!
    }

    /** Scrolls every list under [v] a step along: the categories down (unless [carouselOnly]), the carousels sideways. */
    private fun scrollAlong(v: View, carouselOnly: Boolean = false) {
        views(v, RecyclerView::class.java).forEach {
            // Only a LinearLayoutManager reports an orientation; any other layout manager counts
            // as vertical.
            val horizontal = (it.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
            // Each try moves 300 pixels, so a far item takes several runUntil rounds; with
            // carouselOnly, vertical lists stay where they are.
            if (horizontal) it.scrollBy(300, 0) else if (!carouselOnly) it.scrollBy(0, 300)
        }
    }

    /** Taps the card that shows [title] (its item in a list) and returns the screen it starts, once its title shows. */
    fun openTracker(main: MainActivity, tab: View, title: String): TrackerActivity {
        val intent = tapCard(main, tab, title)
        val tracker = Robolectric.buildActivity(TrackerActivity::class.java, intent).setup().get()
        SignInSteps.runUntil("tracker shows $title") { title in texts(tracker.window.decorView) }
        return tracker
    }

    /** Taps the card that shows [title] (its item in a list); returns the intent of the screen it starts. */
    fun tapCard(main: MainActivity, tab: View, title: String): android.content.Intent {
        var card = viewWithText(tab, title)!!
        // Climbs from the text to the list's direct child, whose click opens the item. The cast
        // fails if no RecyclerView lies above the text.
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()
        // Robolectric records started activities instead of launching them; this takes the
        // recorded intent off the queue.
        return shadowOf(main).nextStartedActivity
    }

    /** The item of the list that holds the view showing [text]: its row, the direct child of the list. */
    fun rowOf(root: View, text: String): View {
        var row = viewWithText(root, text)!!
        // Same climb as in tapCard, without the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** The views of type [type] under [root], shown or not. */
    fun <T : View> views(root: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(root) }?.cast(root)) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } }.orEmpty())

    /** The view of the dialog fragment shown under [tag], once it is resumed. */
    fun dialog(activity: androidx.fragment.app.FragmentActivity, tag: String): View {
        var view: View? = null
        SignInSteps.runUntil("$tag shown") {
            // A dialog counts once its fragment is resumed and has a view; a fragment that is
            // still being added does not.
            view = activity.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isResumed }?.view
            view != null
        }
        return view!!
    }
}
