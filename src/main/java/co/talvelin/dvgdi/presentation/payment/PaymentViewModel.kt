/*
 * Backs the payment and order-summary screens: each public action builds a request map, calls one
 * use case and collects the returned flow of Resource values into the LiveData that observers
 * read. Payment initiation and status checks go through launch and postValue, while the product,
 * coupon, rewards, state, order and address calls use viewModelScope and set values on the main
 * thread. The payment mode, reference number and initiate response are mirrored into
 * SavedStateHandle so they can be read back after the process is recreated.
 */
package co.talvelin.dvgdi.presentation.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.data.remote.model.GenerateHashDTO
import co.talvelin.dvgdi.data.remote.model.InitiatePaymentDTO
import co.talvelin.dvgdi.domain.use_cases.address.GetAddressListUseCase
import co.talvelin.dvgdi.domain.use_cases.coupon.VerifyCouponUseCase
import co.talvelin.dvgdi.domain.use_cases.order.GetOrdersUseCase
import co.talvelin.dvgdi.domain.use_cases.payment.FetchVpaUseCase
import co.talvelin.dvgdi.domain.use_cases.payment.GeneratePaymentHashUseCase
import co.talvelin.dvgdi.domain.use_cases.payment.PaymentUseCase
import co.talvelin.dvgdi.domain.use_cases.payment.SubmitPaymentUseCase
import co.talvelin.dvgdi.domain.use_cases.product.ProductDetailsUseCase
import co.talvelin.dvgdi.domain.use_cases.state.StateUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.RequestBody

/**
 * Holds payment state for the payment screens and publishes each use-case result through its own
 * LiveData.
 *
 * For the order summary, each call launches a coroutine that collects a use case flow into one
 * LiveData. Every emitted Resource reaches observers, and the last one wins.
 */
@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val initiateUseCase: SubmitPaymentUseCase,
    private val statusUseCase: FetchVpaUseCase,
    private val hashUseCase: GeneratePaymentHashUseCase,
    private val orderUseCase: GetOrdersUseCase,
    private val addressUseCase: GetAddressListUseCase,
    private val couponUseCase: VerifyCouponUseCase,
    private val rewardsUseCase: co.talvelin.app.domain.use_cases.rewards.VerifyCouponUseCase,
    private val productUseCase: ProductDetailsUseCase,
    private val stateUseCase: StateUseCase,
    private val paymentUseCase: PaymentUseCase
) : BaseViewModel() {

    // Values are kept in memory and mirrored into the saved state so they survive process death
    var initiateResponse: InitiatePaymentDTO.Data? = null
        get() = field ?: savedStateHandle.get<InitiatePaymentDTO.Data>(KEY_INITIATE_PAYMENT_RESPONSE_DATA)
        set(value) {
            // The in-memory field wins while it is non-null. After process recreation the field
            // starts as null and the getter falls back to the saved copy written here. Setting
            // null clears both, so a later read returns null.
            field = value
            savedStateHandle.set(KEY_INITIATE_PAYMENT_RESPONSE_DATA, value)
        }

    /**
     * Mirrored like initiateResponse, under KEY_PAYMENT_MODE.
     */
    var paymentMode: String? = null
        get() = field ?: savedStateHandle.get<String>(KEY_PAYMENT_MODE)
        set(value) {
            field = value
            savedStateHandle.set(KEY_PAYMENT_MODE, value)
        }

    /**
     * Mirrored like initiateResponse, under KEY_REFERENCE_NUMBER.
     */
    var referenceNumber: String? = null
        get() = field ?: savedStateHandle.get<String>(KEY_REFERENCE_NUMBER)
        set(value) {
            field = value
            savedStateHandle.set(KEY_REFERENCE_NUMBER, value)
        }

    /**
     * This is fed with postValue, so several values posted before the main thread runs collapse
     * into the last one, and observers may miss an intermediate state.
     */
    private val _initiateResult = MutableLiveData<Resource<*>>()
    val initiateResult: LiveData<Resource<*>> = _initiateResult

    /**
     * Shared by both status methods, so when both run, an observer cannot tell which request
     * produced a value.
     */
    private val _statusResult = MutableLiveData<Resource<*>>()
    val statusResult: LiveData<Resource<*>> = _statusResult

    /**
     * Suspends until the hash flow completes and returns the hash from the last emission. A
     * loading Resource with null data followed by a success carrying a hash yields that hash, but
     * an error with null data arriving last yields an empty string. Data of any other type makes
     * the cast throw ClassCastException.
     */
    suspend fun generateHash(requestBody: RequestBody): String {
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
            // amount goes through Double.toString, so 500.0 becomes "500.0" and 10000000.0 becomes
            // "1.0E7". actualAmount and surchargeAmount are sent as the caller formatted them.
            // gateway fills both gateway and payment_receipt_source, and payer_vpa is null, unlike
            // the UPI collect request.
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
                _initiateResult.postValue(it)
            }
        }
    }

    /**
     * Identifies the payment only by its payment and order reference numbers, with no gateway.
     */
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
     * Same request as fetchPaymentStatus, plus the gateway sent under two keys as in
     * initiatePayment.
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

    /**
     * Saved-state keys for the three mirrored properties. Renaming one leaves values saved under
     * the old key unreadable after recreation.
     */
    companion object {
        const val KEY_PAYMENT_MODE = "payment_mode"
        const val KEY_REFERENCE_NUMBER = "payment_reference_number"
        const val KEY_INITIATE_PAYMENT_RESPONSE_DATA = "payment_initiate_response_data"
    }

    /**
     * The order, coupon, rewards and address results allow a null value. The others do not.
     */
    private val _validities: MutableLiveData<Resource<*>> = MutableLiveData()
    private val _orderResult: MutableLiveData<Resource<*>?> = MutableLiveData()
    private val _couponResult: MutableLiveData<Resource<*>?> = MutableLiveData()
    private val _rewardsResult: MutableLiveData<Resource<*>?> = MutableLiveData()
    private val _addressResult: MutableLiveData<Resource<*>?> = MutableLiveData()
    private val _productResult: MutableLiveData<Resource<*>> = MutableLiveData()
    val validities: LiveData<Resource<*>> get() = _validities
    val orderResult: LiveData<Resource<*>?> get() = _orderResult
    val couponResult: LiveData<Resource<*>?> get() = _couponResult
    val rewardsResult: LiveData<Resource<*>?> get() = _rewardsResult
    val addressResult: LiveData<Resource<*>?> get() = _addressResult
    val productResult: LiveData<Resource<*>> get() = _productResult
    /**
     * Copied into state_reference_number of both order requests when their map is built, so it has
     * to hold the chosen state before either submit method is called.
     */
    var stateReference = ""
    var initialLoad = true
    /**
     * Setting value directly is allowed because viewModelScope runs on the main dispatcher and
     * collect delivers in the collector's context. Active observers therefore see each state
     * Resource in order.
     */
    fun loadState() = viewModelScope.launch {
        stateUseCase.loadStates().collect {
            _validities.value = it
        }
    }

    /**
     * Null arguments stay in the map as null entries rather than being dropped.
     */
    fun fetchProduct(
        entityReferenceNumber: String?,
        validityReferenceNumber: String?,
        entityType: String?,
        couponReferenceNumber: String?
    ) =
        viewModelScope.launch {
            val requestData = hashMapOf<String, Any?>(
                "entity_reference_number" to entityReferenceNumber,
                "validity_reference_number" to validityReferenceNumber,
                "entity_type" to entityType,
                "coupon_reference_number" to couponReferenceNumber
            )

            productUseCase.fetchProductDetails(requestData).collect {
                _productResult.value = it
            }
        }

    /**
     * Arguments reach the coupon use case positionally, in the same order as this method's
     * parameters.
     */
    fun applyCoupon(
        entityReferenceNumber: String,
        validityReferenceNumber: String,
        entityType: String,
        couponReferenceNumber: String,
        categoryReferenceNumber: String
    ) =
        viewModelScope.launch {
            couponUseCase.verifyCoupon(
                entityReferenceNumber,
                validityReferenceNumber,
                entityType,
                couponReferenceNumber,
                categoryReferenceNumber
            ).collect {
                _couponResult.value = it
            }
        }


    /**
     * Takes entityType first but hands the rewards use case entityReferenceNumber,
     * validityReferenceNumber, entityType and couponReferenceNumber in that order, with no
     * category. Results go to rewardsResult, separate from couponResult.
     */
    fun fetchRewards(
        entityType: String,
        entityReferenceNumber: String,
        validityReferenceNumber: String,
        couponReferenceNumber: String
    ) =
        viewModelScope.launch {
            rewardsUseCase.verifyCoupon(
                entityReferenceNumber,
                validityReferenceNumber,
                entityType,
                couponReferenceNumber
            ).collect {
                _rewardsResult.value = it
            }
        }


    /**
     * Cancelling viewModelScope ends every collect started by the viewModelScope.launch methods.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * Sends the caller's pricing figures unchanged, since no arithmetic is done on them here.
     * Results share orderResult with submitOrderWithAddress.
     */
    fun submitOrder(
        userReferenceNumber: String?,
        entityReferenceNumber: String?,
        entityType: String?,
        couponReferenceNumber: String?,
        categoryReferenceNumber: String?,
        entityPrice: Double?,
        entityDiscount: Double,
        couponDiscount: Double,
        entityEffectivePrice: Double,
        finalEffectivePrice: Double,
        entityTax: String,
        entityDeliveryCharges: String,
        paymentInitiateSource: String,
        validityReferenceNumber: String?,
        rewardDiscount: Double?
    ) = viewModelScope.launch {
        val requestData = hashMapOf<String, Any?>(
            "user_reference_number" to userReferenceNumber,
            "entity_reference_number" to entityReferenceNumber,
            "entity_type" to entityType,
            "coupon_reference_number" to couponReferenceNumber,
            "category_reference_number" to categoryReferenceNumber,
            "entity_price" to entityPrice,
            "entity_discount" to entityDiscount,
            "coupon_discount" to couponDiscount,
            "entity_effective_price" to entityEffectivePrice,
            "final_effective_price" to finalEffectivePrice,
            "entity_tax" to entityTax,
            "entity_delivery_charges" to entityDeliveryCharges,
            "payment_initiate_source" to paymentInitiateSource,
            "validity_reference_number" to validityReferenceNumber,
            "reward_discount" to rewardDiscount,
            "state_reference_number" to stateReference
        )

        return@launch orderUseCase.fetchOrders(requestData).collect {
            _orderResult.value = it
        }
    }

    /**
     * Same request as submitOrder with one extra address_reference_number entry.
     */
    fun submitOrderWithAddress(
        userReferenceNumber: String?,
        entityReferenceNumber: String?,
        entityType: String?,
        couponReferenceNumber: String?,
        categoryReferenceNumber: String?,
        addressReferenceNumber: String?,
        entityPrice: Double?,
        entityDiscount: Double,
        couponDiscount: Double,
        entityEffectivePrice: Double,
        finalEffectivePrice: Double,
        entityTax: String,
        entityDeliveryCharges: String,
        paymentInitiateSource: String,
        validityReferenceNumber: String?,
        rewardDiscount: Double?
    ) = viewModelScope.launch {
        val requestData = hashMapOf<String, Any?>(
            "user_reference_number" to userReferenceNumber,
            "entity_reference_number" to entityReferenceNumber,
            "entity_type" to entityType,
            "coupon_reference_number" to couponReferenceNumber,
            "category_reference_number" to categoryReferenceNumber,
            "address_reference_number" to addressReferenceNumber,
            "entity_price" to entityPrice,
            "entity_discount" to entityDiscount,
            "coupon_discount" to couponDiscount,
            "entity_effective_price" to entityEffectivePrice,
            "final_effective_price" to finalEffectivePrice,
            "entity_tax" to entityTax,
            "entity_delivery_charges" to entityDeliveryCharges,
            "payment_initiate_source" to paymentInitiateSource,
            "validity_reference_number" to validityReferenceNumber,
            "reward_discount" to rewardDiscount,
            "state_reference_number" to stateReference
        )

        return@launch orderUseCase.fetchOrders(requestData).collect {
            _orderResult.value = it
        }
    }

    /**
     * Each emission of the address list flow replaces addressResult.
     */
    fun fetchAddresses() = viewModelScope.launch {


        return@launch addressUseCase.getAddressList().collect {
            _addressResult.value = it
        }
    }

}
