/*
 * Runs the payment screen for an order. It reads the order, address and product details from the
 * launching intent, fills the price summary, and adds one fragment per allowed payment mode into
 * llPaymentOptions, tagged 11, 13 or 14. Fragments call back into the public methods here:
 * selectPaymentMode records the chosen mode, winds down the other fragments, then refreshes the
 * chosen one through refreshPaymentView and updatePaymentFragments. Amounts taken from the order
 * are kept in public fields such as totalAmount, paymentAmount, partnerName and selectedModes.
 * Razorpay results are passed on to the gateway fragment, and status screens opened through
 * paymentResultLauncher can hand a tab_name back to this screen's caller.
 */
package co.talvelin.dvgdi.presentation.payment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.CurrencyFormatter
import co.talvelin.dvgdi.common.utils.ErrorReporter
import co.talvelin.dvgdi.common.utils.InputMethodHelper
import co.talvelin.dvgdi.common.utils.InputValidator
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.remote.model.Address
import co.talvelin.dvgdi.data.remote.model.OrderDTO
import co.talvelin.dvgdi.databinding.PaymentDetailsBinding
import co.talvelin.dvgdi.presentation.base.BaseActivity
import co.talvelin.dvgdi.presentation.payment.fragments.PaymentGatewayFragment
import co.talvelin.dvgdi.presentation.payment.fragments.UpiAppsFragment
import co.talvelin.dvgdi.presentation.payment.fragments.UpiPaymentFragment
import com.razorpay.PaymentResultListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaymentDetailsActivity : Hilt_PaymentDetailsActivity<PaymentDetailsBinding>(), PaymentResultListener {
    /**
     * Set in onRetry from the "payment_data" extra. It must be filled before bindOrderDetails
     * runs, because setupPaymentOptions reads orderReferenceNumber from this field.
     */
    private var order: OrderDTO? = null
    private var selectedAddress: Address? = null
    /**
     * Copy of surchargeModes, taken when the UPI apps fragment is shown or refreshed; its order
     * follows HashSet iteration and is not the order of the API list.
     */
    var selectedModes: ArrayList<OrderDTO.Data.PaymentOptions.AllowModes?>? = null
    /**
     * Modes from the last setupPaymentOptions call. It is null until the first call, so the
     * stale-fragment removal only runs on later calls.
     */
    var allowModes: ArrayList<OrderDTO.Data.PaymentOptions.AllowModes?>? = null
    var totalAmount: Double = 0.0
    var surchargeAmount: Double = 0.0
    var paymentAmount: Double = 0.0
    var gatewayEnabled: Boolean = false
    /**
     * Only the GPAY_INTENT, PHONEPE_INTENT and PAYTM_INTENT modes of the current order; rebuilt on
     * each setupPaymentOptions call.
     */
    var surchargeModes: HashSet<OrderDTO.Data.PaymentOptions.AllowModes?> = HashSet()
    private var expectedDelivery: String? = ""
    var partnerName: String = ""
    /**
     * Empty until selectPaymentMode is called. While empty, setupPaymentOptions adds fragments for
     * every allowed mode; once set, it only adds or refreshes the matching one.
     */
    private var selectedPaymentMode: String = ""
    var validityText: String = ""

    var orderReferenceNumber: String? = null

    var tabName: String? = ""
    var productType: String = ""

    /**
     * Receives results from PaymentStatusActivity launched by openPaymentFailure or
     * openPaymentSuccess.
     */
    private val paymentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultIntent = Intent()
                resultIntent.putExtra("tab_name", result.data?.getStringExtra("tab_name"))
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }

        }

    // Payment fragments are tagged by id: 11 payment gateway, 13 UPI collect, 14 UPI apps
    private fun findFragment(fragmentId: Int): Fragment? {
        // Returns null instead of throwing when the flush raises IllegalStateException, for
        // example when it is called while the FragmentManager is already executing transactions,
        // so callers treat that case as no fragment.
        return try {
            val fragmentManager = supportFragmentManager
            // Flush pending transactions so recently added fragments can be found
            fragmentManager.executePendingTransactions()
            fragmentManager.findFragmentByTag(fragmentId.toString())
        } catch (e: IllegalStateException) {
            null
        }
    }

    fun updatePaymentFragments(fragmentId: Int) {
        // A zero total, for example after updateBaseAmount(0.0), winds down all three fragments
        // whatever fragmentId is passed.
        if (totalAmount == 0.0) {
            resetPaymentFragments()
        } else {
            AppLogger.logInfoWithTag("sadagshfgasf", "" + fragmentId)
            val paymentGatewayFragment = findFragment(11)
            // Only the fragment whose id matches fragmentId is acted on: 11 shows the convenience
            // fee, 14 refreshes the UPI apps and 13 collapses the UPI collect section.
            if (paymentGatewayFragment is PaymentGatewayFragment && fragmentId == 11) {
                paymentGatewayFragment.setConvenienceFeeVisible(true)
            }

            val upiFragments = findFragment(14)
            if (upiFragments is UpiAppsFragment && fragmentId == 14) {
                upiFragments.refreshUpiAppsCallback()
            }

            val upiCollectFragment = findFragment(13)
            if (upiCollectFragment is UpiPaymentFragment && fragmentId == 13) {
                upiCollectFragment.collapseUpiSection()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun getResult(): PaymentDetailsBinding? = PaymentDetailsBinding.inflate(layoutInflater)

    /**
     * Uses the API 33 typed getParcelable where it is available; on older versions it uses the
     * deprecated call plus a safe cast, so a wrong type yields a null order.
     */
    override fun onRetry() {
        setupToolbar(getString(R.string.payment_details), R.drawable.back)
        tabName = intent.getStringExtra("tab_name")
        order = intent.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("payment_data", OrderDTO::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelable<Parcelable>("payment_data") as? OrderDTO
            }
        }
        bindOrderDetails()
    }

    /**
     * Despite its name, this adds the fragment rather than replacing one, tagged with the id
     * string that findFragment looks up. A null fragment commits an empty transaction.
     */
    private fun replaceFragment(fragment: Fragment?, fragmentId: Int, input: Bundle? = null) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_from_bottom, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right
        )
        // Add the new fragment if it is not null
        fragment?.let {
            // When input is given it is added to the arguments already set on the fragment, so
            // values such as SURCHARGE stay.
            input?.let { bundle ->
                it.arguments = (it.arguments ?: Bundle()).apply { putAll(bundle) }
            }
            transaction.add(R.id.llPaymentOptions, it, fragmentId.toString())
        }
        // The transaction is flushed right away, so a findFragment call straight after, such as
        // the lookups in setupPaymentOptions, already sees the new fragment.
        transaction.commit()
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Deactivates every payment fragment that is present: hides the gateway fee, hides the UPI
     * apps and resets the UPI collect section. Absent fragments are skipped.
     */
    fun resetPaymentFragments() {
        val paymentGatewayFragment = findFragment(11)
        if (paymentGatewayFragment is PaymentGatewayFragment) {
            paymentGatewayFragment.setConvenienceFeeVisible(false)
        }
        val upiFragments = findFragment(14)
        if (upiFragments is UpiAppsFragment) {
            upiFragments.onUpiAppsVisibilityChanged(false)
        }
        val upiCollectFragment = findFragment(13)
        if (upiCollectFragment is UpiPaymentFragment) {
            upiCollectFragment.resetUpiSection()
        }
    }

    fun showUpiIntentMessage(message: String) {
        // Skipped once the activity is destroyed. Otherwise the message goes to the UPI apps
        // fragment, and only if that fragment exists.
        if (!isDestroyed) {
            val upiFragments = findFragment(14)
            if (upiFragments is UpiAppsFragment) {
                upiFragments.onPaymentModeSelected(message)
            }
        }
    }

    /**
     * Example: selectPaymentMode(13, "UPI_COLLECT") hides the gateway fee and the UPI apps list,
     * leaves fragment 13 alone, and then, if totalAmount is not zero, collapses the UPI collect
     * section through updatePaymentFragments.
     */
    fun selectPaymentMode(fragmentId: Int, mode: String) {
        InputMethodHelper.hideKeyboard(this)
        selectedPaymentMode = mode
        val paymentGatewayFragment = findFragment(11)
        if (paymentGatewayFragment is PaymentGatewayFragment && fragmentId != 11) {
            paymentGatewayFragment.setConvenienceFeeVisible(false)
        }

        val upiFragments = findFragment(14)
        if (upiFragments is UpiAppsFragment && fragmentId != 14) {
            upiFragments.onUpiAppsVisibilityChanged(false)
        }

        val upiCollectFragment = findFragment(13)
        if (upiCollectFragment is UpiPaymentFragment && fragmentId != 13) {
            upiCollectFragment.resetUpiSection()
        }
        refreshPaymentView(fragmentId)
    }

    @SuppressLint("SetTextI18n")
    private fun bindOrderDetails() {
        // Get arguments from intent
        selectedAddress = intent.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "selected_address",
                    Address::class.java
                )
            } else {
                @Suppress("DEPRECATION") it.getParcelable<Parcelable>(
                    "selected_address"
                ) as? Address
            }
        }
        expectedDelivery = intent.getStringExtra("expected_delivery")

        // The fragments are set up before the summary views are filled, so the payment fields,
        // totalAmount included, are set by the time the fragments are added.
        setupPaymentOptions(order)

        // Set views
        binding?.apply {
            tvProductName.text = intent.getStringExtra("product_name")
            var validityValue: String? = ""
            // A missing product_type becomes an empty string, so the "book" check below then fails
            // and tvValidity stays visible.
            productType = intent.getStringExtra("product_type") ?: ""
            tvMrp.text = order?.data?.orderDetails?.totalMrp?.let { CurrencyFormatter.formatAmountHtml(it) }
            tvDiscountMrp.text = getString(
                R.string.format_discount,
                order?.data?.orderDetails?.discountMrp?.let { CurrencyFormatter.formatAmountHtml(it) })
            val couponDiscount = order?.data?.orderDetails?.couponDiscount
            val couponDiscount1 = order?.data?.orderDetails?.couponDiscount
            if (couponDiscount == 0.0 && couponDiscount1 == null) {
                tvDiscountCoupon.text = getString(R.string.format_discount, "0")
            } else {
                tvDiscountCoupon.text = getString(
                    R.string.format_discount,
                    couponDiscount1?.let { CurrencyFormatter.formatAmountHtml(it) })
            }
            // The coupon row ends with this result: a null or zero coupon shows a formatted zero,
            // any other value shows the formatted coupon amount.
            val couponAmount = order?.data?.orderDetails?.couponDiscount
            if (couponAmount != null && couponAmount != 0.0) {
                tvDiscountCoupon.text = getString(
                    R.string.format_discount,
                    CurrencyFormatter.formatAmountHtml(couponAmount!!)
                )
            } else {
                tvDiscountCoupon.text = getString(
                    R.string.format_discount,
                    CurrencyFormatter.formatAmountHtml("0.0".toDouble() as Double)
                )
            }
            // The reward row follows the same rule: null or 0.0 is shown as a formatted zero, not
            // left blank.
            val rewardAmount = order?.data?.orderDetails?.rewardDiscount
            if (rewardAmount != null && rewardAmount != 0.0) {
                tvRewardAmount.text =
                    getString(R.string.format_discount, CurrencyFormatter.formatAmountHtml(rewardAmount))
            } else {
                tvRewardAmount.text = getString(
                    R.string.format_discount,
                    CurrencyFormatter.formatAmountHtml("0.0".toDouble() as Double)
                )
            }
            tvTotalAmt.text = order?.data?.orderDetails?.totalAmount?.let { CurrencyFormatter.formatAmountHtml(it) }
            // validityValue stays an empty string when the extra is missing. Without a book_type
            // extra, tvValidity is not set at all.
            if (intent.hasExtra("validity_text")) {
                validityValue = intent.getStringExtra("validity_text")
            }

            if (intent.hasExtra("book_type")) {
                when (intent.getStringExtra("book_type")) {
                    "EBOOK" -> {
                        tvValidity.text = validityValue
                    }

                    "BOTH", "PHYSICAL" -> {
                        // For BOTH or PHYSICAL, the validity row is hidden only when product_type
                        // contains "book" in any case. The delivery card is always shown with
                        // expectedDelivery, which may be null if the extra was absent.
                        if (productType.contains("book", ignoreCase = true)) {
                            ViewUtils2.hide(tvValidity)
                        }
                        binding?.cvBookDeliveryDate?.let { ViewUtils2.show(it) }
                        binding?.tvBookDeliveryInValue?.text = expectedDelivery
                        tvValidity.text = validityValue
                    }

                    else -> {
                        tvValidity.text = validityValue
                    }
                }
            }


        }
    }


    /**
     * Does nothing when the order has no UPI intent modes. The first call adds UpiAppsFragment
     * with the surcharge in SURCHARGE. Later calls only refresh its surcharge display, and only
     * after a mode has been selected.
     */
    private fun showUpiIntentFragment(surchargeAmount: Double) {
        if (surchargeModes.isNotEmpty()) {
            val upiFragments = findFragment(14)
            selectedModes = ArrayList(surchargeModes)
            if (upiFragments == null) {
                val upiIntentFragment = UpiAppsFragment()
                val bundle = Bundle().apply {
                    putDouble("SURCHARGE", surchargeAmount)
                }
                upiIntentFragment.arguments = bundle
                replaceFragment(upiIntentFragment, 14)
            } else if (upiFragments is UpiAppsFragment && selectedPaymentMode.isNotEmpty()) {
                upiFragments.updateSurchargeDisplay()
            }
        }
    }

    private fun setupPaymentOptions(order: OrderDTO?) {
        if (order != null && order.data != null) {
            // Reads the reference number from the order field rather than the parameter;
            // bindOrderDetails passes that same field.
            orderReferenceNumber = this.order?.data?.orderDetails?.orderReferenceNumber
            totalAmount = order.data?.orderDetails?.totalAmount ?: 0.0
            // Removes fragments for modes that the earlier order allowed but this one does not.
            // Example: earlier [PAYMENT_GATEWAY, UPI_COLLECT], now [UPI_COLLECT] gives newModes
            // [PAYMENT_GATEWAY], so fragment 11 is removed.
            allowModes?.let {
                if (it.size > 0) {
                    val finalList: MutableSet<String?> = HashSet()
                    val newModes: MutableList<String?> = ArrayList()
                    var cr = order.data?.paymentOptions?.allowModes
                    if (cr != null && cr.size > 0) {
                        for (item in cr) {
                            finalList.add(item?.mode)
                        }
                    }
                    // If the new order lists no modes, finalList is empty, nothing is collected
                    // into newModes, and every existing fragment stays.
                    if (finalList.size > 0) {
                        for (mode in allowModes ?: ArrayList()) {
                            if (!finalList.contains(mode?.mode)) {
                                newModes.add(mode?.mode)
                            }
                        }
                    }
                    for (mode in newModes) {
                        var fragmentToRemove: Fragment?
                        when (mode) {
                            "PAYMENT_GATEWAY" -> {
                                fragmentToRemove = findFragment(11)
                            }

                            "UPI_COLLECT" -> {
                                fragmentToRemove = findFragment(13)
                            }

                            else -> {
                                fragmentToRemove = null
                            }
                        }
                        // This commit is not flushed here. The next findFragment call flushes it,
                        // so the removed fragment is no longer found by the lookups below.
                        fragmentToRemove?.let {
                            supportFragmentManager.beginTransaction()
                                .remove(it)
                                .commit()
                        }
                    }
                }
            }
            allowModes = ArrayList()
            order.data?.paymentOptions?.allowModes?.let {
                allowModes?.addAll(
                    it
                )
            }
            // This local shadows the surchargeAmount field, so the loop below does not change the
            // field. When several intent modes appear, the last one wins: GPAY_INTENT 2.0 then
            // PHONEPE_INTENT 3.0 passes 3.0.
            var surchargeAmount = 0.0
            surchargeModes = HashSet()
            for (mode in order.data?.paymentOptions?.allowModes.orEmpty()) {
                when (mode?.mode) {
                    "GPAY_INTENT", "PHONEPE_INTENT", "PAYTM_INTENT" -> {
                        surchargeAmount = mode?.surchargeAmount ?: 0.0
                        mode?.let {
                            surchargeModes.add(
                                it
                            )
                        }
                    }
                }
            }
            // The UPI apps fragment is considered while no mode is selected or while the selected
            // mode is "UPI_INTENT".
            if (selectedPaymentMode.isEmpty() || selectedPaymentMode == "UPI_INTENT") {
                showUpiIntentFragment(surchargeAmount)
            }
            for (mode in order.data?.paymentOptions?.allowModes.orEmpty()) {
                if ("PAYMENT_GATEWAY" == mode?.mode) {
                    if (selectedPaymentMode.isEmpty() || selectedPaymentMode == "PAYMENT_GATEWAY") {
                        var paymentGatewayFragment =
                            findFragment(11)
                        // Logs to ErrorReporter, with the order's requestId, when
                        // InputValidator.hasMoreThanTwoDecimals is true for the activity's current
                        // surchargeAmount field, not the value in this mode. Display continues
                        // either way.
                        if (InputValidator.hasMoreThanTwoDecimals(this@PaymentDetailsActivity.surchargeAmount)) ErrorReporter.recordMessage(
                            "Invalid surcharge amount " + this@PaymentDetailsActivity.surchargeAmount + " in get payment options API for payment mode payment gateway. Request ID - " + order.requestId
                        )
                        // paymentAmount is shared with the UPI collect branch below, so with no
                        // mode selected the mode listed later wins. Example: gateway 100.0 then
                        // UPI collect 102.0 leaves 102.0.
                        this@PaymentDetailsActivity.paymentAmount = mode?.paymentAmount ?: 0.0
                        this@PaymentDetailsActivity.partnerName = mode?.partner ?: ""
                        // A new gateway fragment gets only this mode's surcharge as SURCHARGE. An
                        // existing one has its fee shown again once a mode has been selected.
                        if (paymentGatewayFragment == null) {
                            // Add PaymentGatewayFragment
                            paymentGatewayFragment = PaymentGatewayFragment()
                            val bundle = Bundle().apply {
                                putDouble("SURCHARGE", mode?.surchargeAmount ?: 0.0)
                            }
                            paymentGatewayFragment.arguments = bundle
                            replaceFragment(
                                paymentGatewayFragment,
                                11
                            )
                        } else if (paymentGatewayFragment is PaymentGatewayFragment && selectedPaymentMode.isNotEmpty()) paymentGatewayFragment.setConvenienceFeeVisible(
                            true
                        )
                    }
                } else if ("UPI_COLLECT" == mode?.mode && (selectedPaymentMode.isEmpty() || selectedPaymentMode == "UPI_COLLECT")) {
                    val fragment = findFragment(13)
                    if (InputValidator.hasMoreThanTwoDecimals(this@PaymentDetailsActivity.surchargeAmount)) ErrorReporter.recordMessage(
                        "Invalid surcharge amount " + this@PaymentDetailsActivity.surchargeAmount + " in get payment options API for payment mode UPI collect. Request ID - " + order.requestId
                    )
                    // Unlike the gateway branch, this updates the activity's surchargeAmount field
                    // with this mode's surcharge.
                    this@PaymentDetailsActivity.surchargeAmount = mode?.surchargeAmount ?: 0.0
                    paymentAmount = mode?.paymentAmount ?: 0.0
                    // A new UPI collect fragment gets its amounts, partner, tab name and the
                    // verifyUpiId flag (false when missing) as arguments. An existing one only
                    // refreshes its labels after a mode is selected.
                    if (fragment == null) {// Add UpiPaymentFragment
                        val upiCollectFragment = UpiPaymentFragment()
                        val bundle = Bundle().apply {
                            putDouble("SURCHARGE", mode?.surchargeAmount ?: 0.0)
                            putDouble("PAYMENT_AMOUNT", mode?.paymentAmount ?: 0.0)
                            putString("PARTNER", mode?.partner ?: "")
                            putString("tab_name", intent.getStringExtra("tab_name") ?: "")
                            putBoolean("SHOW_VERIFY", (order.data?.paymentOptions?.verifyUpiId ?: false))
                        }
                        upiCollectFragment.arguments = bundle
                        // Get the "from" extra from the current intent
                        val data = intent?.takeIf { it.hasExtra("from") }?.let { currentIntent ->
                            Bundle().apply {
                                putString("from", currentIntent.getStringExtra("from"))
                            }
                        }

                        replaceFragment(upiCollectFragment, 13, data)
                    } else if (fragment is UpiPaymentFragment && selectedPaymentMode.isNotEmpty()) {
                        fragment.updatePaymentLabels()
                    }
                }
            }
        }
    }

    // The UPI collect initiate response gives the amount without its surcharge; it becomes the total.
    fun updateBaseAmount(baseAmount: Double?) {
        // A null value leaves totalAmount unchanged. A value of 0.0 makes the next
        // updatePaymentFragments call reset every fragment.
        baseAmount?.let { totalAmount = it }
    }

    /**
     * Passes the position to the UPI collect fragment; nothing happens if that fragment is not
     * present.
     */
    fun updateUpiCollectFragment(position: Int) {
        val upiCollectFragment = findFragment(13)
        if (upiCollectFragment is UpiPaymentFragment) {
            upiCollectFragment.selectVpaAt(position)
        }
    }

    /**
     * Opens PaymentStatusActivity marked PAYMENT_FAILURE through paymentResultLauncher, so a
     * RESULT_OK from it also closes this screen. No tab_name is sent here.
     */
    fun openPaymentFailure(orderId: String?) {
        NavigationHelper.launchActivityForResult(
            paymentResultLauncher, this@PaymentDetailsActivity, Bundle().apply {
                putString("from", "PAYMENT_FAILURE")
                putString("PAYMENT_REFERENCE_NUMBER", orderId)
            }, PaymentStatusActivity::class.java, null
        )
    }

    /**
     * Starts the processing screen with no extras and finishes this one right away, so no result
     * comes back through paymentResultLauncher.
     */
    fun openPaymentProcessing() {
        NavigationHelper.startActivityWithExtras(
            this@PaymentDetailsActivity,
            null,
            PaymentProcessingActivity::class.java,
            null
        )
        finish()
    }

    /**
     * Like openPaymentFailure but marked PAYMENT_SUCCESS, and it also passes the tabName read in
     * onRetry.
     */
    fun openPaymentSuccess(orderId: String?) {
        NavigationHelper.launchActivityForResult(
            paymentResultLauncher, this@PaymentDetailsActivity, Bundle().apply {
                putString("from", "PAYMENT_SUCCESS")
                putString("PAYMENT_REFERENCE_NUMBER", orderId)
                putString("tab_name", tabName)
            }, PaymentStatusActivity::class.java, null
        )
    }

    // Refreshes the payment fragment identified by fragmentId
    fun refreshPaymentView(fragmentId: Int) {
        updatePaymentFragments(fragmentId)
    }

    /**
     * Razorpay reports results to the activity. They are passed to the gateway fragment and
     * dropped if that fragment is not present.
     */
    override fun onPaymentError(errorCode: Int, response: String?) {
        val paymentGatewayFragment = findFragment(11)
        if (paymentGatewayFragment is PaymentGatewayFragment) {
            paymentGatewayFragment.onPaymentError(errorCode, response)
        }
    }

    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        val paymentGatewayFragment = findFragment(11)
        if (paymentGatewayFragment is PaymentGatewayFragment) {
            paymentGatewayFragment.onPaymentSuccess(razorpayPaymentID)
        }
    }
}
