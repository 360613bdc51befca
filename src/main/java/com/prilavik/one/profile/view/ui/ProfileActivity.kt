/*
 * Hosts a profile screen whose main ProfileFragment is swapped for sub-screens as flags in
 * ProfileViewModel change. onCreate builds the view model from the intent's profile id and type,
 * adds the main fragment once, and observes four LiveData flags. Each true value detaches the main
 * fragment and adds a tagged sub-fragment; each false value reattaches it and removes that
 * sub-fragment. onBackPressed clears the first set flag in a fixed order, so back leaves a
 * sub-screen through those same observers before the activity finishes. The AppScreen resolved
 * from profile type and ownership drives both the title announcement and the telemetry screen
 * view.
 */
package com.prilavik.one.profile.view.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.androidext.KeyboardUtils
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.ScreenView
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.activities.AppFieldContainerActivity
import com.prilavik.one.main.view.ui.MyCheersListFragment
import com.prilavik.one.profile.viewmodels.ProfileViewModel
import com.prilavik.one.utils.PermissionsDelegate
import com.prilavik.one.utils.UiUtils
import kotlinx.coroutines.launch

class ProfileActivity :
    AppFieldContainerActivity(),
    PermissionsDelegate.HasPermissionsDelegate {

    /**
     * Created on first use, so the delegate is only obtained once onActivityResult or onDestroy
     * calls into it.
     */
    private val permissionsDelegate by lazy { PermissionsDelegate.getInstance(this) }

    private lateinit var viewModel: ProfileViewModel

    /**
     * Set only at the end of onCreate from the intent extras and null before that, which
     * trackVisibleScreen covers by falling back to 0.
     */
    var profileId: Long? = null
        private set

    var profileType: ProfileType? = null
        private set

    /**
     * Builds the title from the current metrics screen, with the class simple name passed as the
     * default; it runs whenever a sub-screen closes, so the title matches the restored profile
     * view.
     */
    private fun updateTitle() {
        val default = ProfileActivity::class.java.simpleName
        val announcement = UiUtils.getScreenOpeningAnnouncement(
            metrics, this, null, default
        )
        // Only touch the title when it actually changes
        if (title != announcement) {
            setTitle(announcement)
        }
    }

    /**
     * Picks the screen by priority: a CHANNEL type wins, then the view model's own-profile check,
     * else a generic profile. The when stops at the first match, so for a channel the view model
     * is never read; for any other type it must already be set in onCreate, or the lateinit access
     * throws.
     */
    private fun resolveChannel(): AppScreen {
        return when {
            profileType == ProfileType.CHANNEL -> AppScreen.channel
            viewModel.isOwnProfile -> AppScreen.myProfile
            else -> AppScreen.profile
        }
    }

    override fun getContentView(): View =
        findViewById(R.id.profile_fragment_container)
    /**
     * Recomputed on every read, so it always follows the current profile type and ownership.
     */
    override val metrics: AppScreen
        get() = resolveChannel()

    /**
     * The close animation is applied after finish so it plays for this exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    /**
     * Only requests 42 and 44 are forwarded to the permissions delegate; every result, forwarded
     * or not, still goes on to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (
            requestCode == 42
            || requestCode == 44
        ) {
            permissionsDelegate.handleRequestCode(requestCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Holds a nullable activity; a click with no host does nothing, otherwise it runs the host's
     * back handling.
     */
    class BackClickListener(private val host: FragmentActivity?) {
        fun onBackClicked(view: View) {
            host?.onBackPressed()
        }
    }

    /**
     * Back closes an open sub-screen in this order: edit, feed, bookmarks, cheers; only when none
     * of those flags is true does the activity take its default back action. Setting a flag to
     * false triggers its observer in onCreate, which removes the sub-fragment and reattaches the
     * profile.
     */
    override fun onBackPressed() {
        if (viewModel.subscribeRequestPending.value == true) {
            (supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_EDIT_PROFILE_FRAGMENT") as EditProfileFragment?)?.let {
                if (it.isSaveEnabled()) {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.Profile_UnsavedChanges_Title)
                        .setMessage(R.string.Profile_UnsavedChanges_Message)
                        .setPositiveButton(
                            R.string.Yes,
                            DialogInterface.OnClickListener { _, _ ->
                                viewModel.subscribeRequestPending.value =
                                    false
                            })
                        .setNegativeButton(R.string.No, DialogInterface.OnClickListener { _, _ ->
                            launch {
                                it.checkSaveEnabled()
                                viewModel.subscribeRequestPending.value =
                                    false
                            }
                        })
                        .show()
                } else {
                    viewModel.subscribeRequestPending.value = false
                }
            } ?: run {
                viewModel.subscribeRequestPending.value = false
            }
        } else if (viewModel.uploadFailed.value == true) {
            viewModel.uploadFailed.value = false
        } else if (viewModel.loadingFlag.value == true) {
            viewModel.loadingFlag.value = false
        } else if (viewModel.deleteEnabled.value == true) {
            viewModel.deleteEnabled.value = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558449);
        overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
        // A missing id extra yields -1; the type extra has no default, and the cast fails if it is
        // absent or not a ProfileType.
        val profileId = intent.getLongExtra("com.prilavik.one.EXTRA_PROFILE_ID", -1)
        val profileType = intent.getSerializableExtra("com.prilavik.one.EXTRA_PROFILE_TYPE") as ProfileType

        // The factory passes the id and type into the view model; the provider returns the same
        // instance across configuration changes, so the flags observed below survive recreation.
        viewModel = ViewModelProvider(
            this,
            ProfileViewModel.ProfileViewModelFactory(application, profileId, profileType)
        )[ProfileViewModel::class.java]

        // On recreation the fragment manager restores the profile fragment under its tag, so it is
        // added only on a fresh start; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = ProfileFragment.newInstance(profileId, profileType)
            supportFragmentManager.beginTransaction()
                .add(R.id.profile_fragment_container, fragment, "com.prilavik.one.TAG_PROFILE_FRAGMENT")
                .commit()
        }

        // Marks each attached fragment visible and each detached one not visible. The callback
        // unregisters itself at the first detach, so fragments attached after that no longer get
        // the hint set here. The false argument limits it to this manager's fragments, not nested
        // children.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                super.onFragmentAttached(fm, f, context)
                f.userVisibleHint = true
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                super.onFragmentDetached(fm, f)
                f.userVisibleHint = false
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)

        // The locals above shadow these properties, which are published only after the view model
        // and fragments are set up.
        this.profileId = profileId
        this.profileType = profileType

        // True adds MyCheersListFragment on top unless one with its tag already exists, detaching
        // rather than removing the profile fragment so it stays in the manager. False refreshes
        // the title, then reattaches the profile fragment and removes the cheers fragment. A false
        // value with no cheers fragment present changes only the title.
        viewModel.deleteEnabled.observe(this, Observer { showCheers ->
            if (showCheers) {
                if (supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_MY_CHEERS_FRAGMENT") == null) {
                    val fragment = MyCheersListFragment()
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(R.anim.open_enter, R.anim.open_exit)
                        supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_FRAGMENT")?.let {
                            detach(it)
                        }
                        add(
                            R.id.profile_fragment_container,
                            fragment,
                            "com.prilavik.one.TAG_PROFILE_MY_CHEERS_FRAGMENT"
                        )
                        commit()
                    }
                }
            } else {
                updateTitle()
                supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_MY_CHEERS_FRAGMENT")?.let {
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(R.anim.close_enter, R.anim.close_exit)
                        supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_FRAGMENT")?.let {
                            attach(it)
                        }
                        remove(it)
                        commit()
                    }
                }
            }
        })

        // Same layering for bookmarks: the tag check keeps a repeated true value from adding a
        // second bookmarks fragment.
        viewModel.loadingFlag.observe(this, Observer { showBookmarks ->
            if (showBookmarks) {
                if (supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_BOOKMARKS_FRAGMENT") == null) {
                    val fragment = ProfileBookmarksFragment.newInstance()
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(R.anim.open_enter, R.anim.open_exit)
                        supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_FRAGMENT")?.let {
                            detach(it)
                        }
                        add(R.id.profile_fragment_container, fragment, "com.prilavik.one.TAG_PROFILE_BOOKMARKS_FRAGMENT")
                        commit()
                    }
                }
            } else {
                updateTitle()
                supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_BOOKMARKS_FRAGMENT")?.let {
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(R.anim.close_enter, R.anim.close_exit)
                        supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_FRAGMENT")?.let {
                            attach(it)
                        }
                        remove(it)
                        commit()
                    }
                }
            }
        })

        // Same layering for the feed, which is created with the same id and type as the main
        // profile fragment.
        viewModel.uploadFailed.observe(this, Observer { showFeed ->
            if (showFeed) {
                if (supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_FEED_FRAGMENT") == null) {
                    val fragment = ProfileFeedFragment.newInstance(profileId, profileType)
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(R.anim.open_enter, R.anim.open_exit)
                        supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_FRAGMENT")?.let {
                            detach(it)
                        }
                        add(R.id.profile_fragment_container, fragment, "com.prilavik.one.TAG_PROFILE_FEED_FRAGMENT")
                        commit()
                    }
                }
            } else {
                updateTitle()
                supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_FEED_FRAGMENT")?.let {
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(R.anim.close_enter, R.anim.close_exit)
                        supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_FRAGMENT")?.let {
                            attach(it)
                        }
                        remove(it)
                        commit()
                    }
                }
            }
        })

        // Same layering for edit mode; on close it also hides the soft keyboard for the focused
        // view before committing, so the keyboard does not stay open over the restored profile.
        viewModel.subscribeRequestPending.observe(this, Observer { showEditMode ->
            if (showEditMode) {
                if (supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_EDIT_PROFILE_FRAGMENT") == null) {
                    val fragment = EditProfileFragment.newInstance()
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(R.anim.open_enter, R.anim.open_exit)
                        supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_FRAGMENT")?.let {
                            detach(it)
                        }
                        add(R.id.profile_fragment_container, fragment, "com.prilavik.one.TAG_EDIT_PROFILE_FRAGMENT")
                        commit()
                    }
                }
            } else {
                updateTitle()
                supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_EDIT_PROFILE_FRAGMENT")?.let {
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(R.anim.close_enter, R.anim.close_exit)
                        supportFragmentManager.findFragmentByTag("com.prilavik.one.TAG_PROFILE_FRAGMENT")?.let {
                            attach(it)
                        }
                        remove(it)
                        currentFocus?.let { view ->
                            KeyboardUtils.hideKeyboard(view)
                        }
                        commit()
                    }
                }
            }
        })
    }

    /**
     * Sends a screen view only when visible, with the event type chosen by profile type; a null
     * type before onCreate sends nothing.
     */
    override fun trackVisibleScreen(visible: Boolean) {
        if (visible) {
            when (profileType) {
                ProfileType.CHANNEL ->
                    telemetry.track(ScreenView.Channel(metrics, screenName, profileId ?: 0))
                ProfileType.USER ->
                    telemetry.track(ScreenView.Profile(metrics, screenName, profileId ?: 0))
                null -> Unit
            }
        }
    }

    /**
     * Location updates from the permissions delegate stop with the activity; touching the lazy
     * delegate here creates it if it was never used.
     */
    override fun onDestroy() {
        super.onDestroy()
        permissionsDelegate.stopLocationUpdates()
    }
}
