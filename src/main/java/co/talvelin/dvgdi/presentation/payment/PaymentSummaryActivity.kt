/*
 * Shows a purchase summary for a product described by intent extras. The user picks a validity
 * option and applies either a coupon or a rewards redemption. For physical books they also choose
 * a delivery address. The screen then creates an order and opens the payment screen, or enrolls
 * directly when nothing is left to pay. onRetry runs initData, which reads the extras and prices
 * the default validity, then setupObservers, which routes PaymentViewModel results to the on*
 * handlers, then the click listeners. All handlers share the mutable pricing fields; a nonblank
 * finalPrice means a server-computed price overrides the locally computed mTotalAmount.
 */
package co.talvelin.dvgdi.presentation.payment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.helpers.SpacingItemDecoration
import co.talvelin.dvgdi.common.listeners.SpinnerSelectionListener
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.CurrencyFormatter
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.formatAddress
import co.talvelin.dvgdi.common.utils.formatDecimal
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.setInteractive
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.common.utils.toTitleCase
import co.talvelin.dvgdi.data.remote.model.Address
import co.talvelin.dvgdi.data.remote.model.AddressListDTO
import co.talvelin.dvgdi.data.remote.model.BaseDTO
import co.talvelin.dvgdi.data.remote.model.Category
import co.talvelin.dvgdi.data.remote.model.Coupon
import co.talvelin.dvgdi.data.remote.model.OnloadDTO
import co.talvelin.dvgdi.data.remote.model.OrderDTO
import co.talvelin.dvgdi.data.remote.model.StateListDTO
import co.talvelin.dvgdi.data.remote.model.Validity
import co.talvelin.dvgdi.data.remote.model.VerifyCouponDTO
import co.talvelin.dvgdi.databinding.ActivityPaymentSummaryBinding
import co.talvelin.dvgdi.databinding.BottomsheetBlockedBinding
import co.talvelin.dvgdi.databinding.BottomsheetConfirmAddressBinding
import co.talvelin.dvgdi.presentation.address.AddressActivity
import co.talvelin.dvgdi.presentation.base.BaseActivity
import co.talvelin.dvgdi.presentation.coupon.CouponsActivity
import co.talvelin.app.presentation.dashboard.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt entry-point activity whose base class is parameterised by the view binding type. The
 * binding is read as nullable everywhere, so each UI update here is silently skipped while it is
 * null.
 */
@AndroidEntryPoint
class PaymentSummaryActivity : Hilt_PaymentSummaryActivity<ActivityPaymentSummaryBinding>() {

    /**
     * Price of the selected validity after its own discount. It is the price sent for coupon and
     * reward verification and with the order.
     */
    private var effectivePrice: Double = 0.0
    /**
     * Loaded from preferences in initData. The redeem card is shown only when rewardsRedeemEnabled
     * is true and the validity's rewardDiscount is at least 2.
     */
    private var rewardConfig: OnloadDTO.Data.RewardConfig? = null
    /**
     * True from a Redeem tap until the reward is removed or a coupon is applied. While true,
     * changing validity re-fetches rewards instead of re-verifying a coupon, and onOrderCreated
     * locks the coupon card.
     */
    private var redeemPressed: Boolean = false
    /**
     * Assigned in initData before setupValidityList, selectDefaultValidity or the adapter read it.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var validityList: List<Validity?>
    /**
     * Address object passed to the payment screen and shown in the confirm-address dialog.
     */
    private var selectedAddress: Address? = null
    /**
     * Reference returned by AddressActivity; onAddressListLoaded prefers it over the primary
     * address.
     */
    private var chosenAddressReference: String? = null
    /**
     * Loaded from the "coupons" extra on the first openCoupons call and then kept. Its applied
     * flags are rewritten on each coupon change, so CouponsActivity always receives the current
     * selection.
     */
    private var couponList: List<Coupon?>? = null
    /**
     * Server-reported MRP discount, only displayed after a coupon or reward succeeds; the local
     * total formulas use priceDiscount instead.
     */
    private var discountOnMrp: Double = 0.0
    /**
     * Locally computed payable total shown on screen. proceedToBuy uses it only when finalPrice is
     * blank.
     */
    private var mTotalAmount: Double = 0.0
    /**
     * MRP minus effective price of the selected validity, e.g. 1000.0 - 800.0 = 200.0.
     */
    private var priceDiscount: Double = 0.0
    /**
     * Coupon discount subtracted by calculateTotalWithCoupon; reset to 0.0 whenever the coupon is
     * removed or fails.
     */
    private var couponDiscount: Double = 0.0
    private var productName: String? = ""
    private var tabName: String? = ""
    private var productType: String? = ""
    private var productReferenceNumber: String? = ""
    private var expectedDeliveryTime: String? = ""
    /**
     * Reward amount subtracted by calculateTotalWithRewards and sent with the order; null counts
     * as 0.0 in the total.
     */
    private var rewardDiscount: Double? = 0.0
    private var productPrice: Double? = 0.0
    private var bookType: String? = ""
    /**
     * A nonblank value means a coupon is active, and selecting another validity re-verifies it.
     */
    private var couponCode: String? = ""
    /**
     * Server final price kept as text. Blank means no server price is active, and the exact text
     * 0.0 switches the button to "enroll now".
     */
    private var finalPrice: String? = ""

    private val viewModel: PaymentViewModel by viewModels()
    /**
     * Validity reference sent to CouponsActivity, applyCoupon and fetchProduct. updatePriceDetails
     * and the coupon and reward success handlers set it.
     */
    private var selectedValidity: String? = ""
    /**
     * Applied coupon's reference, sent with the order and with fetchProduct; empty when no coupon
     * is active.
     */
    private var couponRef: String? = ""
    private var validityUnit: String? = ""
    private var categoryReferenceNumber: String? = ""
    /**
     * Reference of the currently selected validity, updated as soon as an option is picked. It is
     * used for reward and coupon re-verification and for the order.
     */
    private var validityReferenceNumber: String? = ""
    /**
     * Undiscounted price of the selected validity; the base of both total formulas. Every
     * assignment here falls back to 0.0, so it is never null.
     */
    private var totalMrp: Double? = 0.0
    /**
     * A nonblank value makes proceedToBuy submit the order with this address.
     */
    private var addressReferenceNumber: String? = ""
    /**
     * Display text of the selected validity, passed on to the payment screen.
     */
    private var validityText: String? = ""

    /**
     * Held in the companion, so the flag is shared by every instance of this activity in the
     * process and survives recreation; initData resets it to false.
     */
    companion object {
        // Whether the coupon-applied dialog has already been shown for the current coupon
        private var isDialogShown: Boolean? = false
        /**
         * Passing true before a re-verification keeps the coupon-applied dialog from appearing a
         * second time for the same coupon.
         */
        fun setDialogShownFlag(boolean: Boolean?) {
            isDialogShown = boolean
        }
    }

    /**
     * After AddressActivity returns OK, the list is reloaded so a changed or newly added address
     * is picked up; the address chosen there ("selected_address") is the one shown.
     */
    private val addressLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The untyped getParcelableExtra is deprecated from API 33. If the result carries
                // no address, the reference becomes null and the primary-or-last rule applies.
                @Suppress("DEPRECATION")
                chosenAddressReference = result.data?.getParcelableExtra<Address>("selected_address")?.referenceNumber
                // The reloaded list arrives through the addressResult observer in
                // onAddressListLoaded.
                viewModel.fetchAddresses()
            }
        }

    /**
     * When the payment screen returns OK, its tab_name is forwarded to this screen's caller and
     * this screen closes; any other result code leaves it open.
     */
    private val paymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultIntent = Intent()
                resultIntent.putExtra("tab_name", result.data?.getStringExtra("tab_name"))
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }

    /**
     * CouponsActivity returns either an already verified coupon, which is applied here as is, or
     * only a coupon code, which is sent for verification through applyCoupon.
     */
    private val couponLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The typed overload exists from API 33 (TIRAMISU). Older versions use the untyped
                // call with a safe cast, so a value of another type yields null.
                val parcelableCoupon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getParcelableExtra("verified_coupon_response", VerifyCouponDTO.Data::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    result.data?.getParcelableExtra<Parcelable>("verified_coupon_response") as? VerifyCouponDTO.Data
                }

                // The code comes from the verified coupon when there is one, otherwise from the
                // plain "applied_coupon" string.
                couponCode = if (parcelableCoupon != null) {
                    parcelableCoupon.couponCode
                } else {
                    result.data?.getStringExtra("applied_coupon")
                }

                if (parcelableCoupon != null) {
                    binding?.let { binding ->
                        if (isDialogShown == false) {
                            showCouponAppliedDialog(parcelableCoupon)
                        }
                        isDialogShown = true
                        // Coupon and reward are exclusive, so applying a coupon cancels any
                        // pending redeem state.
                        redeemPressed = false
                        binding.tvCode.show()
                        binding.tvCouponRemove.show()
                        binding.tvViewCoupons.text = parcelableCoupon.couponCode
                        // Greys out the redeem card and makes it non-interactive while the coupon
                        // is active.
                        disableRedeemView(binding)
                        binding.ivView.setImageResource(R.drawable.close_square)
                        binding.couponsCard.isClickable = false
                        couponRef = parcelableCoupon.couponReferenceNumber.toString()
                        discountOnMrp = parcelableCoupon.discountOnMrp ?: 0.0
                        couponDiscount = parcelableCoupon.couponDiscount?.toDouble() ?: 0.0
                        finalPrice = parcelableCoupon.finalPrice.toString()
                        binding.tvDiscountCoupon.text =
                            CurrencyFormatter.formatAmountHtml(parcelableCoupon.couponDiscount?.toDouble(), "-")
                        binding.tvMrp.text =
                            CurrencyFormatter.formatAmountHtml(parcelableCoupon.totalMrp?.toDouble())
                        // The total comes from the server's final price, not from the local MRP
                        // formula.
                        mTotalAmount = finalPrice?.toDouble() ?: 0.0
                        AppLogger.logInfoWithTag("mTotalAmount", mTotalAmount.toString())
                        binding.tvTotalAmt.text = CurrencyFormatter.formatAmountHtml(finalPrice?.toDouble())
                        binding.tvPrice.text = CurrencyFormatter.formatAmountHtml(finalPrice?.toDouble())

                        // Only the exact text 0.0 matches, e.g. a final price of zero rendered as
                        // 0.0 switches the label; any other text keeps the current label.
                        if (finalPrice.equals("0.0", ignoreCase = true)) {
                            binding.proceedButton.setText(getString(R.string.enroll_now))
                        }
                        // Marks only the coupon whose reference matches as applied and clears the
                        // flag on all others.
                        couponList?.forEach { coupon ->
                            AppLogger.logInfoWithTag("asjhjkasfaf", coupon?.couponReferenceNumber.toString())
                            AppLogger.logInfoWithTag("asjhjkasfaf", parcelableCoupon.couponReferenceNumber.toString())
                            coupon?.applied =
                                coupon?.couponReferenceNumber == parcelableCoupon.couponReferenceNumber
                        }

                        AppLogger.logInfoWithTag("asjhjkasfaf11", couponList.toString())
                    }
                } else {
                    // Clearing the flag lets onCouponVerified show the applied dialog once the
                    // server confirms the code. The result arrives through the couponResult
                    // observer.
                    isDialogShown = false
                    viewModel.applyCoupon(
                        couponCode.toString(),
                        productReferenceNumber.toString(),
                        selectedValidity.toString(),
                        productType.toString(),
                        effectivePrice.toString()
                    )
                }
            }
        }

    /**
     * Inflates the binding for the screen's layout.
     */
    override fun getResult(): ActivityPaymentSummaryBinding =
        ActivityPaymentSummaryBinding.inflate(layoutInflater)

    /**
     * Runs setup in order: the toolbar, then initData (extras, pricing and the validityList the
     * listeners depend on), then the LiveData observers, then the click listeners. It ends by
     * showing zero reward and coupon discounts.
     */
    override fun onRetry() {
        setupToolbar(getString(R.string.payment_summary), R.drawable.back)
        initData()
        setupObservers()
        setupClickListeners()
        binding?.tvT2cMoney?.text = CurrencyFormatter.formatAmountHtml(0.0, "-")
        binding?.tvDiscountCoupon?.text = CurrencyFormatter.formatAmountHtml(0.0, "-")
    }

    /**
     * Reads the product extras, prices the default validity and chooses which cards to show from
     * book_type. Coupon and reward state starts clear because the dialog flag is reset first.
     */
    private fun initData() {
        setDialogShownFlag(false)
        productPrice = intent.getDoubleExtra("product_price", 0.0)
        discountOnMrp = intent.getDoubleExtra("product_discount", 0.0)
        productReferenceNumber = intent.getStringExtra("product_reference_number")
        expectedDeliveryTime = intent.getStringExtra("expected_delivery")
        productType = intent.getStringExtra("product_type")
        productName = intent.getStringExtra("product_name")
        tabName = intent.getStringExtra("tab_name")
        binding?.tvProductName?.text = productName
        rewardConfig = AppPreferences.getRewardsConfig()
        // Its result is delivered through the validities observer to onStatesLoaded, which fills
        // the state spinner.
        viewModel.loadState()

        // The typed extra getter needs API 33; older versions use the deprecated generic form.
        val validities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("validity", Validity::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<Validity>("validity")
        }
        // A missing extra becomes an empty list, which hides the redeem card.
        validityList = validities ?: emptyList()

        // The first validity is the default. The redeem card is shown only when rewards are
        // enabled and its rewardDiscount is at least 2.0, e.g. 1.5 hides the card and 2.0 shows
        // it; every other path hides it.
        if (validityList.isNotEmpty()) {
            val validity = validityList[0]
            if (validity != null) {
                totalMrp = validity.price ?: 0.0
                effectivePrice = validity.effectivePrice ?: 0.0
                validityReferenceNumber = validity.validityReferenceNumber.toString()
                if (rewardConfig?.rewardsRedeemEnabled == true) {
                    val rewardDiscountValue = validity.rewardDiscount
                    if (rewardDiscountValue != null && rewardDiscountValue >= 2.0) {
                        showRewardsOption(rewardDiscountValue)
                    } else {
                        binding?.redeemCard.hide()
                    }
                } else {
                    binding?.redeemCard.hide()
                }
            } else {
                binding?.redeemCard.hide()
            }
        } else {
            binding?.redeemCard.hide()
        }

        // Addresses are fetched only when book_type is present and not EBOOK. Without the extra,
        // bookType stays empty and the else branch below runs.
        if (intent.hasExtra("book_type")) {
            bookType = intent.getStringExtra("book_type")
            if (bookType != "EBOOK") {
                viewModel.fetchAddresses()
            }
        }

        // EBOOK shows the state spinner and no delivery or address cards. BOTH and PHYSICAL show
        // delivery and address and keep proceed disabled until an address loads. Any other value
        // shows only the validity list.
        when (bookType) {
            "EBOOK" -> {
                setupValidityList()
                binding?.bookDeliveryDateCard?.hide()
                binding?.stateSpinner?.show()
                binding?.tvLblState?.show()
                binding?.addressCard.hide()
            }

            "BOTH" -> {
                binding?.bookDeliveryDateCard?.show()
                binding?.tvBookDeliveryInValue?.text = expectedDeliveryTime
                binding?.stateSpinner?.hide()
                binding?.tvLblState?.hide()
                // Stays disabled until onAddressListLoaded finds an address or
                // updateProceedButtonState sees address text.
                binding?.proceedButton?.setDisabled()
                setupValidityList()
                binding?.addressCard.show()
            }

            "PHYSICAL" -> {
                binding?.bookDeliveryDateCard?.show()
                binding?.tvBookDeliveryInValue?.text = expectedDeliveryTime
                // A plain "book" product hides the validity choice, but selectDefaultValidity
                // still prices the first validity, because setupValidityList is not called on that
                // path.
                if (productType.equals("book", ignoreCase = true)) {
                    hideValidityList()
                } else {
                    setupValidityList()
                }
                selectDefaultValidity()
                binding?.proceedButton?.setDisabled()
                binding?.addressCard.show()
                binding?.stateSpinner?.hide()
                binding?.tvLblState?.hide()
            }

            else -> {
                binding?.bookDeliveryDateCard?.hide()
                setupValidityList()
            }
        }
    }

    /**
     * Wires the coupon, remove-coupon, proceed, address and redeem controls. Their server round
     * trips end in the handlers registered by setupObservers.
     */
    private fun setupClickListeners() {
        binding?.tvCode?.setOnClickListener {
            openCoupons()
        }

        binding?.couponsCard?.setOnClickListener {
            openCoupons()
        }

        // Removes the coupon locally without a server call. It restores the coupon and redeem
        // cards, clears every coupon field, and recomputes the total, e.g. totalMrp 1000.0 with
        // priceDiscount 200.0 gives 800.0.
        binding?.tvCouponRemove?.setOnClickListener {
            binding?.let { binding ->
                resetRedeemView(binding)
                binding.tvCode.hide()
                binding.tvViewCoupons.text = getString(R.string.view_all_coupons)
                binding.proceedButton.setText(getString(R.string.proceed_to_buy))
                binding.tvViewCoupons.setTextColor(
                    ContextCompat.getColor(this@PaymentSummaryActivity, R.color.text)
                )
                binding.imageView2.setImageResource(R.drawable.coupon)
                binding.tvCouponRemove.hide()
                binding.ivView.show()
                binding.ivView.setImageResource(R.drawable.arrow_square)
                binding.couponsCard.background = null
                binding.couponsCard.isClickable = true
                binding.redeemCard.isClickable = true
                binding.tvRedeem.isClickable = true
                // Blanking the server price makes proceedToBuy fall back to the recomputed
                // mTotalAmount.
                finalPrice = ""
                couponList?.forEach { it?.applied = false }
                couponDiscount = 0.0
                couponCode = ""
                couponRef = ""
                binding.tvDiscountCoupon.text = CurrencyFormatter.formatAmountHtml(0.0, "-")
                mTotalAmount = calculateTotalWithCoupon()
                binding.tvTotalAmt.text = CurrencyFormatter.formatAmountHtml(mTotalAmount)
                binding.tvPrice.text = CurrencyFormatter.formatAmountHtml(mTotalAmount)
            }
        }

        // Physical deliveries ask the user to confirm the address before buying; every other type
        // buys directly.
        binding?.proceedButton?.setDebouncedClickListener {
            when (bookType) {
                "PHYSICAL", "BOTH" -> {
                    showConfirmAddressDialog()
                }
                "EBOOK" -> {
                    proceedToBuy()
                }
                else -> {
                    proceedToBuy()
                }
            }
        }

        if (binding != null) {
            // Change opens the address listing with the current address reference. The result
            // returns through addressLauncher.
            binding?.includeAddress?.textChangeAddress?.setDebouncedClickListener {
                AnalyticsLogger.logEvent2(this@PaymentSummaryActivity, "T2C_On_Change_Clicked", null)
                NavigationHelper.launchActivityForResult(
                    addressLauncher,
                    this@PaymentSummaryActivity,
                    Bundle().apply {
                        putString("from", "payment_summary")
                        putString("address_reference_number", addressReferenceNumber)
                        putBoolean("show_address_listing", true)
                    },
                    AddressActivity::class.java,
                    null
                )
            }

            // Add-new opens the address form without the listing and asks for the new address to
            // become primary. It returns through the same launcher.
            binding?.includeAddress?.tvAddNewAddress?.setDebouncedClickListener {
                AnalyticsLogger.logEvent2(this@PaymentSummaryActivity, "T2C_On_New_Address_Clicked", null)
                NavigationHelper.launchActivityForResult(
                    addressLauncher,
                    this@PaymentSummaryActivity,
                    Bundle().apply {
                        putString("from", "payment_summary")
                        putBoolean("show_address_listing", false)
                        putBoolean("force_primary_address", true)
                    },
                    AddressActivity::class.java,
                    null
                )
            }
        }

        // The button's current text decides the action. If it reads "redeem", rewards are
        // requested for the current validity and the result goes to onRewardsRedeemed. Any other
        // text removes the reward locally.
        binding?.tvRedeem?.setDebouncedClickListener {
            val redeemText = binding?.tvRedeem?.text
            if (redeemText != null && redeemText == getString(R.string.redeem)) {
                if (binding != null) {
                    binding?.proceedButton?.showLoading(binding?.root)
                    redeemPressed = true
                    isDialogShown = false
                    viewModel.fetchRewards(
                        productType.toString(),
                        productReferenceNumber.toString(),
                        validityReferenceNumber.toString(),
                        effectivePrice.toString()
                    )
                }
            } else {
                binding?.let { binding ->
                    finalPrice = ""
                    // Clearing the reward and the server price leaves MRP minus price discount,
                    // e.g. 1000.0 - 200.0 - 0.0 = 800.0.
                    rewardDiscount = 0.0
                    redeemPressed = false
                    binding.redeemCard.isClickable = true
                    binding.tvRedeem.isClickable = true
                    binding.couponsCard.isClickable = true
                    binding.tvT2cMoney.text = CurrencyFormatter.formatAmountHtml(rewardDiscount, "-")
                    mTotalAmount = calculateTotalWithRewards()
                    binding.tvTotalAmt.text = CurrencyFormatter.formatAmountHtml(mTotalAmount)
                    binding.tvPrice.text = CurrencyFormatter.formatAmountHtml(mTotalAmount)
                    resetRedeemView(binding)
                    enableCouponView(binding)
                }
            }
        }
    }

    /**
     * Each observer casts the response data to the DTO expected for that call. Only the address
     * observer reacts to LOADING; other statuses not handled in a branch are ignored.
     */
    private fun setupObservers() {
        viewModel.validities.observe(this) { result ->
            result?.let {
                when (it.status) {
                    Status2.SUCCESS -> {
                        onStatesLoaded(it.data as StateListDTO?)
                    }

                    else -> {}
                }
            }
        }

        viewModel.orderResult.observe(this) { result ->
            result?.let {
                when (it.status) {
                    Status2.SUCCESS -> {
                        onOrderCreated(it.data as OrderDTO?)
                    }

                    // On any failure the loading state is cleared and the proceed button is
                    // re-evaluated before the server message is shown.
                    Status2.ERROR -> {
                        binding?.proceedButton?.hideLoading(binding?.root)
                        updateProceedButtonState()
                        MessageHelper.showLongToast(this, it.message)
                    }

                    else -> {}
                }
            }
        }

        viewModel.couponResult.observe(this) { result ->
            result?.let {
                when (it.status) {
                    Status2.SUCCESS -> {
                        onCouponVerified(it.data as VerifyCouponDTO?)
                    }

                    Status2.ERROR -> {
                        binding?.proceedButton?.hideLoading(binding?.root)
                        updateProceedButtonState()
                        MessageHelper.showLongToast(this, it.message)
                    }

                    else -> {}
                }
            }
        }

        viewModel.rewardsResult.observe(this) { result ->
            result?.let {
                when (it.status) {
                    Status2.SUCCESS -> {
                        onRewardsRedeemed(it.data as VerifyCouponDTO?)
                    }

                    Status2.ERROR -> {
                        binding?.proceedButton?.hideLoading(binding?.root)
                        updateProceedButtonState()
                        MessageHelper.showLongToast(this, it.message)
                    }

                    else -> {}
                }
            }
        }

        // LOADING shows the button spinner while addresses are fetched; SUCCESS and ERROR clear
        // it.
        viewModel.addressResult.observe(this) { result ->
            result?.let {
                when (it.status) {
                    Status2.SUCCESS -> {
                        binding?.proceedButton?.hideLoading(binding?.root)
                        onAddressListLoaded(it.data as AddressListDTO?)
                    }

                    Status2.ERROR -> {
                        binding?.proceedButton?.hideLoading(binding?.root)
                        MessageHelper.showLongToast(this, it.message)
                    }

                    Status2.LOADING -> {
                        binding?.proceedButton?.showLoading(binding?.root)
                    }

                    else -> {}
                }
            }
        }

        viewModel.productResult.observe(this) { result ->
            when (result.status) {
                Status2.SUCCESS -> {
                    onEnrolled(result.data as BaseDTO?)
                }

                // The error text is read from the response body's message rather than the result's
                // own message.
                Status2.ERROR -> {
                    val data = result.data as BaseDTO?
                    MessageHelper.showLongToast(this, data?.message)
                    binding?.proceedButton?.hideLoading(binding?.root)
                    updateProceedButtonState()
                }

                else -> {}
            }
        }
    }

    private fun calculateTotalWithRewards(): Double {
        val total = totalMrp?.let { it - priceDiscount - (rewardDiscount ?: 0.0) }
        AppLogger.logInfoWithTag("PS_TotalAmt", total.toString())
        return String.format(Locale.US, "%.2f", total).toDouble()
    }

    /**
     * Same rounding, but subtracts couponDiscount and ignores rewards, e.g. 1000.0 - 200.0 - 150.0
     * = 650.0.
     */
    private fun calculateTotalWithCoupon(): Double {
        val total = totalMrp?.let { it - priceDiscount - couponDiscount }
        AppLogger.logInfoWithTag("PS_TotalAmt", total.toString())
        return String.format(Locale.US, "%.2f", total).toDouble()
    }

    /**
     * Greys out the coupon card and blocks interaction while a reward is applied.
     */
    private fun disableCouponView(binding: ActivityPaymentSummaryBinding) {
        binding.imageView2.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.coupon_disabled))
        binding.tvViewCoupons.setTextColor(ContextCompat.getColor(this, R.color.grey_btn_disable))
        binding.tvCouponRemove.hide()
        binding.ivView.show()
        binding.ivView.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.arrow_square_grey))
        binding.couponsCard.setInteractive(false)
    }

    /**
     * Restores the coupon card's active look and interaction and clears its highlight background.
     */
    private fun enableCouponView(binding: ActivityPaymentSummaryBinding) {
        binding.imageView2.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.coupon))
        binding.tvViewCoupons.setTextColor(ContextCompat.getColor(this, R.color.text))
        binding.tvCouponRemove.hide()
        binding.ivView.show()
        binding.ivView.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.arrow_square))
        binding.couponsCard.background = null
        binding.couponsCard.setInteractive(true)
    }

    /**
     * Logs a buy event named from the product type, then either enrolls for free or submits an
     * order. A missing product_type extra turns into the text null in the event name.
     */
    private fun proceedToBuy() {
        val eventName =
            "T2C_" + intent.getStringExtra("product_type").toString().toTitleCase() + "_Buy_Now_Clicked"
        AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
        AnalyticsLogger.logEvent2(this, eventName, null)
        // A blank finalPrice means no server price is active; the shown total is then used.
        val serverPrice = finalPrice?.takeIf { it.isNotBlank() }?.toDouble()
        // Nothing left to pay: enroll directly instead of creating an order
        if (!(mTotalAmount > 0.0) && !((serverPrice ?: 0.0) > 0.0)) {
            binding?.proceedButton?.setText(getString(R.string.enroll_now))
            viewModel.fetchProduct(productReferenceNumber, selectedValidity, productType, couponRef)
            return
        }

        binding?.proceedButton?.showLoading(binding?.root)
        val category = if (AppPreferences.hasKey("preferred_category")) {
            (AppPreferences.getObject("preferred_category", Category::class.java) as Category?).also {
                AppLogger.logInfoWithTag("ahgjsAS", it.toString())
            }
        } else {
            null
        }
        categoryReferenceNumber = category?.referenceNumber.toString()
        // A nonblank server price wins over the local total, e.g. finalPrice "650.0" sends 650.0
        // even if mTotalAmount differs.
        val amount = serverPrice ?: mTotalAmount

        // The address variant is used only after onAddressListLoaded has stored a reference. Both
        // variants round priceDiscount to two decimals and end in onOrderCreated.
        if (!addressReferenceNumber.isNullOrBlank()) {
            viewModel.submitOrderWithAddress(
                AppPreferences.getUserDetail()?.userReferenceNumber,
                productReferenceNumber,
                productType,
                couponRef,
                categoryReferenceNumber,
                addressReferenceNumber,
                totalMrp,
                String.format(Locale.US, "%.2f", priceDiscount).toDouble(),
                couponDiscount,
                effectivePrice,
                amount ?: 0.0,
                "0",
                "0",
                "android_app",
                validityReferenceNumber,
                rewardDiscount
            )
        } else {
            viewModel.submitOrder(
                AppPreferences.getUserDetail()?.userReferenceNumber,
                productReferenceNumber,
                productType,
                couponRef,
                categoryReferenceNumber,
                totalMrp,
                String.format(Locale.US, "%.2f", priceDiscount).toDouble(),
                couponDiscount,
                (effectivePrice.toString().formatDecimal() ?: "0.0").toDouble(),
                amount ?: 0.0,
                "0",
                "0",
                "android_app",
                validityReferenceNumber,
                rewardDiscount
            )
        }
    }

    /**
     * Re-reads book_type. For non-EBOOK types with the extra present, it enables proceed exactly
     * when address text is shown; for EBOOK, or without the extra, the button is left as it is.
     */
    private fun updateProceedButtonState() {
        if (intent.hasExtra("book_type")) {
            bookType = intent.getStringExtra("book_type")
            if (bookType != "EBOOK") {
                val addressText = binding?.includeAddress?.tvAddress?.text
                if (!addressText.isNullOrEmpty()) {
                    binding?.proceedButton?.enable()
                } else {
                    binding?.proceedButton?.setDisabled()
                }
            }
        }
    }

    /**
     * Loads the coupon list only once, so later openings reuse the same objects and their applied
     * flags. The selected validity, product and effective price go to CouponsActivity, and its
     * result comes back through couponLauncher.
     */
    private fun openCoupons() {
        if (couponList == null) {
            couponList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra("coupons", Coupon::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableArrayListExtra<Coupon>("coupons")
            }
        }
        AppLogger.logInfoWithTag("asjhjkasfaf", couponList.toString())
        NavigationHelper.launchActivityForResult(
            couponLauncher,
            this,
            Bundle().apply {
                // Coupon is Parcelable but not Serializable, so the list travels as a parcelable
                // list. A missing extra passes null.
                @Suppress("UNCHECKED_CAST")
                putParcelableArrayList("coupons", couponList as ArrayList<Coupon?>?)
                putString("validity_reference_number", selectedValidity)
                putString("product_reference_number", productReferenceNumber)
                putString("product_type", productType)
                putDouble("product_price", effectivePrice)
            },
            CouponsActivity::class.java,
            null
        )
    }

    private fun hideValidityList() {
        binding?.tvLblValidity?.hide()
        binding?.validityList?.hide()
    }

    /**
     * Shows "remove" in a muted colour without an icon and locks the redeem card; used while a
     * coupon is active.
     */
    private fun disableRedeemView(binding: ActivityPaymentSummaryBinding) {
        binding.ivRupee.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ruppe_disabled))
        binding.tvRedeem.text = getString(R.string.remove)
        binding.tvRedeem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.tvRedeem.setTextColor(ContextCompat.getColor(this, R.color.black_transparent_40))
        binding.tvRedeem.background =
            ContextCompat.getDrawable(this, R.drawable.bg_white_border_slate200_1_radius_5_all)
        binding.redeemCard.setInteractive(false)
    }

    /**
     * Returns the redeem card to its clickable "redeem" state and clears its highlight.
     */
    private fun resetRedeemView(binding: ActivityPaymentSummaryBinding) {
        binding.ivRupee.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ruppee_gold_circle))
        binding.tvRedeem.text = getString(R.string.redeem)
        binding.tvRedeem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.tvRedeem.setTextColor(ContextCompat.getColor(this, R.color.text))
        binding.tvRedeem.background =
            ContextCompat.getDrawable(this, R.drawable.bg_white_border_primary_1_radius_5_all)
        binding.redeemCard.background = null
        binding.redeemCard.setInteractive(true)
    }

    /**
     * Selects and prices the first validity without building the list adapter, then recomputes the
     * totals. For example, price 1000.0 and effective price 800.0 give priceDiscount 200.0 and a
     * total of 800.0 less any coupon discount. With an empty list, totalMrp keeps its current
     * value.
     */
    private fun selectDefaultValidity() {
        if (validityList.isNotEmpty()) {
            val validity = validityList[0]
            if (validity != null) {
                validity.selected = true
                priceDiscount = (validity.price ?: 0.0) - (validity.effectivePrice ?: 0.0)
                totalMrp = validity.price ?: 0.0
                effectivePrice = validity.effectivePrice ?: 0.0
                validityReferenceNumber = validity.validityReferenceNumber.toString()
                if (rewardConfig?.rewardsRedeemEnabled == true) {
                    val rewardDiscountValue = validity.rewardDiscount
                    if (rewardDiscountValue != null && rewardDiscountValue >= 2.0) {
                        showRewardsOption(rewardDiscountValue)
                    } else {
                        binding?.redeemCard.hide()
                    }
                } else {
                    binding?.redeemCard.hide()
                }
                updatePriceDetails(
                    validity.price ?: 0.0,
                    validity.effectivePrice ?: 0.0,
                    validity.validityReferenceNumber.toString()
                )
            } else {
                binding?.redeemCard.hide()
            }
        } else {
            binding?.redeemCard.hide()
        }
        mTotalAmount = calculateTotalWithCoupon()
        binding?.let {
            it.tvDiscountMrp.text = CurrencyFormatter.formatAmountHtml(priceDiscount, "-")
            it.tvTotalAmt.text = CurrencyFormatter.formatAmountHtml(mTotalAmount)
            it.tvMrp.text = CurrencyFormatter.formatAmountHtml(totalMrp)
            it.tvPrice.text = CurrencyFormatter.formatAmountHtml(mTotalAmount)
        }
    }

    /**
     * Returns the coupon card to the "view all coupons" state without touching any price fields.
     */
    private fun resetCouponView() {
        binding?.let { binding ->
            binding.tvCode.hide()
            binding.tvViewCoupons.text = getString(R.string.view_all_coupons)
            binding.ivView.setImageResource(R.drawable.arrow_square)
            binding.tvCouponRemove.hide()
            binding.ivView.show()
            binding.couponsCard.isClickable = true
        }
    }

    /**
     * Marks the reward as applied: a green tick, a red "remove" label with a cross icon, and a
     * dotted highlight on the card.
     */
    private fun showRewardsApplied(binding: ActivityPaymentSummaryBinding) {
        binding.ivRupee.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.tick_green_circle_small))
        binding.tvRedeem.text = getString(R.string.remove)
        binding.tvRedeem.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cross_red_circle_small, 0)
        binding.tvRedeem.setTextColor(ContextCompat.getColor(this, R.color.rosso_corsa))
        binding.tvRedeem.background = ContextCompat.getDrawable(this, R.drawable.bg_white_border_red_1_radius_5_all)
        binding.redeemCard.background =
            ContextCompat.getDrawable(this, R.drawable.bg_clear_sky_border_primary_1_radius_10_all_dotted)
    }

    /**
     * Inserts the formatted reward amount into the description text and reveals the redeem card.
     */
    private fun showRewardsOption(rewardDiscount: Double?) {
        binding?.let {
            it.tvRewardsDesc.text =
                getString(R.string.use_your_rewards, CurrencyFormatter.formatAmountHtml(rewardDiscount))
            it.redeemCard.show()
        }
    }

    /**
     * Fills the address card. The choice goes first to the address returned by AddressActivity,
     * then to the primary one, then to the last in the list. For example, with [A primary, B],
     * chosen B gives B, no choice gives A, and if neither is primary B is used. A reference that
     * matches no address falls through the same way. An empty list or a failed response shows the
     * add-address state and disables proceed.
     */
    private fun onAddressListLoaded(dto: AddressListDTO?) {
        binding?.proceedButton?.hideLoading(binding?.root)
        updateProceedButtonState()
        dto?.takeIf { it.success == true }?.let { addressData ->
            val addresses = addressData.data?.list
            if (!addresses.isNullOrEmpty()) {
                binding?.includeAddress?.let { addressLayout ->
                    if (addresses.isNotEmpty()) {
                        addressLayout.gpAddress.show()
                        addressLayout.tvAddNewAddress.hide()
                    }
                    binding?.proceedButton?.enable()
                    // The address chosen in AddressActivity wins, then the primary one. If none is
                    // primary, the last address in the list is used.
                    val selected = addresses.firstOrNull { chosenAddressReference != null && it?.referenceNumber == chosenAddressReference }
                        ?: addresses.firstOrNull { it?.isPrimary == true } ?: addresses.lastOrNull()
                    // Storing the reference here switches proceedToBuy to the order call that
                    // includes an address.
                    addressReferenceNumber = selected?.referenceNumber
                    addressLayout.tvUserName.text = selected?.name
                    addressLayout.tvPhnNo.text = selected?.mobNumber
                    addressLayout.tvTag.text = selected?.addressType
                    // The match is case-sensitive: only "HOME" gets the home icon, and any other
                    // value, or null, gets the other icon.
                    if (selected?.addressType.equals("HOME")) {
                        addressLayout.ivTag.setImageDrawable(
                            AppCompatResources.getDrawable(this, R.drawable.home_door_window)
                        )
                    } else {
                        addressLayout.ivTag.setImageDrawable(
                            AppCompatResources.getDrawable(this, R.drawable.ic_other_address)
                        )
                    }
                    // The same address as above. This object is passed to the payment
                    // screen and shown in the confirm dialog.
                    selectedAddress = selected
                    addressLayout.tvAddress.text = selectedAddress.formatAddress().toString()
                    binding?.addressCard.show()
                    addressLayout.tvAddNewAddress.hide()
                }
            } else {
                binding?.proceedButton?.setDisabled()
                binding?.includeAddress?.let { addressLayout ->
                    binding?.addressCard.show()
                    addressLayout.gpAddress.hide()
                    addressLayout.tvAddNewAddress.show()
                }
            }
        } ?: binding?.includeAddress?.let { addressLayout ->
            // Failed or missing response: show the "add address" state
            binding?.proceedButton?.setDisabled()
            binding?.addressCard.show()
            addressLayout.gpAddress.hide()
            addressLayout.tvAddNewAddress.show()
        }
    }

    /**
     * On success, applies the server's coupon result: celebration animation, coupon card
     * highlight, fields updated from the response, and the applied flag set on the matching coupon
     * in the list. On failure, all coupon state is cleared and prices are recomputed locally.
     */
    private fun onCouponVerified(dto: VerifyCouponDTO?) {
        binding?.proceedButton?.hideLoading(binding?.root)
        updateProceedButtonState()
        updateProceedButtonState()
        if (dto?.success == true) {
            AnalyticsLogger.logEvent2(this, "T2C_Coupon_Applied", null)
            binding?.let { binding ->
                if (isDialogShown == false) {
                    showCouponAppliedDialog(dto.data)
                    isDialogShown = true
                    redeemPressed = false
                }
                binding.partyPopAnimation.show()
                binding.partyPopAnimation.playAnimation()
                binding.tvCode.show()
                binding.tvViewCoupons.text = dto.data?.couponCode
                // The redeem card is locked and its text is set back to "redeem" but made
                // unclickable, so rewards cannot be combined with the coupon.
                disableRedeemView(binding)
                binding.tvRedeem.text = getString(R.string.redeem)
                binding.tvRedeem.isClickable = false
                binding.tvCouponRemove.show()
                binding.couponsCard.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_clear_sky_border_primary_1_radius_10_all_dotted)
                binding.ivView.hide()
                binding.couponsCard.isClickable = false
                couponRef = dto.data?.couponReferenceNumber.toString()
                discountOnMrp = dto.data?.discountOnMrp ?: 0.0
                couponDiscount = dto.data?.couponDiscount?.toDouble() ?: 0.0
                val priceText = dto.data?.finalPrice.toString()
                finalPrice = priceText
                // Pins selectedValidity to the validity the coupon was verified for, so
                // fetchProduct and later coupon calls use it.
                selectedValidity = validityReferenceNumber
                mTotalAmount = priceText.toDouble()
                AppLogger.logInfoWithTag("mTotalAmount", mTotalAmount.toString())
                couponList?.forEach { coupon ->
                    AppLogger.logInfoWithTag("asjhjkasfaf", coupon?.couponReferenceNumber.toString())
                    AppLogger.logInfoWithTag("asjhjkasfaf", dto.data?.couponReferenceNumber.toString())
                    coupon?.applied = coupon?.couponReferenceNumber == dto.data?.couponReferenceNumber
                }
                AppLogger.logInfoWithTag("asjhjkasfaf11", couponList.toString())
                binding.tvDiscountCoupon.text =
                    dto.data?.couponDiscount?.toDouble()?.let { CurrencyFormatter.formatAmountHtml(it, "-") }
                binding.tvMrp.text =
                    dto.data?.totalMrp?.toDouble()?.let { CurrencyFormatter.formatAmountHtml(it) }
                binding.tvDiscountMrp.text = CurrencyFormatter.formatAmountHtml(discountOnMrp, "-")
                binding.tvTotalAmt.text = CurrencyFormatter.formatAmountHtml(finalPrice?.toDouble())
                binding.tvPrice.text = CurrencyFormatter.formatAmountHtml(finalPrice?.toDouble())
                // The exact text 0.0 shows "enroll now"; any other price shows "proceed to buy".
                if (finalPrice.equals("0.0", ignoreCase = true)) {
                    binding.proceedButton.setText(getString(R.string.enroll_now))
                } else {
                    binding.proceedButton.setText(getString(R.string.proceed_to_buy))
                }
            }
        } else {
            // Clears the applied flags and every coupon field. updatePriceDetails then recomputes
            // without the coupon, e.g. totalMrp 1000.0 and effective 800.0 give 800.0.
            couponList?.forEach { it?.applied = false }
            MessageHelper.showLongToast(this, dto?.message)
            couponDiscount = 0.0
            couponRef = ""
            finalPrice = ""
            couponCode = ""
            resetCouponView()
            updatePriceDetails(totalMrp ?: 0.0, effectivePrice, validityReferenceNumber)
            binding?.let { resetRedeemView(it) }
            binding?.imageView2?.setImageResource(R.drawable.coupon)
            binding?.tvCouponRemove.hide()
            binding?.couponsCard?.background = null
            binding?.couponsCard?.isClickable = true
        }
    }

    /**
     * A successful free enrollment opens the success sheet; otherwise the server message is shown.
     */
    private fun onEnrolled(dto: BaseDTO?) {
        binding?.proceedButton?.hideLoading(binding?.root)
        updateProceedButtonState()
        if (dto?.success == true) {
            showEnrolledDialog()
        } else {
            MessageHelper.showLongToast(this, dto?.message)
        }
    }

    /**
     * Locks the redeem or coupon card according to what was applied, then opens the payment
     * screen. It opens only when order data exists and the allowed payment modes are not an empty
     * list. For example, allowModes [] shows an error, while null paymentOptions or null
     * allowModes still proceed.
     */
    private fun onOrderCreated(dto: OrderDTO?) {
        binding?.proceedButton?.hideLoading(binding?.root)
        updateProceedButtonState()
        // The flag is true once a coupon has been applied or re-verified here, so the redeem card
        // stays locked.
        if (isDialogShown == true) {
            binding?.redeemCard?.isClickable = false
            binding?.tvRedeem?.isClickable = false
            binding?.redeemCard?.setInteractive(false)
        }
        if (redeemPressed) {
            binding?.couponsCard?.isClickable = false
            binding?.couponsCard?.setInteractive(false)
        }
        binding?.proceedButton?.setText(getString(R.string.proceed_to_buy))
        if (dto?.success == true) {
            val data = dto.data
            if (data != null && data.paymentOptions?.allowModes?.isEmpty() != true) {
                NavigationHelper.launchActivityForResult(
                    paymentLauncher,
                    this,
                    Bundle().apply {
                        putParcelable("payment_data", dto)
                        putParcelable("selected_address", selectedAddress)
                        putString("product_name", productName)
                        putString("book_type", intent.getStringExtra("book_type"))
                        putString("validity_text", validityText)
                        putString("tab_name", tabName)
                        putString("expected_delivery", expectedDeliveryTime)
                        putString("product_type", intent.getStringExtra("product_type").toString())
                    },
                    PaymentDetailsActivity::class.java,
                    null
                )
                return
            }
            MessageHelper.showLongToast(this, getString(R.string.some_error_occurred))
        } else {
            if (!dto?.message.isNullOrBlank()) {
                MessageHelper.showLongToast(this, dto?.message)
            } else {
                MessageHelper.showLongToast(this, getString(R.string.some_error_occurred))
            }
        }
    }

    /**
     * On success, shows the reward as applied, locks coupons and stores the server's final price
     * and reward amount. mTotalAmount is not updated, but proceedToBuy prefers the nonblank
     * finalPrice. On failure, finalPrice is blanked and prices are recomputed locally.
     */
    private fun onRewardsRedeemed(dto: VerifyCouponDTO?) {
        binding?.proceedButton?.hideLoading(binding?.root)
        updateProceedButtonState()
        if (dto?.success == true) {
            AnalyticsLogger.logEvent2(this, "T2C_Coupon_Applied", null)
            binding?.let { binding ->
                binding.partyPopAnimation.show()
                binding.partyPopAnimation.playAnimation()
                showRewardsApplied(binding)
                disableCouponView(binding)
                discountOnMrp = dto.data?.discountOnMrp ?: 0.0
                finalPrice = dto.data?.finalPrice.toString()
                selectedValidity = validityReferenceNumber
                rewardDiscount = dto.data?.rewardDiscount
                binding.tvT2cMoney.text =
                    dto.data?.rewardDiscount?.let { CurrencyFormatter.formatAmountHtml(it, "-") }
                binding.tvMrp.text =
                    dto.data?.totalMrp?.toDouble()?.let { CurrencyFormatter.formatAmountHtml(it) }
                binding.tvDiscountMrp.text = CurrencyFormatter.formatAmountHtml(discountOnMrp, "-")
                binding.tvTotalAmt.text =
                    dto.data?.finalPrice?.let { CurrencyFormatter.formatAmountHtml(it) }
                binding.tvPrice.text =
                    dto.data?.finalPrice?.let { CurrencyFormatter.formatAmountHtml(it) }
            }
        } else {
            MessageHelper.showLongToast(this, dto?.message)
            finalPrice = ""
            updatePriceDetails(totalMrp ?: 0.0, effectivePrice, validityReferenceNumber)
        }
    }

    /**
     * Fills the state spinner with state names in server order. The user's stored state is
     * preselected and its reference is copied into viewModel.stateReference. A later selection
     * maps the spinner position back to states by index, which works because map keeps the order.
     */
    private fun onStatesLoaded(dto: StateListDTO?) {
        dto?.takeIf { it.success == true }?.let { stateList ->
            val states = stateList.data?.list
            if (!states.isNullOrEmpty()) {
                val userStateReference = AppPreferences.getUserDetail()?.stateReferenceNumber
                val stateNames = states.map { state ->
                    if (state.stateRefNo == userStateReference) {
                        binding?.stateSpinner?.editText?.setText(state.stateName)
                        viewModel.stateReference = state.stateRefNo.toString()
                    }
                    state.stateName.toString()
                }.toMutableList()
                val adapter = ArrayAdapter(this, R.layout.row_list, stateNames)
                adapter.setDropDownViewResource(R.layout.custom_spinner_drop_down_item)
                binding?.stateSpinner?.let { spinner ->
                    spinner.setAdapter(adapter)
                    spinner.setOnItemSelectedListener(SpinnerSelectionListener { selectedSpinner, position ->
                        if (selectedSpinner.id == binding?.stateSpinner?.id) {
                            binding?.stateSpinner?.let { stateSpinner ->
                                stateSpinner.isErrorEnabled = false
                                viewModel.stateReference = states[position].stateRefNo ?: ""
                                stateSpinner.error = null
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Sets the selected validity and priceDiscount = mrp - eff, then the total from the totalMrp
     * field, not from the mrp argument, so callers must update totalMrp first. For example, mrp
     * 1200.0 and eff 900.0 give priceDiscount 300.0; totalMrp 1200.0 with couponDiscount 100.0
     * then gives 800.0.
     */
    private fun updatePriceDetails(mrp: Double, eff: Double, ref: String?) {
        selectedValidity = ref
        AppLogger.logInfoWithTag("PS_Discount", ref)
        priceDiscount = mrp - eff
        AppLogger.logInfoWithTag("PS_Discount", priceDiscount.toString())
        mTotalAmount = calculateTotalWithCoupon()
        binding?.let {
            it.tvDiscountMrp.text = CurrencyFormatter.formatAmountHtml(priceDiscount, "-")
            it.tvTotalAmt.text = CurrencyFormatter.formatAmountHtml(mTotalAmount)
            it.tvMrp.text = CurrencyFormatter.formatAmountHtml(totalMrp)
            it.tvDiscountCoupon.text = CurrencyFormatter.formatAmountHtml(couponDiscount, "-")
            it.tvPrice.text = CurrencyFormatter.formatAmountHtml(mTotalAmount)
        }
    }

    /**
     * The sheet cannot be cancelled, so its button is the only exit. It opens MainActivity with
     * PAYMENT_SUCCESS and FLAG_ACTIVITY_CLEAR_TOP.
     */
    private fun showEnrolledDialog() {
        val dialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        val dialogBinding = BottomsheetBlockedBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.image.setImageResource(R.drawable.tick_green_bg_light_screen)
        dialogBinding.title.hide()
        dialogBinding.subTitle.text =
            getString(R.string.you_have_successfully_enrolled_for, productName)
        val actionBtn = dialogBinding.buyNowButton
        actionBtn.text = getString(R.string.lets_study)
        actionBtn.setDebouncedClickListener {
            dialog.dismiss()
            NavigationHelper.startActivityWithExtras(
                this,
                Bundle().apply {
                    putBoolean("PAYMENT_SUCCESS", true)
                },
                MainActivity::class.java,
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Confirm starts proceedToBuy. Edit performs a click on the change-address link, reusing its
     * AddressActivity launch.
     */
    private fun showConfirmAddressDialog() {
        val dialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        val dialogBinding = BottomsheetConfirmAddressBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.tvAddressText.text = selectedAddress.formatAddress()
        dialogBinding.btnConfirm.setOnClickListener {
            AnalyticsLogger.logEvent2(this@PaymentSummaryActivity, "T2C_On_Confirm_Clicked")
            proceedToBuy()
            dialog.dismiss()
        }
        dialogBinding.ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.btnEditAddress.setOnClickListener {
            binding?.includeAddress?.textChangeAddress?.performClick()
            dialog.dismiss()
        }
        if (!dialog.isShowing)
            dialog.show()
    }

    /**
     * Shows the coupon code in an alert built on the shared bottom-sheet layout, with its action
     * button hidden.
     */
    private fun showCouponAppliedDialog(data: VerifyCouponDTO.Data?) {
        val dialogBinding = BottomsheetBlockedBinding.inflate(layoutInflater)
        val dialog =
            MaterialAlertDialogBuilder(this).setView(dialogBinding.root)
                .create()
        dialogBinding.image.setImageResource(R.drawable.gift_box)
        dialogBinding.title.text = getString(R.string.text_coupon_applied)
        dialogBinding.subTitle.text = data?.couponCode
        dialogBinding.buyNowButton.hide()
        dialog.show()
        // Closes the dialog on its own after a short while
        lifecycleScope.launch(Dispatchers.Main) {
            // The delay runs in lifecycleScope, so it is cancelled when the activity is destroyed,
            // before the dismiss call.
            delay(2000)
            dialog.dismiss()
        }
    }

    /**
     * Prices and selects the first validity, then builds the selectable list. A selection updates
     * the validity fields and refreshes the rewards card. It then re-verifies the active reward or
     * coupon with the server, or, when neither is active, recomputes prices locally. An empty list
     * hides the validity UI and the redeem card.
     */
    private fun setupValidityList() {
        if (validityList.size == 1) {
            // With exactly one option, the label is replaced by R.string.validity.
            binding?.tvLblValidity?.text = getString(R.string.validity)
        }
        binding?.validityList?.let { validityRv ->
            if (validityList.isNotEmpty()) {
                val defaultOption = validityList[0]
                if (defaultOption != null) {
                    defaultOption.selected = true
                    priceDiscount = (defaultOption.price ?: 0.0) - (defaultOption.effectivePrice ?: 0.0)
                    totalMrp = defaultOption.price ?: 0.0
                    validityUnit = defaultOption.validityUnit.toString()
                    effectivePrice = defaultOption.effectivePrice ?: 0.0
                    validityReferenceNumber = defaultOption.validityReferenceNumber.toString()
                    validityText = defaultOption.validityText

                    val rewardsEnabled = rewardConfig?.rewardsRedeemEnabled == true
                    val rewardDiscountValue = defaultOption.rewardDiscount
                    if (rewardsEnabled && rewardDiscountValue != null && rewardDiscountValue >= 2) {
                        showRewardsOption(rewardDiscountValue)
                    } else {
                        binding?.redeemCard.hide()
                    }

                    updatePriceDetails(
                        defaultOption.price ?: 0.0,
                        defaultOption.effectivePrice ?: 0.0,
                        defaultOption.validityReferenceNumber.toString()
                    )
                } else {
                    binding?.redeemCard.hide()
                }

                binding?.validityList?.addItemDecoration(SpacingItemDecoration(this, R.dimen.item_space_5))

                // Each tap recomputes priceDiscount from the tapped option, e.g. price 1500.0 and
                // effective price 1200.0 give 300.0.
                validityRv.adapter = ValidityAdapter(validityList) { option ->
                    priceDiscount = (option?.price ?: 0.0) - (option?.effectivePrice ?: 0.0)
                    validityReferenceNumber = option?.validityReferenceNumber.toString()
                    totalMrp = option?.price ?: 0.0
                    effectivePrice = option?.effectivePrice ?: 0.0
                    validityText = option?.validityText

                    val rewardsEnabled = rewardConfig?.rewardsRedeemEnabled == true
                    val rewardDiscountValue = option?.rewardDiscount
                    if (rewardsEnabled && rewardDiscountValue != null && rewardDiscountValue >= 2) {
                        showRewardsOption(rewardDiscountValue)
                    } else {
                        binding?.redeemCard.hide()
                    }

                    // Re-apply the active reward or coupon for the newly selected validity
                    if (redeemPressed) {
                        binding?.proceedButton?.showLoading(binding?.root)
                        viewModel.fetchRewards(
                            productType.toString(),
                            productReferenceNumber.toString(),
                            validityReferenceNumber.toString(),
                            effectivePrice.toString()
                        )
                    } else {
                        if (couponCode.isNullOrBlank().not()) {
                            binding?.proceedButton?.showLoading(binding?.root)
                            // Marks the dialog as already shown so the re-verification does not
                            // show it again. The coupon result arrives in onCouponVerified.
                            setDialogShownFlag(true)
                            viewModel.applyCoupon(
                                couponCode.toString(),
                                productReferenceNumber.toString(),
                                validityReferenceNumber.toString(),
                                productType.toString(),
                                effectivePrice.toString().formatDecimal() ?: "0.0"
                            )
                        } else {
                            // With no reward or coupon active, all coupon fields are cleared and
                            // the totals are rebuilt from the tapped option.
                            couponDiscount = 0.0
                            couponRef = ""
                            finalPrice = ""
                            couponCode = ""
                            updatePriceDetails(
                                option?.price ?: 0.0,
                                option?.effectivePrice ?: 0.0,
                                option?.validityReferenceNumber.toString()
                            )
                        }
                    }
                }
                validityRv.show()
                binding?.tvLblValidity.show()
            } else {
                binding?.redeemCard.hide()
                binding?.tvLblValidity.hide()
                binding?.validityList.hide()
            }
        }
    }
}
