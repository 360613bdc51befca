/*
 * Wires one comment row's taps to its callbacks: the count view sends the bound Comment to the
 * likes callback, and the hint view sends it with the row's adapter position to the reply callback
 * and announces the reply target.
 */
package com.prilavik.one.comments

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.profile.models.R
import com.prilavik.one.binding.ListContainerBinding
import com.prilavik.one.social.models.Comment

@SuppressLint("ClickableViewAccessibility")
class CommentViewHolder(
    val binding: ListContainerBinding,
    private val showCommentLikesCallback: (Comment) -> Unit,
    private val replyToCommentCallback: (Comment, Int) -> Unit,
    val context: Context
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // The Comment is read from the content binding's viewModel at tap time, so one must be
        // bound before any tap or the !! throws.
        binding.content.countView.setOnClickListener { showCommentLikesCallback(binding.content.viewModel!!) }
        binding.content.hintView.setOnClickListener {
            replyToCommentCallback(binding.content.viewModel!!, adapterPosition)
            // The spoken text is the localized reply prefix followed by the footer view's current
            // text.
            binding.content.hintView.announceForAccessibility("${context.getString(R.string.Social_ReplyingTo)} ${binding.content.footerView.text}")
        }
        binding.list.setOnTouchListener(DisallowInterceptTouchListener)
    }

    // Lets the parent keep intercepting touch events; the touch itself is not consumed.
    private object DisallowInterceptTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent?): Boolean {
            view.parent.requestDisallowInterceptTouchEvent(false)
            return false
        }
    }
}
