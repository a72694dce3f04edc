/*
 * Runs searchItems with the stored bearer token and the caller's map as a cold Flow, emitting
 * Loading and then the handled VerifyVPADTO or the handled exception.
 */
package co.talvelin.dvgdi.domain.use_cases.payment

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.VerifyVPADTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VerifyVpaUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun execute(map: HashMap<String,Any>): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            val data = repository.searchItems(AppPreferences.getBearerToken(),map) as VerifyVPADTO
            emit(resultMapper.handleSuccess(data))
        } catch (e: Exception){
            // Every failure in the try, including a failed cast, goes to handleException with the
            // same code string.
            emit(resultMapper.handleException(e, "U25"))
        }
    }
}
