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
import com.prilavik.one.common.view.ui.BaseActivity
import com.prilavik.one.preferences.viewmodels.PreferencesViewModel
import com.prilavik.one.utils.UiUtils

/**
 * Hosts the main preferences page and swaps the push settings page in and out, driven by the
 * push-layout flag of the shared PreferencesViewModel.
 */
class PreferencesActivity : BaseActivity() {

    private lateinit var viewModel: PreferencesViewModel

    override val metrics2: AppScreen?
        get() = screen

    override val contentView: View?
        get() {
            return findViewById(R.id.main_content)
        }

    private val screen = AppScreen.settings

    /**
     * Plays the pop animation on every finish, mirroring the open animation set in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fragment_pop_enter, R.anim.fragment_pop_exit)
    }

    override fun onBackPressed() {
        // Back stays in the activity only when the flag is exactly true; null or false falls
        // through to the default back handling.
        if (viewModel
                .isPushLayoutLiveData().value == true
        ) {
            viewModel.isPushLayoutLiveData().o(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)
        overridePendingTransition(R.anim.fragment_open_enter, R.anim.fragment_open_exit)

        viewModel = ViewModelProvider(this).get(PreferencesViewModel::class.java)
        // Passing false limits these callbacks to fragments of this manager, not their child
        // fragments.
        supportFragmentManager
            .registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun b(fm: FragmentManager, f: Fragment, context: Context) {
                    super.b(fm, f, context)
                    f.k2(true)
                }

                override fun e(fm: FragmentManager, f: Fragment) {
                    super.e(fm, f)
                    f.k2(false)
                    // After this runs once, the callback gets no further events from this manager.
                    supportFragmentManager
                        .unregisterFragmentLifecycleCallbacks(this)
                }
            }, false)
        // True with no push fragment present adds it; any other value, null included, removes it
        // if present. The tag lookup keeps a repeated true from adding a second copy.
        viewModel.isPushLayoutLiveData()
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
                        ft.o(preferencesFragment)
                    }
                    ft.d(R.id.main_content, f, PUSH_SETTINGS_FRAGMENT_TAG)
                    ft.i()
                } else if (isPushLayout != true
                ) {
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
                            ft.w(preferencesFragment)
                        }
                        ft.p(f)
                        ft.i()
                    }
                    // Runs on every non-true value, even when there was no push fragment to
                    // remove, so the title is reset each time.
                    setTitle(
                        UiUtils.getScreenOpeningAnnouncement(
                            metrics2,
                            this,
                            null,
                            javaClass.simpleName
                        )
                    )
                }
            })
        // After recreation the fragment manager restores PreferencesFragment under its tag, so
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val f = PreferencesFragment()
            supportFragmentManager
                .beginTransaction()
                .d(R.id.main_content, f, PREFERENCES_FRAGMENT_TAG)
                .i()
        }
    }

    companion object {

        /**
         * These tags are the only way the fragments are found again, including after restore; both
         * lookups must use the same constants.
         */
        private const val PREFERENCES_FRAGMENT_TAG =
            "com.prilavik.one.TAG_PREFERENCES_FRAGMENT"
        private const val PUSH_SETTINGS_FRAGMENT_TAG =
            "com.prilavik.one.TAG_PUSH_FRAGMENT"
    }
}
