/*
 * Calls the repository's logoutUser with the stored bearer token and returns a cold Flow of
 * Resource states: Loading, then the ResponseHandler's success mapping, or with code "U11" its
 * exception mapping.
 */
package co.talvelin.dvgdi.domain.use_cases.purchases

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PurchaseListUseCase(
    private val repository: RemoteRepository,
    private val responseMapper: ResponseHandler
) {

    fun fetchPurchases(): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // The token is read each time the flow is collected, not when fetchPurchases is
            // called.
            val response = repository.logoutUser(AppPreferences.getBearerToken())

            emit(responseMapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(responseMapper.handleException(e, "U11"))
        }
    }


}
