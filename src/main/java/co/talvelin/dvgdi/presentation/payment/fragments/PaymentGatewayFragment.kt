/*
 * Lets the user pay through an online gateway. A Pay Now tap sends the amounts held by
 * PaymentDetailsActivity to PaymentViewModel.initiatePayment, and the initiateResult observer
 * hands the reply to initiatePaymentFlow, which opens the Razorpay, Cashfree or PayU checkout
 * depending on which key or token the server filled in. The SDK callbacks (this fragment for
 * Razorpay and Cashfree, payuListener for PayU) lead to fetchPaymentStatus, whose statusResult
 * observer opens the success or failure screen through onVerifyPaymentResult.
 * viewModel.initiateResponse is the state shared across these steps: it is set when initiation
 * succeeds, read by the callbacks and cleared after verification. onRetry has to run first, since
 * it registers the observers, click listeners and the Cashfree callback.
 */
package co.talvelin.dvgdi.presentation.payment.fragments

import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.ErrorReporter
import co.talvelin.dvgdi.common.utils.InputMethodHelper
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.data.remote.model.InitiatePaymentDTO
import co.talvelin.dvgdi.data.remote.model.UserDetailDTO
import co.talvelin.dvgdi.data.remote.model.VerifyPaymentDTO
import co.talvelin.dvgdi.databinding.FragmentPaymentGatewayBinding
import co.talvelin.dvgdi.presentation.payment.PaymentDetailsActivity
import co.talvelin.dvgdi.presentation.payment.PaymentViewModel
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.exception.CFException
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.google.gson.Gson
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PayUPaymentParams
import com.payu.checkoutpro.PayUCheckoutPro
import com.payu.checkoutpro.models.PayUCheckoutProConfig
import com.payu.ui.model.listeners.PayUCheckoutProListener
import com.payu.ui.model.listeners.PayUHashGenerationListener
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Acts as the Razorpay PaymentResultListener and the Cashfree CFCheckoutResponseCallback itself,
 * so both SDKs report straight into the overrides below. The host activity is cast to
 * PaymentDetailsActivity throughout, so any other host makes those casts throw.
 */
@AndroidEntryPoint
class PaymentGatewayFragment :
  Hilt_PaymentGatewayFragment<FragmentPaymentGatewayBinding>(),
  View.OnClickListener,
  CFCheckoutResponseCallback,
  PaymentResultListener {

  private val viewModel: PaymentViewModel by viewModels()

  /**
   * Convenience fee read from the SURCHARGE argument. It is shown in the fee label and sent as a
   * string with the initiate request, so the default 0.0 goes out as "0.0".
   */
  private var surcharge: Double? = 0.0
  /**
   * Copied from PaymentDetailsActivity.paymentAmount on each Pay Now tap and passed to
   * initiatePayment alongside the separate totalAmount.
   */
  private var selectedAmount : Double = 0.0

  private fun readArguments() {
    arguments?.let {
      // Bundle.getDouble yields 0.0 when the key is absent, so a missing argument gives a zero fee
      // rather than null.
      surcharge = it.getDouble("SURCHARGE")
    }
  }

  override fun onClick(v: View?) {
    when(v?.id) {
      R.id.payment_gateway_cl -> {
        // The event name embeds the activity's product_type extra after capitalizeFirst. If the
        // extra is missing, toString() on null puts the text null inside the name.
        val eventName = "T2C_${
          ViewUtils2.capitalizeFirst(activity?.intent?.getStringExtra("product_type").toString())
        }_Payment_PG_Selected"
        AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
        AnalyticsLogger.logEvent2(
          requireActivity(),
          eventName,
          null
        )
        // Toggles the pay section, then scrolls inside post so the scroll runs after the layout
        // change and measures the button at its new position.
        restorePayButton()
        (requireActivity() as PaymentDetailsActivity).binding?.svMain?.post {
          scrollToPayButton()
        }
      }
      R.id.btPayNow -> {
        InputMethodHelper.hideKeyboard(requireActivity())
        // Disables the pay button before anything else so repeated taps can't start a second
        // initiation. The zero-amount branch, the observers and the gateway callbacks re-enable
        // it.
        setPayButtonLoading(false)
        selectedAmount = (requireActivity() as PaymentDetailsActivity).paymentAmount
        val totalAmount1 = (requireActivity() as PaymentDetailsActivity).totalAmount
        // Exact comparison with 0.00: a zero total means no amount was chosen, so no request is
        // sent and the button is enabled again.
        if (totalAmount1 == 0.00) {
          Toast.makeText(requireActivity(), "Please Select Amount", Toast.LENGTH_SHORT)
            .show()
          setPayButtonLoading(true)
        } else {
          val totalAmount = totalAmount1.toString()
          val surcharge = surcharge.toString()
          val partnerName = (requireActivity() as PaymentDetailsActivity).partnerName
          // The loading state spans the activity root. It is cleared by the initiate or status
          // observers, or by the gateway callbacks.
          binding?.btPayNow?.showLoading((requireActivity() as PaymentDetailsActivity).binding?.root)
          // The order reference falls back to an empty string when the activity has none. The
          // reply arrives through initiateResult in observeViewModel.
          viewModel.initiatePayment(
            selectedAmount,
            totalAmount,
            surcharge,
            partnerName,
            (requireActivity() as PaymentDetailsActivity).orderReferenceNumber
              ?: "",
            "PAYMENT_GATEWAY"
          )

        }
      }
    }
  }

  // <editor-fold desc="Payment Listener: Razorpay - Start">
  override fun onPaymentSuccess(p0: String?) {
    // Razorpay success only hands over the payment id p0. The button is re-enabled here, and the
    // outcome is confirmed through the server status query below.
    binding?.btPayNow?.hideLoading(binding?.root)
    InputMethodHelper.hideKeyboard(requireActivity())

    setPayButtonLoading(true)

    AppLogger.logInfoWithTag("dfsdfgjdsfReason", viewModel.initiateResponse?.razorpayData?.notes?.paymentReason)
    AppLogger.logInfoWithTag("dfsdfgjdsfReferenceNumber", viewModel.initiateResponse?.payment?.paymentReferenceNumber)
    AppLogger.logInfoWithTag("dfsdfgjdsfP0",p0)
    AppLogger.logInfoWithTag("dfsdfgjdsfRRefNumber", viewModel.initiateResponse?.razorpayData?.razorpayReferenceNumber)

    // Request the payment status only when all references are present
    if (!viewModel.initiateResponse?.razorpayData?.notes?.paymentReason.isNullOrBlank() &&
      !viewModel.initiateResponse?.payment?.paymentReferenceNumber.isNullOrBlank() &&
      !p0.isNullOrBlank() &&
      !viewModel.initiateResponse?.razorpayData?.razorpayReferenceNumber.isNullOrBlank()
    ) {
      val jsonBody = HashMap<String, String>()
      jsonBody["payment_reference_number"] = viewModel.initiateResponse?.payment?.paymentReferenceNumber ?: ""

      (requireActivity() as PaymentDetailsActivity).gatewayEnabled = true
      // The gatewayEnabled flag set just above stays true until statusResult resolves. The query
      // uses the server's payment reference; the Razorpay id p0 only has to be non-blank.
      viewModel.fetchPaymentStatus(
        paymentId = viewModel.initiateResponse?.payment?.paymentReferenceNumber ?: "",
        orderRefNo = (requireActivity() as PaymentDetailsActivity).orderReferenceNumber ?: ""
      )
      return
    }
    // Reached when any of the four values is blank; no status is fetched, so only the toast tells
    // the user.
    MessageHelper.showLongToast(requireActivity(), getString(R.string.some_error_occurred))
  }

  /**
   * Re-enables the whole activity view tree and the pay button so the user can try again. No
   * status query is made on this path.
   */
  override fun onPaymentError(p0: Int, p1: String?) {
    AppLogger.logInfoWithTag("Razorpay onPaymentError", "p0: $p0, p1: $p1")
    (requireActivity() as PaymentDetailsActivity).binding?.root?.let {
      ViewUtils2.setEnabledRecursively(it, isEnabled = true)
    }
    binding?.btPayNow?.hideLoading(binding?.root)
    setPayButtonLoading(true)
  }
  // </editor-fold> Razorpay - End

  // <editor-fold desc="Payment Listener: CashFree - Start">
  override fun onPaymentVerify(order_id: String?) {
    // Cashfree only reports the order id here, so the outcome comes from the server status check
    // using the stored initiate response.
    checkPaymentStatus()
  }

  /**
   * Unlike PayU failure, no status check follows: the failure screen opens directly with
   * Cashfree's order id.
   */
  override fun onPaymentFailure(error: CFErrorResponse?, order_id: String?) {
    AppLogger.logWarningWithTag("CFPG", Gson().toJson(error))
    val eventName = "T2C_${
      ViewUtils2.capitalizeFirst(activity?.intent?.getStringExtra("product_type").toString())
    }_Payment_Failed"
    AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
    AnalyticsLogger.logEvent2(
      requireActivity(),
      eventName,
      null
    )
    (requireActivity() as PaymentDetailsActivity).openPaymentFailure(order_id)
    binding?.btPayNow?.hideLoading(binding?.root)
    (requireActivity() as PaymentDetailsActivity).binding?.root?.let {
      ViewUtils2.setEnabledRecursively(it, isEnabled = true)
    }

    // Launched through lifecycleScope on the main dispatcher, so it runs on the UI thread and is
    // dropped once the fragment's lifecycle has ended.
    lifecycleScope.launch(Dispatchers.Main) {
      setPayButtonLoading(true)
    }
  }
  // </editor-fold> CashFree - End

  // <editor-fold desc="Payment Listener: PayU - Start">
  fun getPayuConfig(): PayUCheckoutProConfig {
    // Builds a fresh config for each launch, with the splash drawable as the logo and the same
    // value for both timeouts.
    val checkoutProConfig = PayUCheckoutProConfig()
    checkoutProConfig.merchantLogo = R.drawable.splash
    checkoutProConfig.waitingTime = 30000
    checkoutProConfig.merchantResponseTimeout = 30000
    return checkoutProConfig
  }

  /**
   * Receives all PayU Checkout Pro events. Success and failure both end in checkPaymentStatus,
   * while cancel and error only restore the UI and show a message.
   */
  private val payuListener = object : PayUCheckoutProListener {
    override fun onPaymentSuccess(response: Any) {
      checkPaymentStatus()
    }

    override fun onPaymentFailure(response: Any) {
      val eventName = "T2C_${
        ViewUtils2.capitalizeFirst(activity?.intent?.getStringExtra("product_type").toString())
      }_Payment_Failed"
      AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
      AnalyticsLogger.logEvent2(
        requireActivity(),
        eventName,
        null
      )
      binding?.btPayNow?.hideLoading(binding?.root)
      (requireActivity() as PaymentDetailsActivity).binding?.root?.let {
        ViewUtils2.setEnabledRecursively(it, isEnabled = true)
      }
      // The server status is queried even after a reported failure, so the final screen follows
      // the server's view of the payment.
      checkPaymentStatus()
    }

    override fun onPaymentCancel(isTxnInitiated: Boolean) {
      binding?.btPayNow?.hideLoading(binding?.root)
      val eventName = "T2C_${
        ViewUtils2.capitalizeFirst(activity?.intent?.getStringExtra("product_type").toString())
      }_Payment_Failed"
      AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
      AnalyticsLogger.logEvent2(
        requireActivity(),
        eventName,
        null
      )
      (requireActivity() as PaymentDetailsActivity).binding?.root?.let {
        ViewUtils2.setEnabledRecursively(it, isEnabled = true)
      }
      setPayButtonLoading(true)
      MessageHelper.showSnackbar(
        binding?.root,
        resources.getString(R.string.txn_cancelled_by_user)
      )
    }

    override fun onError(errorResponse: ErrorResponse) {
      binding?.btPayNow?.hideLoading(binding?.root)
      (requireActivity() as PaymentDetailsActivity).binding?.root?.let {
        ViewUtils2.setEnabledRecursively(it, isEnabled = true)
      }

      AppLogger.logInfoWithTag("PayU onError", Gson().toJson(errorResponse, ErrorResponse::class.java))

      // Falls back to the generic string when PayU gives a null or empty errorMessage.
      val errorMsg = errorResponse.errorMessage
      MessageHelper.showSnackbar(
        binding?.root,
        if (errorMsg.isNullOrEmpty()) {
          resources.getString(R.string.some_error_occurred)
        } else {
          errorMsg
        }
      )
    }

    override fun setWebViewProperties(webView: WebView?, bank: Any?) {}

    // PayU asks for each hash by name and passes the string to hash. The hash itself comes from
    // the server through viewModel.generateHash, tied to the current payment reference and reason.
    override fun generateHash(
      params: HashMap<String, String?>,
      hashGenerationListener: PayUHashGenerationListener
    ) {
      val hashName = params["hashName"]
      val hashData = params["hashString"]
      AppLogger.logInfoWithTag("PayU HashData String", hashData)

      // If either the name or the string is empty, nothing is sent and the listener receives no
      // hash.
      if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
        // Create the request body
        val jsonBody = ArrayMap<String, String>()
        jsonBody["payment_reference_number"] = viewModel.initiateResponse?.payment?.paymentReferenceNumber ?: ""
        jsonBody["payu_hash_string"] = hashData ?: ""
        jsonBody["reason"] = viewModel.initiateResponse?.payment?.paymentRequestReason ?: ""

        // The ArrayMap is cast to Map so the JSONObject map constructor is used. The three fields
        // become a JSON body with the configured JSON media type.
        val requestBody = JSONObject(jsonBody as Map<*, *>).toString()
            .toRequestBody(AppConfig.jsonMediaType())

        // lifecycleScope runs on the main thread, so the call is moved to IO. The listener is then
        // called back with a single entry keyed by the requested hashName.
        lifecycleScope.launch {
          val generatedHash = withContext(Dispatchers.IO) {
            viewModel.generateHash(requestBody)
          }
          hashGenerationListener.onHashGenerated(hashMapOf(hashName!! to generatedHash))
        }
      }
    }
  }

  /**
   * Opens PayU Checkout Pro with the params from buildPayuParams; every result comes back through
   * payuListener.
   */
  fun launchPayUCheckout(payuPaymentParams: PayUPaymentParams) {
    PayUCheckoutPro.open(
      requireActivity(),
      payuPaymentParams,
      getPayuConfig(),
      payuListener
    )
  }
  // </editor-fold> PayU - End

  override fun onRetry() {
    // read arguments
    readArguments()
    // observe view-model changes
    observeViewModel()
    // initialize listeners
    bindListeners()

    // cash-free: register callback
    try {
      // Registers this fragment for Cashfree results. A CFException here is only reported, and
      // Cashfree outcomes then do not reach onPaymentVerify or onPaymentFailure.
      CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
    } catch (e: CFException) {
      ErrorReporter.reportError(e)
    }
  }

  /**
   * Observes changes in the ViewModel.
   *
   * This function sets up observers on various LiveData objects in the ViewModel.
   * When these LiveData objects are updated, the observers execute the associated code blocks.
   */
  private fun observeViewModel() {
    with(viewModel) {
      // LOADING is not handled here because the Pay Now tap has already shown the loading state.
      initiateResult.observe(this@PaymentGatewayFragment) { state ->
        state ?: return@observe
        when ( state.status) {
          // A payload that isn't an InitiatePaymentDTO becomes null, which onInitiatePaymentResult
          // treats as a failure.
          Status2.SUCCESS -> onInitiatePaymentResult(state.data as? InitiatePaymentDTO)
          Status2.ERROR -> {
            MessageHelper.showLongToast(requireActivity(), state.message)
            binding?.btPayNow?.hideLoading((requireActivity() as PaymentDetailsActivity).binding?.root)
          }
          else -> {}
        }
      }

      statusResult.observe(this@PaymentGatewayFragment) { state ->
        state ?: return@observe

        when ( state.status) {
          // SUCCESS and ERROR both clear gatewayEnabled, closing the window opened when the status
          // fetch started.
          Status2.SUCCESS -> {
            (requireActivity() as PaymentDetailsActivity).gatewayEnabled = false
            onVerifyPaymentResult(state.data as? VerifyPaymentDTO)
            binding?.btPayNow?.hideLoading((requireActivity() as PaymentDetailsActivity).binding?.root)
          }
          Status2.ERROR -> {
            val eventName = "T2C_${
              ViewUtils2.capitalizeFirst(activity?.intent?.getStringExtra("product_type").toString())
            }_Payment_Failed"
            AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
            AnalyticsLogger.logEvent2(
              requireActivity(),
              eventName,
              null
            )
            (requireActivity() as PaymentDetailsActivity).gatewayEnabled = false
            binding?.btPayNow?.hideLoading((requireActivity() as PaymentDetailsActivity).binding?.root)
            MessageHelper.showLongToast(requireActivity(), state.message)
          }
          Status2.LOADING -> {
            // LOADING shows the spinner again, since the gateway callbacks clear it before
            // fetching the status.
            binding?.btPayNow?.showLoading((requireActivity() as PaymentDetailsActivity).binding?.root)
          }
          else -> {}
        }
      }
    }
  }

  /**
   * Binds event listeners to views in the fragment.
   *
   * This function sets up click listeners for the payment gateway container and the pay button.
   */
  private fun bindListeners() {
    binding?.rootContainer?.setOnClickListener(this)
    binding?.btPayNow?.setOnClickListener(this)
  }

  /**
   * Handles the result of an initiated payment.
   *
   * This function processes the [InitiatePaymentDTO] object received from the initiation process.
   * Depending on the success or failure, it takes appropriate actions, such as storing the response,
   * launching the payment flow, or displaying an error message.
   **/
  private fun onInitiatePaymentResult(initiatePaymentDTO: InitiatePaymentDTO?) {
    initiatePaymentDTO?.apply {
      if (success == true) {
        // Stored before launching so the gateway callbacks and checkPaymentStatus can read the
        // payment reference.
        viewModel.initiateResponse = initiatePaymentDTO.data
        initiatePaymentFlow(this, (requireActivity() as PaymentDetailsActivity).totalAmount, AppPreferences.getUser())
        return
      } else {
        MessageHelper.showLongToast(requireActivity(), message)
        val payButton = binding?.btPayNow
        // When the binding is gone, control falls through to the generic message below, so two
        // toasts appear.
        if (payButton != null) {
          payButton.hideLoading(binding?.root)
          return
        }
      }
    }
    // Reached for a null DTO, or for the unbound case above. The user sees a generic error and the
    // button stops loading.
    MessageHelper.showLongToast(requireActivity(), getString(R.string.something_went_wrong))
    binding?.btPayNow?.hideLoading(binding?.root)
  }

  // <editor-fold desc="Initiate Pay- Start">
  private fun initiatePaymentFlow(response: InitiatePaymentDTO, totalAmount: Double, userObject: UserDetailDTO?) {
    // The connectivity check comes first. Without a connection no gateway opens, and the button
    // and pay section are restored.
    if (NetworkUtils.isConnected(activity)) { // Enabled Checking Internet connection
      val data = response.data

      // The first gateway with a non-blank key or token wins, in the order Razorpay, Cashfree,
      // PayU. For example, a reply carrying both a Razorpay key and a Cashfree token opens only
      // Razorpay.
      when {
        // Open Razor Pay - Payment Gateway
        !data?.razorpayData?.key.isNullOrBlank() -> {
          val checkout = Checkout()
          checkout.setKeyID(data?.razorpayData?.key)
          try {
            val payLoad = JSONObject()
            payLoad.put("name", data?.razorpayData?.name)
            payLoad.put("description", data?.razorpayData?.description)
            payLoad.put("currency", "INR")
            payLoad.put("method.emi", false)
            payLoad.put("email", userObject?.email)
            payLoad.put("contact", userObject?.mobileNumber)
            val notes = JSONObject()
            notes.put("razorpay_reference_number", data?.razorpayData?.notes?.razorpayReferenceNumber ?: "")
            notes.put("payment_reason", data?.razorpayData?.notes?.paymentReason ?: "")
            payLoad.put("notes", notes)
            payLoad.put("order_id", data?.razorpayData?.razorpayOrderId)
            // The amount is multiplied by 100 as a Double; for example, a total of 499.5 is sent
            // as 49950.0.
            payLoad.put("amount", totalAmount * 100) //pass amount
            val hashMap = hashMapOf<String, Any?>()
            hashMap["email"] = userObject?.email
            // toString() on a null mobile number gives the text null here, while the top-level
            // contact above is put as null.
            hashMap["contact"] = userObject?.mobileNumber.toString()
            hashMap["name"] = userObject?.name
            payLoad.put("prefill", JSONObject(hashMap as Map<*, *>))
            checkout.open(activity, payLoad)
          } catch (e: Exception) {
            setPayButtonLoading(true)
            ErrorReporter.recordException2(e)
          }
        }

        // Open Cash-Free Payment Gateway
        !data?.cashFreeData?.txnToken.isNullOrBlank() -> {
          try {
            // The Cashfree txnToken is used as the payment session id. toString() turns a null
            // order id into the text null.
            val session = CFSession.CFSessionBuilder()
              .setEnvironment(getEnvironment())
              .setPaymentSessionID(data?.cashFreeData?.txnToken.toString())
              .setOrderId(data?.cashFreeData?.orderId.toString())
              .build()

            val dropPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
              .setSession(session)
              .build()
            CFPaymentGatewayService.getInstance().doPayment(
              requireContext(),
              dropPayment
            )
          } catch (e: Exception) {
            ErrorReporter.reportError(e)
          }
        }

        // Open PayU Payment Gateway
        !(data?.payuData?.key.isNullOrBlank()) -> {
          launchPayUCheckout(buildPayuParams(data))
        }
        else -> {
          (requireActivity() as PaymentDetailsActivity).binding?.root?.let {
            ViewUtils2.setEnabledRecursively(it, isEnabled = true)
          }
          // With no usable gateway data, the view tree, loading state and button are restored, and
          // restorePayButton toggles the pay section.
          binding?.btPayNow?.hideLoading(binding?.root)
          MessageHelper.showLongToast(requireActivity(), getString(R.string.some_error_occurred))
          setPayButtonLoading(true)
          restorePayButton()
        }
      }
    } else { // No internet connection
      // Offline: nothing is launched and the stored initiate response stays set until the next
      // initiation replaces it.
      MessageHelper.showLongToast(requireActivity(), getString(R.string.no_internet_connection))
      setPayButtonLoading(true)
      restorePayButton()
    }
  }
  // </editor-fold> Initiate Pay- End

  // <editor-fold desc="Verify Pay - Start">
  private fun onVerifyPaymentResult(response: VerifyPaymentDTO?) {
    // Opens the success screen only when the reply succeeded, matches the stored reference and
    // reports PAID. An unsuccessful reply opens the failure screen, and responseCode 203
    // suppresses both screens.
    if (response != null) {
      if (response.success == true) {
        // References compare case-insensitively. String?.equals treats two nulls as equal, so a
        // null reference on both sides also passes.
        if (response.data?.paymentDetails?.paymentReferenceNumber.equals(viewModel.initiateResponse?.payment?.paymentReferenceNumber, true)) {
          // For example, status paid with code 200 opens the success screen, while the same status
          // with code 203, or status PENDING, opens nothing.
          if (!response.data?.paymentDetails?.status.isNullOrEmpty() && response.data?.paymentDetails?.status.equals("PAID", true)
            && (response.responseCode == null || response.responseCode != 203)) {
            val eventName = "T2C_${
              ViewUtils2.capitalizeFirst(activity?.intent?.getStringExtra("product_type").toString())
            }_Payment_Success"
            AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
            AnalyticsLogger.logEvent2(requireActivity(), eventName, null)
            (requireActivity() as PaymentDetailsActivity).openPaymentSuccess(response.data?.paymentDetails?.paymentReferenceNumber)
          }
        }
      } else {
        // An unsuccessful reply opens the failure screen unless responseCode is 203, in which case
        // no screen opens.
        if (response.responseCode == null || response.responseCode != 203) {
          val eventName = "T2C_${
            ViewUtils2.capitalizeFirst(activity?.intent?.getStringExtra("product_type").toString())
          }_Payment_Failed"
          AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
          AnalyticsLogger.logEvent2(requireActivity(), eventName, null)
          (requireActivity() as PaymentDetailsActivity).openPaymentFailure(response.data?.paymentDetails?.paymentReferenceNumber)
        }
      }
    }
    // Runs on every path, so the button is re-enabled and the stored response cleared even when no
    // screen opened. A later callback then fails the non-blank check in checkPaymentStatus.
    setPayButtonLoading(true)
    viewModel.initiateResponse = null
  }
  // </editor-fold> Verify Pay- End

  // <editor-fold desc="Util Method - Start">
  private fun buildPayuParams(data: InitiatePaymentDTO.Data?): PayUPaymentParams {
    return PayUPaymentParams.Builder()
      .setAmount(data?.payuData?.amount.toString())
      .setIsProduction(isProduction())
      .setKey(data?.payuData?.key)
      .setProductInfo(data?.payuData?.productinfo)
      .setPhone(data?.payuData?.phone.toString())
      .setTransactionId(data?.payuData?.txnid)
      .setFirstName(data?.payuData?.firstname)
      .setEmail(data?.payuData?.email)
      .setUserCredential(data?.payuData?.key + ":" + data?.payuData?.email)
      .setSurl(data?.payuData?.surl)
      .setFurl(data?.payuData?.furl)
      .build()
  }

  /**
   * Only opens the fee section; false leaves the current state as it is.
   */
  fun expandIfNeeded(expand: Boolean) {
    if (expand) {
      setConvenienceFeeVisible(visible = true)
    }
  }

  /**
   * Returns quietly if either the scroll view or the button is unavailable.
   */
  private fun scrollToPayButton() {
    val scrollView = (requireActivity() as PaymentDetailsActivity).binding?.svMain ?: return
    val payButton = binding?.btPayNow ?: return
    // The scroll target is the pay button's top, measured within the scroll view's content.
    val buttonLocation = IntArray(2)
    val scrollLocation = IntArray(2)
    payButton.getLocationOnScreen(buttonLocation)
    scrollView.getLocationOnScreen(scrollLocation)
    // Converts screen positions into a scroll offset. For example, scrollY 200, button top 1400
    // and scroll view top 300 give a target of 200 + 1400 - 300 = 1300.
    scrollView.smoothScrollTo(0, scrollView.scrollY + buttonLocation[1] - scrollLocation[1])
  }

  /**
   * Passing false disables the button and applies setDisabled; true enables it again through
   * enable().
   */
  fun setPayButtonLoading(isEnabled: Boolean) {
    val payButton = binding?.btPayNow
    payButton?.isEnabled = isEnabled
    if (isEnabled.not()) {
      payButton?.setDisabled()
    } else payButton?.enable()
  }

  /**
   * Works as a toggle: a visible pay button collapses the section, otherwise the button is
   * enabled, the arrow points up and the activity is asked to select this payment mode.
   */
  fun restorePayButton() {
    if (binding?.btPayNow?.visibility == View.VISIBLE) {
      setConvenienceFeeVisible(visible = false)
    } else {
      setPayButtonLoading(true)
      binding?.lblOtherPayment?.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        R.drawable.ic_arrow_square_up,
        0
      )
      (requireActivity() as PaymentDetailsActivity).selectPaymentMode(11, "PAYMENT_GATEWAY")
    }
  }

  fun setConvenienceFeeVisible(visible: Boolean) {
    // Returns early when the fragment is not attached, since getString below needs a context.
    if (!isAdded) return

    // The progress indicator is hidden whichever way the section turns.
    binding?.progressMain?.visibility = View.GONE

    if (binding != null) {
      if (visible) {
        binding?.lblOtherPayment?.setCompoundDrawablesWithIntrinsicBounds(
          0,
          0,
          R.drawable.ic_arrow_square_up,
          0
        )
        // The surcharge fills the placeholder as text, so 2.5 shows as 2.5 and a null surcharge
        // would show null.
        binding?.tvConvenienceFee?.text = getString(
          R.string.convenience_fees_will_be_applied,
          surcharge.toString()
        )
        binding?.tvConvenienceFee?.visibility = View.VISIBLE
        binding?.btPayNow?.visibility = View.VISIBLE
      } else {
        binding?.lblOtherPayment?.setCompoundDrawablesWithIntrinsicBounds(
          0,
          0,
          R.drawable.ic_arrow_square_down,
          0
        )
        binding?.tvConvenienceFee?.visibility = View.GONE
        binding?.btPayNow?.visibility = View.GONE
      }
    }
  }

  /**
   * Shared by the Cashfree verify callback and the PayU success and failure callbacks. It clears
   * loading first, then starts the status fetch that statusResult handles.
   */
  fun checkPaymentStatus() {
    binding?.btPayNow?.hideLoading(binding?.root)

    // Requires paymentRequestReason, while the Razorpay path checks the notes reason instead; both
    // need the payment reference.
    if (!viewModel.initiateResponse?.payment?.paymentRequestReason.isNullOrBlank() &&
      !viewModel.initiateResponse?.payment?.paymentReferenceNumber.isNullOrBlank()) {
      (requireActivity() as PaymentDetailsActivity).gatewayEnabled = true
      viewModel.fetchPaymentStatus(
        paymentId = viewModel.initiateResponse?.payment?.paymentReferenceNumber ?: "",
        orderRefNo = (requireActivity() as PaymentDetailsActivity).orderReferenceNumber ?: ""
      )
    } else {
      MessageHelper.showLongToast(requireActivity(), getString(R.string.some_error_occurred))
      return
    }
  }

  /**
   * The Cashfree session always targets the production environment.
   */
  fun getEnvironment(): CFSession.Environment {
    return CFSession.Environment.PRODUCTION
  }

  /**
   * PayU counterpart of getEnvironment, passed to setIsProduction in buildPayuParams.
   */
  fun isProduction() = true

  /**
   * Inflates this fragment's view binding from layoutInflater for the base class.
   */
  override fun getResult() = FragmentPaymentGatewayBinding.inflate(layoutInflater)
  // </editor-fold>
}
