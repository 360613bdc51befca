/*
 * Shared user steps for the card tests: finding views, tapping by touch or by text, opening a card
 * from a notification or a summary, and reading or tapping dialogs. Screens are built by hand with
 * Robolectric, so each step that starts a screen pauses the current one first and takes the
 * started intent from the shadow's queue. awaitStarted and followDetail both consume that queue,
 * so a later step sees only starts made after the earlier one.
 */
package com.prilavik.one.cards

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.cards.view.ui.CardDetailActivity
import com.prilavik.one.cards.view.ui.CardSummaryLayout
import com.prilavik.one.runUntil
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.prilavik.one.AppStart
import com.prilavik.one.activities.PushActivity
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/** What a user does with cards: tap a summary card, and what the detail screen then shows. */
object CardSteps {
    /**
     * Searches depth-first in child order, with the view itself first. A matching view is returned
     * without searching its children, so a match nested inside another match is left out.
     */
    fun <T : View> find(v: View, type: Class<T>): List<T> = when {
        type.isInstance(v) -> listOf(type.cast(v)!!)
        v is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it), type) }
        else -> emptyList()
    }

    /** A finger's tap (down, up on the spot) on the view, as the summary card's touch listener reads it. */
    fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        // Both events share the down time t, and the up comes 50 ms later at the same point (10,
        // 10). This reads as a short tap rather than a drag or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
    }

    /** A tapped card notification while [current] shows: PushActivity with the card's id, as the notification's intent carries it; once the card shows. */
    fun openFromNotification(current: Activity, cardId: Long, title: String): PushActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PushActivity::class.java)
            .putExtra("com.prilavik.one.Card.EXTRA_CARD_ID", cardId)
            .putExtra("com.prilavik.one.extra.IS_FROM_NOTIFICATION", true)
        // Pausing first keeps the device's lifecycle order, in which the old screen pauses before
        // the new one resumes.
        pause(current)
        val push = Robolectric.buildActivity(PushActivity::class.java, intent).setup().get()
        SignInSteps.runUntil("card shown") { title in AppStart.texts(push) }
        return push
    }

    /** Taps the shown view whose text is [text] (the nearest clickable view holding it). */
    fun tapText(activity: Activity, text: String) {
        var v: View? = find(activity.window.decorView, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no '$text' on the screen: " + AppStart.texts(activity as AppCompatActivity))
        // Climbs to the nearest clickable ancestor, since the label itself may not take clicks; if
        // no ancestor is clickable, v ends null and the !! throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /** The stand-in phone's other apps: a mail app, a dialer and an app that takes shared text. */
    fun installDeviceApps() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        fun app(name: String, filter: IntentFilter) {
            val component = ComponentName("com.example.$name", "com.example.$name.Main")
            pm.addActivityIfNotPresent(component)
            // Implicit startActivity intents carry CATEGORY_DEFAULT, so each filter must declare
            // it for the intent to resolve to that app.
            pm.addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        app("mail", IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("mailto") })
        app("dialer", IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel") })
        app("messenger", IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })
    }

    /** The dialogs [activity] shows. */
    private fun shownDialogs(activity: Activity) = ShadowDialog.getShownDialogs().filter { d ->
        d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
    }

    /** The texts of the dialogs on [activity]'s screen. */
    fun dialogTexts(activity: Activity): List<String> = shownDialogs(activity).flatMap { d ->
        find(d.window!!.decorView, TextView::class.java).filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }
    }

    /** Taps the button [text] of the dialog on [activity]'s screen that shows it. */
    fun tapDialogButton(activity: Activity, text: String) {
        var button: Button? = null
        SignInSteps.runUntil("dialog button $text") {
            // shownDialogs keeps only dialogs still showing whose context, unwrapped through each
            // ContextWrapper's baseContext, reaches the activity, so a dialog of another screen is
            // never tapped. Buttons are TextViews, so dialogTexts lists their labels too.
            button = shownDialogs(activity).flatMap { find(it.window!!.decorView, Button::class.java) }.firstOrNull { it.isShown && it.text.toString() == text }
            button != null
        }
        button!!.performClick()
    }

    /** Waits until [activity] has started a screen that [match]es (other starts, e.g. the PIN entry, pass by). */
    fun awaitStarted(activity: Activity, what: String, match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        val others = mutableListOf<Intent>()
        try {
            SignInSteps.runUntil(what) {
                // Each pass drains the whole queue. The first match is kept, and every other
                // intent, later matches included, goes to others, so nothing started here is left
                // for a later step.
                generateSequence { shadowOf(activity).nextStartedActivity }.forEach { if (found == null && match(it)) found = it else others.add(it) }
                found != null
            }
        } catch (e: AssertionError) {
            // The message lists the intents started instead, to show which screens came up.
            throw AssertionError("${e.message}; started instead: $others")
        }
        return found!!
    }

    /** As on a device, the screen that starts another pauses before the new one resumes. */
    fun pause(activity: Activity) = InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)

    /** Taps the summary card on [from]'s screen and follows the detail screen it starts, once its content is laid out. */
    fun openDetail(from: Activity, title: String? = null): CardDetailActivity {
        var card: CardSummaryLayout? = null
        SignInSteps.runUntil("summary card $title") {
            // With a null title, the first summary card on the screen is taken.
            card = find(from.window.decorView, CardSummaryLayout::class.java)
                .firstOrNull { c -> title == null || find(c, TextView::class.java).any { it.text.toString() == title } }
            card != null
        }
        tap(card!!)
        return followDetail(from)
    }

    /** The detail screen that [from] starts (a tapped card), once its content is laid out. */
    fun followDetail(from: Activity): CardDetailActivity {
        // peek leaves the intent queued so that the builder below can take it; the wait holds
        // until the queue's next intent is the detail.
        SignInSteps.runUntil("detail started") { shadowOf(from).peekNextStartedActivity()?.component?.className == CardDetailActivity::class.java.name }
        pause(from)
        // started by another screen of the app, the detail is not the root of its task (Robolectric's default is root)
        val detail = Robolectric.buildActivity(CardDetailActivity::class.java, shadowOf(from).nextStartedActivity).create()
            .also { shadowOf(it.get()).setIsTaskRoot(false) }.start().postCreate(null).resume().visible().get()
        // childCount falls back to 0 while screen_content is not there yet, so the wait covers
        // both a missing view and an empty one.
        SignInSteps.runUntil("detail content") { (detail.findViewById<ViewGroup>(R.id.screen_content)?.childCount ?: 0) > 0 }
        return detail
    }
}
