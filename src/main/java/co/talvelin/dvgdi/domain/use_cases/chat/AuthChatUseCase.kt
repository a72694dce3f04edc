/*
 * Runs chat authentication as a cold Flow. It emits Loading first, then the ResponseHandler result
 * of fetchTags called with the bearer token, applicant and chat URL.
 */
package co.talvelin.dvgdi.domain.use_cases.chat

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AuthChatUseCase(
    private val remoteRepository: RemoteRepository,
    private val responseHandler: ResponseHandler
) {
    fun authChat(applicant: String, chatURL: String): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            val bearer = AppPreferences.getBearerToken()
            val result = remoteRepository.fetchTags(bearer, applicant, chatURL)
            emit(responseHandler.handleSuccess(result))
        } catch (exception: Exception) {
            // A failure is emitted as a value, not thrown, and is passed to ResponseHandler with
            // the fixed strings "U18" and "HomeFragment".
            emit(responseHandler.handleException(exception, "U18", "HomeFragment"))
        }
    }
}
