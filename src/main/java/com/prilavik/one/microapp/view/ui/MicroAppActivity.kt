/*
 * Hosts a micro app as a stack of ScreenFragment instances inside one container, with
 * MicroAppViewModel holding the loaded app, the screen-name stack and the load state. Setup reads
 * the intent, builds the view model and waits for its finished signal before observing the app and
 * its load state. The initial screen is shown only after its initial action succeeds. Actions run
 * through ActionsDelegate, whose pending events go back, refresh or navigate. showScreen pushes
 * and onBackPressed pops, keeping the view model stack and the fragment manager in step, and both
 * end by refilling the shown screen's bound views through cancel.
 */
package com.prilavik.one.microapp.view.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.engine.controls.layout.StyledControl
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.screen.AppScreen
import com.briribex.one.metrics.Metrics
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.ScreenView
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.actions.ActionsDelegate
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.microapp.repository.MicroAppRepository
import com.prilavik.one.microapp.util.MicroAppViewModel
import com.prilavik.one.utils.PermissionsDelegate
import com.prilavik.one.views.AppWebViewField
import kotlinx.coroutines.launch

/**
 * Passes itself to ActionsDelegate as the executor and forwards the full-screen video view and
 * container to whichever screen is current.
 */
class MicroAppActivity : BaseActivity(), PermissionsDelegate.HasPermissionsDelegate,
        AppWebViewField.SupportsFullScreen, ActionExecutor {
    /**
     * Lazy, so the delegate instance is fetched on first use, such as a permission result, an
     * activity result or onDestroy.
     */
    private val permissionsDelegate: PermissionsDelegate by lazy { PermissionsDelegate.getInstance(this) }

    /**
     * Fragment now shown. It stays null until the first showScreen, so until then the full-screen
     * members and the refill in cancel do nothing.
     */
    private var currentScreen: ScreenFragment? = null

    private lateinit var mainFragContainer: FrameLayout

    /**
     * Assigned only once the micro app has loaded, so code that may run earlier must check
     * isInitialized.
     */
    private lateinit var actionsDelegate: ActionsDelegate

    override val metrics = com.briribex.one.shared.tracking.AppScreen.extensionApp

    private lateinit var viewModel: MicroAppViewModel

    /**
     * Set inside the launch coroutine just before the first showScreen; every
     * ScreenFragment.newInstance call reads it, and reading it earlier throws.
     */
    private lateinit var metricsId: Metrics.MetricsId

    /**
     * Sends a screen-view event tagged with the view model's app id; onDestroy also calls this.
     */
    override fun trackVisibleScreen(visible: Boolean) {
        val appId = viewModel.getAppId()
        telemetry.track(ScreenView.Extension(metrics, screenName, appId))
    }

    override fun getContentView(): View {
        return findViewById(R.id.micro_app_screen_container)
    }

    override val fullScreenView: View?
        get() = currentScreen?.fullScreenView

    override val fullScreenContainer: AppWebViewField.FullScreenVideoContainer?
        get() = currentScreen?.fullScreenContainer

    override fun setFullScreenContainer(value: AppWebViewField.FullScreenVideoContainer) {
        currentScreen?.setFullScreenContainer(value)
    }


    /**
     * An error dialog can call finish before loading completes, when the delegate has not been
     * created yet; hence the isInitialized guard.
     */
    override fun finish() {
        super.finish()
        if (::actionsDelegate.isInitialized) {
            actionsDelegate.release()
        }
        dismissProgressDialog()
        overridePendingTransition(R.anim.activity_close_slide_in_left, R.anim.activity_close_slide_out_right)
    }

    /**
     * Returns true for a null action, so callers go ahead and show the screen. Returns false when
     * the delegate leaves nothing pending. Otherwise it handles each queued event and returns
     * true. Example: a screen with no initial action yields true and is shown; an action with no
     * pending result yields false and the screen is not shown.
     */
    override suspend fun executeAction(action: StyledControl?, viewModel: ViewModelFields?): Boolean {
        if (action != null) {
            val deferredActionQueue = actionsDelegate.executeAction(this, action, viewModel)
            if (deferredActionQueue.isPending) {
                for (actionEvent in deferredActionQueue.actionIterator()) {
                    when (actionEvent.first) {
                        // navigate back
                        658 -> {
                            onBackPressed()
                        }
                        // refresh the current screen
                        0 -> {
                            cancel()
                        }
                        // navigate to another screen
                        750 -> {
                            (actionEvent.second as ActionsDelegate.NavigateResult?)?.run {
                                // Recursive: the target screen's own initial action must succeed
                                // before that screen is shown, so a chain of navigations resolves
                                // before anything appears.
                                if(executeAction(screen.initialAction)){
                                    showScreen(this.screen, this.clearStack)
                                }
                            }
                        }
                    }
                }
            } else {
                return false
            }
            return deferredActionQueue.isPending
        }
        return true
    }

    /**
     * Serves both as the refresh event and as the last step of every screen change. It re-binds
     * the current screen's views to the loaded app and clears any progress dialog.
     */
    override fun cancel() {
        viewModel.microApp.value?.let {
            currentScreen?.refillBoundViews(it)
        }
        dismissProgressDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // request codes handled by the permissions delegate
        when (requestCode) {
            42,
            44 ->
                permissionsDelegate.handleRequestCode(requestCode)
        }
        // Every request code still reaches super, including the two handled by the delegate.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A screen that consumes back ends handling here. With nothing below in the stack, the default
     * back runs and the activity finishes. Otherwise popScreen reports whether the screen being
     * left is destroyed (marked not loaded and removed) or only hidden, so it can later be found
     * again by its tag.
     */
    override fun onBackPressed() {
        if (currentScreen?.handleBackPressed() == true) {
            return
        }
        if (!viewModel.canGoBack()) {
            super.onBackPressed()
            finish()
            return
        }
        val destroyBackStack = viewModel.popScreen()

        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(R.anim.activity_close_slide_in_left, R.anim.activity_close_slide_out_right)
            currentScreen?.let { currentScreen ->
                if (destroyBackStack) {
                    currentScreen.loaded = false
                    remove(currentScreen)
                } else {
                    hide(currentScreen)
                }
                // Looks up the new top of the stack, reusing its fragment by tag or creating and
                // adding a new one.
                viewModel.currentScreen?.let { screenName: String ->
                    viewModel.microApp.value?.findScreen(screenName)?.let { screen: AppScreen ->
                        var screenFrag: ScreenFragment? = supportFragmentManager.findFragmentByTag(screen.name) as ScreenFragment?
                        if (screenFrag == null) {
                            screenFrag = ScreenFragment.newInstance(viewModel.getAppId(), viewModel.getAppName(), viewModel.getVersion(),
                                    screen.name, metricsId)
                            add(mainFragContainer.id, screenFrag, screen.name)
                        }
                        // Read after the pop, so this is true when the shown screen is now the
                        // only one on the stack.
                        screenFrag.firstOnStack = !viewModel.canGoBack()
                        this@MicroAppActivity.currentScreen = screenFrag

                        viewModel.uiState.value = screen
                        show(screenFrag)
                        // Allows the commit even if the activity state has already been saved.
                        commitAllowingStateLoss()
                        // The screen being shown is resumed, not the lambda parameter, which is
                        // the screen being left.
                        screenFrag.onResume()
                        cancel()
                    }
                }
            }
        }
    }

    /**
     * The callbacks set userVisibleHint on attach and detach; the false argument limits them to
     * fragments directly under this manager, not nested ones.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_micro_app)
        supportFragmentManager.registerFragmentLifecycleCallbacks(
                (object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                        super.onFragmentAttached(fm, f, context)
                        f.userVisibleHint = true
                    }

                    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                        super.onFragmentDetached(fm, f)
                        f.userVisibleHint = false
                        supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    }
                }), false
        )
        // The observers set up here fire only once the lifecycle is started, after onCreate, so
        // mainFragContainer is assigned before showScreen can use it.
        initFromIntent()
        mainFragContainer = findViewById(R.id.micro_app_screen_container)
    }

    override fun onDestroy() {
        super.onDestroy()
        trackVisibleScreen(false)
        permissionsDelegate.stopLocationUpdates()
    }


    /**
     * The back key goes through onBackPressed, so screen handling and stack popping apply;
     * returning true consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * The toolbar home button also pops a screen before the default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        onBackPressed()
        super.onOptionsItemSelected(item)
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionsDelegate.handlePermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * Requires an app id or a routing id and throws if both are missing. The app id falls back to
     * an empty value and the version to -1, and both are reread from the view model once it
     * reports finished, so later steps use the view model's values.
     */
    private fun initFromIntent() {
        if (intent == null ||
                !(intent.hasExtra(EXTRA_APP_ID) ||
                        intent.hasExtra(EXTRA_ROUTING_ID))) {
            throw IllegalArgumentException(
                    "Need to pass in app id via EXTRA_APP_ID intent extra, or routing id via EXTRA_ROUTING_ID")
        }
        var appId = intent.getStringExtra(EXTRA_APP_ID) ?: ""
        val routingId = intent.getStringExtra(EXTRA_ROUTING_ID)
        val appName = intent.getStringExtra(EXTRA_APP_VERSION)
        var version = intent.getIntExtra(EXTRA_CATEGORY__APP_ID, -1)
        viewModel = ViewModelProvider(this,
                MicroAppViewModel.ViewModelFactory(application, appId, appName, version, routingId)
        )[MicroAppViewModel::class.java]

        viewModel.apply {
            finished.observe(this@MicroAppActivity, Observer { done ->
                if (done) {
                    // Removing the observer stops a repeated true from registering the following
                    // observers more than once.
                    finished.removeObservers(this@MicroAppActivity)

                    appId = viewModel.getAppId()
                    version = viewModel.getVersion()
                    // Each emission of a non-null app sets the result, rebuilds the
                    // ActionsDelegate and reruns the initial screen's action. The result is 3 when
                    // the app asks for refresh on exit, otherwise RESULT_CANCELED.
                    viewModel.microApp.observe(this@MicroAppActivity, Observer { app ->
                        app?.run {
                            if (isRefreshCardsOnExit) {
                                // 3 asks the caller to refresh its cards
                                setResult(3)
                            } else {
                                setResult(Activity.RESULT_CANCELED)
                            }
                            actionsDelegate = ActionsDelegate(di, app, appId, appName, version)
                            this@MicroAppActivity.viewModel.uiState.value = initialScreen
                            this@MicroAppActivity.viewModel.scope.launch {
                                // Assigned before executeAction, because showScreen passes
                                // metricsId to the new fragment.
                                metricsId = Metrics.getMetricsId(this@MicroAppActivity, appId, version.toLong())
                                if(executeAction(initialScreen.initialAction)) {
                                    showScreen(initialScreen, false)
                                }
                            }
                        }
                    })
                    // Loading shows progress and done clears it. Error and parser error show a
                    // dialog whose OK or cancel finishes. Timeout shows a non-cancelable dialog
                    // where Yes reloads and No finishes. Any other state is ignored.
                    viewModel.loadState.observe(this@MicroAppActivity, Observer {
                        when (it) {
                            MicroAppRepository.LoadState.LOADING -> showProgressMessage(R.string.LoadingEllipsis)
                            MicroAppRepository.LoadState.DONE -> dismissProgressDialog()
                            MicroAppRepository.LoadState.ERROR, MicroAppRepository.LoadState.PARSER_ERROR -> {
                                dismissProgressDialog()
                                AlertDialog.Builder(this@MicroAppActivity).run {
                                    setPositiveButton(R.string.Ok, DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        finish()
                                    })
                                    setMessage(R.string.Microapp_Message_Error)
                                    setTitle(R.string.Microapp_Title_Error)
                                    setOnCancelListener(DialogInterface.OnCancelListener {
                                        finish()
                                    })
                                    create()
                                }.show()
                            }
                            MicroAppRepository.LoadState.TIMEOUT -> {
                                dismissProgressDialog()
                                AlertDialog.Builder(this@MicroAppActivity).run {
                                    setPositiveButton(R.string.Yes, DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        viewModel.reload()
                                    })
                                    setNegativeButton(R.string.No, DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        finish()
                                    })
                                    setMessage(R.string.Error_LoadingServiceDefinition)
                                    setTitle(R.string.OperationTimeOut_Tittle)
                                    setCancelable(false)
                                    create()
                                }.show()
                            }
                            else -> {

                            }
                        }

                    })
                }
            })
        }
    }

    /**
     * With clearStack, the view model stack is emptied and every ScreenFragment is removed in this
     * same transaction. A fresh fragment is then always added for the target, because any fragment
     * found by tag is among those removed. Without clearStack, a fragment is reused by tag and the
     * current one is hidden.
     */
    private fun showScreen(nextScreen: AppScreen, clearStack: Boolean) {
        val tx = supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.activity_open_slide_in_right, R.anim.activity_open_slide_out_left)

        if (clearStack) {
            viewModel.clearScreenStack()
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is ScreenFragment) {
                    tx.remove(fragment)
                }
            }
        }

        var nextFragment: ScreenFragment? = supportFragmentManager.findFragmentByTag(nextScreen.name) as ScreenFragment?
        if (clearStack || nextFragment == null) {
            nextFragment = ScreenFragment.newInstance(viewModel.getAppId(), viewModel.getAppName(), viewModel.getVersion(),
                    nextScreen.name, metricsId)
            // Add to Fragment Manager
            tx.add(mainFragContainer.id, nextFragment, nextScreen.name)
        }

        if (!clearStack) {
            currentScreen?.let {
                tx.hide(it)
            }
        }

        // Show new view
        nextFragment.firstOnStack = viewModel.isScreenStackEmpty
        // A plain commit, unlike the back path, so a call after the state is saved throws.
        tx.show(nextFragment).commit()

        viewModel.uiState.value = nextScreen
        currentScreen = nextFragment
        // The name is pushed only after the transaction is committed, so onBackPressed later pops
        // back toward the screen that was hidden here.
        viewModel.pushScreen(nextScreen.name)
        cancel()
    }

    /**
     * Intent extra keys; EXTRA_APP_ID or EXTRA_ROUTING_ID must be present. EXTRA_APP_VERSION is
     * read as a string into the app name and EXTRA_CATEGORY__APP_ID as the integer version.
     */
    companion object {
        const val EXTRA_APP_ID = "com.prilavik.one.MicroAppActivity.EXTRA_APP_ID"

        const val EXTRA_CATEGORY__APP_ID = "com.prilavik.one.MicroAppActivity.EXTRA_CATEGORY__APP_ID"

        const val EXTRA_APP_VERSION = "com.prilavik.one.MicroAppActivity.EXTRA_APP_VERSION"

        const val EXTRA_ROUTING_ID = "com.prilavik.one.MicroAppActivity.EXTRA_ROUTING_ID"
    }
}
