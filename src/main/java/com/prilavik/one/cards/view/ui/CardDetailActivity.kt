/*
 * Shows the detail screen for one card. onCreate takes the card from the repository, or fetches
 * and parses it when it is missing. handleCard then stores it, builds an ActionsDelegate and calls
 * startMainLayout, which sets up the header, the offline banner, the full-screen video container
 * and two CardUIManagers that render "DetailScreen" into the top and bottom content. Actions from
 * the header icon and from the screen's initial action run through executeAction, which hands them
 * to ActionsDelegate and then reacts to pending results by cancelling or finishing. Most helpers
 * read the shared card field and return early while it is null, so handleCard must run before
 * anything else depends on the layout.
 */
package com.prilavik.one.cards.view.ui

import android.content.Intent
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.appbar.AppBarLayout
import com.briribex.one.androidext.KeyboardUtils
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.common.timing.Timer
import com.briribex.one.engine.controls.layout.StyledControl
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.engine.microapps.card.CardRepository as ICardRepository
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R as ProfileR
import com.briribex.one.shared.telemetry.ScreenView
import com.briribex.one.shared.telemetry.Timing
import com.briribex.one.shared.tracking.AppScreen
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.prilavik.one.R
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.actions.ActionsDelegate
import com.prilavik.one.activities.AppFieldContainerActivity
import com.prilavik.one.card.viewmodel.CardViewModel
import com.prilavik.one.common.models.OneError
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.main.view.ui.MainActivity
import com.prilavik.one.main.view.ui.OfflineBanner
import com.prilavik.one.utils.PermissionsDelegate
import com.prilavik.one.utils.UiUtils
import com.prilavik.one.views.AppWebViewField
import com.prilavik.one.views.ScreenHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.instance

class CardDetailActivity : AppFieldContainerActivity(), PermissionsDelegate.HasPermissionsDelegate,
    AppWebViewField.SupportsFullScreen, ActionExecutor, TelemetrySource {

    companion object {
        /**
         * Read only by shouldScrollToComments and defaults to false when absent.
         * EXTRA_PUSH_ANIMATION is public so that callers can request the slide-in entry.
         */
        private const val SCROLL_COMMENTS = "com.prilavik.one.CardDetailActivity.SCROLL_COMMENTS"
        const val EXTRA_PUSH_ANIMATION = "com.prilavik.one.CardDetailActivity.EXTRA_PUSH_ANIMATION"
        private const val EXTRA_SHOW_BACK_BUTTON = "com.prilavik.one.CardDetailActivity.EXTRA_SHOW_BACK_BUTTON"
    }
    /**
     * Assigned in startMainLayout, so reading fullScreenView before a card has been handled throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scrollView: NestedScrollView

    /**
     * Stays null until handleCard runs. The layout helpers, cancel and finish all check it first.
     */
    private var card: Card2? = null

    /**
     * Set only when addOfflineBanner actually inflates the bar, so updateOfflineBanner does
     * nothing for collapsible cards or when offline support is off.
     */
    private var offlineBanner: View? = null

    private lateinit var permissionsDelegate: PermissionsDelegate

    private var connectivityHandler: OfflineBanner? = null

    private lateinit var actionsDelegate: ActionsDelegate

    /**
     * Written through setFullScreenContainer and read back through fullScreenContainer by onPause
     * and onBackPressed.
     */
    private var backHandler: AppWebViewField.FullScreenVideoContainer? = null

    private val cardRepository: ICardRepository by instance()
    private val eventTimer: Timer by instance()

    /**
     * The factory receives the card id from the intent extra, or 0 when the extra is absent,
     * together with a lambda that finishes this activity.
     */
    private val viewModel: CardViewModel by viewModels { CardViewModel.CardViewModelFactory(application, intent.getLongExtra("com.prilavik.one.Card.EXTRA_CARD_ID", 0)) { finish() } }

    /**
     * Both managers share the card_actions_parent view. The second one renders into bottom_content
     * with the BottomContent source.
     */
    private lateinit var cardUIManager: CardUIManager
    private lateinit var bottomUIManager: CardUIManager

    // region Telemetry
    override val metrics : AppScreen = AppScreen.extensionCardDetail

    /**
     * Records a card screen view tagged with the view model's card id. The same event is sent on
     * every call, including the one from onDestroy.
     */
    override fun trackVisibleScreen(isVisible: Boolean) {
        val validCardId = viewModel.cardId
        telemetry.track(ScreenView.Card(metrics, screenName, validCardId.toString()))
    }

    /**
     * Starts from the display height and subtracts the app bar and status bar, then the vertical
     * padding of screen_content and its parent, then the actions bar. For example, with 2000 px
     * height, a 150 px bar and a 60 px status bar, 1790 remains; 16+16 and 8+8 padding leave 1742,
     * and a 100 px actions bar leaves 1642.
     */
    override fun getAvailableHeight(): Int {
        val metrics = resources.displayMetrics

        val appBarLayout = findViewById<AppBarLayout>(R.id.appbar)
        val statusBarHeight = UiUtils.getStatusBarHeight(this)
        var availableHeight = metrics.heightPixels - appBarLayout.measuredHeight - statusBarHeight

        val screenContent = findViewById<LinearLayout>(R.id.screen_content)
        availableHeight -= (screenContent.paddingBottom + screenContent.paddingTop + ((screenContent.parent as View?)?.let { it.paddingBottom + it.paddingTop } ?: 0))

        val layout = findViewById<FrameLayout>(R.id.card_actions_parent)
        return availableHeight - layout.measuredHeight
    }
    // endregion

    // region FullScreenMethods
    override val fullScreenContainer: AppWebViewField.FullScreenVideoContainer?
        get() = backHandler

    override fun setFullScreenContainer(container: AppWebViewField.FullScreenVideoContainer) {
        backHandler = container
    }

    override val fullScreenView: View?
        get() = scrollView

    override fun getContentView(): View {
        return findViewById(2131362386)
    }
    // endregion

    private fun handleCard(card: Card2, addToCardManager : Boolean = false) {
        // Must be assigned first, because startMainLayout, setupActionBar and addOfflineBanner all
        // return early while card is null.
        this.card = card

        // This is true only on the server-fetch path. The save runs on the IO scope and then
        // dismisses the progress message that onCreate showed.
        if(addToCardManager) { // Card was loaded from server
            viewModel.ioScope.launch {
                CrashLogger.info("Card loaded from server. Adding to CardManager.")
                // Add card to CardManager
                cardRepository.saveCard(card)
                dismissProgressDialog()
            }
        }
        // Init actions delegate with the card
        this.actionsDelegate = ActionsDelegate(
            di,
            card.definition,
            card.appId,
            card.appVersion,
            card.categoryApplicationId,
            card
        )
        // The actions delegate is built before the layout so that the header icon and the initial
        // action below already have a delegate to execute through.
        val intent = intent
        startMainLayout(intent)
        broadcastManager = LocalBroadcastManager.getInstance(this)
        val screen = card.definition.findScreen("DetailScreen")
        // The initial action runs only when the definition has a "DetailScreen" that has actions
        // enabled and an initial action.
        if (screen != null && screen.isActionEnabled) {
            screen.initialAction?.let {
                viewModel.mainScope.launch {
                    executeAction(it)
                }
            }
        }
    }

    private fun addOfflineBanner(parent: ViewGroup) {
        card?.let { c ->
            if (c.isCollapsible || !StartupDataManager.isOfflineClientSupport) return
            val view = layoutInflater.inflate(R.layout.component_offline_header_bar, parent, false)
            parent.addView(view, 0)
            val textView = view.findViewById<TextView>(R.id.tv_offlineheadertext)
            textView.typeface = ResourcesCompat.getFont(this, ProfileR.font.lato_semibold)
            offlineBanner = view
            updateOfflineBanner(isOnline())
        }
    }

    private fun setupActionBar(intent : Intent) {
        val c = card ?: return

        val headerView = findViewById<ScreenHeader>(R.id.toolbar)
        setSupportActionBar(headerView)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setDisplayUseLogoEnabled(false)
        }

        // The title view is cast to SlimSourceHeader and bound to the card; any other header type
        // would throw a ClassCastException here.
        headerView.updateTitleView { view ->
            val slimHeader = view as SlimSourceHeader
            slimHeader.bindCard(c)
        }

        val model = c.definition
        val contextAction = model.detailPanel

        // The detail panel control supplies the header's context icon. A click runs that same
        // control through executeAction on the main scope.
        contextAction?.let { control ->
            headerView.setContextViewModel(control.icon, model.viewModel, null,
                View.OnClickListener {
                    viewModel.mainScope.launch {
                        executeAction(control)
                    }
                })
        }

        // Important cards get the badge shape as the header background, plus 7 dp of end padding.
        if (c.isImportant) {
            headerView.background = ShapeDrawable(ImportantBadgeShape(this))
            headerView.setEndPadding(ImageUtils.dpToPx(7))
        }

        // The back button is hidden unless the launching intent explicitly sets this extra to
        // true.
        headerView.setBackButtonVisible(intent.getBooleanExtra(EXTRA_SHOW_BACK_BUTTON, false))
    }


    private fun startMainLayout(intent : Intent) {
        val c = card ?: return
        val cardContent = findViewById<RelativeLayout>(R.id.card_detail_content)
        connectivityHandler = OfflineBanner.create(cardContent, layoutInflater)
        scrollView = findViewById(R.id.content_scrollview)
        // The banner must be added to the app bar before setupActionBar and the managers run,
        // because it changes the bar's height, which getAvailableHeight later measures.
        addOfflineBanner(findViewById<View>(R.id.appbar) as ViewGroup)

        val mainContent = findViewById<CoordinatorLayout>(R.id.main_content)
        mainContent.addView(AppWebViewField.createFullScreenVideoContainer(this))

        setupActionBar(intent)
        // Create a CardUIManager for the card
        cardUIManager = CardUIManager(findViewById(R.id.screen_content), this, c, findViewById(R.id.card_actions_parent), this)
        bottomUIManager = CardUIManager(findViewById(R.id.bottom_content), this, c, findViewById(R.id.card_actions_parent), this, contentSource = CardUIManager.ContentSource.BottomContent)
        // The top content is awaited before the bottom content is started, so the two render one
        // after the other. An IllegalStateException from either one ends the screen.
        launch {
            try {
                cardUIManager.startContentCreationAsync("DetailScreen").await()
                bottomUIManager.startContentCreationAsync("DetailScreen").await()
            } catch (e: IllegalStateException) {
                // The target of the MiniSummaryScreen is used only for the log. A null or blank
                // target, such as "  ", is logged as "No navigation target set.".
                val validNavTarget = c.definition.findScreen("MiniSummaryScreen")?.navigationTarget.let { str ->
                    if (str.isNullOrBlank()) {
                        "No navigation target set."
                    } else {
                        str
                    }
                }
                CrashLogger.error("Tried to render detail screen without such a screen in the card definition", e, properties = mutableMapOf("cardId" to c.cardId.toString(), "navigationTarget" to validNavTarget))
                // The error dialog's callback finishes the activity, so the user never stays on a
                // half-built screen.
                DialogHelper.showMessage(this@CardDetailActivity, GenericMessageType.Error) { finish() }
            }
        }
    }

    /**
     * The superclass is notified first. Then both the app-bar banner and the content banner follow
     * the new connectivity state.
     */
    override fun onBackgroundStateChanged(isConnected: Boolean) {
        super.onBackgroundStateChanged(isConnected)
        updateOfflineBanner(isConnected)
        connectivityHandler?.animateBanner(isConnected)
    }

    private fun updateOfflineBanner(isConnected: Boolean) {
        val offlineBanner = this.offlineBanner
        if (offlineBanner != null) {
            // Visibility changes only when it disagrees with the connection, so repeated calls
            // with the same state do nothing.
            val isShowing = offlineBanner.visibility == View.VISIBLE
            if (isConnected && isShowing) {
                offlineBanner.visibility = View.GONE
            } else if (!isConnected && !isShowing) {
                offlineBanner.visibility = View.VISIBLE
            }
        }
    }


    fun shouldScrollToComments(): Boolean {
        return intent.getBooleanExtra(SCROLL_COMMENTS, false)
    }

    /**
     * Scrolls by the last child's bottom plus the bottom padding, minus the viewport height and
     * the current offset. For example, 3000 + 20 - 1000 - 500 scrolls 1520 px over 2000 ms. Before
     * layout, the height is 0 and nothing happens.
     */
    fun scrollToBottom() {
        val scrollView = findViewById<NestedScrollView>(R.id.content_scrollview)
        val height = scrollView.height
        if (height > 0) {
            val lHelper = scrollView.getChildAt(scrollView.childCount - 1)
            scrollView.smoothScrollBy(0, lHelper.bottom + scrollView.paddingBottom - height - scrollView.scrollY, 2000)
        }
    }

    fun addBottomView(view : View, addToTop: Boolean) {
        val container = findViewById<LinearLayout>(R.id.bottom_content)
        // Index 0 puts the view first; -1 appends it after the existing children.
        container.addView(view, if(addToTop) 0 else -1)
    }

    //region Activity methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set before handleCard, because the layout helpers look views up
        // by id.
        this.setContentView(R.layout.activity_card_detail)

        // Check if we should be animating this activity pushing from the bottom, or just fading out
        if (intent.hasExtra(EXTRA_PUSH_ANIMATION) && intent.getBooleanExtra(EXTRA_PUSH_ANIMATION, false)) {
            overridePendingTransition(ProfileR.anim.activity_slide_in_from_bottom, R.anim.none)
        } else {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        this.permissionsDelegate = PermissionsDelegate.getInstance(this)
        // A card missing from the repository is fetched as JSON off the main thread. A null response
        // or a failed parse posts an error, and the screen is never built.
        val cardFromDb = cardRepository.getCard(viewModel.cardId)
        if (cardFromDb == null) {
            CrashLogger.info("Card not found. Trying to load from server.")
            viewModel.mainScope.launch {
                showProgressMessage(ProfileR.string.LoadingEllipsis)
                val json = withContext(Dispatchers.IO) { cardRepository.fetchCardJson(viewModel.cardId, false) }
                if(json == null) {
                    MessageDispatcher.postError(OneError(getString(ProfileR.string.CardNotLoaded_Error), true))
                } else {
                    val newCard = Card2.create(json, cardRepository, di, false)
                    if (newCard != null) {
                        // Passing true makes handleCard save the fetched card and then dismiss the
                        // loading message.
                        handleCard(newCard, true)
                    } else {
                        MessageDispatcher.postError(OneError(getString(ProfileR.string.CardParsingData_Error), true))
                    }
                }
            }
        } else {
            // A stored card is rendered at once, with no progress message, and is not saved again.
            handleCard(cardFromDb)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        trackVisibleScreen(false)
        permissionsDelegate.stopLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        // Any full-screen video is paused, and the keyboard is hidden for whichever view has
        // focus, so neither stays active in the background.
        fullScreenContainer?.let{it.pauseVideo()}
        if (currentFocus != null) {
            KeyboardUtils.hideKeyboard(currentFocus!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // The content banner is refreshed with the current connection state, in case it changed
        // while the activity was paused.
        connectivityHandler?.onConnectivityChanged(isOnline())
    }

    override fun onBackPressed() {
        val backHandler = fullScreenContainer
        // The full-screen video container gets the first chance to consume the back press. The
        // default handling runs only when there is no container or the container declines.
        if (backHandler == null || !backHandler.handleBackPress()) {
            super.onBackPressed()
        }
    }

    override fun cancel() {
        card?.let { card ->
            cardUIManager.refillBoundViews(card.definition)
            bottomUIManager.refillBoundViews(card.definition)
        }
        dismissProgressDialog()
    }

    override fun finish() {
        // Release the actions delegate
        if(card != null) {
            this.actionsDelegate.release()
        }
        // If this activity is the starting activity of the app, start the MainActivity so we
        // don't just exit to desktop
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        super.finish()
        // The exit transition is applied after super.finish so that it replaces the default close
        // animation.
        overridePendingTransition(R.anim.close_enter, R.anim.slide_bottom_to_top)

    }

    override suspend fun executeAction(action: StyledControl?, viewModel: ViewModelFields?): Boolean {
        // A null action counts as pending.
        if (action == null) return true
        val actionResult = actionsDelegate.executeAction(this, action, viewModel)
        // The detail timer is stopped after every executed action. It uses -1 as the card id when
        // no card is loaded.
        val cardId = card?.cardId?.toInt() ?: -1
        eventTimer.stop(Timing.Stage.cardDetail, mapOf(Timing.Key.cardId to cardId))
        if(actionResult.isPending) {
            val actionIterator = actionResult.actionIterator()
            while(actionIterator.hasNext()) {
                // Only the first component of each pending item is inspected. Unmatched values are
                // ignored, and the loop continues even after finish is called.
                when (actionIterator.next().first) {
                    // Cancel
                    0 -> cancel()
                    // Close the screen
                    750 -> finish()
                    // Close the screen and reload the card
                    189 -> {
                        card?.let { card ->
                            card.isDirty = true
                            card.notifyHooks()
                        }
                        finish()
                    }
                    else -> {}
                }
            }
        }

        return actionResult.isPending
    }

    // Forward permission-related request codes to the permissions delegate
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result, whether forwarded or not, still reaches the superclass.
        if (requestCode == 42 || requestCode == 44) {
            this.permissionsDelegate.handleRequestCode(requestCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults : IntArray) {
        // Every permission result goes to the delegate. The superclass implementation is not
        // called.
        this.permissionsDelegate.handlePermissionResult(requestCode, permissions, grantResults)
    }

}
