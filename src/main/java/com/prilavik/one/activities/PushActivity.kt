/*
 * Shows one card, chosen by an incoming intent, in a single-item list that slides up from the
 * bottom. On create, the intent's link first goes to RouteNavigation, and only links it does not
 * handle load a card. Loading reads the card id from an intent extra or from the link's path,
 * fetches the card's JSON from the card repository, and reuses or creates the card before saving
 * it and handing it to the list. A new intent repeats the load. Finishing cancels the load scope
 * and, when this screen is the task root and a user is present, opens MainActivity.
 */
package com.prilavik.one.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.common.UserIdHandler
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.engine.microapps.card.CardRepository as ICardRepository
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.card.viewmodel.PendingCardViewModel
import com.prilavik.one.card.viewmodel.PendingCardViewModel.PendingCardViewModelFactory
import com.prilavik.one.categories.CardAdapter2
import com.prilavik.one.cards.view.ui.BaseSummaryCard.CardStarter
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.main.view.ui.MainActivity
import com.prilavik.one.utils.PermissionsDelegate
import com.prilavik.one.utils.RouteNavigation
import com.prilavik.one.utils.ValidityState
import com.prilavik.one.utils.showToast
import com.prilavik.one.views.ScreenHeader
import com.prilavik.one.views.SpaceItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.instance

/**
 * Also acts as the permissions-delegate host, takes dependencies through Kodein, and reports
 * itself as a telemetry source under the screen in metrics.
 */
class PushActivity :
    AppFieldContainerActivity(),
    PermissionsDelegate.HasPermissionsDelegate,
    DIAware,
    TelemetrySource {

    override val metrics: AppScreen = AppScreen.extensionSingleCard
    override fun getContentView(): View = findViewById(R.id.coordinatorLayout)

    /**
     * Card starter for the list, so detail screens are launched from this activity and their
     * results come back to onActivityResult.
     */
    private inner class PushCardAdapter : CardStarter() {
        private var pendingAnimation = false
        // Adds the push-animation extra to one detail intent at most, because the flag is cleared
        // as soon as it is used.
        override fun createDetailIntent(context: Context, card: Card2, animated: Boolean): Intent {
            return super.createDetailIntent(context, card, animated).also {
                if (pendingAnimation) {
                    pendingAnimation = false
                    it.putExtra("com.prilavik.one.CardDetailActivity.EXTRA_PUSH_ANIMATION", true)
                }
            }
        }

        // Every detail screen opened from here is asked to show a back button.
        override fun startForResult(intent: Intent, requestCode: Int) {
            intent.putExtra("com.prilavik.one.CardDetailActivity.EXTRA_SHOW_BACK_BUTTON", true)
            this@PushActivity.startActivityForResult(intent, requestCode)
        }
    }

    private val userIdHandler: UserIdHandler by instance()
    private val cardRepository: ICardRepository by instance()
    /**
     * Created lazily so the notification list adapter can receive the starter.
     */
    private val cardAdapter: PushCardAdapter by lazy {
        PushCardAdapter()
    }
    /**
     * The first access wires the RecyclerView, so it must come after setContentView. Any data
     * change closes the screen.
     */
    private val notificationList: CardAdapter2 by lazy {
        findViewById<RecyclerView>(R.id.notification_list).let { it ->
            CardAdapter2(this, it, cardAdapter, animateCards = false, screenName = metrics).apply {
                setOnDataChangedListener {
                    finish()
                }
                it.addItemDecoration(SpaceItemDecoration(ImageUtils.loadDimensionPixelSize(R.dimen.card_list_divider_height)))
                it.layoutManager = LinearLayoutManager(this@PushActivity)
                it.adapter = this
            }
        }
    }
    private val permissionsDelegate: PermissionsDelegate by lazy {
        PermissionsDelegate.getInstance(this)
    }
    /**
     * The factory gets a callback that closes this activity.
     */
    private val viewModel: PendingCardViewModel by viewModels {
        PendingCardViewModelFactory(application) {
            finish()
        }
    }
    // Scope for loading the card on the main thread; cancelled in finish()
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    // True when there is no token, no anonymous access and no user id
    private val isSignedOut: Boolean
        get() = SecurityTokenStore.tokenState == ValidityState.Empty &&
                !(SecurityTokenStore.programDetails?.allowsAnonymousUsers ?: false) &&
                (userIdHandler.token.isNullOrBlank())

    /**
     * The job is cancelled after super.finish(), so a load still in flight stops along with the
     * screen.
     */
    override fun finish() {
        super.finish()
        job.cancel()
        overridePendingTransition(R.anim.hold, R.anim.activity_slide_out_to_bottom)
        // Without this, a task started only from a push would end on back with no main screen.
        // Signed-out users do not get MainActivity.
        if (isTaskRoot && !isSignedOut) {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    override fun onBackgroundStateChanged(online: Boolean) {
        super.onBackgroundStateChanged(online)
        notificationList.refreshCards(online)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request codes 42 and 44 go to the permissions delegate. For request 5555, result
            // code 1833 also closes this screen.
            42, 44 -> permissionsDelegate.handleRequestCode(requestCode)

            5555 -> {
                if (resultCode == 1833) {
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_slide_in_from_bottom, R.anim.hold)
        launch {
            evaluateLink()
        }
        setContentView(R.layout.activity_push)
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionsDelegate.stopLocationUpdates()
    }

    /**
     * setIntent makes later reads of intent, such as in evaluateLink, see the newest intent rather
     * than the launching one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent?.let {
            createOrUpdateCard(it)
        }
    }

    /**
     * The list's loading state is on only while the screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        notificationList.setLoading(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionsDelegate.handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        notificationList.setLoading(true)
    }

    /**
     * Fetches the JSON a second time. On null it shows a toast, closes the screen and returns
     * null, so callers must handle a missing card.
     */
    suspend fun createCard(cardId: Long): Card2? {
        val cardDataRequiresUpdate = cardRepository.fetchCardJson(cardId, false)

        if (cardDataRequiresUpdate == null) {
            showToast(getString(R.string.TheRequestedCardIsNotAvailableAnymore))
            dismissProgressDialog()
            finish()
            return null
        }

        val newCard = Card2.create(cardDataRequiresUpdate, cardRepository, di, false)

        return newCard
    }

    /**
     * Runs in the main-thread scope, so cancelling job in finish() stops it.
     */
    private fun createOrUpdateCard(intent: Intent) = scope.launch {
        showProgressDialog(getString(R.string.PushNotifications_LoadingCardData))
        // An id of -1 means the extra was absent.
        viewModel.cardId = intent.getLongExtra("com.prilavik.one.Card.EXTRA_CARD_ID", -1)

        findViewById<ScreenHeader>(R.id.toolbar).setHeaderTitle(
            if (intent.getBooleanExtra("com.prilavik.one.extra.IS_FROM_NOTIFICATION", false)) getString(R.string.Notification) else ""
        )

        // Falls back to the link path, taking the segment right after the first "card" segment,
        // matched case-insensitively. For the path segments x, card, 123 the id is 123. If the
        // next segment is not a number, the id stays -1.
        if (viewModel.cardId == -1L) {
            intent.data?.let { uri ->
                uri.pathSegments.apply {
                    var prevCard = false
                    val cardId = this.firstOrNull {
                        if (prevCard) {
                            true
                        } else {
                            prevCard = it.equals("card", true)
                            false
                        }
                    }?.toLongOrNull()
                    if (cardId != null) {
                        viewModel.cardId = cardId
                    }
                }
            } ?: run {
                // error() throws IllegalStateException inside the coroutine when there is neither
                // an id extra nor a link.
                error("Didn't pass card id and did not contain card url.")
            }
        }

        // A null fetch means the card is gone, and the screen closes with a toast.
        val hasNewData = cardRepository.fetchCardJson(viewModel.cardId, false)

        if (hasNewData == null) {
            this@PushActivity.showToast(getString(R.string.TheRequestedCardIsNotAvailableAnymore))
            dismissProgressDialog()
            finish()
        } else {
            // A cached card is preferred. Otherwise a new one is built, and a null result skips
            // saving and display.
            val existing = cardRepository.getCard(viewModel.cardId) ?: createCard(viewModel.cardId)

            existing?.let {
                cardRepository.saveCard(it)
                notificationList.updateCards(listOf(it))
            }
        }

        // Also runs after the failure paths have already dismissed the dialog.
        dismissProgressDialog()
    }

    /**
     * Universal links take priority, and the card path runs only when the link was not handled.
     */
    suspend fun evaluateLink() {
        val urlHandled = RouteNavigation.openFromUniversalLink(this@PushActivity, intent.data)
        if (!urlHandled) {
            createOrUpdateCard(intent)
        }
    }

    companion object {
    }
}
