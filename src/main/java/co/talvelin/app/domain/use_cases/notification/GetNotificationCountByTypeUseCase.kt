/*
 * Builds a cold flow that sends the stored bearer token and a notification type string to the
 * repository's markAllAsReadByDate call, emitting loading and then the mapped outcome.
 */
package co.talvelin.app.domain.use_cases.notification

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetNotificationCountByTypeUseCase(
    private val repository: RemoteRepository,
    private val mapper: ResponseHandler
) {
    /**
     * The notificationType is passed through unchanged, and any thrown exception becomes the
     * handler's error resource tagged U52.
     */
    fun execute(notificationType: String): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            val accessToken = AppPreferences.getBearerToken()
            val response = repository.markAllAsReadByDate(accessToken, notificationType)
            emit(mapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(mapper.handleException(e, "U52", "NotificationsActivity"))
        }
    }
}
