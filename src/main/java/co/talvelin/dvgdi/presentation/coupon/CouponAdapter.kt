/*
 * Shows a list of coupons against a fixed order value and lets the user apply one. Each row shows
 * the code, the discount text and the validity text. It swaps the apply button for an applied
 * label based on the coupon's own applied flag. Tapping apply sets that flag on the shared Coupon
 * object, passes the coupon to onCouponApplied and rebinds every row, so the next bind reads the
 * flag the click handler just set.
 */
package co.talvelin.dvgdi.presentation.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.CurrencyFormatter.formatAmount
import co.talvelin.dvgdi.common.utils.CurrencyFormatter.formatAmountHtml
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.Coupon
import co.talvelin.dvgdi.databinding.CouponItemBinding

/**
 * A null coupons list gives zero rows. A null entry binds with null values passed to the views and
 * keeps the apply button visible, but tapping it does nothing.
 */
class CouponAdapter(
    private val coupons: List<Coupon?>?, private val orderValue: Double,
                    private val onCouponApplied: (Coupon) -> Unit
) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    inner class CouponViewHolder(val binding: CouponItemBinding) :
        RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CouponViewHolder {
        return CouponViewHolder(
            CouponItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
    override fun getItemCount(): Int = coupons?.size?:0
    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        bindCoupon(holder, position)

    }
    fun bindCoupon(holder: CouponViewHolder, position: Int) {
        coupons?.let { list ->
            if (list.isNotEmpty()) {
                val coupon = list[position]
                holder.binding.apply {
                    tvCouponCode.text = coupon?.couponCode
                    // A FLAT discount is shown as an HTML-formatted amount. Every other type,
                    // including null, goes through format_coupon_discount with a plain formatted
                    // amount.
                    if (coupon?.discountType == "FLAT") {
                        tvDiscount.text =
                            coupon.discount?.formatAmountHtml()
                    } else {
                        tvDiscount.text = root.context.getString(
                            R.string.format_coupon_discount,
                            coupon?.discount?.formatAmount()
                        )
                    }


                    tvValidityDays.text = coupon?.couponText

                    // Both views are set on every bind because holders are recycled; setting only
                    // one would leave the previous row's button or label showing.
                    val isApplied = coupon?.applied == true
                    if (isApplied) {
                        btApply.hide()
                        tvApplied.show()
                    } else {
                        btApply.show()
                        tvApplied.hide()
                    }

                    // Only FLAT and PERCENTAGE react to a tap; any other discount type leaves the
                    // click without effect.
                    btApply.setDebouncedClickListener {
                        when {
                            coupon?.discountType == "FLAT" -> {
                                // A missing minimum counts as 0.0. For example, an order of 450.0
                                // passes a null minimum, but it fails a minimum of 500.0 and shows
                                // the toast instead.
                                if (orderValue >= (coupon.minimumOrderValue ?: 0.0)) {
                                    coupon.applied = true
                                    onCouponApplied.invoke(coupon)
                                    notifyDataSetChanged()
                                } else {
                                    MessageHelper.showLongToast(root.context,"Not eligible to apply this coupon")
                                }
                            }

                            // PERCENTAGE coupons are applied without comparing orderValue to any
                            // minimum.
                            coupon?.discountType == "PERCENTAGE" -> {
                                coupon.applied = true
                                onCouponApplied.invoke(coupon)
                                notifyDataSetChanged()
                            }
                        }

                    }
                }

            }
        }
    }

}
