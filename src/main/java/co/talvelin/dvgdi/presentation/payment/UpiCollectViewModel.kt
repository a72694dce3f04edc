/*
 * Drives the UPI collect flow: it loads the payment mode, checks a payer's virtual payment address
 * through two use cases, and submits a collect payment. Each action launches a viewModelScope
 * coroutine that collects one use-case flow into its own LiveData on the main thread.
 */
package co.talvelin.dvgdi.presentation.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.payment.GetVpaUseCase
import co.talvelin.dvgdi.domain.use_cases.payment.SaveVpaUseCase
import co.talvelin.dvgdi.domain.use_cases.payment.SubmitPaymentUseCase
import co.talvelin.dvgdi.domain.use_cases.payment.VerifyVpaUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class UpiCollectViewModel @Inject constructor(
    private val paymentModeUseCase: GetVpaUseCase,
    private val vpaVerifyUseCase: SaveVpaUseCase,
    private val vpaLookupUseCase: VerifyVpaUseCase,
    private val initiateUseCase: SubmitPaymentUseCase,
) : ViewModel() {
    /**
     * Passed to GetVpaUseCase as its only argument.
     */
    private val TAG = "PaymentModeUPICollectFragment"

    private val _paymentModeResult = MutableLiveData<Resource<*>>()
    val paymentModeState: LiveData<Resource<*>> = _paymentModeResult

    private val _vpaVerifyResult = MutableLiveData<Resource<*>>()
    val vpaVerifyState: LiveData<Resource<*>> = _vpaVerifyResult

    private val _vpaLookupResult = MutableLiveData<Resource<*>>()
    val vpaLookupState: LiveData<Resource<*>> = _vpaLookupResult

    private val _upiCollectResult = MutableLiveData<Resource<*>>()
    val upiCollectState: LiveData<Resource<*>> = _upiCollectResult

    /**
     * Each emission replaces paymentModeState.
     */
    fun fetchPaymentMode() = viewModelScope.launch {
        paymentModeUseCase.getVpa(TAG).collect {
            _paymentModeResult.value = it
        }
    }

    /**
     * Unlike PaymentViewModel.initiatePayment, this fixes the gateway and receipt source to
     * UPI_COLLECT and sends the payer's address. amount goes through Double.toString, so 250.0
     * becomes "250.0".
     */
    fun initiateUpiCollect(
        amount: Double,
        actualAmount: String,
        surchargeAmount: String,
        partner: String,
        orderRefNo: String,
        payerVpa: String
    ) = viewModelScope.launch {
        initiateUseCase.submitPayment(
            hashMapOf(
                "reason" to "COURSE_PAYMENT",
                "amount" to amount.toString(),
                "actual_amount" to actualAmount,
                "surcharge_amount" to surchargeAmount,
                "partner" to partner,
                "gateway" to "UPI_COLLECT",
                "payment_receipt_source" to "UPI_COLLECT",
                "order_reference_number" to orderRefNo,
                "source" to "USER",
                "payment_initiate_source" to "ANDROID_APP",
                "payer_vpa" to payerVpa
            )
        ).collect {
            _upiCollectResult.value = it
        }
    }

    /**
     * Sends the address through SaveVpaUseCase, with results in vpaVerifyState.
     */
    fun verifyVpa(vpa: String) = viewModelScope.launch {
        vpaVerifyUseCase.execute(
            hashMapOf(
                "vpa" to vpa
            )
        ).collect {
            _vpaVerifyResult.value = it
        }
    }

    /**
     * Sends the same one-entry map as verifyVpa, but through VerifyVpaUseCase, with results in
     * vpaLookupState.
     */
    fun lookupVpa(vpa: String) = viewModelScope.launch {
        vpaLookupUseCase.execute(
            hashMapOf(
                "vpa" to vpa
            )
        ).collect {
            _vpaLookupResult.value = it
        }
    }
}
