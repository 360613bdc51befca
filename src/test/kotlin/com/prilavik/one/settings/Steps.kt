/*
 * Shared steps for the settings tests. installApp registers an app for an intent filter, and
 * nextStarted drains the intents an activity started until one matches. follow builds the matching
 * activity with Robolectric, and binding and texts read an activity's data binding and its visible
 * texts.
 */
package com.prilavik.one.settings

import android.app.Activity
import android.content.ComponentName
import android.content.IntentFilter
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Follows the activity start that [from] made to [type]; returns the started activity. */
/** Another app on the stand-in phone that answers [filter] (a mail app, a PDF viewer). */
fun installApp(name: String, filter: IntentFilter) {
    val component = ComponentName("com.example.$name", "com.example.$name.Main")
    val pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
    pm.addActivityIfNotPresent(component)
    // Implicit activity intents only resolve to filters that carry CATEGORY_DEFAULT, so that
    // category is added to the caller's filter, which apply changes in place.
    pm.addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
}

fun <T : Activity> follow(from: Activity, type: Class<T>): T {
    // Matches on the full class name, then builds and sets up the activity from that intent, since
    // the start was only recorded.
    val intent = nextStarted(from, type.simpleName) { it.component?.className == type.name }
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The next activity [from] started that [wanted] accepts; others (such as the PIN-entry step) are passed over. */
fun nextStarted(from: Activity, what: String, wanted: (Intent) -> Boolean): Intent {
    var found: Intent? = null
    SignInSteps.runUntil(what) {
        // Each check pops recorded starts until one is wanted or the queue is empty. Unwanted ones
        // are printed and dropped, so later calls never see them.
        while (found == null) {
            val next = shadowOf(from).nextStartedActivity ?: break
            if (wanted(next)) found = next else println("(also started: $next)")
        }
        found != null
    }
    return found!!
}

fun <T : ViewDataBinding> binding(activity: Activity): T =
    DataBindingUtil.getBinding<T>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

/**
 * A hidden view is skipped along with all its children, and blank text is skipped too. For
 * example, a shown layout holding a shown "Hi" and a gone "x" gives ["Hi"].
 */
fun texts(v: View): List<String> = when {
    v is TextView && v.isShown && v.text.isNotBlank() -> listOf(v.text.toString())
    v is ViewGroup && v.isShown -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}
