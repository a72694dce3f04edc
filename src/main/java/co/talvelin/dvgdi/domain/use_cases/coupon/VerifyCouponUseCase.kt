/*
 * Builds a cold flow that, once collected, emits a loading state, then calls the repository's
 * createOrder with the saved bearer token and the five arguments, and emits the ResponseHandler's
 * success or exception result.
 */
package co.talvelin.dvgdi.domain.use_cases.coupon

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.VerifyCouponDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VerifyCouponUseCase(private val repository: RemoteRepository,
                          private val resultHelper: ResponseHandler) {
    fun verifyCoupon(lesson: String, subject: String, schemeType: String, coupon: String, type: String): Flow<Resource<*>> {
        return flow {
            try {
                // Loading goes out before the call so collectors can show progress while the
                // request is pending.
                emit(Resource.Loading<Nothing>())
                val value = repository.createOrder(AppPreferences.getBearerToken(), lesson, subject, schemeType, coupon, type)
                emit(resultHelper.handleSuccess(value))
            } catch (e: Exception) {
                emit(resultHelper.handleException(e, "U18", "HomeFragment"))
            }
        }
    }
}
