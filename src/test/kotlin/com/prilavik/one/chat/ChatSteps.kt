/*
 * Helpers that act on the app's screens by walking their real view trees, plus a second backend
 * client that plays another member. views flattens a view tree and texts reads the shown,
 * non-blank TextViews from it. row, waitForText and openChatTab build on those two. OtherMember
 * signs in once, when it is constructed, and reuses that token for every call.
 */
package com.prilavik.one.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.chat.view.ui.ChannelListFragment
import com.prilavik.one.main.view.ui.MainActivity
import com.prilavik.one.runUntil
import org.jsoup.Jsoup
import java.net.HttpURLConnection
import java.net.URL

/** What a chat user does, through the screens' own views; and another member's own app, through the backend's calls. */
object ChatSteps {
    /** Taps the Chat tab; gives its conversation list once the tab's fragment has its view. */
    fun openChatTab(main: MainActivity): () -> RecyclerView {
        main.findViewById<BottomNavigationView>(R.id.navigation).findViewById<View>(R.id.item_chat).performClick()
        // The fragment must be resumed, not just added, before its view is searched.
        SignInSteps.runUntil("chat tab") {
            main.supportFragmentManager.fragments.any { it is ChannelListFragment && it.isResumed }
        }
        val fragment = main.supportFragmentManager.fragments.first { it is ChannelListFragment }
        // A function is returned rather than the list, so each call looks up the fragment's first
        // RecyclerView again and never holds an old reference.
        return { views(fragment.requireView()).filterIsInstance<RecyclerView>().first() }
    }

    /** The row of the list that shows [text]. */
    fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).contains(text) }

    /** Waits until the activity's screen shows [text]; what it shows is printed when it doesn't. */
    fun waitForText(activity: android.app.Activity, text: String) {
        try {
            SignInSteps.runUntil("\"$text\" shown") { text in texts(activity.window.decorView) }
        } catch (e: AssertionError) {
            println("The screen shows: ${texts(activity.window.decorView)}")
            throw e
        }
    }

    /**
     * Pre-order walk: the view itself comes first, then each child's subtree in child order, so a
     * parent always precedes its descendants.
     */
    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Only TextViews whose isShown is true count, which also drops any under a hidden ancestor.
     * Blank texts are left out. Buttons and EditTexts are TextViews, so their texts are included
     * too.
     */
    fun texts(v: View): List<String> =
        views(v).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }
}

/** Another member using the app elsewhere: signed in on the sign-in page, then calling the backend as the app does. */
class OtherMember(email: String, password: String) {
    private val server = System.getProperty("backend.url")
    /**
     * Posts the sign-in form and takes the access token from the page's script text. A page
     * without an AccessToken entry throws at the !! as soon as the member is constructed.
     */
    private val token: String = run {
        val answer = Jsoup.connect("$server/account/signin/").data(mapOf("UserName" to email, "Password" to password)).post()
        Regex("\"AccessToken\":\"([^\"]+)\"").find(answer.select("script").joinToString { it.data() })!!.groupValues[1]
    }

    /**
     * Any status other than 200 throws IllegalStateException naming the method, path and status. A
     * body is sent as JSON, which is why callers pass a plain text already wrapped in quotes.
     */
    fun call(method: String, path: String, body: String? = null): String {
        val c = URL("$server/api/v2/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        check(c.responseCode == 200) { "$method $path -> ${c.responseCode}" }
        return c.inputStream.use { String(it.readBytes()) }
    }
}
