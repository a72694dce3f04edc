/*
 * Sends five form values with the stored bearer token through repository.createSession and reports
 * progress as a Flow of Resource values. Each collection emits Loading first and then one result
 * produced by resultMapper, either a success or an error.
 */
package co.talvelin.app.domain.use_cases.referAndEarn

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ReferralSubmitUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {

    fun submit(
        name: String,
        phone:String?,
        email:String,
        subject:String,
        message:String
    ): Flow<Resource<*>> = flow {
        emit(Resource.Loading<Nothing>())
        try {
            val authToken = AppPreferences.getBearerToken()
            // phone may be null and is passed through unchanged, and none of the strings are
            // checked here, so any validation must happen before submit is called.
            val response = repository.createSession(
                authToken,
                name,
                phone,
                email,
                subject,
                message
            )
            emit(resultMapper.handleSuccess(response))
        } catch (e: Exception) {
            // Any Exception, including one thrown by handleSuccess, ends in a single error
            // emission tagged "U42".
            emit(resultMapper.handleException(e, "U42"))
        }
    }

}
