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
        if (!root.isShown) return emptyList()
        val own = (root as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        return listOfNotNull(own) + children
    }

    /** The view under [root] that shows exactly [text]. */
    fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.text?.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the Discover tab and waits for [title] in its lists; returns the tab's view. */
    fun openDiscover(main: MainActivity, title: String): View {
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.item_discover
        var view: View? = null
        SignInSteps.runUntil("Discover shows $title") {
            view = main.supportFragmentManager.fragments.firstOrNull { it is DiscoverFragment }?.view
            view?.let { title in texts(it) } == true
        }
        return view!!
    }

    /** The Hub tab (shown first) once [title] shows in its activity carousel; returns the tab's view. */
    fun openHub(main: MainActivity, title: String): View {
        var view: View? = null
        SignInSteps.runUntil("Hub shows $title") {
            view = main.supportFragmentManager.fragments.firstOrNull { it is com.prilavik.one.main.view.ui.HubListFragment }?.view
            (view?.let { title in texts(it) } == true).also { found ->
                // The carousel lays out only the cards on screen: the user swipes it along.
                if (!found) view?.let { carousels(it) }?.forEach { it.scrollBy(300, 0) }
            }
        }
        return view!!
    }

    private fun carousels(v: View): List<RecyclerView> =
        ((v as? RecyclerView)?.takeIf { (it.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL }
            ?.let { listOf(it) }.orEmpty()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { carousels(g.getChildAt(it)) } }.orEmpty())

    /** Taps the card that shows [title] (its item in a list) and returns the screen it starts, once its title shows. */
    fun openTracker(main: MainActivity, tab: View, title: String): TrackerActivity {
        var card = viewWithText(tab, title)!!
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()
        val intent = shadowOf(main).nextStartedActivity
        val tracker = Robolectric.buildActivity(TrackerActivity::class.java, intent).setup().get()
        SignInSteps.runUntil("tracker shows $title") { title in texts(tracker.window.decorView) }
        return tracker
    }

    /** The view of the dialog fragment shown under [tag], once it is resumed. */
    fun dialog(activity: androidx.fragment.app.FragmentActivity, tag: String): View {
        var view: View? = null
        SignInSteps.runUntil("$tag shown") {
            view = activity.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isResumed }?.view
            view != null
        }
        return view!!
    }
}
