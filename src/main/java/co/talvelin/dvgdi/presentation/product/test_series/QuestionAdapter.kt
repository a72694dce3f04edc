/*
 * Shows a test section's questions, each row holding its number, HTML question text and a nested
 * QuestionOptionAdapter list. Every per-row value comes from the English content only when
 * selectedLanguage is ENGLISH and the English question text is non-empty; otherwise Hindi content
 * is used. A tapped option is shown straight on the nested rows' views and then reported through
 * comprehensionLoader. Callers push answers back with updateQuestion or setQuestions.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.GlideImageGetter
import co.talvelin.dvgdi.common.objects.AppConfig.Language.ENGLISH
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.databinding.QuestionRowBinding
import com.google.android.material.textview.MaterialTextView

/**
 * A null questions list shows no rows; updateQuestion needs the list to be an ArrayList at
 * runtime.
 */
class QuestionAdapter(
    private val context: Context,
    private var questions: List<TestQuestionsDto.Data.TestSeriesSection.SectionQuestion?>?,
    private val comprehensionLoader: (String?, String?, String?, Boolean?, Int) -> Unit,
    private val onItemClick: (String, MaterialTextView, View) -> Unit

) : RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>() {


    inner class QuestionViewHolder(
        val binding: QuestionRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each rebind creates a fresh QuestionOptionAdapter seeded with userOptedOption, so a
         * choice survives a rebind only if the caller has written it back into the question.
         */
        fun bind(question: TestQuestionsDto.Data.TestSeriesSection.SectionQuestion?) {

            // The progress bar is shown before onItemClick receives the comprehension URL, or an
            // empty string when there is none, along with the two views.
            show(binding.progressBar)
            onItemClick.invoke(
                (if (question?.selectedLanguage == ENGLISH && !question?.english?.questionText.isNullOrEmpty()
                )   question?.english?.comprehensionUrl
                else  question?.hindi?.comprehensionUrl
                    ) ?: "", binding.tvComprehension, binding.progressBar
            )


            // Numbering is one-based: adapter position 0 displays as question 1.
            binding.tvQuestionNumber.text = binding.root.context.getString(
                R.string.format_question_number,
                bindingAdapterPosition + 1
            )

           if (question?.selectedLanguage == ENGLISH && !question?.english?.questionText.isNullOrEmpty())
                    bindText(question?.english?.questionText, binding.tvQuestion)
                else
                    bindText(question?.hindi?.questionText, binding.tvQuestion)


            binding.rvOptions.adapter = QuestionOptionAdapter(
                context,

                (if (question?.selectedLanguage == ENGLISH && !question?.english?.questionText.isNullOrEmpty())
                    question?.english?.questionOptions
                else
                    question?.hindi?.questionOptions), question?.userOptedOption, onSelect@{ optionName, isSelected, position, prevPosition ->
                    AppLogger.logInfoWithTag("Pozition","Clicked $position  Prev ${prevPosition}")
                    // prevPosition is NO_POSITION (-1) when nothing was selected, so clearing is
                    // skipped; otherwise the old row is unchecked and its border removed.
                    if (prevPosition >= 0) {
                        val clearedSelectedRow = binding.rvOptions.findViewHolderForAdapterPosition(prevPosition) as QuestionOptionAdapter.OptionViewHolder
                        clearedSelectedRow.itemView.findViewById<AppCompatRadioButton>(R.id.option).isChecked = false
                        clearedSelectedRow.itemView.findViewById<ConstraintLayout>(R.id.clView).background = null
                    }

                    // Equal positions mean the selected option was tapped again to deselect it,
                    // which the step above already cleared; for example tapping row 2 twice
                    // reports (2, 2) on the second tap and leaves nothing checked.
                    if (position != prevPosition) {
                        val clearedSelectedRow = binding.rvOptions.findViewHolderForAdapterPosition(position) as QuestionOptionAdapter.OptionViewHolder
                        clearedSelectedRow.itemView.findViewById<AppCompatRadioButton>(R.id.option).isChecked = isSelected ?: false
                        if (isSelected == true) {
                            clearedSelectedRow.itemView.findViewById<ConstraintLayout>(R.id.clView).background = ContextCompat.getDrawable(
                                binding.root.context, R.drawable.border_primary_1
                            )
                        }
                    }


                    // The mapping reference follows the same language rule as the text, and the
                    // outer bindingAdapterPosition tells which question the choice belongs to.
                    comprehensionLoader(question?.questionReferenceNumber, if(question?.selectedLanguage == ENGLISH && !question?.english?.questionText.isNullOrEmpty()) question?.english?.questionMappingReferenceNumber else question?.hindi?.questionMappingReferenceNumber, optionName, isSelected, bindingAdapterPosition)
                })
        }
    }

    /**
     * Null text becomes an empty string, HTML images load through GlideImageGetter, and trim drops
     * leading and trailing whitespace.
     */
    fun bindText(s1: String?, view: MaterialTextView) {
        val imageGetter = GlideImageGetter(view, context)
        val html = s1 ?: ""
        view.text = HtmlCompat.fromHtml(
            html,
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            imageGetter,
            null
        ).trim()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = QuestionRowBinding.inflate(inflater, parent, false)
        return QuestionViewHolder(binding)
    }

    /**
     * Replaces one question in place and rebinds only that row, which rebuilds its option list
     * from the new userOptedOption; a null list is left unchanged.
     */
    fun updateQuestion(index: Int, question: TestQuestionsDto.Data.TestSeriesSection.SectionQuestion?) {
        this.questions?.let { (it as ArrayList)[index] = question }
        notifyItemChanged(index)
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        AppLogger.logInfoWithTag("BindVCall", "BindVCall")
        holder.bind(questions?.get(position))
    }

    override fun getItemCount() = questions?.size ?: 0

    /**
     * Swaps the whole list and rebinds every row, which rebuilds all option adapters.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setQuestions(questions: List<TestQuestionsDto.Data.TestSeriesSection.SectionQuestion?>?) {
        this.questions = questions
        notifyDataSetChanged()
    }

}
