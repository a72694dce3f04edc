/*
 * Fetches the notification count through repository.fetchSummary each time the returned Flow is
 * collected, emitting Loading first and then either the handled NotificationCountDTO or the
 * handled exception.
 */
package co.talvelin.dvgdi.domain.use_cases.home

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.NotificationCountDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NotificationCountUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun getNotificationCount(): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // The token is read from AppPreferences each time the Flow runs, so a refreshed token
            // applies to later collections.
            val result: NotificationCountDTO = repository.fetchSummary(token = AppPreferences.getBearerToken())
            emit(resultMapper.handleSuccess(data = result))
        } catch (e: Exception) {
            emit(resultMapper.handleException(e, "U48", "HomeFragment"))
        }
    }
}
