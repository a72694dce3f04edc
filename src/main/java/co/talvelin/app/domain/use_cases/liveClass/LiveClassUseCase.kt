/*
 * Wraps the remote verifyCode call for a class id and code in a cold flow, mapping its outcome
 * through the injected ResponseHandler.
 */
package co.talvelin.app.domain.use_cases.liveClass

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class LiveClassUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {

    //emits loading, then the mapped response or the mapped error
    fun liveClassFlow(classId : String, code : String
    ) = flow {
        try {
            emit(Resource.Loading())
            // Read inside the flow body, so each collection uses the token stored at that moment.
            var authToken = AppPreferences.getBearerToken()
            emit(resultMapper.handleSuccess(repository.verifyCode(authToken,classId,code)))
        } catch (e: Exception) {
            emit(resultMapper.handleException(e, "U32"))
        }
    }

}
