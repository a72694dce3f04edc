/*
 * Forwards each emitted Resource into the view model's couponsData through postValue, which
 * accepts calls from any thread.
 */
package co.talvelin.dvgdi.presentation.coupon

import co.talvelin.dvgdi.common.helpers.Resource
import kotlinx.coroutines.flow.FlowCollector

class CouponResultCollector(private val viewModel: CouponViewModel) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        viewModel.couponsData.postValue(value)
    }

}
