/*
 * Shows a list of Validity options as selectable cards and reports the user's pick through
 * onSelect. Each row shows its text and prices, and the adapter-wide selectedIndex decides which
 * card gets the highlighted stroke. An item that arrives with selected set to true seeds
 * selectedIndex once. A tap then records the new position and redraws every row so the old
 * highlight clears.
 */
package co.talvelin.dvgdi.presentation.payment

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.CurrencyFormatter
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.Validity
import co.talvelin.dvgdi.databinding.RowValiditySummaryBinding

class ValidityAdapter(
    private val validities: List<Validity?>?,
    private val onSelect: (Validity?) -> Unit
) : RecyclerView.Adapter<ValidityAdapter.ViewHolder>() {

    /**
     * A value of -1 means no card is highlighted; binding and clicks both rewrite this value.
     */
    var selectedIndex = -1

    inner class ViewHolder(val binding: RowValiditySummaryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = RowValiditySummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return validities?.size ?: 0
    }

    private fun bindItem(
        holder: ViewHolder,
        position: Int
    ) {
        if(validities.isNullOrEmpty()) return
        val validity = validities[position]
        with(holder.binding)
        {
            validityText.text = validity?.validityText
            // The original price is only shown, struck through, when it differs from the effective price
            if(validity?.price == validity?.effectivePrice)
                prefferedPriceText.hide()
            else {
                prefferedPriceText.text =
                    validity?.price?.let { CurrencyFormatter.formatAmountHtml(it) }
                prefferedPriceText.paintFlags = prefferedPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                prefferedPriceText.show()
            }
            effectivePriceText.text =
                validity?.effectivePrice?.let { CurrencyFormatter.formatAmountHtml(it) }

            // The flag is cleared so a preselection applies only once. For example, if item 2
            // starts selected and the user taps item 0, the full refresh rebinds item 2 with its
            // flag false, so selectedIndex stays 0.
            if (validity?.selected == true) {
                selectedIndex = position
                validity?.selected = false
            }

            // Row 0 is marked recommended only when there are two or more options; with one option
            // this visibility is left as it was.
            if (validities.size > 1) {
                if (position == 0)
                    recommendedLayout.show()
                else
                    recommendedLayout.hide()
            }

            AppLogger.logInfoWithTag("sadkgsd",selectedIndex.toString())

            if(selectedIndex == position) {
                validityCard.strokeColor = getColor(root.context, R.color.light_blue_600)
                validityCard.strokeWidth = 2
            }else{
                validityCard.strokeColor = getColor(root.context, R.color.black_transparent_5)
                validityCard.strokeWidth = 2
            }
            // onSelect fires only when the tapped position differs from the current one, and the
            // full refresh repaints both the old and the new card.
            root.setDebouncedClickListener {
                if (selectedIndex != holder.bindingAdapterPosition)
                    onSelect(validity)
                selectedIndex = holder.bindingAdapterPosition
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder,
                                  position: Int) {
        bindItem(holder, position)
    }

}
