/*
 * Binds each Validity to a row showing its duration text, a struck-through original price when it
 * differs from the effective price, and a final price forced to zero when the price type is FREE.
 */
package co.talvelin.dvgdi.presentation.product.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.dvgdi.common.utils.CurrencyFormatter.formatAmountHtml
import co.talvelin.dvgdi.common.utils.CurrencyFormatter.toHtmlSpanned
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.data.remote.model.Validity
import co.talvelin.dvgdi.databinding.RowValidityDetailsBinding

class ValidityAdapter(private val validities: List<Validity?>?, private val priceType: String?) :
    RecyclerView.Adapter<ValidityAdapter.ValidityViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValidityViewHolder {
        return ValidityViewHolder(
            RowValidityDetailsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return validities?.size ?: 0
    }

    override fun onBindViewHolder(holder: ValidityViewHolder, position: Int) {
        holder.bind(validities?.get(position))
    }

    inner class ValidityViewHolder(private val binding: RowValidityDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(validity: Validity?) {
            binding.tvValidity.text = validity?.validityText
            // Equal prices, including both null, hide the struck price.
            if (validity?.price == validity?.effectivePrice) {
                binding.tvStrikedPrice.hide()
            } else {
                // Visibility is set explicitly because a recycled row may have been hidden for an
                // earlier item.
                binding.tvStrikedPrice.visibility = View.VISIBLE
                binding.tvStrikedPrice.text =
                    validity?.price.formatAmountHtml()
                binding.tvStrikedPrice.paint.isStrikeThruText = true
            }

            // Case-insensitive, so "free" also zeroes every row; a null priceType falls through to
            // the effective price.
            if(priceType.equals("FREE",true)){
                binding.tvFinalPrice.text = "0".toHtmlSpanned()
            } else {
                binding.tvFinalPrice.text = validity?.effectivePrice?.formatAmountHtml()
            }
        }
    }
}
