/*
 * Runs a help screen that lists categories, searches articles and opens article details or a
 * support ticket screen. onCreate inflates the binding, hands the view model and an ActionHandler
 * to data binding, and connects LiveData observers: categories fill the category adapter on
 * messagesList, search results fill the search adapter on attachmentsList, and the searching flag
 * shows or hides attachmentsList. Focusing the input plays secondaryMotionLayout to its end and
 * then motionLayout to its end; startSearch plays them back to their start in the same order. Both
 * adapters open ZendeskDetailsActivity through one shared lambda.
 */
package com.prilavik.one.zendesk.view.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.briribex.one.androidext.KeyboardUtils
import com.briribex.one.androidext.updateCompoundDrawablesRelative
import com.briribex.one.shared.tracking.AppScreen
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.briribex.one.zendesk.models.Category
import com.briribex.one.zendesk.models.SearchResult
import com.briribex.one.zendesk.view.adapters.CategoryListAdapter
import com.briribex.one.zendesk.view.adapters.SearchResultsAdapter
import com.briribex.one.zendesk.viewmodels.ZendeskViewModel
import com.prilavik.one.R
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.binding.ZendeskActivityBinding

class ZendeskActivity : BaseActivity() {

    private lateinit var binding: ZendeskActivityBinding

    /**
     * binding is lateinit, so calling this before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun getContentView(): View = binding.root

    override val metrics = AppScreen.zendeskHelp

    private val viewModel by viewModels<ZendeskViewModel>()

    override fun finish() {
        super.finish()
        // exit transition animations
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // enter transition animations
        overridePendingTransition(R.anim.open_enter, R.anim.open_exit)

        binding = ZendeskActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.setViewModel(viewModel)
        binding.setHandler(ActionHandler())
        binding.lifecycleOwner = this

        // Any navigation event shows a generic error; in the dialog's callback the screen is
        // closed unless the event came from SEARCH, so a failed search keeps the user here.
        viewModel.observeNavigation(this) { origin ->
            DialogHelper.showMessage(this, GenericMessageType.Error) {
                if (origin != ZendeskViewModel.NavigationTarget.SEARCH) {
                    onBackPressed()
                }
            }
        }

        binding.messagesList.layoutManager = LinearLayoutManager(this)
        // disable change animations when list items are updated
        (binding.messagesList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // One lambda is shared by both adapters, so categories and search results open details the
        // same way.
        val openDetails: (title: String, uri: Uri) -> Unit = { title, uri ->
            startActivity(ZendeskDetailsActivity.Input(title, uri).createIntent(this))
        }

        val adapter = CategoryListAdapter(openDetails)
        viewModel.categories.observe(this, CategoriesObserver(adapter))
        binding.messagesList.adapter = adapter

        viewModel.searchTermNotEmpty.observe(this) { hasTerm ->
            // end drawable is only shown while the search term is not empty
            binding.messageInput.updateCompoundDrawablesRelative(
                expectedEnd = if (hasTerm == true) VectorDrawableCompat.create(
                    resources,
                    2131231472,
                    theme
                ) else null
            )
        }
        // Only gaining focus reacts; the one-shot listener starts motionLayout once
        // secondaryMotionLayout finishes, then removes itself so repeated focus changes do not
        // pile up listeners.
        binding.messageInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.secondaryMotionLayout.addTransitionListener(object : TransitionAdapter() {
                    override fun onTransitionCompleted(motion: MotionLayout?, i: Int) {
                        binding.motionLayout.transitionToEnd()
                        binding.secondaryMotionLayout.removeTransitionListener(this)
                    }
                })
                binding.secondaryMotionLayout.transitionToEnd()
            }
        }
        // A tap on the input hides the keyboard.
        binding.messageInput.setOnClickListener(KeyboardDismissListener)
        binding.messageInput.setOnEditorActionListener(
            EditorActionHandler(
                binding.messageInput,
                this
            )
        )
        binding.attachmentsList.layoutManager = LinearLayoutManager(this)
        val searchAdapter = SearchResultsAdapter(this, viewModel.searchTerm, openDetails)
        viewModel.searchResults.observe(this, ArticlesObserver(searchAdapter))
        binding.attachmentsList.adapter = searchAdapter
        // Results stay hidden while searching is false or null.
        viewModel.searching.observe(this, VisibilityObserver(binding.attachmentsList))
    }

    override fun onResume() {
        super.onResume()
        // Enabled again on every resume, which undoes any disabling done before the user left the
        // screen.
        binding.sendButton.isEnabled = true
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // currentFocus is null when no view holds focus, in which case nothing is hidden.
        currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
    }

    /**
     * Stateless, so a single object serves every click.
     */
    private object KeyboardDismissListener : View.OnClickListener {

        override fun onClick(view: View) {
            KeyboardUtils.hideKeyboard(view)
        }
    }

    private class EditorActionHandler(
        private val editText: EditText,
        private val activity: ZendeskActivity
    ) :
        TextView.OnEditorActionListener {

        /**
         * Returns false, leaving the event unhandled, when the text is blank, for key-up events,
         * or when the action is neither IME search nor an Enter key press; otherwise it searches.
         * A hardware Enter sends key-down then key-up: the down starts one search and the up is
         * ignored, so the search runs once.
         */
        override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
            with(editText.text) {
                if (isNullOrBlank()) return false
            }
            if (event != null && event.action == KeyEvent.ACTION_UP) return false
            if (i != EditorInfo.IME_ACTION_SEARCH &&
                (event == null || event.keyCode != KeyEvent.KEYCODE_ENTER)
            ) {
                return false
            } else {
                activity.viewModel.search(editText.text.toString())
                // Posting hides the keyboard after the current editor event has been handled.
                editText.post {
                    KeyboardUtils.hideKeyboard(editText)
                }
                return true
            }
        }
    }

    private class CategoriesObserver(private val adapter: CategoryListAdapter) :
        Observer<List<Category>> {

        override fun onChanged(categories: List<Category>?) {
            // A null list is passed on as empty, which clears the adapter.
            adapter.submitCategories(categories ?: listOf())
        }
    }

    private class ArticlesObserver(private val adapter: SearchResultsAdapter) :
        Observer<List<SearchResult>> {

        override fun onChanged(results: List<SearchResult>?) {
            adapter.submitItems(results ?: listOf())
        }
    }

    private class VisibilityObserver(private val view: RecyclerView) : Observer<Boolean> {

        override fun onChanged(t: Boolean?) {
            // The change is posted to run after the current message, and null counts as hidden.
            view.post {
                view.isVisible = t == true
            }
        }
    }

    inner class ActionHandler {

        /**
         * Drops focus and the keyboard, then reverses the focus animation: secondaryMotionLayout
         * returns to start first, and its one-shot listener then returns motionLayout to start.
         * The search term is cleared at once, without waiting for the animation.
         */
        fun startSearch(view: View) {
            KeyboardUtils.hideKeyboard(binding.messageInput)
            binding.messageInput.clearFocus()
            binding.secondaryMotionLayout.post {
                binding.secondaryMotionLayout.addTransitionListener(object : TransitionAdapter() {
                    override fun onTransitionCompleted(motion: MotionLayout?, i: Int) {
                        binding.motionLayout.transitionToStart()
                        binding.secondaryMotionLayout.removeTransitionListener(this)
                    }
                })
                binding.secondaryMotionLayout.transitionToStart()
            }
            viewModel.clearSearch()
        }

        /**
         * Clears the search only; animations, focus and keyboard are left as they are.
         */
        fun cancelSearch() {
            viewModel.clearSearch()
        }

        fun contactSupport(view: View) {
            (view as TextView).isEnabled = false
            startActivity(Intent(this@ZendeskActivity, ZendeskSubmitTicketActivity::class.java))
        }
    }
}
