/*
 * Renders a RecyclerView list with one row per OfferInfo, showing the SKU name, description, total
 * amount and an optional discount badge. onBindViewHolder reads offersList by position, and
 * getItemCount uses the same list. If offersList is replaced or changed, the adapter must be
 * notified before rows are rebound.
 */
package com.payu.ui.model.adapters

import android.app.Activity
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.InternalConfig
import com.payu.base.models.OfferInfo
import com.payu.ui.R
import com.payu.ui.model.utils.Utils
import com.payu.ui.model.utils.ViewUtils

class SkuDetailsAdapter(
    val context: Activity,
    var offersList: ArrayList<OfferInfo>
) : RecyclerView.Adapter<SkuDetailsAdapter.ViewHolder>() {

    /**
     * Looks up the row's four text views once per created row, so binds do not repeat
     * findViewById.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvOfferName: TextView = view.findViewById(R.id.tvOfferName)
        val tvOfferDetails: TextView = view.findViewById(R.id.tvOfferDetails)
        val tvSKUAmount: TextView = view.findViewById(R.id.tvSKUAmount)
        val tvSkuDiscount: TextView = view.findViewById(R.id.tvSkuDiscount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowView =
            LayoutInflater.from(parent.context).inflate(R.layout.sku_details_list_item, parent, false)
        return ViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tvOfferName.text = offersList[position].sku?.skuName?.trim()

        holder.tvOfferDetails.visibility = View.VISIBLE
        holder.tvOfferDetails.text = offersList[position].description?.trim()

        holder.tvSKUAmount.visibility = View.VISIBLE
        // The amount is skuAmount times quantity, with a missing value counted as 0. For example,
        // 250 × 2 gives 500 before formatting.
        holder.tvSKUAmount.text = Utils.getFormattedAmount(
            (offersList[position].sku?.skuAmount?.toDouble() ?: 0.0) * (offersList[position].sku?.quantity
                ?: 0.0), context
        )

        // No-cost EMI offers take their discount from the global InternalConfig EMI offer info
        // rather than from the offer itself.
        val discount =
            if (offersList[position].isNoCostEmi) InternalConfig.emiOfferInfo?.nceDiscount?.total else offersList[position].discountDetailsOfOffers?.discount

        // Reset first because rows are recycled. Without it, a row with no discount would show the
        // previous row's badge.
        holder.tvSkuDiscount.visibility = View.GONE
        holder.tvSkuDiscount.text = null
        discount?.let { discountAmount ->
            holder.tvSkuDiscount.visibility = View.VISIBLE
            // Only offerType "CASHBACK" uses the cashback label, and every other type uses the
            // "off" label.
            if (offersList[position].offerType == "CASHBACK") {
                holder.tvSkuDiscount.text = getDiscountText(discountAmount, R.string.payu_cashback)
            } else {
                holder.tvSkuDiscount.text = getDiscountText(discountAmount, R.string.payu_off_text)
            }
        }
        // The badge background is applied on every bind, even when the badge is hidden.
        ViewUtils.updateBackgroundColor(
            context,
            holder.tvSkuDiscount,
            ContextCompat.getColor(context, R.color.payu_color_34A853).toString(),
            R.color.payu_color_34A853
        )
    }

    private fun getDiscountText(amount: Double, resourceId: Int): String {
        val discountTxt =
            Utils.getFormattedAmount(amount, context, R.string.payu_amount_text) + " " + context.getString(
                resourceId
            )
        // The length limit scales with screen width in pixels. On a 1080-pixel-wide screen it is
        // 12.96, so texts of up to 12 characters are used as they are, and longer ones are rebuilt
        // through the payu_sku_discount_string format.
        val width = (Resources.getSystem().displayMetrics.widthPixels) * 0.012
        return if (discountTxt.length <= width) {
            discountTxt
        } else {
            context.getString(
                R.string.payu_sku_discount_string,
                Utils.getFormattedAmount(amount, context, R.string.payu_amount_text),
                context.getString(resourceId)
            )
        }
    }

    override fun getItemCount(): Int {
        return offersList.size
    }
}
