/*
 * Wraps one token-bearing repository call in a cold Flow that emits Loading first, then the mapped
 * response, or the mapped exception tagged "U43" if anything in the try block throws.
 */
package co.talvelin.app.domain.use_cases.referAndEarn

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ReferAndEarnUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {

    fun observeReferrals(): Flow<Resource<*>> = flow {
        emit(Resource.Loading<Nothing>())
        try {
            // The token is read inside the flow body, so each new collection uses whatever token
            // is stored at that moment.
            val authToken = AppPreferences.getBearerToken()
            val response = repository.fetchBanner(authToken)
            emit(resultMapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(resultMapper.handleException(e, "U43"))
        }
    }

}
