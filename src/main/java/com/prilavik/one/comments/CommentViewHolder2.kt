/*
 * Wraps an inflated ItemRowBinding as a RecyclerView row and adds no behavior.
 */
package com.prilavik.one.comments

import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.binding.ItemRowBinding

class CommentViewHolder2(val binding: ItemRowBinding) : RecyclerView.ViewHolder(binding.root) {


}
