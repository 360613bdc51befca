/*
 * Opens Settings, then Push notifications, turns push and mentions on, and checks that a second
 * visit reads the same values back. openPushSettings clicks the settings row, then polls the
 * settings activity's fragments until PushSettingsFragment's view exists, and returns that view's
 * data binding. The private shown helper renders all four switches and the mentions switch's
 * enabled state as one line for the logs.
 */
package com.prilavik.one.notifications

import android.view.View
import androidx.databinding.DataBindingUtil
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.binding.SwitchSettingsBinding
import com.prilavik.one.main.view.ui.MainActivity
import com.prilavik.one.preferences.view.ui.PushSettingsFragment
import com.prilavik.one.runUntil
import com.prilavik.one.settings.openSettings
import com.prilavik.one.signInToMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class PushSettingsTest {
    private fun openPushSettings(main: MainActivity): SwitchSettingsBinding {
        val settings = openSettings(main)
        settings.findViewById<View>(R.id.push_settings).performClick()
        var page: SwitchSettingsBinding? = null
        SignInSteps.runUntil("push settings") {
            // The fragment and its view come up asynchronously, and getBinding has nothing to
            // return until the view is inflated, so the test keeps polling.
            page = settings.supportFragmentManager.fragments.filterIsInstance<PushSettingsFragment>().firstOrNull()?.view
                ?.let { DataBindingUtil.getBinding(it) }
            page != null
        }
        return page!!
    }

    private fun shown(p: SwitchSettingsBinding) = "push ${p.firstSwitch.isChecked}, comments on my cards ${p.secondSwitch.isChecked}, " +
        "chat messages ${p.thirdSwitch.isChecked}, mentions ${p.fourthSwitch.isChecked} (enabled ${p.fourthSwitch.isEnabled})"

    /** Settings → Push notifications: push on, then mentions (off on the server) turned on; reopened, the page shows the server's values. */
    @Test
    fun mentionsTurnedOnShowOnReopening() {
        // A token must be obtainable before push is turned on, so that the opt-in can register it.
        PlayServicesStandIn.install(RuntimeEnvironment.getApplication(), "fcm-standin-token-6002")
        val main = SignInSteps.signInToMain()
        val page = openPushSettings(main)
        println("Push settings show: " + shown(page))
        // The switch is tapped only when it is off, because tapping it when it is on would turn
        // push off.
        if (!page.firstSwitch.isChecked) page.firstSwitch.performClick()
        // The mentions switch becomes enabled only once push is on, so the test waits for that
        // before tapping it.
        SignInSteps.runUntil("push on") { page.fourthSwitch.isEnabled }
        page.fourthSwitch.performClick()
        // the switch shows the tap at once; the page's model reads the setting back once the server has it
        val model = androidx.lifecycle.ViewModelProvider(page.root.context as androidx.appcompat.app.AppCompatActivity)[com.prilavik.one.preferences.viewmodels.PreferencesViewModel::class.java]
        SignInSteps.runUntil("mentions stored") { model.mentionSetting.value == true }
        println("After turning mentions on: " + shown(page))

        // A second settings activity is opened, so its switches show freshly read values rather
        // than the state left on the first page.
        val again = openPushSettings(main)
        // The comments switch being checked is taken as the sign that the server's values have
        // been applied to the page.
        SignInSteps.runUntil("settings read") { again.secondSwitch.isChecked }
        println("Reopened: " + shown(again))
        assertTrue(again.fourthSwitch.isChecked && again.thirdSwitch.isChecked)
    }
}
