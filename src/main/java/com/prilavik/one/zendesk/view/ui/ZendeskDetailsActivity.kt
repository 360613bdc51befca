/*
 * Shows one help-center article in a text view. The activity reads a required article URI and an
 * optional title from its launching intent and passes them to the view model through its factory.
 * It then renders each value of the view model's article content, with links made tappable. A
 * tapped link that the view model recognizes as an article opens another copy of this screen,
 * built by Input, which writes the same two extra keys the factory reads. When the view model
 * reports no result, an error dialog is shown and its callback closes the screen.
 */
package com.prilavik.one.zendesk.view.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.briribex.one.shared.tracking.AppScreen
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.briribex.one.zendesk.viewmodels.ZendeskDetailsViewModel
import com.prilavik.one.R
import com.prilavik.one.binding.ZendeskDetailBinding
import com.prilavik.one.links.LinkTouchMethod
import com.prilavik.one.links.TextFormatter
import com.prilavik.one.base2.BaseActivity

class ZendeskDetailsActivity : BaseActivity() {
    override val metrics: AppScreen
        get() = screen
    override fun getContentView() = binding.root

    private val screen = AppScreen.zendeskArticle
    /**
     * The lazy factory runs on the first access to viewModel, which is binding.setViewModel in
     * onCreate. If the intent lacks the URI extra, that is where the IllegalStateException is
     * thrown. A missing title stays null.
     */
    private val viewModel by viewModels<ZendeskDetailsViewModel> {
        val articleUri = intent.getParcelableExtra<Uri>("com.prilavik.one.zendesk.extras.ARTICLE_URI")
            ?: throw IllegalStateException("Need to pass article " +
                    "URI into ZendeskDetailsActivity.")
        val articleTitle = intent.getStringExtra("com.prilavik.one.zendesk.extras.ARTICLE_TITLE")
        ZendeskDetailsViewModel.ZendeskDetailsViewModelFactory(
            application,
            articleTitle,
            articleUri
        )
    }

    /**
     * getContentView reads this, so calling it before onCreate assigns the binding throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ZendeskDetailBinding

    override fun finish() {
        super.finish()
        // This runs after super.finish so the closing animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zendesk_details)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // Set before any content arrives, so links in the formatted text respond to taps.
        findViewById<TextView>(R.id.content).movementMethod = LinkTouchMethod.instance
        // Each new content value is formatted again in full. The link callback returns true only
        // when it handled the link by opening an article, and false otherwise.
        viewModel.articleContent.observe(this, { text ->
            findViewById<TextView>(R.id.content).text = TextFormatter.format(
                this, text, findViewById(R.id.content), viewModel.viewModelScope) { uri ->
                // Links to other articles open in a new details screen.
                if (viewModel.isArticleUri(uri)) {
                    startActivity(Input(viewModel.getArticleTitle(uri), uri).createIntent(this))
                    true
                } else {
                    false
                }
            }
        })

        viewModel.observeNoResult(this) {
            DialogHelper.showMessage(this, GenericMessageType.Error) { finish() }
        }
    }

    /**
     * Bundles the two values createIntent writes under the extra keys the details view-model
     * factory reads. Only articleUri must be non-null.
     */
    data class Input(val articleTitle: String?, val articleUri: Uri) {
        fun createIntent(context: Context) =
            Intent(context, ZendeskDetailsActivity::class.java).apply {
                putExtra("com.prilavik.one.zendesk.extras.ARTICLE_URI", articleUri)
                putExtra("com.prilavik.one.zendesk.extras.ARTICLE_TITLE", articleTitle)
            }
    }
}
