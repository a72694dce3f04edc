/*
 * Passes an id and the stored bearer token to the repository's deleteComment and returns a cold
 * Flow of Resource states. It emits Loading first, then the mapped response, or with code "U57"
 * the mapped exception.
 */
package co.talvelin.dvgdi.domain.use_cases.purchases

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PurchaseUseCase(
    private val repository: RemoteRepository,
    private val responseMapper: ResponseHandler
) {

    fun fetchPurchase(id: String): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // The id is forwarded unchanged; no format or emptiness check happens before the call.
            val response = repository.deleteComment(AppPreferences.getBearerToken(), id)
            emit(responseMapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(responseMapper.handleException(e, "U57"))
        }
    }


}
