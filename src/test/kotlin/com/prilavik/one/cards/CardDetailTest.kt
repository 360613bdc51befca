/*
 * Opens the canteen card's detail by tapping its summary in the hub and waits until the feedback
 * action shows. It then prints the field layouts under the screen content and all texts, and
 * asserts nothing further.
 */
package com.prilavik.one.cards

import android.view.ViewGroup
import com.prilavik.one.AppStart
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import com.prilavik.one.views.AppFieldLayout
import org.junit.Test
import org.junit.runner.RunWith

/** A card in the hub opens its detail: the card's definition and data laid out by the engine's controls. */
@RunWith(com.prilavik.one.AppTestRunner::class)
class CardDetailTest {
    @Test
    fun hubCardOpensItsDetail() {
        val main = SignInSteps.signInToMain()
        val detail = CardSteps.openDetail(main, "New canteen opens Monday")
        SignInSteps.runUntil("detail laid out") { "Send feedback" in AppStart.texts(detail) }
        // find stops at each AppFieldLayout it meets, so a field nested inside another field is
        // not listed.
        val fields = CardSteps.find(detail.findViewById<ViewGroup>(R.id.screen_content), AppFieldLayout::class.java)
        println("Detail fields: ${fields.map { it.javaClass.simpleName }}")
        println("Card detail shows: ${AppStart.texts(detail)}")
    }
}
