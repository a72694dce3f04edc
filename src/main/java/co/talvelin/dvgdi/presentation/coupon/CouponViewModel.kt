package co.talvelin.dvgdi.presentation.coupon

import androidx.lifecycle.x
import androidx.lifecycle.z
import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.domain.use_cases.coupon.VerifyCouponUseCase
import co.talvelin.dvgdi.presentation.base.BaseViewModel

/**
 * Verifies coupon codes through VerifyCouponUseCase and exposes every result on couponsData.
 */
class CouponViewModel(private val couponUseCase: VerifyCouponUseCase) : BaseViewModel() {

    val couponsData = z<Resource<*>>()

    val couponsLiveData: x<Resource<*>>
        get() = couponsData



    /**
     * Each call starts a new collection, and results of all calls land in the same couponsData.
     */
    fun fetchCoupons(couponCode: String, orderAmount: String, type: String, orderId: String,category :String) {
        launch {
            couponUseCase.verifyCoupon(couponCode, orderAmount,type, orderId,category)
                .collect(CouponResultCollector(this@CouponViewModel))
        }
    }

}
