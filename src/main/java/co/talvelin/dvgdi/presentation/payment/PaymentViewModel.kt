package co.talvelin.dvgdi.presentation.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.data.remote.model.GenerateHashDTO
import co.talvelin.dvgdi.data.remote.model.InitiatePaymentDTO
import co.talvelin.dvgdi.domain.use_cases.payment.FetchVpaUseCase
import co.talvelin.dvgdi.domain.use_cases.payment.GeneratePaymentHashUseCase
import co.talvelin.dvgdi.domain.use_cases.payment.SubmitPaymentUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import okhttp3.c0

/**
 * Holds payment state for the payment screens and publishes each use-case result through its own
 * LiveData.
 */
class PaymentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val initiateUseCase: SubmitPaymentUseCase,
    private val statusUseCase: FetchVpaUseCase,
    private val hashUseCase: GeneratePaymentHashUseCase,
) : BaseViewModel() {

    // Values are kept in memory and mirrored into the saved state so they survive process death
    var initiateResponse: InitiatePaymentDTO.Data? = null
        get() = field ?: savedStateHandle.get<InitiatePaymentDTO.Data>(KEY_INITIATE_PAYMENT_RESPONSE_DATA)
        set(value) {
            // The getter falls back to saved state only while this field is null, so assigning
            // null also writes null there to keep both in step.
            field = value
            savedStateHandle.set(KEY_INITIATE_PAYMENT_RESPONSE_DATA, value)
        }

    var paymentMode: String? = null
        get() = field ?: savedStateHandle.get<String>(KEY_PAYMENT_MODE)
        set(value) {
            field = value
            savedStateHandle.set(KEY_PAYMENT_MODE, value)
        }

    var referenceNumber: String? = null
        get() = field ?: savedStateHandle.get<String>(KEY_REFERENCE_NUMBER)
        set(value) {
            field = value
            savedStateHandle.set(KEY_REFERENCE_NUMBER, value)
        }

    private val _initiateResult = MutableLiveData<Resource<Any>>()
    val initiateResult: LiveData<Resource<Any>> = _initiateResult

    private val _statusResult = MutableLiveData<Resource<Any>>()
    val statusResult: LiveData<Resource<Any>> = _statusResult

    /**
     * Suspends until the flow completes and keeps the hash from the last emission. Returns an
     * empty string when nothing is emitted or that emission has no hash, so callers must check for
     * empty.
     */
    suspend fun generateHash(requestBody: c0): String {
        var hashString = ""
        hashUseCase.generateHash(requestBody).collect {
            hashString = (it.data as GenerateHashDTO?)?.hash ?: ""
        }
        return hashString
    }

    fun initiatePayment(
        amount: Double,
        actualAmount: String,
        surchargeAmount: String,
        partner: String,
        orderRefNo: String,
        gateway: String
    ) {
        launch {
            // The same gateway value fills both "gateway" and "payment_receipt_source", and
            // "payer_vpa" is always null here, unlike the UPI collect request.
            initiateUseCase.submitPayment(
                hashMapOf(
                    "reason" to "COURSE_PAYMENT",
                    "amount" to amount.toString(),
                    "actual_amount" to actualAmount,
                    "surcharge_amount" to surchargeAmount,
                    "partner" to partner,
                    "gateway" to gateway,
                    "payment_receipt_source" to gateway,
                    "order_reference_number" to orderRefNo,
                    "source" to "USER",
                    "payment_initiate_source" to "ANDROID_APP",
                    "payer_vpa" to null
                )
            ).collect {
                // postValue allows a background thread, but values posted before the main thread
                // runs are merged, so observers may see only the latest.
                _initiateResult.postValue(it)
            }
        }
    }

    fun fetchPaymentStatus(
        paymentId: String,
        orderRefNo: String
    ) {
        launch {
            statusUseCase.execute(
                hashMapOf(
                    "payment_reference_number" to paymentId,
                    "order_reference_number" to orderRefNo
                )
            ).collect {
                _statusResult.postValue(it)
            }
        }
    }

    /**
     * Sends the same request as fetchPaymentStatus plus the gateway, under both gateway keys.
     */
    fun fetchPaymentStatusForGateway(
        gateway: String,
        paymentId: String,
        orderRefNo: String
    ) {
        launch {
            statusUseCase.execute(
                hashMapOf(
                    "payment_reference_number" to paymentId,
                    "order_reference_number" to orderRefNo,
                    "gateway" to gateway,
                    "payment_receipt_source" to gateway
                )
            ).collect {
                _statusResult.postValue(it)
            }
        }
    }

    companion object {
        const val KEY_PAYMENT_MODE = "payment_mode"
        const val KEY_REFERENCE_NUMBER = "payment_reference_number"
        const val KEY_INITIATE_PAYMENT_RESPONSE_DATA = "payment_initiate_response_data"
    }

}
