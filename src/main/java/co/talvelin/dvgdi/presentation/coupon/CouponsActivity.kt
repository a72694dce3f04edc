/*
 * Reads the product's reference number, validity, type and price from the intent in onRetry.
 * Either a tapped coupon's code or the trimmed typed code then goes through verify to
 * CouponViewModel.fetchCoupons. The view model's couponsLiveData drives the screen. LOADING shows
 * the progress bar and hides the old error, SUCCESS either finishes with the result or shows the
 * message, and any other status shows result.message.
 */
package co.talvelin.dvgdi.presentation.coupon

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.data.remote.model.Coupon
import co.talvelin.dvgdi.data.remote.model.VerifyCouponDTO
import co.talvelin.dvgdi.databinding.ActivityCouponsBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lists the product's coupons (extra "coupons") and lets the user apply one or type a code. The code
 * is checked with verify-coupon against the product, validity, type and price passed by the
 * payment summary; a valid coupon returns RESULT_OK with "verified_coupon_response" (the verified
 * data) and "applied_coupon" (its code). An invalid one shows the server's message and stays here.
 */
@AndroidEntryPoint
class CouponsActivity : Hilt_CouponsActivity<ActivityCouponsBinding>() {

    private val viewModel: CouponViewModel by viewModels()

    private var productReferenceNumber: String = ""
    private var validityReferenceNumber: String = ""
    private var productType: String = ""
    /**
     * Stays 0.0 when the caller passes no product_price. The same value is also handed to
     * CouponAdapter.
     */
    private var productPrice: Double = 0.0

    override fun getResult(): ActivityCouponsBinding = ActivityCouponsBinding.inflate(layoutInflater)

    override fun onRetry() {
        setupToolbar(getString(R.string.coupons), R.drawable.back)
        productReferenceNumber = intent.getStringExtra("product_reference_number") ?: ""
        validityReferenceNumber = intent.getStringExtra("validity_reference_number") ?: ""
        productType = intent.getStringExtra("product_type") ?: ""
        productPrice = intent.getDoubleExtra("product_price", 0.0)
        @Suppress("DEPRECATION")
        val coupons: List<Coupon?>? = intent.getParcelableArrayListExtra<Coupon>("coupons")

        binding?.rvCoupons?.layoutManager = LinearLayoutManager(this)
        binding?.rvCoupons?.adapter = CouponAdapter(coupons, productPrice) { coupon ->
            verify(coupon.couponCode)
        }
        // Null and empty lists both count as no coupons, showing the cvNoCoupons card in place of
        // the list.
        val hasCoupons = !coupons.isNullOrEmpty()
        binding?.rvCoupons?.visibility = if (hasCoupons) View.VISIBLE else View.GONE
        binding?.cvNoCoupons?.visibility = if (hasCoupons) View.GONE else View.VISIBLE

        binding?.tvVerifyCoupon?.setOnClickListener {
            val code = binding?.etCoupon?.text?.toString()?.trim()
            // A whitespace-only entry such as "  " trims to empty and shows the validation message
            // without a request.
            if (code.isNullOrEmpty()) {
                showError(getString(R.string.val_enter_coupon_code))
            } else {
                verify(code)
            }
        }

        // Observes with this activity as lifecycle owner, so the observer is dropped when the
        // activity is destroyed.
        viewModel.couponsLiveData.observe(this) { result ->
            when (result.status) {
                Status2.LOADING -> {
                    binding?.progress?.visibility = View.VISIBLE
                    binding?.textCouponError?.visibility = View.GONE
                }

                Status2.SUCCESS -> {
                    binding?.progress?.visibility = View.GONE
                    // The cast is nullable; a null payload makes dto null, and the else branch
                    // then shows a null message as empty error text.
                    val dto = result.data as VerifyCouponDTO?
                    if (dto?.success == true && dto.data != null) {
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("verified_coupon_response", dto.data)
                            putExtra("applied_coupon", dto.data.couponCode)
                        })
                        // setResult comes first so the caller receives RESULT_OK with both extras
                        // when this activity closes.
                        finish()
                    } else {
                        showError(dto?.message)
                    }
                }

                else -> {
                    binding?.progress?.visibility = View.GONE
                    showError(result.message)
                }
            }
        }
    }

    private fun verify(code: String?) {
        // Clears any earlier error before each new request, including repeat taps on the same
        // coupon.
        binding?.textCouponError?.visibility = View.GONE
        // A null code is sent as an empty string, and the price goes as its Double text, e.g.
        // 499.0 becomes "499.0".
        viewModel.fetchCoupons(code ?: "", productReferenceNumber, validityReferenceNumber, productType, productPrice.toString())
    }

    private fun showError(message: String?) {
        binding?.textCouponError?.text = message
        binding?.textCouponError?.visibility = View.VISIBLE
    }
}
