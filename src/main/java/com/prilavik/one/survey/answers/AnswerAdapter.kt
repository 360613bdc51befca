/*
 * Binds a fixed list of AnswerViewModel instances to rows inflated from survey_answer_container,
 * one row per entry. Each binding takes the context as its lifecycle owner, so the context must be
 * a LifecycleOwner or the cast throws.
 */
package com.prilavik.one.survey.answers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.R
import com.prilavik.one.binding.FormBinding
import com.prilavik.one.enummaps.AnswerViewModel

class AnswerAdapter(
    private val context: Context,
    private val answers: ArrayList<AnswerViewModel>
) :
    RecyclerView.Adapter<AnswerViewHolder>() {
    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        holder.bind(context, answers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val layoutInflater = LayoutInflater.from(context)

        val binding = DataBindingUtil.inflate<FormBinding>(layoutInflater, R.layout.survey_answer_container, parent, false)
        binding.lifecycleOwner = context as LifecycleOwner
        // The shared touch listener stops the parent from intercepting touches on the text field.
        binding.nameInput.setOnTouchListener(ScrollTouchListener)
        return AnswerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return answers.size
    }
}
