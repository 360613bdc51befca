/*
 * Shows a card's summary as an abstract LinearLayout and wires up the header overflow menu,
 * tap-to-open-details handling and the results of card actions. Building and refilling the content
 * is handed to a lazily created CardUIManager, which also receives the ActionsContext and the
 * optional SummaryTouchListener. Every path that opens details goes through the CardStarter passed
 * in, whose subclass supplies startForResult. The overflow menu reads and changes bookmark and
 * dismiss state through the injected card repository. A bookmarkInProgress flag, shared by the
 * menu and its bookmark listener, blocks a second toggle while one is running.
 */
package com.prilavik.one.cards.view.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.briribex.one.common.timing.Timer
import com.briribex.one.engine.controls.layout.StyledControl
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.engine.microapps.card.CardRepository as ICardRepository
import com.briribex.one.logging.CrashLogger
import com.briribex.one.shared.telemetry.Timing
import com.prilavik.one.R
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.actions.ActionsDelegate
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.views.LoadingListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import kotlin.math.abs
import com.briribex.one.profile.models.R as ModelsR

/**
 * Subclasses can override headerLayoutView, contentLayout or overflowMenu; the default layouts are
 * inflated with this view as parent for layout params but are not attached, so adding them to the
 * tree is left to the caller.
 */
@SuppressLint("ViewConstructor")
abstract class BaseSummaryCard(
        context: BaseActivity,
        protected val starter: CardStarter,
        val cardData: Card2,
        protected val inflater: LayoutInflater
) : LinearLayout(context), DIAware, LoadingListener {
    /**
     * The DI container comes from the nearest container of the context; cardRepository and
     * eventTimer are resolved from it through delegates rather than at construction.
     */
    override val di: DI by closestDI()

    protected open val headerLayoutView: ViewGroup by lazy { inflater.inflate(R.layout.partial_summary_card_header, this, false) as ViewGroup }

    protected open val contentLayout: ViewGroup by lazy { inflater.inflate(R.layout.partial_summary_card_content, this, false) as ViewGroup }

    /**
     * Reading overflowMenu forces the header layout to be inflated, because the view is looked up
     * inside it.
     */
    protected open val overflowMenu: View by lazy { headerLayoutView.findViewById<View>(R.id.overflow_menu) }

    protected val activity: BaseActivity = context

    protected val actionsDelegate: ActionsDelegate by lazy {
        ActionsDelegate(di, cardData.definition, cardData.appId, cardData.appVersion,
                cardData.categoryApplicationId, cardData)
    }

    /**
     * Null when the card definition has no detail screen, so such cards get no tap-to-open
     * handling from CardUIManager.
     */
    protected val summaryTouchListener: SummaryTouchListener? = if (cardData.definition.hasDetailScreen()) SummaryTouchListener(context, cardData, starter, this) else null
    protected val actionsContext: ActionExecutor = ActionsContext()
    /**
     * Created on the first call to tryShowSummary or reloadCard, which in turn inflates
     * contentLayout.
     */
    private val uiManager: CardUIManager by lazy { CardUIManager(contentLayout, activity, cardData, this, actionsContext, summaryTouchListener) }
    private val cardRepository: ICardRepository by instance()
    protected var offlineHeaderLayout: LinearLayout? = null
    /**
     * Set before a bookmark toggle starts and cleared once the repository call returns; the menu
     * disables its bookmark button while it is set.
     */
    private var bookmarkInProgress = false

    fun resetState() {
        activity.onCardChanged()
    }

    /**
     * Returns true as soon as asynchronous content creation has been started, not when it
     * finishes; an exception thrown while starting is logged and turns into false.
     */
    open fun tryShowSummary(): Boolean {
        return try {
            uiManager.startContentCreationAsync("SummaryScreen")
            true
        } catch (e: Exception) {
            CrashLogger.error(e.message, e)
            false
        }
    }

    /**
     * Each call replaces the click listener, so the latest isScrollable decides whether the
     * dismiss option is offered.
     */
    fun ensureOverflowMenu(isScrollable: Boolean) {
        overflowMenu.visibility = View.VISIBLE
        overflowMenu.setOnClickListener(OverflowMenuClickListener(isScrollable))
    }

    /**
     * Refills the bound views from the current definition and then notifies the activity;
     * ActionsContext calls this for action code 0 and on cancel.
     */
    protected open fun reloadCard() {
        uiManager.refillBoundViews(cardData.definition)
        resetState()
    }

    /**
     * shows or hides offline indicator header
     */
    protected fun setOfflineHeaderHidden(isHidden: Boolean) {
        // Nothing changes when no offline header has been set or when offline client support is
        // off; in both cases the current visibility is kept.
        offlineHeaderLayout?.let {
            if (!StartupDataManager.isOfflineClientSupport) {
                return
            }
            it.visibility = if (isHidden) View.GONE else View.VISIBLE
        }
    }

    abstract class CardStarter {
        /**
         * The default intent targets CardDetailActivity and carries the card id and whether to
         * scroll to the comments.
         */
        open fun createDetailIntent(context: Context, card: Card2, scrollComments: Boolean): Intent {
            val intent = Intent(context, CardDetailActivity::class.java)
            intent.putExtra("com.prilavik.one.Card.EXTRA_CARD_ID", card.cardId)
            intent.putExtra("com.prilavik.one.CardDetailActivity.SCROLL_COMMENTS", scrollComments)

            return intent
        }

        protected abstract fun startForResult(intent: Intent, code: Int)
        fun openCardDetails(context: Context, card: Card2, scrollComments: Boolean = false) {
            // 5555 is the request code of the card detail screen
            startForResult(createDetailIntent(context, card, scrollComments), 5555)
        }
    }

    /**
     * Each branch stops at its first LoadingListener, so a nested listener must forward the state
     * to its own children; only children are visited, so this card is never re-entered.
     */
    override fun setLoading(isLoading: Boolean) {
        // Passes the loading state down to every LoadingListener in the view tree
        fun applyToViewTree(view: View, isLoading: Boolean) {
            if (view is ViewGroup) {
                for (child in view.children) {
                    if (child is LoadingListener) {
                        child.setLoading(isLoading)
                    } else {
                        applyToViewTree(child, isLoading)
                    }
                }
            }
        }
        applyToViewTree(this, isLoading)
    }

    private inner class OverflowMenuClickListener(private val isScrollable: Boolean) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The popup is rebuilt on every click, so bookmark and dismiss state are read fresh
            // each time the menu opens.
            val popUpLayout: View = View.inflate(activity, R.layout.card_overflow_dropdown_menu, null)
            val popup = PopupWindow(popUpLayout)

            popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.isFocusable = true
            popup.elevation = ImageUtils.dpToPx(4).toFloat()

            // The dismiss entry is shown only when the card is scrollable and its definition is
            // dismissible; otherwise it is hidden.
            if (isScrollable && cardData.definition.isDismissible) {
                val dismissButton = popUpLayout.findViewById<LinearLayout>(R.id.dismiss_button)
                dismissButton.setOnClickListener(DismissClickListener(popup))
            } else {
                val dismissButton = popUpLayout.findViewById<LinearLayout>(R.id.dismiss_button)
                dismissButton.visibility = View.GONE
            }

            // When the card is already in the repository, the entry switches to remove wording and
            // icon; the same value is given to the listener, which flips it.
            val isBookmarked = cardRepository.hasCard(cardData.cardId)
            if (isBookmarked) {
                val bookmarkButtonText = popUpLayout.findViewById<TextView>(R.id.title_bookmark)
                bookmarkButtonText.text = activity.getString(ModelsR.string.RemoveFromBookmarksAction)

                val bookmarkButtonImage = popUpLayout.findViewById<ImageView>(R.id.icon_bookmark)
                bookmarkButtonImage.setImageResource(R.drawable.ic_bookmark_empty_global_60x60)
            }

            val bookmarkButton = popUpLayout.findViewById<LinearLayout>(R.id.bookmark_button)
            // The listener checks the flag again, because a toggle can start after the menu was
            // opened.
            bookmarkButton.isEnabled = !bookmarkInProgress

            popUpLayout.findViewById<LinearLayout>(R.id.bookmark_button).setOnClickListener(BookmarkClickListener(isBookmarked, popup))

            popup.showAsDropDown(v)
        }

        private inner class BookmarkClickListener(private val isBookmarked: Boolean, private val popup: PopupWindow) : View.OnClickListener {
            override fun onClick(v: View?) {
                if (bookmarkInProgress) return

                bookmarkInProgress = true

                // Runs on the main dispatcher; the flag is cleared and the announcement made only
                // after the repository call returns, while the popup is closed at once.
                GlobalScope.launch(Dispatchers.Main) {
                    val setBookmark = !isBookmarked
                    cardRepository.toggleCardBookmarked(setBookmark, cardData.cardId)
                    bookmarkInProgress = false
                    // Example: for a card that was not bookmarked, setBookmark is true and the
                    // add-bookmark accessibility string is announced.
                    val resString = if (setBookmark) ModelsR.string.Accessibility_Card_Header_More_Options_Add_Bookmarks else ModelsR.string.Accessibility_Card_Header_More_Options_Remove_Bookmarks

                    announceForAccessibility(activity.getString(resString))
                }

                popup.dismiss()
            }

        }

        private inner class DismissClickListener(private val popup: PopupWindow) : View.OnClickListener {

            override fun onClick(v: View?) {
                // The card is removed before the dialog appears; OK only closes the dialog, while
                // Undo saves the same cardData back.
                cardRepository.removeCard(cardData.cardId, true)

                popup.dismiss()

                val dialogBuilder = AlertDialog.Builder(activity)

                dialogBuilder.setMessage(activity.getString(ModelsR.string.SuccessfullyDismissed))
                        .setPositiveButton(activity.getString(ModelsR.string.Ok)) { dialog, _ -> dialog.dismiss() }
                        .setNegativeButton(activity.getString(ModelsR.string.UndoVerb), UndoClickListener())

                dialogBuilder.create().show()
            }

            private inner class UndoClickListener : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    GlobalScope.launch(Dispatchers.Main) { cardRepository.saveCard(cardData) }
                    dialog.dismiss()
                }
            }

        }
    }

    /**
     * Tells a tap apart from a drag so that only a tap opens the details; clickListener gives
     * views that use clicks the same open sequence.
     */
    class SummaryTouchListener(val context: Context, private val cardData: Card2, private val starter: BaseSummaryCard.CardStarter, private val parentView: LinearLayout) : View.OnTouchListener {
        /**
         * Raw screen coordinates of the last ACTION_DOWN; every move is measured against this
         * point.
         */
        private var lastTouch: Pair<Float, Float>? = null
        private var isMoved: Boolean = false

        // A tap opens the card details; a move of more than 10 pixels cancels it
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Masking removes the pointer index bits, so multi-touch actions still match the base
            // action codes.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouch = Pair(event.rawX, event.rawY)
                    isMoved = false
                }

                MotionEvent.ACTION_UP -> {
                    // Only a completed tap is consumed; every other event returns false so the
                    // view can still handle it.
                    if (isMoved == false) {
                        eventTimer.start(Timing.Stage.cardDetail)

                        parentView.performClick()
                        starter.openCardDetails(context, cardData)
                        return true
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    val touch = lastTouch
                    isMoved = if (touch != null) {
                        // Recomputed on each move against the down point, so moving back within
                        // range clears it. Example: down at (100,100) and move to (105,111) gives
                        // dy 11 > 10, so the lift does not open details.
                        abs(event.rawX - touch.first) > 10 || abs(event.rawY - touch.second) > 10
                    } else {
                        // A move with no recorded down point counts as a drag.
                        true
                    }
                }
            }

            return false
        }

        private val di: DI by closestDI(context)
        /**
         * Resolved from the container of the given context on first access.
         */
        private val eventTimer: Timer by di.instance()

        /**
         * Runs the same steps as a tap in onTouch and opens details without scrolling to the
         * comments.
         */
        val clickListener = View.OnClickListener {
            eventTimer.start(Timing.Stage.cardDetail)

            parentView.performClick()
            starter.openCardDetails(context, cardData)
        }
    }

    private inner class ActionsContext : ActionExecutor {
        /**
         * A null action counts as handled; a result that is not pending returns false. Otherwise
         * each queued follow-up is matched on its first element, codes not listed are ignored, and
         * isPending is read again after the loop.
         */
        override suspend fun executeAction(action: StyledControl?, viewModel: ViewModelFields?): Boolean {
            if(action == null) return true

            val actionListener = actionsDelegate.executeAction(activity, action, viewModel)

            if (!actionListener.isPending) return false

            // This shadows the action parameter; from here on it refers to the follow-up iterator.
            val action = actionListener.actionIterator()
            action.forEach {
                when (it.first) {
                    (0) -> {
                        reloadCard()
                    }
                    (189) -> {
                        // Marks the card dirty and notifies its hooks without reloading the views.
                        cardData.isDirty = true
                        cardData.notifyHooks()
                    }
                    (581) -> {
                        // Code 581 opens details scrolled to the comments, while 750 opens them
                        // unscrolled.
                        starter.openCardDetails(activity, cardData, true)
                    }
                    (750) -> {
                        starter.openCardDetails(activity, cardData, false)
                    }
                }
            }

            return actionListener.isPending
        }

        /**
         * Cancelling reloads the card from its definition and notifies the activity, as code 0
         * does.
         */
        override fun cancel() {
            reloadCard()
        }
    }
}
