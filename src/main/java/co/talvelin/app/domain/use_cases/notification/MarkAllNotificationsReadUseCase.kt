/*
 * Builds a cold flow that calls the repository's markAllAsRead with the stored bearer token,
 * emitting loading first and then the handler's mapped result.
 */
package co.talvelin.app.domain.use_cases.notification

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MarkAllNotificationsReadUseCase(
    private val repository: RemoteRepository,
    private val mapper: ResponseHandler
) {
    fun execute(): Flow<Resource<*>> = flow {
        try {
            // Loading comes before the network call so collectors can show progress, and an error
            // yields one further emission from handleException tagged U51.
            emit(Resource.Loading<Nothing>())
            val accessToken = AppPreferences.getBearerToken()
            val response = repository.markAllAsRead(accessToken)
            emit(mapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(mapper.handleException(e, "U51", "NotificationsActivity"))
        }
    }
}
