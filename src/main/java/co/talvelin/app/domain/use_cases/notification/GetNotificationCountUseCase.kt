/*
 * Builds a cold flow that fetches a notification count for a type string, emitting loading and
 * then the handler's success or error mapping.
 */
package co.talvelin.app.domain.use_cases.notification

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetNotificationCountUseCase(
    private val repository: RemoteRepository,
    private val mapper: ResponseHandler
) {
    fun execute(notificationType: String): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // The token is read at collection time, so a token saved after execute() but before
            // collecting is the one sent.
            val accessToken = AppPreferences.getBearerToken()
            val response = repository.getCount(accessToken, notificationType)
            emit(mapper.handleSuccess(response))
        } catch (e: Exception) {
            emit(mapper.handleException(e, "U54", "NotificationsActivity"))
        }
    }
}
