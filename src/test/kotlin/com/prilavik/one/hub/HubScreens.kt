/*
 * Helpers that read the main screen's tab pages the way a user sees them. textsIn collects shown
 * texts recursively. feedTexts and cardView step through a tab's RecyclerView one position at a
 * time, idling the main looper after each scroll so the rows get laid out, because a RecyclerView
 * only has views for the rows near what it shows. cardAtTop builds on cardView, and findList picks
 * the list out of a tab's view tree.
 */
package com.prilavik.one.hub

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.prilavik.one.main.view.ui.MainActivity

/** The main screen's tab page of the given fragment class, once its view exists. */
inline fun <reified F : Fragment> MainActivity.tab(): F? =
    supportFragmentManager.fragments.firstOrNull { it is F && it.view != null } as F?

/** The texts of the shown TextViews under [v], top to bottom. */
fun textsIn(v: View?): List<String> = when {
    // A hidden view ends the walk for its whole subtree, and a null view gives an empty list.
    v == null || !v.isShown -> emptyList()
    v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
    v is ViewGroup -> (0 until v.childCount).flatMap { textsIn(v.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of a tab's card list, scrolled through from the first card to the last as a user scrolls it. */
fun feedTexts(tab: View?): List<String> {
    val list = (tab as? ViewGroup)?.let { findList(it) } ?: return emptyList()
    // A LinkedHashSet keeps first-seen order while dropping the repeats that overlapping scroll
    // positions produce. As a result, equal texts on different cards appear only once.
    val out = LinkedHashSet<String>()
    for (i in 0 until (list.adapter?.itemCount ?: 0)) {
        list.scrollToPosition(i)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        out += textsIn(list)
    }
    // The list is put back at the top so that later lookups start from the same place.
    list.scrollToPosition(0)
    return out.toList()
}

/** The card of the tab's list that shows [title], scrolled into view. */
fun cardView(tab: View?, title: String): com.prilavik.one.cards.view.ui.CardSummaryLayout? {
    val list = (tab as? ViewGroup)?.let { findList(it) } ?: return null
    fun find(v: View): com.prilavik.one.cards.view.ui.CardSummaryLayout? = when {
        v is com.prilavik.one.cards.view.ui.CardSummaryLayout && textsIn(v).contains(title) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    for (i in 0 until (list.adapter?.itemCount ?: 0)) {
        list.scrollToPosition(i)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        find(list)?.let { return it }
    }
    return null
}

/** The card of the tab's list that shows [title], scrolled up to the top of the list as a user scrolls it to read it. */
fun cardAtTop(tab: View?, title: String): View {
    val card = cardView(tab, title)!!
    val list = findList(tab as ViewGroup)!!
    // This takes each view's y position in the window. For example, a card at 900 and the list at
    // 200 make the list scroll by 700 pixels, which brings the card's top to the list's top.
    val (c, l) = listOf(card, list).map { IntArray(2).also(it::getLocationInWindow)[1] }
    list.scrollBy(0, c - l)
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    return card
}

/**
 * Depth first: it returns the given group itself if it is a RecyclerView, otherwise the first one
 * found in child order.
 */
private fun findList(v: ViewGroup): androidx.recyclerview.widget.RecyclerView? =
    v as? androidx.recyclerview.widget.RecyclerView
        ?: (0 until v.childCount).firstNotNullOfOrNull { (v.getChildAt(it) as? ViewGroup)?.let(::findList) }
