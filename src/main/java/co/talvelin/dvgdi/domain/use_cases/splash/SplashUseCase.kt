/*
 * Fetches the startup payload as a cold Flow that emits Loading first, then either the
 * handleSuccess mapping of the response or the handleException mapping tagged "U31" and "Onload".
 */
package co.talvelin.dvgdi.domain.use_cases.splash

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.OnloadDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class SplashUseCase(private val repository: RemoteRepository, private val mapper: ResponseHandler) {

    fun load() = flow {
        try {
            emit(Resource.Loading<OnloadDTO>())

            // The request takes one string: the fixed client_id prefix, a comma, then the current
            // bearer token.
            val responseList = repository.fetchList("client_id=YOUR_CLIENT_ID," + AppPreferences.getBearerToken())
            val apiMapper = mapper.handleSuccess(responseList)
            emit(apiMapper)

        } catch (ex: Exception) {

            val apiErrorMapper = mapper.handleException(ex, "U31", "Onload")
            emit(apiErrorMapper)
        }
    }

}
