/*
 * Runs coupon verification and exposes every Resource the use case emits through couponsLiveData.
 * Observers get that read-only view, while CouponResultCollector writes to the public couponsData.
 */
package co.talvelin.dvgdi.presentation.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.coupon.VerifyCouponUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CouponViewModel @Inject constructor(private val couponUseCase: VerifyCouponUseCase) : BaseViewModel() {

    val couponsData = MutableLiveData<Resource<*>>()

    val couponsLiveData: LiveData<Resource<*>>
        get() = couponsData



    /**
     * Each call starts a new collection, and all of them post into the same couponsData. Because
     * postValue delivers only the latest pending value, emissions that arrive close together can
     * collapse into one.
     */
    fun fetchCoupons(couponCode: String, orderAmount: String, type: String, orderId: String,category :String) {
        launch {
            couponUseCase.verifyCoupon(couponCode, orderAmount,type, orderId,category)
                .collect(CouponResultCollector(this@CouponViewModel))
        }
    }

}
