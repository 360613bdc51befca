/*
 * Turns the stored created-by entry and the message list into a flat list of typed rows, rebuilt
 * in full whenever either changes. getItemViewType picks the layout from the row kind and the
 * sender, and onBindViewHolder relies on that match when it casts the row. Own and others'
 * messages share bindContent for text, picture and error mark. The read marker lives in
 * lastReadByOthers and only changes the activated state of own rows.
 */
package com.prilavik.one.chat.actors

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.utils.DateFormatUtil
import com.prilavik.one.R
import com.prilavik.one.binding.ChatConversationMessageBinding
import com.prilavik.one.binding.MessageContainerBinding
import com.prilavik.one.binding.PlaceholderBinding
import com.prilavik.one.binding.SimpleTextBinding
import com.prilavik.one.binding.TitleSubtitleBinding
import com.prilavik.one.chat.models.ChatMessage
import com.prilavik.one.features.UserData
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils
import java.util.Calendar
import java.util.Date

/**
 * The rows of one conversation: who started it, then the messages, oldest first, with a date row
 * before the first message of each day. The user's own messages use their own row kind; messages
 * up to the index read by the others are marked activated, failed ones show their error mark.
 */
internal class ConversationAdapter(
    private val activity: FragmentActivity,
    private val channelId: Long
) : RecyclerView.Adapter<ConversationAdapter.RowHolder>() {

    /**
     * Only Message rows come straight from the list; Day rows are derived in rebuildRows.
     */
    private sealed class Row {
        class CreatedBy(val text: String, val date: Date) : Row()
        class Day(val date: Date) : Row()
        class Message(val message: ChatMessage) : Row()
    }

    private var createdBy: Row.CreatedBy? = null
    private var messages: List<ChatMessage> = emptyList()
    private var rows: List<Row> = emptyList()
    /**
     * -1 until the first markMessageConsumed call, so before then only a message index of -1 or
     * less counts as read.
     */
    private var lastReadByOthers = -1L

    fun submitMessages(messageList: List<ChatMessage>) {
        // The adapter keeps a copy, so its rows change only through these methods.
        messages = messageList.toList()
        rebuildRows()
    }

    fun setCreatedBy(text: String, date: Date) {
        createdBy = Row.CreatedBy(text, date)
        rebuildRows()
    }

    fun removeCreatedBy() {
        createdBy = null
        rebuildRows()
    }

    /**
     * Messages with an index up to this one have been read by the other members.
     */
    fun markMessageConsumed(index: Long) {
        // Skips the full redraw when the same index arrives again.
        if (lastReadByOthers != index) {
            lastReadByOthers = index
            notifyDataSetChanged()
        }
    }

    private fun rebuildRows() {
        val newRows = mutableListOf<Row>()
        // The created-by row, when set, comes before everything else.
        createdBy?.let { newRows.add(it) }
        var previousDay: Calendar? = null
        messages.forEach { message ->
            val day = Calendar.getInstance().apply { time = message.dateCreated }
            // Calendar.getInstance uses the default time zone, so days break at local midnight:
            // messages at 23:50 and 00:10 get two date rows. The year is compared as well, because
            // day 10 of two different years would otherwise look like the same day. The first
            // message always gets a date row.
            if (previousDay == null || previousDay!!.get(Calendar.YEAR) != day.get(Calendar.YEAR) ||
                previousDay!!.get(Calendar.DAY_OF_YEAR) != day.get(Calendar.DAY_OF_YEAR)) {
                newRows.add(Row.Day(message.dateCreated))
            }
            previousDay = day
            newRows.add(Row.Message(message))
        }
        // The whole list is replaced and redrawn; there is no per-row diff.
        rows = newRows
        notifyDataSetChanged()
    }

    private fun isOwn(message: ChatMessage): Boolean {
        // Without a user id, no message counts as own, so every message uses the others' layout.
        val userId = UserData.oneUserId
        return userId != null && message.actorId == userId
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (val row = rows[position]) {
        is Row.CreatedBy -> TYPE_CREATED_BY
        is Row.Day -> TYPE_DAY
        is Row.Message -> if (isOwn(row.message)) TYPE_OWN_MESSAGE else TYPE_OTHERS_MESSAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each view type maps to one binding class, and onBindViewHolder dispatches on that class.
        val binding: ViewDataBinding = when (viewType) {
            TYPE_CREATED_BY -> TitleSubtitleBinding.inflate(inflater, parent, false)
            TYPE_DAY -> SimpleTextBinding.inflateDefault(inflater, parent, false)
            TYPE_OWN_MESSAGE -> MessageContainerBinding.inflate(inflater, parent, false)
            else -> DataBindingUtil.inflate<ChatConversationMessageBinding>(
                inflater, R.layout.chat_conversation_others_message_item, parent, false
            )
        }
        return RowHolder(binding)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        when (val binding = holder.binding) {
            is TitleSubtitleBinding -> {
                // The cast holds because only CreatedBy rows get TYPE_CREATED_BY, which inflates
                // this binding.
                val createdByRow = row as Row.CreatedBy
                binding.setTitle(createdByRow.text)
                binding.setSubtitle(DateFormatUtil.formatDate(activity, createdByRow.date, "g"))
            }
            is SimpleTextBinding -> {
                binding.setText(DateFormatUtil.formatDate(activity, (row as Row.Day).date, "d"))
            }
            is MessageContainerBinding -> {
                val message = (row as Row.Message).message
                bindContent(binding.messageContent, message)
                // Activated when the index is at or below the read marker: with marker 5, messages
                // 3 and 5 are activated and 6 is not.
                binding.root.isActivated = message.index <= lastReadByOthers
            }
            is ChatConversationMessageBinding -> {
                val message = (row as Row.Message).message
                // This layout only shows others' messages, so it is always marked as not own.
                binding.setIsOwn(false)
                binding.setMessage(message.actor?.name ?: "")
                val actor = message.actor
                if (actor != null) {
                    // Same initials rule as loadActorAvatar, but the picture is loaded against the
                    // activity rather than a fragment.
                    val initials = actor.name.split("\\s+".toRegex()).take(2).filter { it.isNotBlank() }
                        .map { it[0] }.joinToString("")
                    val placeholder = BitmapDrawable(activity.resources, ImageUtils.createPlaceholderBitmap(initials))
                    val image = actor.image
                    if (image.isNullOrEmpty()) {
                        binding.avatarImage.setImageDrawable(placeholder)
                    } else {
                        ImageLoader.loadIntoActivityTarget(activity, image, binding.avatarImage, placeholder = placeholder)
                    }
                } else {
                    // Clears a reused row's avatar when the message has no actor.
                    binding.avatarImage.setImageDrawable(null)
                }
                bindContent(binding.content, message)
            }
        }
        // Applies the bindings now, before the row is laid out, so a reused row shows no stale
        // content.
        holder.binding.executePendingBindings()
    }

    /**
     * Text, picture (the local one of a message being sent, else the attachment's thumbnail) and
     * the error mark of a message.
     */
    private fun bindContent(content: PlaceholderBinding, message: ChatMessage) {
        content.titleText.text = message.content
        // The text row is hidden when the message has no text.
        content.setIsChecked(message.content.isEmpty())
        content.setIsVisible(message.isError)
        val localImage = message.localImage
        // The thumbnail is preferred; the file id is used as the address only when there is no
        // thumbnail.
        val imageUrl = message.attachment?.let { it.thumbnail ?: it.fileId }
        // Set for either picture source, before the image itself is set below.
        content.setIsLoading(localImage != null || imageUrl != null)
        content.setIsEnabled(false)
        // Every branch sets the image view, so a reused row does not keep the previous message's
        // picture.
        when {
            // A local picture takes precedence over the attachment, so a message being sent shows
            // its own bitmap.
            localImage != null -> content.imageView.setImageBitmap(localImage)
            imageUrl != null -> {
                // setIsEnabled stays true while the remote picture loads and goes back to false
                // when the loader calls the callback.
                content.setIsEnabled(true)
                ImageLoader.loadIntoActivityTarget(activity, imageUrl, content.imageView) { _, _ ->
                    content.setIsEnabled(false)
                }
            }
            else -> content.imageView.setImageDrawable(null)
        }
    }

    class RowHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * These are the values getItemViewType returns; onCreateViewHolder treats any value other than
     * the first three as an others' message.
     */
    private companion object {
        const val TYPE_CREATED_BY = 0
        const val TYPE_DAY = 1
        const val TYPE_OWN_MESSAGE = 2
        const val TYPE_OTHERS_MESSAGE = 3
    }
}
