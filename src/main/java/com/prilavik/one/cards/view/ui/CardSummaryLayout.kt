/*
 * Builds a card summary view as a vertical stack of the header and content views provided by
 * BaseSummaryCard, wired to its summary touch listener. Important cards get a badge background on
 * the banner and a wider end margin on the overflow menu, and non-collapsible cards get an offline
 * header. The fade-in in setActive only takes effect after setAnimated(true) has been called.
 */
package com.prilavik.one.cards.view.ui

import android.annotation.SuppressLint
import android.graphics.drawable.ShapeDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.briribex.one.engine.microapps.card.Card2
import com.prilavik.one.R
import com.prilavik.one.PrilavikOne
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.imagetools.ImageUtils

@SuppressLint("ViewConstructor")
class CardSummaryLayout(
    context: BaseActivity,
    starter: BaseSummaryCard.CardStarter,
    cardData: Card2,
    inflater: LayoutInflater
) : BaseSummaryCard(context, starter, cardData, inflater) {
    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.background_card_flat)
        // The card is made clickable only when it has a detail screen to open.
        if (cardData.definition.hasDetailScreen()) {
            isClickable = true
        }

        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        addView(headerLayoutView)
        addView(contentLayout)
        setOnTouchListener(summaryTouchListener)

        if (cardData.isImportant) {
            headerLayoutView.findViewById<View>(R.id.important_banner).background =
                ShapeDrawable(ImportantBadgeShape(context))
            // Shifts the overflow menu 7 dp further from the end edge, added to whatever margin it
            // already has.
            val params = overflowMenu.layoutParams as RelativeLayout.LayoutParams
            params.marginEnd += (ImageUtils.dpToPx(7))
            overflowMenu.layoutParams = params
        }
        if (!cardData.isCollapsible) {

            offlineHeaderLayout = headerLayoutView.findViewById<LinearLayout>(R.id.header)
            // The offline header is hidden when the app reports itself active and shown otherwise.
            setOfflineHeaderHidden(PrilavikOne.isActive())
        }
        findViewById<SlimSourceHeader>(R.id.header_slim).bindCard(cardData)
    }

    private var animated = false

    fun setAnimated(animated: Boolean) {
        this.animated = animated
    }

    // An animated card fades in when it becomes active (scrolled into the list) and is shown
    // fully again when it leaves.
    fun setActive(active: Boolean) {
        // Cards that are not animated ignore this call and keep their current alpha.
        if (!animated) return
        // Cancels any running fade first, so a fresh fade starts from 0 and deactivation is not
        // overridden by an older animation.
        animate().cancel()
        if (active) {
            alpha = 0f
            animate().alpha(1f).setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()).start()
        } else {
            alpha = 1f
        }
    }
}
