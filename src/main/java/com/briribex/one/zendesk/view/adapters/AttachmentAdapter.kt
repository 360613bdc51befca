/*
 * Lists attachments in a RecyclerView through data-bound rows whose remove button passes its
 * attachment to a callback. One shared click handler reads that attachment from a view tag set at
 * bind time. submitList diffs a new list against the current one, dispatches the changes, then
 * keeps a copy.
 */
package com.briribex.one.zendesk.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.zendesk.models.Attachment
import com.briribex.one.zendesk.view.R
import com.briribex.one.zendesk.view.bindings.AttachmentEntryBinding

class AttachmentAdapter(
    private val removeButtonListener: (Attachment) -> Unit
) : RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {

    private val removeClickHandler = RemoveButtonClickHandler()
    private var attachments = mutableListOf<Attachment>()

    class AttachmentViewHolder(
        val binding: AttachmentEntryBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class RemoveButtonClickHandler {
        fun onClick(view: View) {
            // The tag is set in onBindViewHolder, so a recycled row reports the attachment it
            // currently shows.
            val attachment: Attachment = view.getTag(R.id.zendesk_attachment) as Attachment
            removeButtonListener(attachment)
        }
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {

        val attachment = attachments[position]

        holder.binding.apply {
            removeButton.setTag(R.id.zendesk_attachment, attachment)
            setAttachment(attachment)
            // The cast throws unless the context is a LifecycleOwner; the owner lets the binding
            // observe LiveData.
            lifecycleOwner = root.context as LifecycleOwner
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AttachmentViewHolder(
            AttachmentEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).also { it.binding.setClickHandler(removeClickHandler) }

    fun submitList(list: List<Attachment>) {

        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int {
                return attachments.size
            }

            override fun getNewListSize(): Int {
                return list.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return list[newItemPosition].id == attachments[oldItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Only fileName counts as content, so a token change alone causes no rebind.
                return list[newItemPosition].fileName == attachments[oldItemPosition].fileName
            }
        })

        diffResult.dispatchUpdatesTo(this)
        // Replaced after the diff, which reads the old list through this field; the copy keeps
        // later edits to the caller's list out of the adapter.
        this.attachments = list.toMutableList()
    }

    override fun getItemCount() = attachments.size
 }
