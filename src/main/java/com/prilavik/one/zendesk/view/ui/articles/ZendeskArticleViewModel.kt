/*
 * Click callback contract that a layout binding calls with the clicked view.
 */
package com.prilavik.one.zendesk.view.ui.articles

import android.view.View

/**
 * Receives the click on the action button of the zendesk_confirmation layout.
 */
interface ZendeskArticleViewModel {
    fun onArticleClicked(view: View)
}
