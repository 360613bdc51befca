/*
 * Shows comments in a RecyclerView, each row holding one comment plus a nested list of its replies
 * that is driven by another adapter instance. Data enters through submitComments, which either
 * inserts the whole list at once or diffs it against the current one; onBindViewHolder then fills
 * each row through bindComment and bindReplies. Like and delete taps go to the constructor
 * callbacks along with two lambdas each, which this adapter uses to refresh the affected row and
 * make accessibility announcements. isRepliesExpanded is copied into every nested adapter and
 * decides whether localized comment text is shown.
 */
package com.prilavik.one.comments

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.profile.models.R
import com.briribex.one.utils.DateFormatUtil
import com.briribex.one.utils.hasValue
import com.prilavik.one.PrilavikOne
import com.prilavik.one.binding.ListContainerBinding
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.date.parseUtcDate
import com.prilavik.one.social.models.Comment
import com.prilavik.one.telemetry.SocialTelemetryTracker
import com.prilavik.one.utils.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class CommentsAdapter(private val context: Context,
                           private val recyclerView: RecyclerView,
                           private val updateCommentLikeCallback: (Comment, (() -> Unit), (() -> Unit)) -> Unit,
                           private val showCommentLikesCallback: (Comment) -> Unit,
                           private val replyToCommentCallback: ((Comment, Int) -> Unit),
                           private val deleteCommentCallback: (Comment, Int, (() -> Unit), (() -> Unit)) -> Unit) :
    RecyclerView.Adapter<CommentViewHolder>() {

    /**
     * When true, rows show localizedCommentBody if it is non-null, and bindReplies copies this
     * value into each nested adapter.
     */
    var isRepliesExpanded = false
    /**
     * Replaced as a whole by submitComments and never mutated here, so the DiffUtil callback can
     * read the old list while the new one is held separately.
     */
    protected var comments: List<Comment> = ArrayList()

    /**
     * Used in this class only to record profile image taps.
     */
    private var likeRequester = SocialTelemetryTracker()

    /**
     * The holder receives the likes-list and reply callbacks, while like and delete clicks are
     * wired here in bindComment.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val binding = ListContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommentViewHolder(
            binding,
            showCommentLikesCallback,
            replyToCommentCallback,
            parent.context
        )
    }

    /**
     * A new nested adapter is built on every bind. Its list starts empty, so submitComments takes
     * the range-insert path, and null replies leave it empty.
     */
    private fun bindReplies(holder: CommentViewHolder, comment: Comment, position: Int) {
        val commentsAdapter: CommentsAdapter = CommentLikesAdapter(
            context,
            holder.binding.list,
            updateCommentLikeCallback,
            showCommentLikesCallback,
            replyToCommentCallback,
            deleteCommentCallback
        )

        // This must be set before submitComments, because binding the replies reads it to choose
        // which comment body to show.
        commentsAdapter.isRepliesExpanded = isRepliesExpanded

        holder.binding.list.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )

        holder.binding.list.adapter = commentsAdapter

        commentsAdapter.submitComments(comment.replies)
    }

    protected fun bindComment(
        holder: CommentViewHolder,
        comment: Comment,
        position: Int
    ) {
        val user = comment.user
        with(holder.binding.content) {
            viewModel = comment
        }

        with(holder.binding.content.footerView) {
            // A userId of 0 or a null userName both fall back to the Unknown string.
            text = if(user.userId==0L || user.userName == null) this@CommentsAdapter.context.getString(
                R.string.Unknown) else user.userName
        }

        with(holder.binding.content.titleView) {
            // The UTC timestamp is parsed first, and DateFormatUtil turns it into a time relative
            // to now.
            text = DateFormatUtil.getRelativeTime(this@CommentsAdapter.context, parseUtcDate(comment.timestamp))
        }

        with(holder.binding.content.iconView) {
            setOnClickListener {
                likeRequester.onProfileImageTap()
                UiUtils.openProfile(this@CommentsAdapter.context, user.userId, ProfileType.USER)
            }
        }

        // A count of 0 hides the view. Otherwise the count is used both to pick the plural form
        // and as the format argument, so 3 picks the plural form with 3 filled in.
        if (comment.likesCount != 0) {
            with(holder.binding.content.countView) {
                visibility = View.VISIBLE
                text = this@CommentsAdapter.context.resources.getQuantityString(
                    R.plurals.Social_LikeCountFormat,
                    comment.likesCount,
                    comment.likesCount
                )
            }
        }
        else {
            with(holder.binding.content.countView) {
                visibility = View.GONE
            }
        }

        // Localized text is used only while replies are expanded, and a null commentBody becomes
        // an empty string.
        if(isRepliesExpanded && comment.localizedCommentBody != null) {
            holder.binding.content.subtitleView.text = comment.localizedCommentBody
        }
        else {
            holder.binding.content.subtitleView.text = comment.commentBody.orEmpty()
        }

        // The first lambda announces the like state, rebinds the row, and after 1000 ms sends a
        // focus event to the like button in that row. The second lambda does the same except for
        // the announcement.
        with(holder.binding.content.menuButton) {
            setOnClickListener {view ->
                updateCommentLikeCallback(
                    comment,
                    {
                        // The position is taken before notifyItemChanged so the delayed lookup
                        // targets the same row index.
                        val pos = holder.adapterPosition
                        view.announceForAccessibility(
                            if (comment.hasLiked) this@CommentsAdapter.context.getText(R.string.Accessibility_Social_Control_Announce_Like) else
                                this@CommentsAdapter.context.getText(R.string.Accessibility_Social_Control_Announce_Unlike)
                        )

                        notifyItemChanged(holder.adapterPosition)

                        // Move accessibility focus back to the like button once the row is rebound
                        CoroutineScope(Dispatchers.Main).launch {
                            // The delay gives the rebind time to finish before the button is
                            // looked up.
                            delay(1000)

                            val element = recyclerView.getChildAt(pos)?.findViewById<ConstraintLayout>(com.prilavik.one.R.id.social_comment)?.findViewById<ImageButton>(
                                com.prilavik.one.R.id.comment_like_button)
                            element?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                            recyclerView.getChildAt(pos)?.findViewById<ConstraintLayout>(com.prilavik.one.R.id.social_comment)?.findViewById<ImageButton>(
                                com.prilavik.one.R.id.comment_like_button)?.sendAccessibilityEvent(
                                AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }

                    },
                    {
                        val pos = holder.adapterPosition
                        notifyItemChanged(holder.adapterPosition)

                        CoroutineScope(Dispatchers.Main).launch {
                            delay(1000)

                            val element = recyclerView.getChildAt(pos)?.findViewById<ConstraintLayout>(com.prilavik.one.R.id.social_comment)?.findViewById<ImageButton>(
                                com.prilavik.one.R.id.comment_like_button)
                            element?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                            recyclerView.getChildAt(pos)?.findViewById<ConstraintLayout>(com.prilavik.one.R.id.social_comment)?.findViewById<ImageButton>(
                                com.prilavik.one.R.id.comment_like_button)?.sendAccessibilityEvent(
                                AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }

                    })
            }
        }

        // The backButton deletes the comment and is shown only for the current user's comments.
        if(comment.isCurrentUser()) {
            with(holder.binding.content.backButton) {
                visibility = View.VISIBLE

                setOnClickListener { _ ->

                    val pos = holder.adapterPosition
                    deleteCommentCallback(comment, pos, {
                        notifyItemRemoved(pos)

                        holder.binding.content.backButton.announceForAccessibility(
                            context.getText(R.string.Accessibility_Social_Control_Comment_Deleted_Announce)
                        )
                    },{
                        // The second lambda puts the row back at the captured position.
                        notifyItemInserted(pos)
                    })
                }
            }
        }
        else {
            with(holder.binding.content.backButton) {
                visibility = View.GONE
            }
        }

        with(holder.binding.content.iconView) {
            val ctx = PrilavikOne.instance

            val resources = ctx.resources

            // Initials from the first two words of the user name
            val userName = user.userName
            // A null name gives no initials, and an empty name is passed through unchanged.
            val initials = if (userName == null) {
                ""
            } else if (userName.isEmpty()) {
                userName
            } else {
                val builder = StringBuilder()
                // Splitting on whitespace and keeping at most two parts gives the first letter of
                // each, so "Ada Lovelace King" yields "AL". Parts rejected by hasValue add
                // nothing.
                Regex("\\s+").split(userName, 0)
                    .withIndex()
                    .takeWhile { it.index < 2 }
                    .forEach {
                        if (it.value.hasValue()) {
                            builder.append(it.value[0])
                        }
                    }
                builder.toString()
            }

            // The initials bitmap is the placeholder shown through ImageLoader.
            val drawable = BitmapDrawable(resources, ImageUtils.createPlaceholderBitmap(initials))

            ImageLoader.loadImageWithOptions(
                this,
                if(user.userId==0L) "" else user.picUrl.orEmpty(),
                this,
                placeholder = drawable)
        }
    }


    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // Indexed by the bound position argument.
        val comment = comments[position]

        // The comment content is bound first, and then the nested replies list.
        bindComment(holder, comment, position)
        bindReplies(holder, comment, position)
    }

    fun submitComments(newComments: List<Comment>?) {

        // A null list is ignored and leaves the current items unchanged.
        newComments ?: return

        // With no current items there is nothing to diff against, so the whole new list is
        // reported as inserted starting at position 0.
        if(comments.isEmpty()) {
            comments = newComments
            notifyItemRangeInserted(0, comments.size)
        }
        else {
            val diffCallback = object : DiffUtil.Callback() {
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Both Comment equality and equal replies lists are required, so a change in
                    // replies alone still rebinds the row and rebuilds its nested list.
                    return (comments[oldItemPosition] == newComments[newItemPosition]) && (comments[oldItemPosition].replies == newComments[newItemPosition].replies)
                }

                override fun getOldListSize(): Int {
                    return comments.size
                }

                override fun getNewListSize(): Int {
                    return newComments.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows match by id, so old ids [1,2,3] against new ids [1,3] produce a removal
                    // at position 1.
                    return comments[oldItemPosition].id == newComments[newItemPosition].id
                }
            }

            // The diff runs while comments still holds the old list, and the list is swapped
            // before dispatching so that rebinding reads the new items.
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            comments = newComments
            diffResult.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int {
        return comments.size
    }
}
