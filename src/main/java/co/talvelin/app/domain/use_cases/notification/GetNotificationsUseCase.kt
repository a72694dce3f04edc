/*
 * Builds a cold flow that loads one page of notifications by page number, emitting loading first
 * and then the handler's mapped response.
 */
package co.talvelin.app.domain.use_cases.notification

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetNotificationsUseCase(
    private val repository: RemoteRepository,
    private val mapper: ResponseHandler
) {
    /**
     * The pageNumber goes straight to getAll unchecked, and failures reach collectors as an
     * emitted error resource tagged U49, not as a thrown exception.
     */
    fun execute(pageNumber: Int): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            val accessToken = AppPreferences.getBearerToken()
            val response = repository.getAll(accessToken, pageNumber)
            emit(mapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(mapper.handleException(e, "U49", "NotificationsActivity"))
        }
    }
}
