/*
 * Builds a cold flow that asks the remote repository to delete all notifications, emitting a
 * loading state first and then the handler's mapped result.
 */
package co.talvelin.app.domain.use_cases.notification

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteNotificationsUseCase(
    private val repository: RemoteRepository,
    private val mapper: ResponseHandler
) {
    /**
     * Nothing runs until the flow is collected, and each collection reads the stored token again
     * and repeats the request.
     */
    fun execute(): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            val accessToken = AppPreferences.getBearerToken()
            val response = repository.deleteAll(accessToken)
            emit(mapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(mapper.handleException(e, "U55", "NotificationsActivity"))
        }
    }
}
