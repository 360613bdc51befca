/*
 * Renders a card's social control, with like and comment counts and buttons, and, in Full display
 * mode, the list of likers, a comment list, a translation toggle and a comment composer.
 * onInitialize evaluates the show-likes and show-comments conditions first, builds the compact
 * bar, and then builds the full section only when the display mode is Full. All network state goes
 * through AppSocialFieldViewModel: LiveData counts and lists are observed against the host
 * activity's lifecycle, and callbacks passed into the view model notify the RecyclerView adapters
 * of inserts, removals and changes. The reply target travels between the comment list and the
 * composer as tags on the post button.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.briribex.one.androidext.KeyboardUtils
import com.briribex.one.engine.controls.layout.SocialControl
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.logging.CrashLogger
import com.briribex.one.metrics.Metrics
import com.briribex.one.profile.models.R
import com.briribex.one.utils.LocaleInfoProvider
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.binding.ChatInputBinding
import com.prilavik.one.binding.ListContentBinding
import com.prilavik.one.binding.SocialControlBinding
import com.prilavik.one.cards.view.ui.CardDetailActivity
import com.prilavik.one.comments.CommentsAdapter
import com.prilavik.one.comments.LikesAdapter
import com.prilavik.one.social.models.Comment
import com.prilavik.one.social.models.Like
import com.prilavik.one.social.view.ui.LikesFragment
import com.prilavik.one.social.viewmodels.AppSocialFieldViewModel
import com.prilavik.one.utils.UiUtils
import java.util.Locale
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility", "ViewConstructor")
class SocialFieldView(context: Context, cloudApplication: MicroAppHost, socialControl: SocialControl, viewModel: ViewModelFields?, metricsId: Metrics.MetricsId, private val actionsContext: ActionExecutor) : AppFieldLayout<SocialControl>(context, cloudApplication, socialControl, viewModel, metricsId) {

    /**
     * Bar with the like button, share button, counts and divider; initialized by
     * initCompactBinding whenever likes or comments are enabled.
     */
    private lateinit var compactBinding: SocialControlBinding
    /**
     * Full-mode section holding rvLeft (likers), rvRight (comments) and tvSubscript; only
     * initialized in Full mode, so readers guard with isInitialized.
     */
    private lateinit var fullBinding: ListContentBinding
    /**
     * Comment input row; only assigned by CommentComposer.setupComposer, so resetComposerState
     * must not run before that.
     */
    private lateinit var writeCommentBinding: ChatInputBinding

    /**
     * Built from oneControl at construction; every count, list and network call in this view goes
     * through this instance.
     */
    private var socialViewModel = AppSocialFieldViewModel(oneControl)

    /**
     * Defaults of true are overwritten by refreshPermissions in onInitialize before any binding is
     * built.
     */
    private var likesEnabled = true
    private var commentsEnabled = true

    /**
     * Non-cancelable so the user cannot dismiss it while a translation request is pending; only
     * the translation flow shows and hides it.
     */
    private var progressDialog: ProgressDialog = ProgressDialog(context).apply {
        setCancelable(false)
        setMessage(context.getString(R.string.ProcessEllipsis))
    }

    /**
     * Inflates the compact bar, wires the like and share buttons according to the enabled flags,
     * requests the metadata and starts observing both counts; the full section, if built later,
     * replaces both button listeners.
     */
    private fun initCompactBinding() {
        compactBinding = SocialControlBinding.inflateDefault(LayoutInflater.from(context), this, true).apply {
            // The context must be a LifecycleOwner, otherwise this cast throws; the binding and
            // all observers below live as long as the activity, not this view.
            lifecycleOwner = context as LifecycleOwner
            setLikeViewModel(socialViewModel)
            setHeaderViewModel(LikesClickHandler())
        }

        // Hands the field view model to the social view model so its requests can use the current
        // app data.
        socialViewModel.appViewModel = viewModel

        // Both observers refresh their own count text and the shared divider, and in Full mode
        // also the matching full-section block; a count of 0 clears the text instead of formatting
        // a zero plural.
        fun observeCounts() {
            socialViewModel.likesCount.observe(context as LifecycleOwner) { count ->
                compactBinding.likeCountText.text =
                        if (count == 0) ""
                        else context.resources.getQuantityString(R.plurals.Social_LikeCountFormat, count, count)

                val likes = socialViewModel.likesCount.value
                val comments = socialViewModel.commentsCount.value
                // The separator is only shown when both likes and comments are present
                compactBinding.divider.visibility =
                        if (likes == 0 || comments == 0) View.GONE
                        else View.VISIBLE

                // Likes in the full section exist only in Full mode, once fullBinding has been
                // inflated and while likes are enabled.
                if (oneControl.displayMode != SocialControl.DisplayMode.Full || !::fullBinding.isInitialized || !likesEnabled) return@observe

                fullBinding.let {
                    it.linearLayoutTopLayout.visibility =
                            if (count == 0) View.GONE
                            else View.VISIBLE

                    // Six likers fit in the row; beyond that a label shows the remainder, so 10
                    // likes formats the extra-likes string with 4.
                    if (count > 6) {
                        it.textViewTitle.visibility = View.VISIBLE
                        val extraLikes = String.format(context.getString(R.string.social_extra_likes), count - 6)
                        it.textViewTitle.text = extraLikes
                        it.textViewTitle.contentDescription =
                                context.getString(R.string.Accessibility_Social_Control_More_Liked_Description, extraLikes)
                    } else {
                        it.textViewTitle.visibility = View.GONE
                    }
                }
            }

            // Same pattern for comments: the count text, the divider, and in the full section the
            // visibility of the comments block.
            socialViewModel.commentsCount.observe(context as LifecycleOwner) { count ->
                compactBinding.commentCountText.text =
                        if (count == 0) ""
                        else context.resources.getQuantityString(R.plurals.Social_CommentsCountFormat, count, count)

                val likes = socialViewModel.likesCount.value
                val comments = socialViewModel.commentsCount.value
                compactBinding.divider.visibility =
                        if (likes == 0 || comments == 0) View.GONE
                        else View.VISIBLE

                // fullBinding is only ever initialized in Full mode, so checking isInitialized
                // covers the display mode here.
                if (!::fullBinding.isInitialized || !commentsEnabled) return@observe

                fullBinding.let {
                    it.socialFields.visibility =
                            if (count == 0) View.GONE
                            else View.VISIBLE
                }
            }
        }

        // When likes are disabled no listener is set and both the like button and its count
        // disappear.
        if (likesEnabled) {
            compactBinding.likeButton.setOnClickListener {
                // Online: the view model toggles the like and calls back the first lambda on like
                // or the second on unlike, each announcing the change for accessibility. Offline:
                // a user who already liked gets the generic offline message, the others get the
                // like-failed message.
                if (isUserAuthenticated) {
                    socialViewModel.updateLikeCount(
                            { _: Int -> compactBinding.likeButton.announceForAccessibility(context.getText(R.string.Accessibility_Social_Control_Announce_Like)) },
                            { _: Int -> compactBinding.likeButton.announceForAccessibility(context.getText(R.string.Accessibility_Social_Control_Announce_Unlike)) })
                } else if (socialViewModel.likedByUser.value == true) {
                    showSnackbar(null, null)
                } else {
                    showSnackbar(context.getString(R.string.Social_PostLikeFailedMessage), null)
                }
                // Moves accessibility focus back to this control after the tap.
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        } else {
            compactBinding.likeButton.visibility = View.GONE
            compactBinding.likeCountText.visibility = View.GONE
        }

        if (commentsEnabled) {
            // In the compact-only layout, a comment tap records the tap and runs the control's
            // configured actions with the field view model; in Full mode CommentComposer replaces
            // this listener so that it opens the composer instead.
            compactBinding.shareButton.setOnClickListener {
                socialViewModel.actionState.onCommentButtonTap()
                launch {
                    actionsContext.executeAction(oneControl.actions, viewModel)
                }
            }
        } else {
            compactBinding.shareButton.visibility = View.GONE
            compactBinding.commentCountText.visibility = View.GONE
        }

        // Metadata is requested before the observers are attached; observe still delivers the
        // latest count once it arrives.
        socialViewModel.loadSocialMetadata()
        observeCounts()
    }

    /**
     * Inflates the full section and builds the likers and comments adapters, then loads data,
     * wires likes, comments and the composer in that order; it relies on compactBinding already
     * existing.
     */
    private fun initFullBinding() {
        fullBinding = ListContentBinding.inflate(LayoutInflater.from(context), this, true).apply {
            setItemViewModel(LikesClickHandler())
        }
        val likersAdapter = LikesAdapter(context, false)
        // The lambdas passed to the comments adapter, in order: toggle a comment like, show who
        // liked a comment, start a reply, and delete a comment.
        val commentsAdapter = CommentsAdapter(context, fullBinding.rvRight,
                { comment: Comment, success: () -> Unit, failure: () -> Unit ->
                    if (isUserAuthenticated) {
                        socialViewModel.updateCommentLikeStatus(comment, success, failure)
                    } else {
                        if (comment.hasLiked) {
                            showSnackbar(null, null)
                        } else {
                            showSnackbar(context.getString(R.string.Social_CommentLikeFailedMessage), null)
                        }
                    }
                },
                { comment -> showCommentLikesFor(comment) },
                { comment: Comment, selectedIndex: Int ->
                    writeCommentBinding.replyingToLayout.visibility = View.VISIBLE
                    // Shows the "replying to" banner with the author's user name and switches the
                    // input hint to the reply placeholder.
                    val formatName = String.format(resources.getString(R.string.Social_ReplyingToFormat),
                            comment.user.userName)
                    writeCommentBinding.replyingToUsernameTextView.text = formatName
                    writeCommentBinding.writeCommentEdittext.apply {
                        requestFocus()
                        KeyboardUtils.showKeyboard(this)
                        setHint(R.string.Social_WriteReplyPlaceholder)
                        contentDescription = context.getString(R.string.Social_ReplyingToFormat, comment.user.userName)
                    }
                    writeCommentBinding.postCommentButton.apply {
                        // The post button carries the reply mode and the target comment index as
                        // tags; its click handler reads both to choose between posting a comment
                        // and posting a reply.
                        setTag(R.string.post_comment_tag_response_type, CommentOrReply.REPLY)
                        setTag(R.string.SelectedCommentIndex, selectedIndex)
                    }
                },
                { comment: Comment, index: Int, success: () -> Unit, failure: () -> Unit ->
                    if (isUserAuthenticated) {
                        // Deletion asks for confirmation first. On yes, any pending reply state is
                        // cleared before the delete, so a stored target index does not survive the
                        // list changing.
                        MessageDispatcher.showAlertResources(
                                titleRes = null,
                                messageRes = R.string.Social_DeleteCommentConfirmationQuestion,
                                positiveTextRes = R.string.Yes,
                                positiveAction = {
                                    resetComposerState()

                                    socialViewModel.deleteComment(comment, index, success, failure)

                                    //removing the comments section when the user has deleted their last comment
                                    if (socialViewModel.commentsCount.value == 0) {
                                        fullBinding.socialFields.visibility = View.GONE
                                    }
                                },
                                negativeTextRes = R.string.No,
                                negativeAction = {},
                                dismissAction = {})
                    } else {
                        showSnackbar(null, null)
                    }
                })
        // The composer shares commentsAdapter so that posted comments and failed rows are
        // reflected in the same list.
        val commentComposer = CommentComposer(this, commentsAdapter)
        // Registered before any data arrives so it sees the first inserted comments.
        commentsAdapter.registerAdapterDataObserver(CommentInsertObserver(commentsAdapter, this))

        // Sets up the horizontal likers row and replaces the compact like listener with one that
        // also inserts or removes the user's entry in the likers adapter.
        fun setupLikes() {
            if (likesEnabled) {
                fullBinding.rvLeft.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                fullBinding.rvLeft.adapter = likersAdapter

                val count = socialViewModel.likesCount.value
                fullBinding.linearLayoutTopLayout.visibility = if (count == 0) View.GONE
                else View.VISIBLE

                // Same online and offline branches as in initCompactBinding, plus the adapter
                // notification at the index the view model reports and a visibility refresh of the
                // likers row from the current count.
                compactBinding.likeButton.setOnClickListener {
                    if (isUserAuthenticated) {
                        socialViewModel.updateLikeCount(
                                { index ->
                                    likersAdapter.notifyItemInserted(index)
                                    compactBinding.likeButton.announceForAccessibility(context.getText(R.string.Accessibility_Social_Control_Announce_Like))
                                },
                                { idx ->
                                    likersAdapter.notifyItemRemoved(idx)
                                    compactBinding.likeButton.announceForAccessibility(context.getText(R.string.Accessibility_Social_Control_Announce_Unlike))
                                })

                        val likesCount = socialViewModel.likesCount.value
                        fullBinding.linearLayoutTopLayout.visibility = if (likesCount == 0) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }

                    } else {
                        if (socialViewModel.likedByUser.value == true) {
                            showSnackbar(null, null)
                        } else {
                            showSnackbar(context.getString(R.string.Social_PostLikeFailedMessage), null)
                        }
                    }
                }

                // Each new likers list is pushed into the adapter; this list is also what
                // LikesClickHandler opens.
                socialViewModel.cardLikes.observe(context as LifecycleOwner) { likes: List<Like>? ->
                    likersAdapter.setLikers(likes)
                }
            } else {
                fullBinding.linearLayoutTopLayout.visibility = View.GONE
            }
        }

        // Attaches the vertical comments list and keeps it in step with the comments LiveData, or
        // hides the block when comments are disabled.
        fun setupComments() {
            if (commentsEnabled) {
                fullBinding.rvRight.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                fullBinding.rvRight.adapter = commentsAdapter

                val count = socialViewModel.commentsCount.value
                fullBinding.socialFields.visibility = if (count == 0) View.GONE
                else View.VISIBLE

                socialViewModel.comments.observe(context as LifecycleOwner) { comments ->
                    commentsAdapter.submitComments(comments)
                }
            } else {
                fullBinding.socialFields.visibility = View.GONE
            }
        }

        // Only called once loaded comments include foreign-language ones; it turns tvSubscript
        // into a toggle between translated and original text.
        fun setupTranslations() {
            if (commentsEnabled) {

                // Declared lateinit first so that failedTranslations can pass itself as the
                // failure callback of its own retry, and showOriginal can be passed before all
                // three are assigned.
                lateinit var showOriginal: () -> Unit

                lateinit var translate: () -> Unit

                lateinit var failedTranslations: () -> Unit

                // Success path of a translation, also used to switch back: it closes the progress
                // dialog, sets isRepliesExpanded to true and changes the label to the
                // show-original action.
                showOriginal = {
                    progressDialog.hide()
                    commentsAdapter.isRepliesExpanded = true
                    commentsAdapter.notifyDataSetChanged()
                    fullBinding.tvSubscript.text =
                            context.getString(R.string.Social_ShowOriginalCommentsAction)
                }

                // Sets the flag to false and restores the translate label; no network call is
                // made.
                translate = {
                    commentsAdapter.isRepliesExpanded = false
                    commentsAdapter.notifyDataSetChanged()
                    fullBinding.tvSubscript.text =
                            context.getString(R.string.Social_TranslateCommentsToLanguageActionFormat, Locale.getDefault().displayLanguage)
                }

                // Closes the progress dialog and shows a 4000 ms snackbar whose retry button
                // requests the translation again with the same callbacks, so every failure offers
                // another retry.
                failedTranslations = {
                    progressDialog.hide()

                    MessageDispatcher.showSnackResource(R.string.Error_TranslatingComments, 4000, {}, R.string.Retry, {
                        progressDialog.show()

                        socialViewModel.translateCommentsAndReplies(
                                LocaleInfoProvider.localeInfo.language,
                                showOriginal,
                                failedTranslations)
                    })
                }

                fullBinding.tvSubscript.apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.Social_TranslateCommentsToLanguageActionFormat, Locale.getDefault().displayLanguage)
                    // Tap sequence: first tap, online, starts a translation that ends in
                    // showOriginal; the next tap sees the flag true and runs translate; later taps
                    // see translated true and call showOriginal without requesting again. Offline
                    // with no translation yet gives the offline message.
                    setOnClickListener {
                        when {
                            commentsAdapter.isRepliesExpanded -> translate()
                            socialViewModel.translated -> showOriginal()
                            isUserAuthenticated -> {
                                progressDialog.show()
                                socialViewModel.translateCommentsAndReplies(
                                        LocaleInfoProvider.localeInfo.language,
                                        showOriginal,
                                        failedTranslations)
                            }
                            else -> showSnackbar(null, null)
                        }
                    }
                }
            }
        }

        // Online, requests the card likes and the comments with replies; each finished row is
        // refreshed via notifyItemChanged, and the completion callback adds the translation toggle
        // when needed.
        fun loadComments() {
            if (isUserAuthenticated) {
                if (likesEnabled) socialViewModel.loadCardLikes()
                if (commentsEnabled) {
                    socialViewModel.loadCommentsAndReplies(commentsAdapter::notifyItemChanged, {
                        if (socialViewModel.hasForeignComments) {
                            setupTranslations()
                        }
                    })
                }
            } else {
                // Offline, nothing is requested and only the offline snackbar appears.
                showSnackbar(null, null)
            }
        }

        // Loads are started before the observers below are attached; LiveData hands them the
        // latest value when they attach.
        loadComments()
        setupLikes()
        setupComments()
        commentComposer.setupComposer()
    }

    // Focuses the comments list on the card detail screen once comments have been inserted
    private inner class CommentInsertObserver(private val adapter: CommentsAdapter,
                                              private val view: SocialFieldView) : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // An empty insert does not count as the first batch, so the observer stays registered.
            if (itemCount == 0) return
            if (view.context is CardDetailActivity) {
                if ((view.context as CardDetailActivity).shouldScrollToComments()) {
                    view.fullBinding.let {
                        it.rvRight.requestFocus()
                    }
                }
                adapter.unregisterAdapterDataObserver(this)
            }
        }
    }

    /**
     * Places the comment input and wires its buttons, its text watcher and the post handling.
     */
    private inner class CommentComposer(private val owner: SocialFieldView, private val commentsAdapter: CommentsAdapter) {
        fun setupComposer() {
            val localContext = owner.context
            // On the card detail screen the input is inflated unattached and handed to the
            // activity as a bottom view so it sits outside the scrolling content; elsewhere it is
            // added inside this view.
            if (localContext is CardDetailActivity) {
                writeCommentBinding = ChatInputBinding.inflate(LayoutInflater.from(localContext))
                localContext.addBottomView(writeCommentBinding.root, true)
            } else {
                writeCommentBinding = ChatInputBinding.inflate(LayoutInflater.from(localContext), owner, true)
            }

            // Starts the post button in comment mode, with no reply target.
            resetComposerState()

            if (commentsEnabled) {
                // Replaces the share listener from initCompactBinding: a tap clears any reply,
                // focuses the input and opens the keyboard.
                compactBinding.shareButton.setOnClickListener {
                    socialViewModel.actionState.onCommentButtonTap()
                    resetComposerState()
                    writeCommentBinding.writeCommentEdittext.requestFocus()
                    KeyboardUtils.showKeyboard(writeCommentBinding.writeCommentEdittext)
                }
                writeCommentBinding.cancelButton.setOnClickListener {
                    resetComposerState()
                    KeyboardUtils.hideKeyboard(writeCommentBinding.writeCommentEdittext)
                }
                writeCommentBinding.writeCommentEdittext.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Hides the post button for null, empty or whitespace-only text, so it
                        // only appears when there is something to send.
                        writeCommentBinding.postCommentButton.visibility = if (s == null || s.isBlank()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                })
                // While the input is touched the parent may not intercept the touch, so scrolling
                // inside a multi-line input is not taken over by the enclosing scroll; ACTION_UP
                // releases it. Returning false lets the EditText handle the event itself.
                writeCommentBinding.writeCommentEdittext.setOnTouchListener { v, event ->
                    if (v.id == writeCommentBinding.writeCommentEdittext.id) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        when (event.action and MotionEvent.ACTION_MASK) {
                            MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    false
                }

                // Announces the sent comment, inserts the row at the index the view model returns
                // and, on the card detail screen, scrolls to the bottom.
                val postCommentSuccessHandler: (Int) -> Unit = { index ->
                    writeCommentBinding.postCommentButton.announceForAccessibility(context.getText(R.string.Accessibility_Social_Control_Sent_Comment_Announce))
                    commentsAdapter.notifyItemInserted(index)
                    if (context is CardDetailActivity) {
                        (context as CardDetailActivity).scrollToBottom()
                    }
                }

                // Removes the failed comment and offers to post it again
                fun postCommentFailureHandler(failedIndex: Int, commentBody: String, successHandler: (Int) -> Unit) {
                    // The optimistic row at failedIndex is removed first; the 6000 ms snackbar's
                    // retry posts the same body again, with this function as the failure handler,
                    // so each failure offers another retry.
                    commentsAdapter.notifyItemRemoved(failedIndex)
                    MessageDispatcher.showSnackResource(R.string.Social_CommentFailed_Title, 6000,
                            {}, R.string.Retry, {
                        socialViewModel.postCommentOnCard(commentBody, successHandler) { index ->
                            postCommentFailureHandler(index, commentBody, successHandler)
                        }
                    })
                }

                writeCommentBinding.postCommentButton.setOnClickListener { view ->
                    val commentBody = writeCommentBinding.writeCommentEdittext.text.toString()
                    if (isUserAuthenticated) {
                        // Text that is only whitespace passes this check; the text watcher is what
                        // keeps the button hidden for it.
                        if (commentBody.isNotEmpty()) {
                            fullBinding.socialFields.visibility = View.VISIBLE
                            KeyboardUtils.hideKeyboard(writeCommentBinding.writeCommentEdittext)
                            writeCommentBinding.writeCommentEdittext.text.clear()
                            // Tag set by resetComposerState or by the reply lambda; anything other
                            // than COMMENT is treated as a reply.
                            if (view.getTag(R.string.post_comment_tag_response_type) == CommentOrReply.COMMENT) {
                                socialViewModel.postCommentOnCard(commentBody, postCommentSuccessHandler::invoke) { index ->
                                    postCommentFailureHandler(index, commentBody, postCommentSuccessHandler::invoke)
                                }
                            } else {
                                // Set together with the REPLY tag, so an Int is present here; the
                                // reply is added to the comment at that index and only that row is
                                // refreshed.
                                val selectedIndex = view.getTag(R.string.SelectedCommentIndex) as Int
                                socialViewModel.postReplyOnComment(commentBody, selectedIndex)
                                commentsAdapter.notifyItemChanged(selectedIndex)
                            }
                            // Hides the button and returns the composer to comment mode after
                            // either kind of post.
                            writeCommentBinding.postCommentButton.visibility = View.GONE
                            resetComposerState()
                        }
                    } else {
                        // Offline, the message depends on the mode, and the snackbar is anchored
                        // above the reply banner when it is shown, otherwise above the input row.
                        val errorMessage = if (view.getTag(R.string.post_comment_tag_response_type) == CommentOrReply.COMMENT) {
                            context.getString(R.string.Social_PostCommentFailedMessage)
                        } else {
                            context.getString(R.string.Social_CommentReply_Error)
                        }
                        writeCommentBinding.postCommentButton.announceForAccessibility(errorMessage)
                        if (writeCommentBinding.replyingToLayout.visibility == View.VISIBLE) {
                            showSnackbar(errorMessage, writeCommentBinding.replyingToTextView)
                        } else {
                            showSnackbar(errorMessage, writeCommentBinding.postCommentRow)
                        }
                    }
                }
            } else {
                // With comments disabled the whole input area is hidden and no listeners are
                // attached.
                writeCommentBinding.postCommentLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the host activity's isOnline() result; the context must be a BaseActivity or the
     * cast throws.
     */
    private val isUserAuthenticated: Boolean
        get() = (context as BaseActivity).isOnline()

    /**
     * Restores comment mode: COMMENT tag, no target index, the default hint, the reply banner
     * hidden and the input unfocused. It requires writeCommentBinding to be set.
     */
    private fun resetComposerState() {
        writeCommentBinding.apply {
            postCommentButton.setTag(R.string.post_comment_tag_response_type, CommentOrReply.COMMENT)
            postCommentButton.setTag(R.string.SelectedCommentIndex, null)
            writeCommentEdittext.setHint(R.string.Social_WriteCommentPlaceholder)
            replyingToLayout.visibility = View.GONE
            writeCommentEdittext.clearFocus()
        }
    }

    /**
     * Both flags come from evaluating the control's conditions against the host and the field view
     * model; they must be set before any binding is built.
     */
    private fun refreshPermissions() {
        likesEnabled = UiUtils.evaluateCondition(oneControl.showLikes, cloudApplication, viewModel)
        commentsEnabled = UiUtils.evaluateCondition(oneControl.showComments, cloudApplication, viewModel)
    }

    private fun showCommentLikesFor(comment: Comment) {
        if ((context as BaseActivity).isOnline()) {
            // All likes of the comment are already loaded
            if (comment.likes.size == comment.likesCount) {
                showLikesFragment(comment.likes)
            } else {
                socialViewModel.getCommentLikes(comment) { likes: List<Like> ->
                    showLikesFragment(likes)
                }
            }
        } else {
            showSnackbar(null, null)
        }
    }

    /**
     * A null message means the generic no-internet text, and a null anchor leaves the default
     * position. Snackbar.make throws IllegalArgumentException when it finds no suitable parent,
     * which is logged instead of crashing.
     */
    private fun showSnackbar(message: String?, anchorView: View?) {
        try {
            val messageToShow = message ?: context.getString(R.string.Error_NoInternetOops_Message)
            Snackbar.make(this, messageToShow, 2000).apply {
                anchorView?.let {
                    this.anchorView = it
                }
            }.show()
        } catch (e: IllegalArgumentException) {
            CrashLogger.error("Social control could not find suitable parent to display snackbar.", e)
        }
    }

    /**
     * Bound as the header and item view model so the layouts can open the list of card likers.
     */
    inner class LikesClickHandler {
        fun showLikesList(view: View) {
            showLikesFragment(socialViewModel.cardLikes.value)
        }
    }

    /**
     * Records the likes tap even when likes is null, but only opens the fragment when a list is
     * present.
     */
    fun showLikesFragment(likes: List<Like>?) {
        socialViewModel.actionState.onLikesTap()
        if (likes != null) {
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager

            // Enables the fragment menu while attached and disables it on detach
            fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fmgr: FragmentManager, f: Fragment, context: Context) {
                    super.onFragmentAttached(fmgr, f, context)
                    f.setMenuVisibility(true)
                }

                override fun onFragmentDetached(fmgr: FragmentManager, f: Fragment) {
                    super.onFragmentDetached(fmgr, f)
                    f.setMenuVisibility(false)
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                }
            }, false)

            // The tag keeps a second likes fragment from being stacked on top of an open one.
            fragmentManager.findFragmentByTag("LIKES_FRAGMENT")?.let {
                // If we already have this fragment then don't add it again
            } ?: run {
                // Fragment not found, we have to show it

                // Show the likes list fragment
                val likesAdapter = LikesAdapter(context, true).apply {
                    setLikers(likes)
                }
                // Added into fragment_container and put on the back stack, so back closes the
                // list.
                fragmentManager
                        .beginTransaction()
                        .add(R.id.fragment_container, LikesFragment(likesAdapter), "LIKES_FRAGMENT")
                        .addToBackStack(null)
                        .commit()
            }
        }
    }

    /**
     * Any visibility change of this view or an ancestor requests the metadata again, keeping the
     * counts current when the control reappears.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        socialViewModel.loadSocialMetadata()
    }

    override fun onUpdate() {
    }

    /**
     * Order matters: the flags must be known before inflating, the compact bar must exist before
     * the full section reuses compactBinding, and when both features are disabled nothing is
     * inflated at all.
     */
    override fun onInitialize() {
        orientation = LinearLayout.VERTICAL

        refreshPermissions()

        if (likesEnabled || commentsEnabled) {

            initCompactBinding()

            // Compact and other non-Full modes stop after the bar.
            if (oneControl.displayMode != SocialControl.DisplayMode.Full) return

            initFullBinding()

        }
    }

    //region empty overrides from base class
    override fun updateContentDescription() = Unit
    override fun setAccessibilityImportance(importance: Int) = Unit
    //endregion
}
