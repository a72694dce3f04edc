/*
 * Shows a scored question's options read-only, marking the correct option with a green border and
 * a wrong user answer with a red one. Each row's option name is compared against correctAnswer
 * first and userAnswer second, so the correct row never gets the red style, even when the user
 * picked it.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.GlideImageGetter
import co.talvelin.dvgdi.data.remote.model.ScoreDetailsDto
import co.talvelin.dvgdi.databinding.RowOptionBinding

class ScoreOptionAdapter(
    private val context: Context,
    private val options: List<ScoreDetailsDto.Data.TestSeriesSection.SectionQuestion.QuestionOption>?,
    private val correctAnswer: String?,
    private val userAnswer: String?
) : RecyclerView.Adapter<ScoreOptionAdapter.ScoreOptionViewHolder>() {

    inner class ScoreOptionViewHolder(
        val binding: RowOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(option: ScoreDetailsDto.Data.TestSeriesSection.SectionQuestion.QuestionOption?) {

            setOptionText(option?.optionValue, binding.option)
            // Rows are display-only here, so taps must not toggle the radio button.
            binding.option.isClickable = false

            // Example: with correct B and user C, B is green and unchecked and C is red and
            // checked. If the user chose B, B is green and checked and no row is red.
            if (option?.optionName == correctAnswer) {
                binding.root.background = ContextCompat.getDrawable(binding.root.context, R.drawable.border_green_1)
                binding.option.isChecked = correctAnswer==userAnswer
            } else if (option?.optionName == userAnswer) {
                binding.root.background = ContextCompat.getDrawable(binding.root.context, R.drawable.border_sizzling_red_1)
                binding.option.isChecked = true
            } else {
                // The fallback resets both background and check state because row views are
                // recycled between options.
                binding.root.background = null
                binding.option.isChecked = false
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreOptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowOptionBinding.inflate(inflater, parent, false)
        return ScoreOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ScoreOptionViewHolder, position: Int) {
        holder.bind(options?.get(position))
    }

    override fun getItemCount(): Int = options?.size ?: 0

    /**
     * Null option text shows as empty, and images in the HTML load through GlideImageGetter.
     */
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
