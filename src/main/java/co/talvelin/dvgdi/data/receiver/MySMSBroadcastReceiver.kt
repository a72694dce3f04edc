/*
 * Reads SMS Retriever broadcasts and publishes a six-character code from the message through
 * ObservableHub. Broadcasts with any other action or a non-success status are ignored.
 */
package co.talvelin.dvgdi.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import co.talvelin.dvgdi.common.objects.ObservableHub

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * SMS broadcast receiver
 *
 */
class MySMSBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {

            val extras = intent.extras
            // A missing extras bundle gives a null status, which no branch of the when below
            // matches.
            val status = if(extras!=null) extras.get(SmsRetriever.EXTRA_STATUS) as Status? else null

            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val messageText = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String

                    if(messageText != null && messageText.isNotEmpty()) {
                        // Keep only the text after the first ':' and take the 6-character code
                        val code = messageText.substringAfter(":", "").trim()
                        // For example, "Code: 123456 valid" becomes "123456 valid" and publishes
                        // "123456". A message with no ':' yields "", so nothing is published.
                        if(code.length >= 6) {
                            val otp = code.substring(0, 6)
                            ObservableHub.instance.publish(otp)
                        }
                    }
                }
            }
        }
    }
}
