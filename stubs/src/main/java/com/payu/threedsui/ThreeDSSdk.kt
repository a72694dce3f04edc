// Stand-in for PayU's 3DS 2.0 SDK (com.payu.threedsui), which the registry does not serve. No card
// can be authenticated here, so no payment goes through: the session cannot be initialised
// (initialise answers a failure), and a step that is started anyway answers "cancelled" (code 5)
// to its listener on the main thread.
package com.payu.threedsui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.payu.threedsbase.data.FlowInput
import com.payu.threedsbase.data.ThreeDSPaymentParams
import com.payu.threedsbase.data.ThreeDSResult
import com.payu.threedsbase.interfaces.listeners.PaymentListener
import com.payu.threedsbase.interfaces.listeners.ResponseListener

class ThreeDSSdk private constructor() {

    /** What the SDK reports to the app. */
    interface Callback {
        fun requestBinInfo(params: HashMap<String, Any?>, listener: ResponseListener)
        fun onPaymentSuccess(data: Any?)
        fun onPaymentFailure(data: Any?)
        fun onPaymentCancel(isTxnInitiated: Boolean)
        fun onError(code: Int, message: String?)
    }

    class Session {
        var isFallbackEnabled: Boolean = false
        val paymentParams: ThreeDSPaymentParams? = ThreeDSPaymentParams()
        private var finished = false

        fun initialise(activity: Activity): ThreeDSResult =
            ThreeDSResult(1, "3DS 2.0 is not available")

        fun collectDeviceDetails(flowInput: FlowInput): ThreeDSResult =
            ThreeDSResult(1, "3DS 2.0 is not available")

        fun markFlowCompleted(step: String, reason: String) {
            finished = true
        }

        fun setPaymentListener(listener: PaymentListener) {
            Handler(Looper.getMainLooper()).post { listener.onError(5, "Payment cancelled") }
        }

        fun needsAuthorization(): Boolean = false

        fun finish() {
            finished = true
        }
    }

    var callback: Callback? = null
    val session = Session()

    companion object {
        val instance: ThreeDSSdk by lazy { ThreeDSSdk() }
    }
}
