/*
 * Shows comments in a RecyclerView by passing the context, the list view and the four callbacks
 * (liking, showing likes, replying, deleting) straight to CommentsAdapter. It overrides only row
 * binding, which takes the comment at the bound position from the inherited comments list and
 * hands both the comment and the position to bindComment.
 */
package com.prilavik.one.comments

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.social.models.Comment

class CommentLikesAdapter(context: Context,
                          recyclerView: RecyclerView,
                          updateCommentLikeCallback: (comment: Comment, successCallback: () -> Unit, errorCallback: () -> Unit) -> Unit,
                          showCommentLikesCallback: (comment: Comment) -> Unit,
                          replyToCommentCallback: (comment: Comment, position: Int) -> Unit,
                          deleteCommentCallback: (comment: Comment, position: Int, successCallback: () -> Unit, errorCallback: () -> Unit) -> Unit)
    : CommentsAdapter(context, recyclerView, updateCommentLikeCallback, showCommentLikesCallback, replyToCommentCallback, deleteCommentCallback) {

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // Indexed by the bound position argument.
        val comment = comments[position]

        bindComment(holder, comment, position)
    }
}
