/*
 * Shows a payment result chosen by the "from" extra, either success or failure, with the reference
 * number taken from the intent, and reports back to the caller through the activity result.
 * onRetry fills the views and records success in isSuccess. It then wires the action button, the
 * tap-to-copy reference and back handling, all of which read that flag. Only success yields
 * RESULT_OK; every other path, including an unknown "from" value, finishes with RESULT_CANCELED.
 */
package co.talvelin.dvgdi.presentation.payment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.databinding.ActivityPaymentStatusBinding
import co.talvelin.dvgdi.presentation.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaymentStatusActivity : Hilt_PaymentStatusActivity<ActivityPaymentStatusBinding>() {

    /**
     * Stays false unless the success branch runs, so failure and an unrecognised or missing "from"
     * value both count as not successful.
     */
    private var isSuccess: Boolean? = false

    override fun getResult(): ActivityPaymentStatusBinding {
        return ActivityPaymentStatusBinding.inflate(layoutInflater)
    }

    override fun onRetry() {
        when (intent.getStringExtra("from")) {
            "PAYMENT_SUCCESS" -> {
                binding?.apply {
                    ivImage.setImageResource(R.drawable.tick_green_circle)
                    textPaymentStatus.text = getString(R.string.payment_success_exclamation)
                    isSuccess = true
                    textPaymentStatusDesc.text = getString(R.string.payment_success_desc)
                    val paymentRef = intent.getStringExtra("PAYMENT_REFERENCE_NUMBER")
                    textPaymentRefNo.text = "Payment ID: $paymentRef"
                    btnAction.text = getString(R.string.text_continue)
                }
            }

            "PAYMENT_FAILURE" -> {
                binding?.apply {
                    ivImage.setImageResource(R.drawable.cross_red_circle)
                    textPaymentStatus.text = getString(R.string.payment_failure_exclamation)
                    textPaymentStatusDesc.text = getString(R.string.payment_failure_desc)
                    val paymentRef = intent.getStringExtra("PAYMENT_REFERENCE_NUMBER")
                    textPaymentRefNo.text = "Payment ID: $paymentRef"
                    btnAction.text = getString(R.string.try_again)
                }
            }
        }
        binding?.btnAction?.setDebouncedClickListener {
            onDoneClicked()
        }
        binding?.textPaymentRefNo?.setDebouncedClickListener {
            onCopyReferenceClicked()
        }
        // Back returns RESULT_OK without data on success, unlike the action button, which also
        // passes tab_name along.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isSuccess == true) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }

        })
    }

    /**
     * On success forwards the incoming tab_name extra, null if absent, in the result intent;
     * failure returns RESULT_CANCELED with no data.
     */
    private fun onDoneClicked() {
        if (isSuccess == true) {
            val resultIntent = Intent()
            resultIntent.putExtra("tab_name", intent.getStringExtra("tab_name"))
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun onCopyReferenceClicked() {
        copyToClipboard(intent.getStringExtra("PAYMENT_REFERENCE_NUMBER"))
    }

    /**
     * Puts the text on the system clipboard under the label "Content copied" and confirms with a
     * short toast. Unlike the click handler, which reads the reference extra, this method is
     * public and copies whatever text it is given.
     */
    fun copyToClipboard(text: String?) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Content copied", text)
        clipboard.setPrimaryClip(clip)
        MessageHelper.showShortToast(this, "Copied")
    }
}
