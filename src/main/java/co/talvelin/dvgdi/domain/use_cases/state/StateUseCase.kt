/*
 * Loads the state list as a cold Flow that emits Loading, then the response mapped by
 * handleSuccess; nothing runs until it is collected.
 */
package co.talvelin.dvgdi.domain.use_cases.state

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.StateListDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class StateUseCase(private val repository: RemoteRepository, private val mapper: ResponseHandler) {
    fun loadStates() = flow {
        try {
            emit(Resource.Loading<StateListDTO>())
            val response = repository.fetchStats(AppPreferences.getBearerToken())
            val apiMapper = mapper.handleSuccess(response)
            emit(apiMapper)
        } catch (ex: Exception) {
            // Failures in the token lookup, the request or the mapping are emitted as an error
            // Resource tagged "U14" and "HomeFragment".
            val apiErrorMapper =
                mapper.handleException(ex, "U14", "HomeFragment")
            emit(apiErrorMapper)
        }
    }
}
