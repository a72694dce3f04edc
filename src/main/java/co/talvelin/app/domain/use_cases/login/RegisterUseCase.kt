/*
 * Sends the caller's config map to the remote fetchFilters call inside a cold flow and maps the
 * result through the injected ResponseHandler.
 */
package co.talvelin.app.domain.use_cases.login

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import java.util.HashMap
import kotlinx.coroutines.flow.flow

class RegisterUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {

    //emits loading, then the mapped response or the mapped error
    fun register(
       config: HashMap<String,Any>
    ) = flow {
        try {
            emit(Resource.Loading())
            emit(resultMapper.handleSuccess(repository.fetchFilters(config)))
        } catch (e: Exception) {
            // After a failed call a collector sees Loading, then this mapped error as the last
            // emission.
            emit(resultMapper.handleException(e, "U01"))
        }
    }

}
