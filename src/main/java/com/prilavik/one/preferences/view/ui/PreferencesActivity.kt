/*
 * Hosts the settings screens in one container: a PreferencesFragment is added on a fresh start,
 * and a PushSettingsFragment is laid over it while the shared view model's loadingState is true. A
 * single loadingState observer drives both directions. True adds the push fragment and hides the
 * preferences fragment; any other value removes the push fragment, shows the preferences fragment
 * again and resets the title. Back press only clears loadingState when it is true, so the observer
 * does the pop instead of the activity closing. The view model is scoped to this activity, so
 * fragments that request it with the activity as owner share the same state.
 */
package com.prilavik.one.preferences.view.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.preferences.viewmodels.PreferencesViewModel
import com.prilavik.one.utils.UiUtils

class PreferencesActivity : BaseActivity() {

    /**
     * Activity-scoped instance, assigned in onCreate; fragments asking ViewModelProvider with this
     * activity get the same object.
     */
    private lateinit var viewModel: PreferencesViewModel

    override val metrics: AppScreen
        get() = screen

    override fun getContentView(): View {
            return findViewById(R.id.main_content)
        }

    private val screen = AppScreen.settings

    override fun finish() {
        super.finish()
        // Called after super.finish so the pop animation replaces the default closing transition.
        overridePendingTransition(R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
    }

    /**
     * A true loadingState means the push screen is showing; setting it false lets the observer
     * remove that fragment, so back returns to the main list rather than finishing.
     */
    override fun onBackPressed() {
        if (viewModel
                .loadingState.value == true
        ) {
            viewModel.loadingState.value = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)
        // Open animation for entering the activity, mirrored by the pop pair in finish.
        overridePendingTransition(R.anim.fragment_open_enter, R.anim.fragment_open_exit)

        viewModel = ViewModelProvider(this).get(PreferencesViewModel::class.java)
        // Registered non-recursively (false), so only fragments added directly to this manager are
        // seen. Each attached fragment is marked user-visible until the first detach, which also
        // unregisters this callback.
        supportFragmentManager
            .registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    super.onFragmentAttached(fm, f, context)
                    f.userVisibleHint = true
                }

                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDetached(fm, f)
                    f.userVisibleHint = false
                    supportFragmentManager
                        .unregisterFragmentLifecycleCallbacks(this)
                }
            }, false)
        // True with no push fragment present adds it and hides the list in one transaction. The
        // tag check stops a repeated true, such as the value redelivered after recreation while
        // the restored fragment still exists, from adding a second copy.
        viewModel.loadingState
            .observe(this, Observer<Boolean> { isPushLayout ->
                if (isPushLayout == true &&
                    supportFragmentManager
                        .findFragmentByTag(PUSH_SETTINGS_FRAGMENT_TAG) == null
                ) {
                    val f = PushSettingsFragment.newInstance()
                    val fm = supportFragmentManager
                    val ft = fm.beginTransaction()
                    ft.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit)
                    val preferencesFragment =
                        fm.findFragmentByTag(PREFERENCES_FRAGMENT_TAG)
                    if (preferencesFragment != null) {
                        ft.hide(preferencesFragment)
                    }
                    ft.add(R.id.main_content, f, PUSH_SETTINGS_FRAGMENT_TAG)
                    ft.commit()
                } else if (isPushLayout != true
                ) {
                    // False or null: if the push fragment exists, it is removed with the reverse
                    // animation and the preferences fragment is shown again.
                    val f =
                        supportFragmentManager
                            .findFragmentByTag(PUSH_SETTINGS_FRAGMENT_TAG)
                    if (f != null) {
                        val fm = supportFragmentManager
                        val ft = fm.beginTransaction()
                        ft.setCustomAnimations(R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
                        val preferencesFragment =
                            fm.findFragmentByTag(PREFERENCES_FRAGMENT_TAG)
                        if (preferencesFragment != null) {
                            ft.show(preferencesFragment)
                        }
                        ft.remove(f)
                        ft.commit()
                    }
                    // Runs on every non-true value, whether or not a push fragment was removed.
                    setTitle(
                        UiUtils.getScreenOpeningAnnouncement(
                            metrics,
                            this,
                            null,
                            javaClass.simpleName
                        )
                    )
                }
            })
        // Only on a fresh start; after recreation the fragment manager restores the preferences
        // fragment itself, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            val f = PreferencesFragment()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.main_content, f, PREFERENCES_FRAGMENT_TAG)
                .commit()
        }
    }

    companion object {

        /**
         * Tags let both the observer and the activity find these fragments again after recreation.
         */
        private const val PREFERENCES_FRAGMENT_TAG =
            "com.prilavik.one.TAG_PREFERENCES_FRAGMENT"
        private const val PUSH_SETTINGS_FRAGMENT_TAG =
            "com.prilavik.one.TAG_PUSH_FRAGMENT"
    }
}
