/*
 * Fetches the user's consent from the remote repository as a cold Flow: each collection emits
 * loading, then the handler-mapped response, or the handler-mapped error if anything throws.
 */
package co.talvelin.dvgdi.domain.use_cases.userConsent

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserConsentUseCase(
    private val repository: RemoteRepository,
    private val mapper: ResponseHandler
) {
    fun observeUserConsent(): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // The bearer token is read when the flow is collected, not when it is built.
            val response = repository.fetchUserConsent(AppPreferences.getBearerToken())
            emit(mapper.handleSuccess(response))
        } catch (throwable: Exception) {
            emit(mapper.handleException(throwable, "U14", "HomeFragment"))
        }
    }
}
