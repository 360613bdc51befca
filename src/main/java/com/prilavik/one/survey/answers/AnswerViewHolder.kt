/*
 * Wraps one answer row binding. bind attaches a new AnswerViewModel when the row is reused and
 * resets the lifecycle owner, which needs a LifecycleOwner context.
 */
package com.prilavik.one.survey.answers

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.binding.FormBinding
import com.prilavik.one.enummaps.AnswerViewModel

class AnswerViewHolder(private val binding: FormBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(context: Context, answerViewModel: AnswerViewModel) {
        binding.setViewModel(answerViewModel)
        binding.lifecycleOwner = context as LifecycleOwner
    }
}
