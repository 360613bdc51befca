/*
 * Shows a list of QuestionViewModel rows, each drawing its own nested answer list. Binding stores
 * the row position on the view model and gives it the outer RecyclerView and the row's answer
 * container. It then calls renderAnswers before attaching the model to the layout.
 */
package com.prilavik.one.survey.answers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.R
import com.prilavik.one.binding.QuestionItemBinding
import com.prilavik.one.enummaps.QuestionViewModel

class QuestionAdapter(private val context: Context) : RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>() {
    var questions: List<QuestionViewModel> = emptyList()
        set(value) {
            field = value
            // Any assignment, even of the same list, rebinds every row.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val subject = questions[position]
        subject.currentIndex = position
        holder.bind(subject)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<QuestionItemBinding>(layoutInflater, R.layout.survey_row_question, parent, false)
        binding.lifecycleOwner = context as LifecycleOwner
        // The parent is cast to RecyclerView, so this adapter works only when attached to one.
        return QuestionViewHolder(binding, parent as RecyclerView)
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    class QuestionViewHolder(private val binding: QuestionItemBinding, private val recyclerView: RecyclerView) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(questionViewModel: QuestionViewModel) {
            questionViewModel.recyclerView = recyclerView
            questionViewModel.answerContainer = binding.answerList
            questionViewModel.renderAnswers()

            // Assigned after renderAnswers, so the answers are already drawn when the layout binds
            // to the view model.
            binding.viewModel = questionViewModel
        }
    }
}
