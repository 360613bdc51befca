/*
 * Dialog fragment that inflates the ZendeskArticleBinding layout and binds itself as that layout's
 * ZendeskArticleViewModel, so the layout's button click lands in onArticleClicked.
 */
package com.prilavik.one.zendesk.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prilavik.one.base2.BaseDialogFragment
import com.prilavik.one.binding.ZendeskArticleBinding
import com.prilavik.one.zendesk.view.ui.articles.ZendeskArticleViewModel

/**
 * Shown once a support ticket has been sent. Its button closes the dialog together with the
 * ticket screen that opened it.
 */
class ZendeskConfirmationFragment : BaseDialogFragment(), ZendeskArticleViewModel {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZendeskArticleBinding.inflateDefault(inflater, container, false)
        binding.setArticleViewModel(this)
        return binding.root
    }

    /**
     * Dismisses first, then finishes the host activity; when the fragment has no activity, only
     * the dismiss happens.
     */
    override fun onArticleClicked(view: View) {
        dismiss()
        activity?.finish()
    }

    companion object {
        fun newInstance(): ZendeskConfirmationFragment = ZendeskConfirmationFragment()
    }
}
