/*
 * Shows a five-minute countdown while a UPI payment is pending, polls the payment status through
 * PaymentViewModel, and opens PaymentStatusActivity on success, rejection, cancellation or
 * timeout. onRetry reads the launch extras, starts observing statusResult, and launches an IO
 * coroutine that ticks the timer and calls verifyPayment at widening intervals. Each status result
 * reaches handleVerifyResponse on the main thread, which compares the returned reference number
 * with the one from the extras. The loop and the handler share isUpiPayment and remainingSeconds:
 * clearing the first stops polling, and a zero in the second turns a still-pending reply into a
 * failure.
 */
package co.talvelin.dvgdi.presentation.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.AppUtils
import co.talvelin.dvgdi.common.utils.ErrorReporter
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.common.utils.capitalizeFirst
import co.talvelin.dvgdi.data.remote.model.VerifyPaymentDTO
import co.talvelin.dvgdi.databinding.ActivityUpipaymentWaitingBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.ceil

@AndroidEntryPoint
class UPIPaymentWaitingActivity : Hilt_UPIPaymentWaitingActivity<ActivityUpipaymentWaitingBinding>() {

  companion object

  /**
   * Starts as an empty bundle and is replaced in readIntentExtras; every reference-number lookup
   * falls back to an empty string when the key is absent.
   */
  private var extras: Bundle? = Bundle()
  private var tabName: String? = null

  private val viewModel: PaymentViewModel by viewModels()

  private var timerJob: Job? = null

  /**
   * Filled from the extras; when false, the polling loop stops at its first check, and a PAID
   * reply sets it to false so no further polls go out.
   */
  private var isUpiPayment: Boolean = false
  private var upiId: String? = null
  private var amount: String? = null

  /**
   * Registered when the activity is constructed, because the result API requires registration
   * before the activity starts; it receives the PaymentStatusActivity launched for a PAID reply.
   */
  private val resultLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult(),
  ) { result ->
    finishWithResult(result)
  }

  override fun getResult(): ActivityUpipaymentWaitingBinding =
    ActivityUpipaymentWaitingBinding.inflate(layoutInflater)

  /**
   * Builds the screen and starts the countdown; readIntentExtras must run before the address,
   * amount and loop code below, since they read the fields it fills.
   */
  override fun onRetry() {
    setupToolbar(
      getString(R.string.payment),
      com.google.android.material.R.drawable.ic_arrow_back_black_24,
    )
    readIntentExtras()
    observeState()

    // Back navigation never leaves the screen directly; it always asks for confirmation through
    // showCancelDialog.
    onBackPressedDispatcher.addCallback(
      this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          showCancelDialog()
        }
      },
    )

    // UPI address line
    upiId?.let { handle ->
      when {
        // A handle longer than seven characters is shown without its first seven characters, and a
        // shorter non-empty one loses its first two; a null upiId leaves the line unchanged.
        handle.isNotEmpty() && handle.length > 7 -> {
          binding?.tvUpiAddress?.text = getString(
            R.string.upi_line_long,
            handle.substring(7, handle.length),
          )
        }
        handle.isNotEmpty() -> {
          binding?.tvUpiAddress?.text = getString(
            R.string.upi_line_short,
            handle.substring(2, handle.length),
          )
        }
        else -> binding?.tvUpiAddress?.text = getString(R.string.upi_line_empty)
      }
    }

    // Amount line
    binding?.tvPaymentAmount?.text =
      resources.getString(
        R.string.rupees_icon_pending,
        amount,
      )

    // Countdown starting point (5 min)
    val countdown = 5 * 60

    // Runs on IO so the one-second delays stay off the UI thread; each display update switches to
    // Main.
    timerJob = lifecycleScope.launch(Dispatchers.IO) {
      try {
        val minutes = countdown / 60
        val seconds = countdown % 60
        updateTimerDisplay(minutes, seconds)

        // Second 300 (05:00) is drawn before the loop, and 04:59 is drawn after the first delay,
        // so the loop starts at 299.
        var refreshTime = (countdown - 1)
        var pollingTime = 6.0

        delay(1000)
        updateTimerDisplay(refreshTime / 60, refreshTime % 60)
        // The poll interval is 6/pollingTime*10 seconds. pollingTime goes 6, 3, 2, 1 at
        // refreshTime 240, 180 and 120 (ceil(1.5)=2, ceil(0.5)=1), so polls come every 10 s, then
        // every 20, 30 and finally 60 s. For example, at 240 the 10 s check fires before the
        // halving, and the next poll is at 220.
        while (true) {
          // Verification interval in seconds grows as pollingTime is halved every minute
          if (refreshTime % (6.0 / pollingTime * 10).toInt() == 0) {
            if (isUpiPayment) {
              verifyPayment()
            } else {
              break
            }
          }
          if (refreshTime % 60 == 0) {
            pollingTime = ceil(pollingTime / 2)
          }
          // Written after this second's poll is issued, so the poll sent at 0 returns with
          // remainingSeconds already at 0 and is treated as a timeout unless it reports PAID,
          // REJECT or CANCELLED.
          remainingSeconds = refreshTime
          if (refreshTime <= 0) {
            break
          }

          delay(1000)
          refreshTime--
          updateTimerDisplay(refreshTime / 60, refreshTime % 60)
        }
      } catch (e: Exception) {
        // Any exception ends the countdown; it is reported but not shown to the user.
        ErrorReporter.recordException(e)
      }
    }
  }

  /**
   * Null until the loop's first pass, then the current countdown value; handleVerifyResponse reads
   * it to detect expiry.
   */
  private var remainingSeconds: Int? = null

  /**
   * Serves rejection, user cancellation and timeout alike: it logs a failure event, opens
   * PaymentStatusActivity marked PAYMENT_FAILURE with the reference number, and finishes so back
   * does not return here.
   */
  private fun navigateToPaymentStatus(isRejected: Boolean) {
    // A missing product_type extra becomes the text "null" here, because toString is called on a
    // nullable value.
    val eventName =
      "T2C_" +
        capitalizeFirst(intent?.getStringExtra("product_type").toString()) +
        "_Payment_Failed"
    AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
    AnalyticsLogger.logEvent2(
      this,
      eventName,
      null,
    )

    val bundle = Bundle()
    bundle.putString("from", "PAYMENT_FAILURE")
    bundle.putString(
      "PAYMENT_REFERENCE_NUMBER",
      extras?.getString("payment_reference_number", "") ?: "",
    )
    NavigationHelper.startActivityWithExtras(
      this,
      bundle,
      PaymentStatusActivity::class.java,
      null,
    )
    finish()
  }

  /**
   * Null results, and statuses other than SUCCESS and ERROR, are ignored.
   */
  private fun observeState() {
    viewModel.statusResult.observe(this) { result ->
      if (result != null) {
        when (result.status) {
          Status2.SUCCESS -> handleVerifyResponse(result.data as VerifyPaymentDTO?)
          Status2.ERROR -> {
            val eventName =
              "T2C_" +
                capitalizeFirst(intent?.getStringExtra("product_type").toString()) +
                "_Payment_Failed"
            AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
            AnalyticsLogger.logEvent2(
              this,
              eventName,
              null,
            )

            MessageHelper.showLongToast(this, result.message)
          }
          else -> Unit
        }
      }
    }
  }

  /**
   * responseCode 0 means the request succeeded, not that the payment did; the paymentDetails
   * status decides the outcome.
   */
  private fun handleVerifyResponse(response: VerifyPaymentDTO?) {
    if (response == null) return
    when (response.responseCode) {
      0 -> {
        AnalyticsLogger.logEvent2(
          this,
          "T2C_" +
            capitalizeFirst(intent?.getStringExtra("product_type").toString()) +
            "_Payment_Success",
          null,
        )

        // A blank or non-matching reference number skips both status checks, leaving only the
        // timeout check.
        val paymentRefId = response.data?.paymentDetails?.paymentReferenceNumber

        if (paymentRefId.isNullOrBlank()) {
          // Do nothing, just move on
        } else if (paymentRefId ==
          (extras?.getString("payment_reference_number", "") ?: "")
        ) {
          val status = response.data?.paymentDetails?.status

          if (status.isNullOrBlank()) {
            // Do nothing, just move on
          } else if (status == "PAID") {
            // Clearing this flag makes the loop break at its next interval check, which ends
            // polling.
            isUpiPayment = false
            val bundle = Bundle()
            bundle.putString("from", "PAYMENT_SUCCESS")
            bundle.putString("tab_name", tabName)
            bundle.putString(
              "PAYMENT_REFERENCE_NUMBER",
              extras?.getString("payment_reference_number", "") ?: "",
            )
            // Started for a result rather than finishing here, so finishWithResult can pass the
            // outcome back to this screen's caller.
            NavigationHelper.launchActivityForResult(
              resultLauncher,
              this@UPIPaymentWaitingActivity,
              bundle,
              PaymentStatusActivity::class.java,
              null,
            )
            return
          }
        }

        if (paymentRefId.isNullOrBlank()) {
          // Do nothing, just move on
        } else if (paymentRefId ==
          (extras?.getString("payment_reference_number", "") ?: "")
        ) {
          val status = response.data?.paymentDetails?.status

          if (status.isNullOrBlank()) {
            // Do nothing, just move on
          } else if (status == "REJECT" ||
            status == "CANCELLED"
          ) {
            navigateToPaymentStatus(true)
            return
          }
        }

        // With no final status, the reply to the last poll (sent at 0) ends the wait as a failure.
        if (remainingSeconds == 0) {
          navigateToPaymentStatus(false)
        }
      }

      // A 401 is passed to AppUtils.handlePendingRestart, with no event or toast.
      401 -> {
        AppUtils.handlePendingRestart(this@UPIPaymentWaitingActivity)
      }

      400 -> {
        val eventName =
          "T2C_" +
            capitalizeFirst(intent?.getStringExtra("product_type").toString()) +
            "_Payment_Failed"
        AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
        AnalyticsLogger.logEvent2(
          this,
          eventName,
          null,
        )

        // A 400 shows the server's message; any other code shows a generic one.
        MessageHelper.showLongToast(this, response.message)
      }

      else -> {
        val eventName =
          "T2C_" +
            capitalizeFirst(intent?.getStringExtra("product_type").toString()) +
            "_Payment_Failed"
        AppLogger.logInfoWithTag("swap-> ", "eventName = $eventName")
        AnalyticsLogger.logEvent2(
          this,
          eventName,
          null,
        )

        MessageHelper.showLongToast(
          this@UPIPaymentWaitingActivity,
          this.resources.getString(R.string.something_went_wrong),
        )
      }
    }
  }

  private fun readIntentExtras() {
    // Missing extras fall back to an empty bundle, so every field gets its default of false or an
    // empty string.
    val bundle = intent.extras ?: Bundle()
    extras = bundle
    isUpiPayment = bundle.getBoolean("isUPIPayment", false)
    upiId = bundle.getString("upi_id", "")
    amount = bundle.getString("amount", "")
    tabName = bundle.getString("tab_name", "")
  }

  private fun finishWithResult(result: ActivityResult) {
    // Only RESULT_OK forwards from and tab_name and closes this screen; any other result leaves it
    // open.
    if (result.resultCode == Activity.RESULT_OK) {
      val intent = Intent()
      intent.putExtra("from", result.data?.getStringExtra("from"))
      intent.putExtra("tab_name", result.data?.getStringExtra("tab_name"))
      setResult(result.resultCode, intent)
      finish()
    }
  }

  private fun verifyPayment() {
    val paymentReferenceNumber = extras?.getString("payment_reference_number", "") ?: ""
    val orderRefNo = extras?.getString("ORDER_REF_NO", "") ?: ""
    // Does not wait for the reply; it arrives later through statusResult in observeState.
    viewModel.fetchPaymentStatus(
      paymentReferenceNumber,
      orderRefNo,
    )
  }

  private fun showCancelDialog() {
    // The positive button is labelled "no" and only dismisses; the negative one, labelled "yes",
    // takes the failure route.
    MaterialAlertDialogBuilder(this, co.talvelin.app.R.style.AlertDialogTheme)
      .setTitle(getString(R.string.alert_cancel_the_payment))
      .setMessage(getString(R.string.message_cancel_payment))
      .setPositiveButton(getString(R.string.no)) { dialog, _ ->
        dialog.dismiss()
      }
      .setNegativeButton(getString(R.string.yes)) { dialog, _ ->
        dialog.dismiss()
        navigateToPaymentStatus(true) // user intentionally cancels
      }
      .show()
  }

  private suspend fun updateTimerDisplay(minutes: Int, seconds: Int) {
    // Called from the IO loop, so views are updated on Main; values are zero-padded to two digits,
    // so 4 becomes 04.
    withContext(Dispatchers.Main) {
      binding?.tvTimerMin?.text = getString(
        R.string.upi_minutes_display,
        String.format(Locale.US, "%02d", minutes),
      )
      binding?.tvTimerSec?.text = getString(
        R.string.upi_seconds_display,
        String.format(Locale.US, "%02d", seconds),
      )
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Stops the countdown so no poll is issued after the screen is gone.
    timerJob?.cancel()
  }
}
