/*
 * Turns the caller's config map into a remote fetchConfig call inside a cold flow, so nothing runs
 * until a collector subscribes.
 */
package co.talvelin.app.domain.use_cases.login

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import java.util.HashMap
import kotlinx.coroutines.flow.flow

class LoginUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {

    //emits loading, then the mapped response or the mapped error
    fun login(
       config: HashMap<String,Any>
    ) = flow {
        try {
            emit(Resource.Loading())
            emit(resultMapper.handleSuccess(repository.fetchConfig(config)))
        } catch (e: Exception) {
            // Failures from the call or from handleSuccess both end here, tagged with this use
            // case's fixed code.
            emit(resultMapper.handleException(e, "U02"))
        }
    }

}
