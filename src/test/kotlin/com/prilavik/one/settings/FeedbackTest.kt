/*
 * Signs in and makes the Hub's feedback banner due through the log screen's survey button. It then
 * takes the banner's negative path and checks both outcomes: a help-centre activity is started and
 * a Play in-app review request is logged as failed. The review service action is declared
 * unbindable first, so the review library's bind attempt fails.
 */
package com.prilavik.one.settings

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.activities.ActivitySteps
import com.prilavik.one.binding.ActivityLogHeaderBinding
import com.prilavik.one.preferences.view.ui.LogActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import com.prilavik.one.zendesk.view.ui.ZendeskActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Rate the app: the Hub's feedback banner once its date has come ("Not really", then "Give feedback"): the help centre
 * opens and Play's in-app review is asked for (the phone has no Play Store, so the request fails).
 */
@RunWith(AppTestRunner::class)
class FeedbackTest {
    @Test
    fun feedbackBannerOpensHelpCentreAndAsksForReview() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
        val main = SignInSteps.signInToMain()
        // The banner is due a week after sign-in; the log screen's Reset makes it due now.
        val settings = openSettings(main)
        // Three taps on the version label open the log screen that is followed below.
        repeat(3) { settings.findViewById<TextView>(R.id.tv_version).performClick() }
        val logScreen = follow(settings, LogActivity::class.java)
        SignInSteps.runUntil("log header") { logScreen.findViewById<View>(R.id.server_url) != null }
        DataBindingUtil.findBinding<ActivityLogHeaderBinding>(logScreen.findViewById(R.id.server_url))!!.surveyButton.performClick()
        // Both screens are finished so that the main activity's Hub can be used next.
        logScreen.finish()
        settings.finish()

        // Selecting the Hub item through the bottom navigation shows the Hub, and the banner is
        // then looked up among the main activity's views.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.item_hub
        val banner = main.findViewById<View>(R.id.feedbackLayout)
        SignInSteps.runUntil("feedback banner") { banner.isShown }
        println("Hub banner: ${texts(banner)}")
        ActivitySteps.viewWithText(banner, main.getString(R.string.FeedbackInitialNegativeAnswer))!!.performClick()
        SignInSteps.runUntil("second question") { main.getString(R.string.FeedbackNegativeQuestion) in texts(banner) }
        println("after 'Not really': ${texts(banner)}")
        ActivitySteps.viewWithText(banner, main.getString(R.string.FeedbackNegativeGiveFeedback))!!.performClick()
        // The help centre is matched by the started intent's component class.
        val helpCentre = nextStarted(main, "help centre") { it.component?.className == ZendeskActivity::class.java.name }
        SignInSteps.runUntil("acknowledgement") { main.getString(R.string.FeedbackAcknowledgement) in texts(banner) }
        println("after 'Give feedback': ${texts(banner)}; started ${helpCentre.component?.shortClassName}")
        // The review request counts as made once a PlayCore log entry mentions a failure, which
        // comes from the unbindable service declared at the top.
        SignInSteps.runUntil("review asked for") { ShadowLog.getLogs().any { it.tag == "PlayCore" && "Failed" in it.msg } }
        ShadowLog.getLogs().filter { it.tag == "PlayCore" }.forEach { println("Play Core: ${it.msg} ${it.throwable ?: ""}") }
    }
}
