/*
 * Renders one screen of a card into a host layout inside a coroutine. startContentCreationAsync
 * looks up the named screen and stores it as headerState, then turns either its top or its bottom
 * control list into views. It does this through addControlView, which renders each control, gives
 * summary views the touch listener, adds the view to mainLayout with margins from layoutParamsFor
 * and registers it as a bound view. Top content also gets a title control on older engine
 * versions, plus an actions wrapper placed in actionParent. Work runs on the main dispatcher under
 * a Job that is cancelled when a hosting AppCompatActivity is destroyed.
 */
package com.prilavik.one.cards.view.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.briribex.one.common.Logger
import com.briribex.one.engine.controls.layout.BaseControl
import com.briribex.one.engine.controls.layout.CardTitleControl
import com.briribex.one.engine.controls.layout.WebControl
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.engine.microapps.screen.AppScreen
import com.briribex.one.logging.CrashLogger
import com.briribex.one.metrics.Metrics
import com.briribex.one.metrics.Metrics.MetricsId
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.cards.view.ui.BaseSummaryCard.SummaryTouchListener
import com.prilavik.one.dimens.ImageSizes
import com.prilavik.one.views.AppFieldLayout
import com.prilavik.one.views.BoundFieldsDelegate
import com.prilavik.one.views.FullScreenHost
import com.prilavik.one.views.renderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import org.kodein.di.android.closestDI
import kotlin.coroutines.CoroutineContext

/**
 * context must also be a FullScreenHost, because addControlView casts it unconditionally and would
 * throw a ClassCastException otherwise.
 */
class CardUIManager (private val mainLayout: ViewGroup,
                     private val context: Context,
                     private val card: Card2,
                     private val actionParent: ViewGroup,
                     private val actionsContext: ActionExecutor,
                     private val touchListener: View.OnTouchListener? = null,
                     private val contentSource: ContentSource = ContentSource.Content)
    : BoundFieldsDelegate {

    enum class ContentSource {
        /** The top content */
        Content,

        /** The bottom content */
        BottomContent
    }

    private val cardDefinition = card.definition
    override val views = mutableListOf<View>()
    override val callbacks = mutableListOf<() -> Unit>()
    private val job = Job()
    override lateinit var headerState: AppScreen
    /**
     * Every async block started here runs on the main thread and is a child of job, so cancelling
     * job stops any unfinished content creation.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /** Called to clean up any background jobs on destroy */
    init {
        (context as? AppCompatActivity)?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // The observer is only registered when context is an AppCompatActivity; with any
                // other context the job is never cancelled here.
                job.cancel()
            }
        })
    }

    /**
     * Adds a control to our internal list of views and the main rendering layout
     *
     * @param control [BaseControl] to render
     */
    private fun addControlView(control: BaseControl, isSummary: Boolean, metricsId: MetricsId) {
        val controlView = control.renderView(
                context,
                card.definition,
                null,
                context as FullScreenHost,
                actionsContext,
                metricsId)

        // Only views built for the summary screen receive the touch listener; other screens leave
        // view touch handling untouched.
        if (isSummary) {
            touchListener?.let { attachTouchListener(controlView, it) }
        }

        mainLayout.addView(controlView, layoutParamsFor(controlView))
        addBoundView(controlView)
    }

    private fun attachTouchListener(view: View, touchListener: View.OnTouchListener) {
        // Views that are not AppFieldLayout get no listener at all; a SummaryTouchListener also
        // supplies its click listener.
        if (view is AppFieldLayout<*>) {
            view.touchListener = touchListener
            if (touchListener is SummaryTouchListener) {
                view.clickListener = touchListener.clickListener
            }
        }
    }

    private fun layoutParamsFor(view: View): ViewGroup.LayoutParams {
        val marginParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Side margins depend on the host: placeholderSize inside CardDetailActivity, errorSize
        // anywhere else.
        var additionalMargin = if (context is CardDetailActivity) {
            ImageSizes.placeholderSize
        } else {
            ImageSizes.errorSize
        }

        // flag 1 drops the side margins
        if (view is AppFieldLayout<*> && view.hasFlag(1)) {
            additionalMargin = 0
        }

        marginParams.setMarginStart(additionalMargin)
        // Always add a vertical margin
        val verticalMargin = ImageSizes.largeSize
        // The same largeSize goes above and below every view, so the first top margin and last
        // bottom margin are cancelled by the negative padding set for top content.
        marginParams.topMargin = verticalMargin
        marginParams.setMarginEnd(additionalMargin)
        marginParams.bottomMargin = verticalMargin
        return marginParams
    }

    /**
     * Returns a Deferred; a missing screen surfaces as an IllegalStateException thrown from the
     * coroutine, not from this call.
     */
    fun startContentCreationAsync(screenName: String) =
        async {
            val metricsId = Metrics.getMetricsId(
                context,
                card.appId,
                card.categoryApplicationId.toLong(),
                card.cardId
            )
            // The ready callback is invoked only after every control was added, so an early return
            // or exception skips it.
            val onCardViewExit = Metrics.getOnReadyCallback()

            CrashLogger.info("Creating card\nApplication ID: ${card.appId}\nCard ID: ${card.cardId}")
            val cardScreen = cardDefinition.findScreen(screenName)
                    ?: throw IllegalStateException("Card screen not found: $screenName")
            headerState = cardScreen

            val content = headerState.appContent
            // Only the exact screen name "SummaryScreen" enables the summary touch handling.
            val isSummary = ("SummaryScreen" == screenName)
            var contentList: List<BaseControl>? = null

            when (contentSource) {
                ContentSource.Content -> {
                    // Offset our entire content by the negative of the composite margin
                    val compositeMargin = ImageSizes.largeSize
                    // Example: with largeSize L, the first view's top margin L plus padding -L
                    // puts it flush with the layout's top edge, and likewise at the bottom.
                    mainLayout.setPaddingRelative(0, -compositeMargin, 0, -compositeMargin)

                    // Engine versions 0 through 7 get a separate title control as the first view;
                    // version 8 and later do not.
                    if (cardDefinition.engineVersion < 8) {
                        val di by closestDI(context)
                        val title = CardTitleControl.obtain(di)
                        addControlView(title, isSummary, metricsId)
                    }

                    //only draw actions for the top content
                    content.actions?.let {
                        val actionsWrapper = CardActionsWrapper(context, card, it, actionsContext, this)
                        actionParent.addView(actionsWrapper)
                        addBoundView(actionsWrapper)
                    }
                    contentList = content.topContent
                }

                ContentSource.BottomContent ->
                    contentList = content.bottomContent
            }
            // When the chosen list is null or empty, any title and actions already added stay in
            // place, but the ready callback is not invoked.
            if (contentList.isNullOrEmpty()) return@async

            //an embedded full-screen web control needs some space at the bottom on a card detail
            var shouldAddBottomMargin = false
            // Controls are added in list order, and the flag latches on the first full-screen
            // WebControl found.
            for (c in contentList) {
                addControlView(c, isSummary, metricsId)
                if (!shouldAddBottomMargin && c is WebControl && c.isFullScreen) {
                    shouldAddBottomMargin = true
                }
            }

            // The bottom space is added only through a refill callback, and only inside
            // CardDetailActivity.
            if (shouldAddBottomMargin && context is CardDetailActivity) {
                //when the views are refilled, add some padding at the end
                addRefillCallback {
                    (context as FullScreenHost).handleFullScreenWebControl(mainLayout, mainLayout)
                }
            }
            onCardViewExit()
    }
}
