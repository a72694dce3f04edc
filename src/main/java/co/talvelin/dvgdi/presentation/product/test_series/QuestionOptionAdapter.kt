/*
 * Lists one question's options as radio rows and tracks a single selected row. A row counts as
 * selected either by its position in selectedPosition or by matching the option name passed in as
 * selectedOptionName. A tap toggles the row through toggleSelection, which reports the option
 * name, the new checked state, the tapped position and the previous position to onOptionSelected
 * before updating selectedPosition. Rows are not rebound on a tap, so the caller's callback is
 * what changes the visible check marks.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.GlideImageGetter
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.data.remote.model.TestQuestionsDto
import co.talvelin.dvgdi.databinding.RowOptionBinding

class QuestionOptionAdapter(
    private val context: Context,
    private val options: List<TestQuestionsDto.Data.TestSeriesSection.SectionQuestion.QuestionOption?>?,
    private var selectedOptionName: String?,
    private val onOptionSelected: (String?, Boolean?, Int, Int) -> Unit
) : RecyclerView.Adapter<QuestionOptionAdapter.OptionViewHolder>() {

    /**
     * NO_POSITION means no row is selected; bind sets it to the row whose name matches
     * selectedOptionName.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    inner class OptionViewHolder(
        val binding: RowOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(option: TestQuestionsDto.Data.TestSeriesSection.SectionQuestion.QuestionOption?) {
            AppLogger.logInfoWithTag("optionHtml", option?.optionValue.toString())
            setOptionText(option?.optionValue, binding.option)
            binding.option.isChecked =
                bindingAdapterPosition == selectedPosition || option?.optionName == selectedOptionName

            // The else branch clears recycled rows, so a border left from an earlier option does
            // not remain.
            if (bindingAdapterPosition == selectedPosition || option?.optionName == selectedOptionName) {
                binding.root.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.border_primary_1)
            } else {
                binding.root.background = null
            }

            binding.option.setOnClickListener {

                // Overwrites the name given at construction before toggling, so from here on
                // selection is tracked through selectedPosition.
                selectedOptionName = ""
                AppLogger.logInfoWithTag("swap->", "bindingAdapterPosition $bindingAdapterPosition")
                AppLogger.logInfoWithTag("swap->", "selectedPosition $selectedPosition")
                binding.root.background = null
                toggleSelection(bindingAdapterPosition, option, binding.root)

            }
            // Recording the matched row means the first tap on another option reports this
            // pre-chosen row as prevPosition, so the caller can uncheck it.
            if (option?.optionName == selectedOptionName) {
                selectedPosition = bindingAdapterPosition
            }
        }

    }

    /**
     * Example: with row 1 selected, tapping row 3 reports (name, true, 3, 1) and stores 3. Tapping
     * row 3 again reports (name, false, 3, 3) and stores NO_POSITION.
     */
    private fun toggleSelection(
        position: Int,
        option: TestQuestionsDto.Data.TestSeriesSection.SectionQuestion.QuestionOption?,
        clView: ConstraintLayout
    ) {

        if (selectedPosition != position) {
            onOptionSelected.invoke(
                option?.optionName, true, position, selectedPosition
            )
            selectedPosition = position
        } else {
            onOptionSelected.invoke(
                option?.optionName, false, position, selectedPosition
            )
            selectedPosition = RecyclerView.NO_POSITION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowOptionBinding.inflate(inflater, parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options?.get(position))
    }

    override fun getItemCount(): Int = options?.size ?: 0

    private fun setOptionText(text: String?, optionTV: AppCompatRadioButton) {
        val imageGetter = GlideImageGetter(optionTV, context)
        val html = text ?: ""
        optionTV.text = HtmlCompat.fromHtml(
            html,
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            imageGetter,
            null
        ).trim()
    }
}
