/*
 * Drives the 3DS payment flow between the SDK session and the UI by turning session callbacks into
 * LiveData events. startPayment initialises the session and collects device details, then emits
 * the PArqResponse, switches to fallback, or ends with an error. proceedToStep records the current
 * PaymentStep, shows loading and registers this object as the session's PaymentListener. onSuccess
 * and onError then branch on that recorded step. Terminal branches clear loading, report to
 * ThreeDSSdk's callback and finish the session, while steps that need more UI work emit on the
 * matching LiveData.
 */
package com.payu.threedsui.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.payu.threedsbase.data.FlowInput
import com.payu.threedsbase.data.PArqResponse
import com.payu.threedsbase.data.apiResponse.TransactionResponse
import com.payu.threedsbase.data.apiResponse.VersionResponse
import com.payu.threedsbase.enums.PaymentStep
import com.payu.threedsbase.enums.TransactionType
import com.payu.threedsbase.interfaces.listeners.PaymentListener
import com.payu.threedsbase.interfaces.listeners.ResponseListener
import com.payu.threedsui.ThreeDSSdk
import org.json.JSONObject

class ThreeDSViewModel(application: Application) : AndroidViewModel(application),
    PaymentListener {
    /**
     * Set by proceedToStep. onSuccess and onError read incoming data according to this step, so it
     * must be set before the session calls back.
     */
    var flow: PaymentStep? = null

    /**
     * These are event channels observed by the UI. Values are assigned with .value, so every
     * method here must run on the main thread.
     */
    var arqResponseLiveData = MutableLiveData<Any?>()
    var versionLiveData = MutableLiveData<Any?>()
    val loadingLiveData = MutableLiveData<Any?>()
    val statusLiveData = MutableLiveData<Any?>()
    val fallbackLiveData = MutableLiveData<Any?>()
    val challengeLiveData = MutableLiveData<Any?>()
    val authorizeLiveData = MutableLiveData<Any?>()
    val paymentLiveData = MutableLiveData<Any?>()
    val authenticateLiveData = MutableLiveData<Any?>()

    /**
     * implemented interface to get the callback from sdk regarding the request of binInfo
     */
    override fun requestBinInfo(params: HashMap<String, Any?>, listener: ResponseListener) {
        // The !! throws if no callback has been set on ThreeDSSdk.
        ThreeDSSdk.instance.callback!!.requestBinInfo(params, listener)
    }

    /**
     * Implemented interface to get the callback from sdk regarding the any error
     */
    override fun onError(code: Int, message: String?) {
        val sdk = ThreeDSSdk.instance
        // An error during BinInfo with fallback enabled hands over to fallback instead of ending
        // the flow, and the loading state is left unchanged.
        if (sdk.session.isFallbackEnabled && flow === PaymentStep.BinInfo) {
            fallbackLiveData.value = true
        } else {
            loadingLiveData.value = false
            // Code 5 is reported to the host as a cancellation, and any other code as an error.
            if (code == 5) {
                sdk.callback?.onPaymentCancel(true)
            } else {
                sdk.callback?.onError(code, message)
            }
            sdk.session?.finish()
        }
    }

    /**
     * Method called at the start of execution of payment flow, it does the necessary validation for the sdk
     */
    fun startPayment(activity: Context, flowInput: FlowInput) {
        val sdk = ThreeDSSdk.instance
        // For both initialise and collectDeviceDetails, a code of 0 means success. The cast
        // requires the Context to be an Activity.
        var result = sdk.session.initialise(activity as Activity)
        if (result.code == 0) {
            result = sdk.session.collectDeviceDetails(flowInput)
            if (result.code == 0) {
                arqResponseLiveData.value = result.data as PArqResponse
            } else {
                // With fallback enabled, the method returns here, leaving loading and the session
                // to the fallback handling.
                if (sdk.session.isFallbackEnabled) {
                    fallbackLiveData.value = true
                    return
                }
                loadingLiveData.value = false
                // The flow is marked completed before the error is reported and the session
                // finished.
                sdk.session.markFlowCompleted(
                    "Device Details",
                    "Flow Completed marked because fallback was not passed by merchant"
                )
                sdk.callback!!.onError(result.code, result.message)
                sdk.session.finish()
            }
        } else {
            if (sdk.session.isFallbackEnabled) {
                fallbackLiveData.value = true
                return
            }
            loadingLiveData.value = false
            sdk.session.markFlowCompleted(
                "SDK Initialisation",
                "Flow Completed marked because fallback was not passed by merchant"
            )
            sdk.callback!!.onError(result.code, result.message)
            sdk.session.finish()
        }
    }

    /***
     * Method Calls to the next payment step and set the PaymentListener as callback .
     */
    fun proceedToStep(flow: PaymentStep?) {
        // The step is stored before the listener is registered, so any callback sees the step it
        // belongs to.
        this.flow = flow
        loadingLiveData.value = true
        ThreeDSSdk.instance.session.setPaymentListener(this)
    }

    /**
     * implemented interface to get the callback from sdk regarding the success of payment step
     */
    override fun onSuccess(data: Any?) {
        when (flow) {
            PaymentStep.BinInfo -> {
                //check the data for the card is supported for 3DS2.0 version or not
                val versionResponse = data as VersionResponse
                // Only a non-empty version starting with "2." counts as supported. For example,
                // "2.1.0" is stored on paymentParams and emitted, while "1.0.2" or a missing
                // version goes to fallback or to error 106.
                if (!(versionResponse?.version.isNullOrEmpty()) && versionResponse?.version?.startsWith(
                        "2."
                    )!!
                ) {
                    ThreeDSSdk.instance.session?.paymentParams?.setThreeDSVersion(versionResponse?.version)
                    versionLiveData.value = data
                } else {
                    val sdkInstance = ThreeDSSdk.instance
                    if (sdkInstance.session.isFallbackEnabled) {
                        loadingLiveData.value = false
                        fallbackLiveData.value = true
                    } else {
                        loadingLiveData.value = false
                        sdkInstance.callback!!.onError(
                            106,
                            "Card is not supported on 3DS2.0 flow"
                        )
                        sdkInstance.session.finish()
                    }
                }
            }
            PaymentStep.InitiatePayment -> {

                //handle the initiate Payment step of flow i.e to check whether transaction is frictionless or challenge flow
                val response = data as TransactionResponse
                // Frictionless moves straight on to AuthorizePayment, re-registering the listener
                // with loading still shown. Challenge hands the response to the UI, and any other
                // type ends with error code 1.
                if (response.transactionType.equals(TransactionType.Frictionless.value))
                    proceedToStep(PaymentStep.AuthorizePayment)
                else if (response.transactionType.equals(TransactionType.Challenge.value)) {
                    challengeLiveData.value = data
                } else {
                    loadingLiveData.value = false
                    val sdk = ThreeDSSdk.instance
                    sdk.callback!!.onError(
                        1,
                        "Transaction failed"
                    )
                    sdk.session.finish()
                }
            }
            PaymentStep.AuthorizePayment -> {
                //handle for the frictionless flow that is now authorized and result of transaction is received here
                loadingLiveData.value = false
                // The result is parsed from its string form. Only a metaData.statusCode of "E000"
                // counts as success, so "E001", for example, goes to onPaymentFailure. A missing
                // key throws JSONException.
                val obj = JSONObject(data.toString())
                val metaData = obj.getJSONObject("metaData")
                val statusCode = metaData.getString("statusCode")
                if (statusCode != "E000") {
                    ThreeDSSdk.instance.callback?.onPaymentFailure(data)
                } else
                    ThreeDSSdk.instance.callback?.onPaymentSuccess(data)
                ThreeDSSdk.instance.session.finish()
            }
            PaymentStep.AuthenticatePayment -> {
                loadingLiveData.value = false
                val obj = JSONObject(data.toString())
                val status = obj.getString("status")
                // Only status "FAILURE" is a failure, reported with its errorMessage. Any other
                // status counts as success and passes on the whole data.
                if (status == "FAILURE") {
                    val errorString = obj.getString("errorMessage")
                    ThreeDSSdk.instance.callback?.onPaymentFailure(errorString)
                } else {
                    ThreeDSSdk.instance.callback?.onPaymentSuccess(data)
                }
                ThreeDSSdk.instance.session.finish()
            }
            PaymentStep.ChallengeFlow -> {
                loadingLiveData.value = false
                // Only transStatus "Y" continues. The session then decides whether the UI goes to
                // authorization or to authentication.
                val transStatus = data as String?
                if (transStatus == "Y") {
                    if (ThreeDSSdk.instance.session.needsAuthorization())
                        authorizeLiveData.value = true
                    else authenticateLiveData.value = true
                } else {
                    loadingLiveData.value = false
                    val sdk = ThreeDSSdk.instance

                    sdk.callback!!.onError(1, "Transaction failed")
                    sdk.session.finish()
                }
            }
            else -> {
            }
        }
    }
}
