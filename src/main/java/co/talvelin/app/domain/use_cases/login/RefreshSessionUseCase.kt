/*
 * Fetches alerts with the stored bearer token inside a cold flow, passing the response or any
 * exception through the injected ResponseHandler.
 */
package co.talvelin.app.domain.use_cases.login

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class RefreshSessionUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {

    //emits loading, then the mapped response or the mapped error
    fun refreshSession(
    ) = flow {
        try {
            emit(Resource.Loading())
            // Read per collection rather than at construction, so re-collecting after the token
            // changes uses the new value.
            val authToken = AppPreferences.getBearerToken()
            emit(resultMapper.handleSuccess(repository.fetchAlerts(bearerToken =authToken)))
        } catch (e: Exception) {
            emit(resultMapper.handleException(e, "U41"))
        }
    }

}
