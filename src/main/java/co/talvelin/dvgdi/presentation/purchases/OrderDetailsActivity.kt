/*
 * Shows one purchase's details, which arrive in the intent as an OrderDetailsResponse parcel.
 * onRetry sets up the toolbar, the support icon and back handling, then loadDetailsFromIntent
 * reads the parcel. When the parcel carries data, bindDetails fills the views and attaches the
 * click handlers. Those handlers open product details, a web view, contact us, the invoice PDF, or
 * the price breakup bottom sheet, which showBreakupSheet builds from the same data object. The
 * only state held across calls is the loaded details and a one-shot flag for the
 * product-suggestion analytics event.
 */
package co.talvelin.dvgdi.presentation.purchases

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.CurrencyFormatter
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.FileDownloader
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.highlightText
import co.talvelin.dvgdi.common.utils.loadImage
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.data.remote.model.AccountDTO
import co.talvelin.dvgdi.data.remote.model.OrderDetailsResponse
import co.talvelin.dvgdi.data.remote.model.ProductType
import co.talvelin.dvgdi.databinding.ActivityOrderDetailsBinding
import co.talvelin.dvgdi.databinding.BottomsheetViewBreakupBinding
import co.talvelin.dvgdi.presentation.base.BaseActivity
import co.talvelin.dvgdi.presentation.common.WebViewCommonActivity
import co.talvelin.dvgdi.presentation.contact_us.ContactUsActivity
import co.talvelin.dvgdi.presentation.product.details.ProductDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

class OrderDetailsActivity : BaseActivity<ActivityOrderDetailsBinding>() {

    /**
     * Holds the parcel read from the intent; it stays null if the extra is missing or is not an
     * OrderDetailsResponse, and then nothing is bound.
     */
    private var details: OrderDetailsResponse? = null
    /**
     * Set once the bottom of the scroll view is reached, so T2C_onProductSuggestionViewed is
     * logged at most once per activity instance.
     */
    private var productSuggestionViewed = false
    private fun loadDetailsFromIntent() {
        // API 33 and later use the typed getParcelableExtra overload; older releases use the
        // deprecated untyped one with a safe cast, so a parcel of another type gives null instead
        // of throwing.
        details = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("PRODUCT_DETAILS", OrderDetailsResponse::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("PRODUCT_DETAILS") as? OrderDetailsResponse
        }

        // Binding happens only when both the response and its data payload are present; otherwise
        // the layout keeps its inflated defaults.
        details?.let { d ->
            d.data?.let { bindDetails(it) }
        }
    }

    /**
     * Builds a bottom sheet that itemises the price: the original price, then the MRP, coupon and
     * reward discount rows, each shown only when its value is present, then the net amount and the
     * payment mode. Back presses and outside taps are disabled below, so ivClose is the only way
     * to dismiss it.
     */
    private fun showBreakupSheet(data: OrderDetailsResponse.Data) {
        val dialog = BottomSheetDialog(this, R.style.bottomSheetDialogTheme)
        val view = BottomsheetViewBreakupBinding.inflate(getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        view.ivPaymentModeIcon.setImageResource(R.drawable.notification)
        view.tvCourseName.text = data.entityName
        view.tvFinalPrice.text = CurrencyFormatter.formatAmountHtml(data.entityOriginalPrice)
        view.tvNetPaid.text = data.entityTotalAmount

        // Discount rows start hidden and are revealed one field at a time; each amount is
        // formatted and prefixed with a minus sign to read as a deduction.
        if (data.discountOnMrp != null) {
            show(view.tvDiscountAmount)
            show(view.tvLabelDiscountAmount)
            view.tvDiscountAmount.text =
                "-${CurrencyFormatter.formatAmountHtml(data.discountOnMrp.toString())}"
        }
        // The coupon row is shown only when couponDiscount is non-null.
        if (data.couponDiscount?.toDouble() != null) {
            show(view.tvLabelCouponDiscount)
            show(view.tvCouponDiscount)
            view.tvCouponDiscount.text =
                "-${CurrencyFormatter.formatAmountHtml(data.couponDiscount)}"
        }
        if (data.rewardDiscount?.toDouble() != null) {
            show(view.tvLabelReferEarnBonus)
            show(view.tvReferEarnBonus)
            view.tvReferEarnBonus.text =
                "-${CurrencyFormatter.formatAmountHtml(data.rewardDiscount)}"
        }

        // The payment-mode block loads the mode's logo over the placeholder icon set above, and
        // shows the total amount as what that mode paid.
        if (data.paymentModeData != null) {
            show(view.layoutPaymentMode)
            loadImage(
                view.ivPaymentModeIcon,
                data.paymentModeData.logo
            )
            view.tvPaymentModeAmount.text = CurrencyFormatter.formatAmountHtml(data.entityTotalAmount)
            view.tvPaymentModeDisplayText.text = "Paid by ${data.paymentModeData.displayText}"
        }

        view.ivClose.setDebouncedClickListener { dialog.dismiss() }

        dialog.setContentView(view.root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Registered in onRetry against this activity's lifecycle; back navigation sets RESULT_OK for
     * the caller and then finishes.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Supplies the view binding to BaseActivity, inflated with this activity's layout inflater.
     */
    override fun getResult(): ActivityOrderDetailsBinding {
        return ActivityOrderDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Opens product details: the type string is stored with putSerializable under product_type,
     * and the SKU under reference_number.
     */
    private fun openProductDetails(type: String, sku: String) {
        val extras = Bundle().apply {
            putSerializable("product_type", type)
            putString("reference_number", sku)
        }
        NavigationHelper.startActivityWithExtras(this, extras, ProductDetailsActivity::class.java, null)
    }

    /**
     * Opens the shared web view screen with its title and URL under the TITLE and
     * WEB_VIEW_LOAD_URL keys.
     */
    private fun openWebView(url: String, title: String) {
        val extras = Bundle().apply {
            putString("TITLE", title)
            putString("WEB_VIEW_LOAD_URL", url)
        }

        NavigationHelper.startActivityWithExtras(
            this, extras, WebViewCommonActivity::class.java, null
        )

    }

    /**
     * Fills the order screen from the response data and attaches the click handlers; each handler
     * closes over this data object, so later taps use the values bound here.
     */
    private fun bindDetails(details: OrderDetailsResponse.Data) {
        // For a totalSavedAmount of 120 the sentence contains "₹120", and that exact substring is
        // what highlightText emphasises.
        val originalText ="You saved ₹${details.totalSavedAmount} on this purchase!"
        binding?.apply {
            tvPaidAmount.text = details.entityTotalAmount
            tvSaveAmountTag.highlightText(originalText, "₹${details.totalSavedAmount}")
            tvOrderId.text = details.orderReferenceNumber
            tvDateOfPurchase.text = DateUtils.formatLongDate(details.startDate)
            // The mode-of-payment label and value appear only when the payment mode has display
            // text.
            details.paymentModeData?.displayText?.let { modeText ->
                show(tvLblModeOfPurchase); show(tvModeOfPayment)
                tvModeOfPayment.text = modeText
            }
            // Validity rows are hidden for books and for orders without an end date; otherwise the
            // formatted end date is shown. This type comparison is case-sensitive.
            if(details.endDate.isNullOrEmpty() || details.entityType.equals(ProductType.BOOK.toString())) {
                hide( tvLblValidTill)
                hide( tvValidUntil)
            } else {
                show( tvLblValidTill)
                show( tvValidUntil)
                tvValidUntil.text = DateUtils.formatLongDate(details.endDate)
            }
            tvCourseTitle.text = details.entityName
            tvCourseId.text = "ID: ${details.entityReferenceNumber}"

            tvTermAndCondition.setDebouncedClickListener {
                // The terms URL is read from app preferences under TERM_N_CONDITION at tap time,
                // not at bind time.
                AppPreferences.getString("TERM_N_CONDITION","")?.let { url ->
                    openWebView(
                        url,
                        getString(R.string.terms_conditions)
                    )
                }
            }
            tvFaq.setDebouncedClickListener {
                // Tapping FAQ does nothing when the order has no FAQ URL.
                details.orderFaq?.let { faqUrl ->
                    openWebView(faqUrl, getString(R.string.faq_s))
                }
            }
            // The invoice button is revealed only for a non-empty invoice URL; a tap opens the PDF
            // first and then logs the analytics event.
            if(details.entityInvoiceUrl.isNullOrEmpty().not()) {
                show(btnDownloadInvoice)
                btnDownloadInvoice.setDebouncedClickListener {
                    FileDownloader.openPdf(this@OrderDetailsActivity, details.entityInvoiceUrl.toString())
                    AnalyticsLogger.logEvent2(
                        this@OrderDetailsActivity,
                        "T2C_onInvoiceButtonClicked",
                        null
                    )
                }
            }
            layoutProductInfo.apply {
               // Tapping the product card of an inactive book only shows an unavailable toast; any
               // other product opens its details page. Both checks ignore case.
               if (details.entityStatus.equals("INACTIVE", ignoreCase = true) && details.entityType.equals(ProductType.BOOK.toString(), ignoreCase = true) ) {
                   setDebouncedClickListener {
                       MessageHelper.showShortToast(root.context, getString(R.string.the_book_is_unavailable))
                   }
               }else {
                   setDebouncedClickListener {
                       openProductDetails(
                           details.entityType.toString(), details.entityReferenceNumber.toString()
                       )
                   }
               }

            }

            // Logs the breakup tap before showing the sheet built from the same data.
            tvViewBreakup.setDebouncedClickListener {
                AnalyticsLogger.logEvent2(this@OrderDetailsActivity, "T2C_onViewBreakupClicked", null)
                showBreakupSheet(details)
            }
            // Delivery rows are changed only for DELIVERED orders, compared case-insensitively.
            // When deliveryText is present, the rows show the formatted deliveredOn date; when it
            // is empty, they are hidden.
            if (details.deliveredStatus.isNullOrEmpty().not() && details.deliveredStatus.equals("DELIVERED", ignoreCase = true)) {

                if (details.deliveryText.isNullOrEmpty()) {
                    hide(tvLblDeliveryStatus)
                    hide(tvDeliveryStatus)
                } else {
                    show(tvLblDeliveryStatus)
                    show(tvDeliveryStatus)
                    tvDeliveryStatus.text = DateUtils.formatLongDate(details.deliveredOn)
                }
            }
            // Visibility of the validity rows is decided again here with a case-insensitive type
            // comparison; the end-date text set above is not changed.
            if(details.endDate.isNullOrEmpty() || details.entityType.equals(ProductType.BOOK.toString(), ignoreCase = true)) {
                hide( tvLblValidTill)
                hide( tvValidUntil)
            }else {
                show( tvLblValidTill)
                show( tvValidUntil)
            }
            val address = details.deliveryAddressDetails
            // The address card appears only for a non-null address whose isValid is true;
            // otherwise the card is hidden.
            if (address != null && address.isValid) {
                show(layoutAddress)
                tvUserName.text = address.name
                tvMobileNumber.text = address.mobileNumber.toString()
                tvAddress.text = address.addressData
                tvAddressTag.text = address.addressTag
            }else {
                hide(layoutAddress)
            }
            // The layout manager is set even when there are no related products; the list and its
            // heading then stay in their inflated state.
            rvRelatedProducts.layoutManager = LinearLayoutManager(this@OrderDetailsActivity, RecyclerView.VERTICAL, false)
            details.relatedProduct?.let { relatedProducts ->
                show(tvProductYouMayLike)
                show(rvRelatedProducts)
                // A tap on a suggested product logs an analytics event and opens that product by
                // type and id.
                rvRelatedProducts.adapter = RelatedProductsAdapter(relatedProducts,{
                    type, id ->
                    AnalyticsLogger.logEvent2(this@OrderDetailsActivity, "T2C_onSuggestedProductClicked", null)
                    openProductDetails(type, id)
                })
                // With nested scrolling off, the outer scroll view handles all scrolling of the
                // list.
                rvRelatedProducts.isNestedScrollingEnabled = false
            }

            // Logs once when the user has scrolled to the bottom of the page
            binding?.layoutScrollOrderHistory?.viewTreeObserver?.addOnScrollChangedListener {
                // The bottom is reached when the content child's bottom edge fits inside the
                // scrolled viewport. For example, a bottom of 2400, scrollY of 1600 and height of
                // 800 give 2400 <= 2400, so the event fires, and the flag suppresses it on later
                // scrolls.
                val child = binding?.layoutScrollOrderHistory!!.getChildAt(0)
                val scrollY = binding?.layoutScrollOrderHistory!!.scrollY
                val visibleHeight = binding?.layoutScrollOrderHistory!!.height
                val contentHeight = child.bottom
                if (contentHeight <= scrollY + visibleHeight && !productSuggestionViewed) {
                    AnalyticsLogger.logEvent2(
                        this@OrderDetailsActivity,
                        "T2C_onProductSuggestionViewed",
                        null
                    )
                    productSuggestionViewed =
                        true
                }
            }
        }
    }

    /**
     * Sets up the toolbar title and back icon, binds the intent data, shows the support icon that
     * opens contact us, registers the back callback and logs the screen view.
     */
    override fun onRetry() {
        setupToolbar("Order Details", R.drawable.back)
        loadDetailsFromIntent()
        binding?.toolbar?.ivSupport?.let { show(it) }
        binding?.toolbar?.ivSupport?.setDebouncedClickListener {
           openContactUs()
        }
        onBackPressedDispatcher.addCallback(this, backCallback)
        AnalyticsLogger.logEvent2(this, "T2C_onOrderDetailsViewed", null)

    }
    /**
     * Logs the help selection, then parses the ACCOUNTS_DATA preference with Gson into a ContactUs
     * model, falling back to an empty JSON object, and passes it as the parcelable extra "data".
     */
    private fun openContactUs() {
        AnalyticsLogger.logEvent2(this@OrderDetailsActivity, "T2C_onHelpOptionSelected", null)

        val jsonModel = AppPreferences.getString("ACCOUNTS_DATA", "{}")
        val gson = Gson()
        val data  = gson.fromJson(jsonModel, AccountDTO.Data.ContactUs::class.java)
        val extras = Bundle().apply {
            putParcelable("data", data)
        }
        NavigationHelper.startActivityWithExtras(
            this@OrderDetailsActivity,
            extras,
            ContactUsActivity::class.java,
            null
        )
    }


}
