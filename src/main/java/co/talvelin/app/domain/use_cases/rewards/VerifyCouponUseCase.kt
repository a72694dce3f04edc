/*
 * Passes a code, transaction id, amount and member id with the stored bearer token to
 * repository.registerAccount and exposes the typed VerifyCouponDTO response through a Flow of
 * Resource states, starting with Loading.
 */
package co.talvelin.app.domain.use_cases.rewards

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.VerifyCouponDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VerifyCouponUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {

    fun verifyCoupon(
        code: String?,
        transactionId: String,
        amount: String,
        memberId: String?
    ): Flow<Resource<*>> = flow {
        emit(Resource.Loading<Nothing>())
        try {
            val authToken = AppPreferences.getBearerToken()
            // The argument order differs from verifyCoupon's parameters, with amount placed before
            // code, so swapping these would send values to the wrong slots.
            val response: VerifyCouponDTO = repository.registerAccount(
                authToken, amount, code, transactionId, memberId
            )

            emit(resultMapper.handleSuccess(response))
        } catch (e: Exception) {
            // This error path also passes "PaymentSummaryScreen" as a third argument to
            // handleException, alongside the "U44" tag.
            emit(resultMapper.handleException(e, "U44", "PaymentSummaryScreen"))
        }
    }
}
