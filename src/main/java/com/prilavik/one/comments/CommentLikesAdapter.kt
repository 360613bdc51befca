package com.prilavik.one.comments

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.social.models.Comment

/**
 * Passes every callback unchanged to CommentsAdapter. Only binding is overridden.
 */
class CommentLikesAdapter(context: Context,
                          recyclerView: RecyclerView,
                          updateCommentLikeCallback: (comment: Comment, successCallback: () -> Unit, errorCallback: () -> Unit) -> Unit,
                          showCommentLikesCallback: (comment: Comment) -> Unit,
                          replyToCommentCallback: (comment: Comment, position: Int) -> Unit,
                          deleteCommentCallback: (comment: Comment, position: Int, successCallback: () -> Unit, errorCallback: () -> Unit) -> Unit)
    : CommentsAdapter(context, recyclerView, updateCommentLikeCallback, showCommentLikesCallback, replyToCommentCallback, deleteCommentCallback) {

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // The comment is looked up by the holder's current adapter position, while bindComment
        // still receives the position given to this call.
        val comment = comments[holder.adapterPosition]

        bindComment(holder, comment, position)
    }
}
