package co.talvelin.dvgdi.presentation.payment.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Data
import androidx.work.WorkManager
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.ErrorReporter
import co.talvelin.dvgdi.common.utils.InputValidator
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.common.utils.WebViewHelper
import co.talvelin.dvgdi.data.remote.model.InitiatePaymentDTO
import co.talvelin.dvgdi.data.remote.model.OrderDTO
import co.talvelin.dvgdi.data.remote.model.UPIAppsListDTO
import co.talvelin.dvgdi.data.remote.model.VerifyPaymentDTO
import co.talvelin.dvgdi.databinding.FragmentPaymentModeUpiAppsBinding
import co.talvelin.dvgdi.framework.PendingVerificationPaymentWorker
import co.talvelin.dvgdi.presentation.payment.PaymentDetailsActivity
import co.talvelin.dvgdi.presentation.payment.PaymentViewModel

class UpiAppsFragment : PaymentDetailsFragment<FragmentPaymentModeUpiAppsBinding>() {
    /**
     * Set by `loadAvailableUpiApps` only when the matching app package is installed; its `partner`
     * goes into the initiate request, and its amounts feed `updateSurchargeDisplay`.
     */
    private var phonePeMode: OrderDTO.Data.PaymentOptions.AllowModes? = null
    private var gpayMode: OrderDTO.Data.PaymentOptions.AllowModes? = null
    private var paytmMode: OrderDTO.Data.PaymentOptions.AllowModes? = null
    /**
     * Cache of successful initiate responses, each stamped with the amount and mode it was made
     * for, so that choosing the same amount and mode again reuses the response instead of calling
     * initiate a second time.
     */
    private val initiatedPayments = arrayListOf<InitiatePaymentDTO>()
    /**
     * Filled from the installed modes in `updateSurchargeDisplay`, and copied into `amount` when a
     * mode is picked.
     */
    private var paymentAmount: Double? = 0.0
    /**
     * Taken from the installed modes; 0.0 hides the convenience-fee text, and any other value
     * shows it.
     */
    private var surchargeAmount: Double? = 0.0
    /**
     * Read from the fragment arguments and sent, as a string, as the surcharge in the initiate
     * request.
     */
    private var surchargeValue: Double? = null
    /**
     * Amount of the payment being started; it is both the request amount and the key for matching
     * cached initiate responses.
     */
    private var amount: Double? = 0.0
    /**
     * Last mode picked by the user; `handleInitiateResponse` reads it to know which app to launch
     * once the server answers.
     */
    private var paymentMode: String? = null
    /**
     * Rebuilt from scratch by every `loadAvailableUpiApps` call, in the order the activity's
     * selected modes list them.
     */
    private var upiApps: ArrayList<UPIAppsListDTO>? = null

    /**
     * Scoped to this fragment by `viewModels()`, so its `paymentMode` and `referenceNumber` last
     * as long as this fragment's view model does.
     */
    private val viewModelDelegate by viewModels<PaymentViewModel>()

    /**
     * Registered during property initialisation, because `registerForActivityResult` has to be
     * called before the fragment reaches the created state.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> this.onActivityResult(result) }


    /**
     * Handles the return from the UPI app; only `RESULT_OK` with a non-blank `txnId` extra moves
     * on, and any other result is logged and ignored.
     */
    private fun onActivityResult(result: ActivityResult) {
        AppLogger.logInfoWithTag("PaymentDebugOnActivityResult", result.resultCode.toString())
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val txnId = result.data?.getStringExtra("txnId")
            AppLogger.logInfoWithTag("PaymentDebugOnActivityResultMTxnId", txnId.toString())
            if (!txnId.isNullOrBlank()) {
                // Only proceed if network is available
                if (NetworkUtils.checkConnectionAndNotify(activity, binding?.root)) {
                    // Collapses the app list first, and marks the gateway as active on the
                    // activity until the `statusResult` observer clears it on success or error.
                    hideUpiIntentLayout()
                    (requireActivity() as PaymentDetailsActivity).gatewayEnabled = true
                    // Uses the mode and reference number that the view model stored during
                    // selection or initiation, with empty strings standing in for nulls.
                    viewModelDelegate.fetchPaymentStatusForGateway(
                        viewModelDelegate.paymentMode ?: "",
                        viewModelDelegate.referenceNumber ?: "",
                        (requireActivity() as PaymentDetailsActivity).orderReferenceNumber
                            ?: ""
                    )
                } else {
                    (requireActivity() as PaymentDetailsActivity).openPaymentProcessing()

                    // No connection: verify the payment in the background once the network is back
                    val inputData = Data.Builder()
                        .putString("gateway", viewModelDelegate.paymentMode ?: "")
                        .putString(
                            "payment_receipt_source",
                            viewModelDelegate.paymentMode ?: ""
                        )
                        .putString("partner_txn_id", txnId)
                        .putString(
                            "payment_reference_number",
                            viewModelDelegate.referenceNumber
                        )
                        .build()

                    // `CONNECTED` keeps the worker from running until some network connection
                    // exists.
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()

                    // Tagging with `txnId` lets this job be found or cancelled later by its
                    // transaction id.
                    val workRequest = OneTimeWorkRequest.Builder(PendingVerificationPaymentWorker::class.java)
                        .addTag(txnId)
                        .setConstraints(constraints)
                        .setInputData(inputData)
                        .build()

                    WorkManager.getInstance(requireContext()).enqueue(workRequest)
                }
            }
        }
    }



    /**
     * Toggles the app list: an adapter with no items is the collapsed state, so the activity is
     * asked to select mode 14 with "UPI_INTENT"; otherwise the list is collapsed.
     */
    private fun onUpiIntentClicked(view: View?) {
        val productType = activity?.intent?.getStringExtra("product_type")
        val eventName = "T2C_${
            ViewUtils2.capitalizeFirst(
                productType.toString()
            )
        }_Payment_Upi_Intent_Selected"
        // The event name follows the pattern `T2C_<capitalized
        // product_type>_Payment_Upi_Intent_Selected`.
        AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
        AnalyticsLogger.logEvent(requireActivity(), eventName, null)

        if (binding?.rvUpiApps?.adapter is UpiAppsAdapter && (binding?.rvUpiApps?.adapter as UpiAppsAdapter).itemCount == 0) {
            (requireActivity() as PaymentDetailsActivity).selectPaymentMode(
                14,
                "UPI_INTENT"
            )
        } else {
            hideUpiIntentLayout()
        }
    }

    /**
     * `getDouble` on a Bundle gives 0.0 when the key is missing, so `surchargeValue` stays null
     * only when there are no arguments at all.
     */
    private fun loadSurchargeArgument() {
        arguments?.let {
            surchargeValue = it.getDouble("SURCHARGE")
        }
    }

    /**
     * Subscribes to both view model streams, using this fragment as the lifecycle owner; each call
     * adds another pair of observers.
     */
    fun observeViewModel() {
        viewModelDelegate.initiateResult.observe(this) { resource ->
            if (resource != null) {
                // LOADING is ignored here, because `onPaymentModeSelected` already shows the
                // progress dialog before initiating.
                when (resource.status) {
                    Status2.SUCCESS -> {
                        // A successful initiate carries an `InitiatePaymentDTO` that leads on to
                        // launching the UPI app.
                        handleInitiateResponse(resource.data as InitiatePaymentDTO?)
                    }

                    Status2.ERROR -> {
                        // On initiate failure the server message is shown and the spinner is
                        // closed, so the user can pick again.
                        MessageHelper.showLongToast(requireActivity(), resource.message)
                        WebViewHelper.setProgressDialogVisible(requireActivity(), false)
                    }

                    else -> {}
                }
            }
        }

        // Tracks the payment status request made in `onActivityResult`.
        viewModelDelegate.statusResult.observe(this) { resource ->
            if (resource != null) {
                when (resource.status) {
                    Status2.SUCCESS -> {
                        val productType = activity?.intent?.getStringExtra("product_type")
                        AnalyticsLogger.logEvent(
                            requireActivity(),
                            "T2C_${
                                ViewUtils2.capitalizeFirst(
                                    productType.toString()
                                )
                            }_Payment_Success",
                            null
                        )
                        (requireActivity() as PaymentDetailsActivity).gatewayEnabled = false
                        // This has to run before the two resets below, because
                        // `handleVerifyResponse` compares the server's reference number with
                        // `viewModelDelegate.referenceNumber`.
                        handleVerifyResponse(resource.data as VerifyPaymentDTO?)
                        // Clears the current payment so that a later status result cannot be
                        // matched against it.
                        viewModelDelegate.paymentMode = ""
                        viewModelDelegate.referenceNumber = ""
                        WebViewHelper.setProgressDialogVisible(requireActivity(), false)
                    }

                    // A failed status call logs a failure event and shows the message, but it
                    // opens no failure screen; that screen comes only through
                    // `handleVerifyResponse`.
                    Status2.ERROR -> {
                        val productType = activity?.intent?.getStringExtra("product_type")
                        val eventName = "T2C_${
                            ViewUtils2.capitalizeFirst(
                                productType.toString()
                            )
                        }_Payment_Failed"
                        AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
                        AnalyticsLogger.logEvent(requireActivity(), eventName, null)
                        WebViewHelper.setProgressDialogVisible(requireActivity(), false)
                        (requireActivity() as PaymentDetailsActivity).gatewayEnabled = false
                        MessageHelper.showLongToast(requireActivity(), resource.message)
                    }

                    // Only the status stream shows the spinner on LOADING.
                    Status2.LOADING -> WebViewHelper.setProgressDialogVisible(
                        requireActivity(),
                        true
                    )

                    else -> {}
                }
            }
        }
    }

    /**
     * Sets up the whole screen; the adapter has to be attached before `updateSurchargeDisplay`,
     * because `refreshUpiAppsList` and `hideUpiIntentLayout` cast the adapter to `UpiAppsAdapter`.
     */
    override fun onRetry() {
        loadSurchargeArgument()
        setupButtonClick() // Set up button click listener here
        observeViewModel() // Initialize observeViewModel here
        // The list built here is given to the new adapter; `updateSurchargeDisplay` rebuilds it
        // again afterwards.
        loadAvailableUpiApps()
        binding?.rvUpiApps?.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding?.rvUpiApps?.setHasFixedSize(false)
        binding?.rvUpiApps?.adapter =
            activity?.let { UpiAppsAdapter(it, upiApps ?: ArrayList()) }
        updateSurchargeDisplay()
        // Runs last, so the screen always starts with the app list collapsed even though
        // `updateSurchargeDisplay` has just expanded it.
        hideUpiIntentLayout()
    }

    /**
     * Handles an initiate response; the progress dialog is closed only while the fragment is
     * resumed.
     */
    private fun handleInitiateResponse(data: InitiatePaymentDTO?) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            WebViewHelper.setProgressDialogVisible(requireActivity(), false)
        }

         data?.let {
             AppLogger.logInfoWithTag(
                 "PaymentModeUPIAppsFragment",
                 "value of payment ref number initiate API response - > ${it.data?.payment?.paymentReferenceNumber}"
             )
                // The reference number is stored before the success check, so it is updated even
                // when `success` is false.
                viewModelDelegate.referenceNumber = it.data?.payment?.paymentReferenceNumber.toString()
             if (it.success == true) {
                 // Stamps the request's amount and mode onto the response, which turns it into a
                 // cache key for the reuse check in `onPaymentModeSelected`.
                 it.data?.payment?.amount = amount
                 it.data?.payment?.paymentReceiptMode = paymentMode
                 initiatedPayments.add(it)
                 // Launches with the field `paymentMode`, that is, the most recent selection.
                 paymentMode?.let { mode -> startIntentPayment(it, mode) }
             } else {
                 MessageHelper.showLongToast(
                     requireActivity(),
                     it.message
                 )
             }
         } ?:run {
             // Reached only when the response itself is null.
             MessageHelper.showLongToast(
                 requireActivity(),
                 data?.message
             )
         }
    }

    /**
     * Chooses the result screen: with `success` true, a matching reference number (case ignored)
     * and status "PAID" open success unless `responseCode` is 203, status exactly "NOT_PAID" opens
     * processing, and any other status does nothing.
     */
    private fun handleVerifyResponse(data: VerifyPaymentDTO?) {
        if(data?.success == true)
        {
            data.data?.paymentDetails?.let { payment->
                if(payment.paymentReferenceNumber.equals(viewModelDelegate.referenceNumber, true) &&
                    payment.status != null && payment.status.equals("PAID", true)) {
                     // When `responseCode` is 203, a PAID result opens no screen from here.
                     if(data.responseCode != 203) {
                         (requireActivity() as PaymentDetailsActivity).openPaymentSuccess(payment.paymentReferenceNumber)
                     }
                } else if(payment.status.equals("NOT_PAID")){
                    (requireActivity() as PaymentDetailsActivity).openPaymentProcessing()
                }
            }
        } else {
            // Reached when `success` is false or null, and also when `data` itself is null.
            val productType = activity?.intent?.getStringExtra("product_type")
            val eventName = "T2C_${ViewUtils2.capitalizeFirst(productType.toString())}_Payment_Failed"
           AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
           AnalyticsLogger.logEvent(requireActivity(), eventName, null)
            // A response code of 203 suppresses the failure screen; with a null `data` the flag
            // stays false, so the failure screen opens with a null reference number.
            var isFailedPayment = false
            if(data != null && data.responseCode != null && data.responseCode == 203){
                isFailedPayment = true
            }

           if(!isFailedPayment) {
               (requireActivity() as PaymentDetailsActivity).openPaymentFailure(data?.data?.paymentDetails?.paymentReferenceNumber)
           }
        }
    }

    /**
     * Public entry point that refreshes the list; it does the same as `refreshUpiAppsList`.
     */
    fun refreshUpiAppsCallback() {
        refreshUpiAppsList()
    }

    /**
     * Ignored when the fragment is detached, because the refresh and collapse both need a binding
     * and an adapter.
     */
    fun onUpiAppsVisibilityChanged(visible: Boolean) {
        if (!isAdded) {
            return
        }
        if (visible) {
            refreshUpiAppsList()
        } else {
            hideUpiIntentLayout()
        }
    }

    /**
     * Collapses the list: sets the arrow-down icon, gives the adapter an empty list (which
     * `onUpiIntentClicked` reads as collapsed), and hides the fee text and the list.
     */
    fun hideUpiIntentLayout() {
        if (isAdded) {
            binding?.tvLblUpiApps?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_square_down,
                0
            )
            (binding?.rvUpiApps?.adapter as UpiAppsAdapter).setUpiApps(ArrayList())
            binding?.tvConvenienceFee?.visibility = View.GONE
            binding?.rvUpiApps?.visibility = View.GONE
        }
    }

    /**
     * Expands the list from `upiApps`, and shows the fee text only when `surchargeAmount` is not
     * 0.0.
     */
    fun refreshUpiAppsList() {
        if (!isAdded) return

        upiApps?.let {
            (binding?.rvUpiApps?.adapter as UpiAppsAdapter).setUpiApps(it)
        }
        if (surchargeAmount == 0.0) {
            binding?.tvConvenienceFee?.text = ""
            binding?.tvConvenienceFee?.visibility = View.GONE
        } else {
            // The arrow-up icon is set only in the surcharge branch; with a zero surcharge the
            // icon is left as it was.
            binding?.tvLblUpiApps?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_square_up,
                0
            )
            binding?.tvConvenienceFee?.visibility = View.VISIBLE

        }
        // The list is shown only when at least one app is installed; an empty list leaves its
        // visibility unchanged.
        if ((upiApps?.size ?: 0) > 0) {
            binding?.rvUpiApps?.visibility = View.VISIBLE
        }
    }


    /**
     * Inflates this fragment's layout binding, which supplies every binding view used in this
     * class.
     */
    override fun getResult(): FragmentPaymentModeUpiAppsBinding =
        FragmentPaymentModeUpiAppsBinding.inflate(layoutInflater)

    /**
     * Adds an entry for each selected mode whose app package is installed; entries with a null
     * mode, and modes other than the three intents, are skipped.
     */
    fun loadAvailableUpiApps() {
       // Relies on the host being `PaymentDetailsActivity`; the cast fails with any other host.
       val selectedModes = (requireActivity() as PaymentDetailsActivity).selectedModes
        upiApps = ArrayList()
        selectedModes?.let{ modes ->
            for (mode in modes){
                mode?.mode ?: continue
                when (mode.mode) {
                    "GPAY_INTENT" -> {
                        // The mode is kept in `gpayMode` and listed only when this package is
                        // installed.
                        activity?.takeIf { InputValidator.isPackageInstalled(it, "com.google.android.apps.nbu.paisa.user") }?.let {
                            gpayMode = mode
                            upiApps?.add(
                                UPIAppsListDTO(
                                    resources.getString(R.string.google_pay),
                                    ""
                                )
                            )
                        }
                    }

                    "PAYTM_INTENT" -> {
                        activity?.takeIf {
                            InputValidator.isPackageInstalled(
                                it,
                                "net.one97.paytm"
                            )
                        }?.let {
                            paytmMode = mode
                            upiApps?.add(
                                UPIAppsListDTO(
                                    resources.getString(R.string.paytm),
                                    ""
                                )
                            )
                        }
                    }

                    "PHONEPE_INTENT" -> {
                        activity?.takeIf {
                            InputValidator.isPackageInstalled(
                                it,
                                "com.phonepe.app"
                            )
                        }?.let {
                            phonePeMode = mode
                            upiApps?.add(
                                UPIAppsListDTO(
                                    resources.getString(R.string.phone_pe),
                                    ""
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the loader and reloads the apps. The amounts come from the installed modes, and the
     * later ones override the earlier ones: `paytmMode` overrides `phonePeMode`, which overrides
     * `gpayMode`. For example, with GPAY at a surcharge of 5.0 and PAYTM at 7.5, the fee shown is
     * 7.5.
     */
    fun updateSurchargeDisplay() {
        binding?.progress?.visibility = View.GONE
        loadAvailableUpiApps()
        gpayMode?.let {
            surchargeAmount = it.surchargeAmount ?: 0.0
            paymentAmount = it.paymentAmount ?: 0.0
        }

        phonePeMode?.let {
            surchargeAmount = it.surchargeAmount ?: 0.0
            paymentAmount = it.paymentAmount ?: 0.0
        }

        paytmMode?.let {
            surchargeAmount = it.surchargeAmount ?: 0.0
            paymentAmount = it.paymentAmount ?: 0.0
        }

        // Builds the fee text from `surchargeAmount` as a plain Double string, so 7.5 becomes
        // "7.5".
        binding?.tvConvenienceFee?.text =
            getString(R.string.convenience_fees_will_be_applied, surchargeAmount.toString())

        refreshUpiAppsList()
    }

    /**
     * Opens the link in one specific app package; if the launch fails, a short toast is shown.
     * Nothing is launched unless the host is `PaymentDetailsActivity`, and the list collapses
     * either way.
     */
    fun launchUpiIntent(upiIntentUri: Uri, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = upiIntentUri
                setPackage(packageName)
            }
            // `activityLauncher` delivers its result to `onActivityResult`, where verification
            // starts.
            if (activity is PaymentDetailsActivity) {
                try {
                    activityLauncher.launch(intent)
                } catch (exception: Exception) {
                    MessageHelper.showShortToast(
                        requireActivity(),
                        getString(R.string.no_upi_app_working)
                    )
                }
            }
        } catch (exception: Exception) {
            // Errors from building the intent are only reported here; the list still collapses
            // below.
            ErrorReporter.recordException(exception)
        }
        hideUpiIntentLayout()
    }

    fun startIntentPayment(data: InitiatePaymentDTO, paymentMode: String) {
        var uri: Uri? = null
        var upiAppPkg = ""
        when (paymentMode) {
            "GPAY_INTENT" -> {
                val gPay = data.data?.payment?.intentData?.gpay
                uri = Uri.Builder()
                    .scheme("upi")
                    .authority("pay")
                    .appendQueryParameter("pa", gPay?.pa ?: "")
                    .appendQueryParameter("pn", gPay?.pn ?: "")
                    .appendQueryParameter("mc", gPay?.mc ?: "")
                    .appendQueryParameter("tr", gPay?.tr ?: "")
                    .appendQueryParameter("tn", gPay?.tn ?: "")
                    .appendQueryParameter("am", gPay?.am ?: "")
                    .appendQueryParameter("cu", gPay?.cu ?: "")
                    .build()
                upiAppPkg = "com.google.android.apps.nbu.paisa.user"
            }

            "PHONEPE_INTENT" -> {
                val phonePe = data.data?.payment?.intentData?.phonepe
                uri = Uri.Builder()
                    .scheme("upi")
                    .authority("pay")
                    .appendQueryParameter("pa", phonePe?.pa ?: "")
                    .appendQueryParameter("pn", phonePe?.pn ?: "")
                    .appendQueryParameter("mc", phonePe?.mc ?: "")
                    .appendQueryParameter("tr", phonePe?.tr ?: "")
                    .appendQueryParameter("tn", phonePe?.tn ?: "")
                    .appendQueryParameter("am", phonePe?.am ?: "")
                    .appendQueryParameter("cu", phonePe?.cu ?: "")
                    .build()
                upiAppPkg = "com.phonepe.app"
            }

            "PAYTM_INTENT" -> {
                val paytm = data.data?.payment?.intentData?.paytm
                uri = Uri.Builder()
                    .scheme("upi")
                    .authority("pay")
                    .appendQueryParameter("pa", paytm?.pa ?: "")
                    .appendQueryParameter("pn", paytm?.pn ?: "")
                    .appendQueryParameter("mc", paytm?.mc ?: "")
                    .appendQueryParameter("tr", paytm?.tr ?: "")
                    .appendQueryParameter("tid", paytm?.tid ?: "")
                    .appendQueryParameter("tn", "")
                    .appendQueryParameter("am", paytm?.am ?: "")
                    .appendQueryParameter("cu", paytm?.cu ?: "")
                    .build()
                upiAppPkg = "net.one97.paytm"
            }
        }
        uri?.let { launchUpiIntent(it, upiAppPkg) }
    }

    /**
     * Makes the whole container toggle the list when tapped.
     */
    fun setupButtonClick() {
        binding?.rootContainer?.setOnClickListener { onUpiIntentClicked(it) }
    }

    /**
     * `paymentMode` is stored before the attach check, so `handleInitiateResponse` still sees the
     * latest choice even when this call returns early.
     */
    fun onPaymentModeSelected(selectedPaymentMode: String) {
        paymentMode = selectedPaymentMode

        if (!isAdded || activity == null) {
            return
        }

        // The amount of the current request is taken from the installed mode's `paymentAmount`.
        amount = paymentAmount
        val totalAmount = (requireActivity() as PaymentDetailsActivity).totalAmount

        var response: InitiatePaymentDTO? = null

        // A total of 0.0 means no amount was chosen, so the "Please Select Amount" toast is shown
        // instead.
        if(totalAmount != 0.0){
            // Reuse an earlier initiate response for the same amount and mode
            for (initiate in initiatedPayments) {
                // A cached response with a null amount counts as 0.0. For example, a cached
                // GPAY_INTENT response for 500.0 is reused for GPAY_INTENT at 500.0, but not for
                // PAYTM_INTENT at 500.0.
                if(amount == initiate.data?.payment?.amount ?: 0.0 && selectedPaymentMode == initiate.data?.payment?.paymentReceiptMode){
                    response = initiate
                    AppLogger.logInfoWithTag("PaymentModeUPIAppsFragment", "payment mode in saved payment initiate response array list: ${initiate.data?.payment?.paymentReceiptMode}"
                    )
                    // Restores the mode and reference number of the cached payment, so that
                    // `onActivityResult` checks the right one.
                    viewModelDelegate.paymentMode = initiate.data?.payment?.paymentReceiptMode.toString()
                    AppLogger.logInfoWithTag("PaymentModeUPIAppsFragment", "payment reference number in saved payment initiate response array list: ${initiate.data?.payment?.paymentReferenceNumber}"
                    )
                    viewModelDelegate.referenceNumber = initiate.data?.payment?.paymentReferenceNumber.toString()
                    break
                }
            }

            if(response == null){
                val partner: String

                val productType = activity?.intent?.getStringExtra("product_type")
                val eventPrefix = "T2C_${
                    ViewUtils2.capitalizeFirst(productType.toString())
                }"

                // The partner comes from the stored mode of the chosen app; if that mode was never
                // set, `toString()` gives "null".
                when (selectedPaymentMode) {
                    "GPAY_INTENT" -> {
                        AnalyticsLogger.logEvent(
                            requireActivity(),
                            "${eventPrefix}_Payment_Gpay_Selected",
                            null
                        )
                        AppLogger.logInfoWithTag("swap-> ", "eventName = ${eventPrefix}_Payment_Gpay_Selected")
                        partner = gpayMode?.partner.toString()
                    }

                    "PAYTM_INTENT" -> {
                        AnalyticsLogger.logEvent(
                            requireActivity(),
                            "${eventPrefix}_Payment_Paytm_Selected",
                            null
                        )
                        AppLogger.logInfoWithTag("swap-> ", "eventName = ${eventPrefix}_Payment_Paytm_Selected")
                        partner = paytmMode?.partner.toString()
                    }

                    "PHONEPE_INTENT" -> {
                        AnalyticsLogger.logEvent(
                            requireActivity(),
                            "${eventPrefix}_Payment_PhonePe_Selected",
                            null
                        )
                        AppLogger.logInfoWithTag("swap-> ", "eventName = ${eventPrefix}_Payment_PhonePe_Selected")
                        partner = phonePeMode?.partner.toString()
                    }

                    else -> {
                        // For an unknown mode a snackbar is shown, but the initiate call below
                        // still runs with an empty partner.
                        partner = ""
                        MessageHelper.showSnackbar(
                            binding?.root,
                            requireActivity().getString(R.string.something_went_wrong)
                        )
                    }
                }

                // The mode is stored before initiating; the reference number is only set later,
                // when `handleInitiateResponse` receives the answer.
                viewModelDelegate.paymentMode = selectedPaymentMode
                val totalAmount = (requireActivity() as PaymentDetailsActivity).totalAmount.toString()
                val surchargeAmount = surchargeValue.toString()

                WebViewHelper.setProgressDialogVisible(requireActivity(), true)
                // The answer comes back through the `initiateResult` observer; the progress dialog
                // shown above is closed there.
                viewModelDelegate.initiatePayment(amount ?: 0.0, totalAmount, surchargeAmount, partner, (requireActivity() as PaymentDetailsActivity).orderReferenceNumber ?: "", selectedPaymentMode)
            } else {
                startIntentPayment(response, selectedPaymentMode)
            }
        } else {
            Toast.makeText(requireActivity(), "Please Select Amount", Toast.LENGTH_SHORT).show()
        }
        // Runs on every attached call, whichever branch was taken, and reports a surcharge with
        // more than two decimals together with the activity's `validityText`.
        if (InputValidator.hasMoreThanTwoDecimals(surchargeAmount ?: 0.0)) {
            ErrorReporter.recordMessage(
                "Invalid surcharge amount ${surchargeAmount} in get payment options API" +
                    " for PaymentModeUPIAppsFragment. Request ID - ${(requireActivity() as PaymentDetailsActivity).validityText}"
            )
        }
    }
}
