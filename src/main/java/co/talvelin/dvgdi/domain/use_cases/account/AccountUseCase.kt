/*
 * Wraps the repository's fetchNotifications call as a cold Flow that emits Loading first and then
 * either ResponseHandler's success result or its mapped exception.
 */
package co.talvelin.dvgdi.domain.use_cases.account

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AccountUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun getAccount(): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // The bearer token is read each time the flow is collected, not when the use case is
            // built.
            emit(resultMapper.handleSuccess(repository.fetchNotifications(AppPreferences.getBearerToken())))
        } catch (ex: Exception) {
            emit(resultMapper.handleException(ex, "U28"))
        }
    }
}
