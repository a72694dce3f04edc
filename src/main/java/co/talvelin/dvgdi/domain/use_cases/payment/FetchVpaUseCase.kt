/*
 * Wraps one authenticated postSettings call in a cold Flow: nothing runs until collection, then
 * Loading is emitted, followed by either the handled response or the handled exception.
 */
package co.talvelin.dvgdi.domain.use_cases.payment

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchVpaUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun execute(map: HashMap<String,Any>): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // The bearer token is read on each collection, so re-collecting the flow uses the
            // current stored token.
            val data = repository.postSettings(AppPreferences.getBearerToken(),map)
            emit(resultMapper.handleSuccess(data))
        } catch (e: Exception){
            emit(resultMapper.handleException(e, "U22"))
        }
    }
}
