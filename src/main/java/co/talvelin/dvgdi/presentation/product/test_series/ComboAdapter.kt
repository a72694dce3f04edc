/*
 * Renders a list of nullable EntityDetails into RowQuizBinding rows, filling title, question
 * count, marks, duration and language labels from each item. The adapter-wide ongoing flag picks
 * the row mode: when false every row shows its locked layout, hides the submit button and reports
 * taps through onRetakeClick; when true the button label comes from the item's testAction and taps
 * go to onResultClick or onDetailsClick depending on that label. updateItems swaps the whole list
 * and redraws every row.
 */
package co.talvelin.dvgdi.presentation.product.test_series

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.remote.model.ComboDTO.EntityDetails
import co.talvelin.dvgdi.databinding.RowQuizBinding

class ComboAdapter(
    private var items: List<EntityDetails?>?,
    private val ongoing: Boolean,
    private val ongoingIds: HashSet<String>,
    private val tag: String,
    private val onRetakeClick: () -> Unit,
    private val onDetailsClick: (EntityDetails?) -> Unit,
    private val onResultClick: (EntityDetails?) -> Unit
) : RecyclerView.Adapter<ComboAdapter.ComboViewHolder>() {

    inner class ComboViewHolder(val binding: RowQuizBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null item still binds, with null passed into each formatted string and language
         * handling falling to the else branch.
         */
        fun bind(comboData: EntityDetails?) {

            binding.titleText.text = comboData?.entityName
            binding.pyqText.text = binding.root.context.getString(
                R.string.format_question,
                comboData?.noOfQuestions
            )
            binding.marksText.text = binding.root.context.getString(
                R.string.format_marks,
                comboData?.totalMarks?.let { ViewUtils2.stripDecimalZeros(it) })
            binding.timeText.text = binding.root.context.getString(
                R.string.format_time,
                comboData?.duration
            )

            // The divider is re-shown before the language check because recycled rows may have
            // hidden it, and every branch sets both labels for the same reason.
            ViewUtils2.show(binding.divider3)
            when(comboData?.testLanguage){
                "ENGLISH"->{
                    ViewUtils2.show(binding.englishText)
                    ViewUtils2.hide(binding.hindiText)
                }
                "HINDI"->{
                    ViewUtils2.hide(binding.englishText)
                    ViewUtils2.show(binding.hindiText)

                }
                "BOTH"->{
                    ViewUtils2.show(binding.englishText)
                    ViewUtils2.show(binding.hindiText)

                }
                else->{
                    ViewUtils2.hide(binding.englishText)
                    ViewUtils2.hide(binding.hindiText)
                    ViewUtils2.hide(binding.divider3)
                }
            }


            // ongoing applies to the adapter as a whole, so all rows share one mode.
            if (!ongoing) {

                ViewUtils2.show(binding.lockedLayout)
                ViewUtils2.hide(binding.submitButton)

                // Each mode sets its own background, so a recycled row never keeps the other
                // mode's look.
                binding.root.setBackgroundResource(R.drawable.bg_light_house_radius_10_all)

                ViewUtils2.setDebouncedClickListener(binding.contentLayout) {
                    onRetakeClick.invoke()
                }

            } else {

                binding.root.setBackgroundResource(R.drawable.border_black5_1_radius_5_all)

                var result = comboData?.testAction?.actionLabel
                AppLogger.logInfoWithTag("PrintAction", result.toString())
                AppLogger.logInfoWithTag("PrintOngoingT", ongoingIds.toString())

                if (
                    comboData?.testAction?.actionLabel == "Resume" &&
                    !comboData?.testAction?.actionLabel.equals("Result", true)
                ) {
                    result = "Resume"
                }

                binding.submitButton.text = result

                // Matches when the label is a case-insensitive substring of "results": "Result" or
                // "RESULTS" match and get primary styling, while "Resume" does not and falls to
                // the green branch; a null label becomes "null" and also falls through.
                if ("results".contains(result.toString(), true)) {

                    binding.submitButton.background =
                        ContextCompat.getDrawable(binding.root.context,R.drawable.border_primary_1_radius_5_all)

                    binding.submitButton.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
                    )

                    ViewUtils2.setDebouncedClickListener(binding.submitButton) {
                        onResultClick.invoke(comboData)
                    }

                    // Tapping anywhere on the row does the same as tapping the button.
                    ViewUtils2.setDebouncedClickListener(binding.root) {
                        onResultClick.invoke(comboData)
                    }

                } else {

                    binding.submitButton.background =
                        ContextCompat.getDrawable(binding.root.context,R.drawable.border_lucky_green_1_radius_5_all)

                    binding.submitButton.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.lucky_green)
                    )

                    // This branch uses the helper that takes an explicit 2000 interval for both
                    // the button and the row.
                    ViewUtils2.setDebouncedClick(binding.submitButton, 2000) {
                        onDetailsClick.invoke(comboData)
                    }

                    ViewUtils2.setDebouncedClick(binding.root, 2000) {
                        onDetailsClick.invoke(comboData)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ComboViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val binding = RowQuizBinding.inflate(inflater, parent, false)

        return ComboViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ComboViewHolder,
        position: Int
    ) {

        holder.bind(items?.get(position))
    }

    /**
     * A null list reports zero rows, so onBindViewHolder is not reached with a null list.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Replacing the list wholesale gives no per-item diff, so every visible row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<EntityDetails?>?) {

        items = newItems

        notifyDataSetChanged()
    }
}
