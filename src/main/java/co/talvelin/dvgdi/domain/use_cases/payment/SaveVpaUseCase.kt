/*
 * Sends the caller's map through sendReport with the stored bearer token as a cold Flow, emitting
 * Loading and then one handled result each time it is collected.
 */
package co.talvelin.dvgdi.domain.use_cases.payment

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.SaveVPADTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SaveVpaUseCase(
    private val repository: RemoteRepository,
    private val resultMapper: ResponseHandler
) {
    fun execute(map: HashMap<String,Any>): Flow<Resource<*>> = flow {
        try {
            emit(Resource.Loading<Nothing>())
            // A response of any other type fails the cast with ClassCastException, which the catch
            // below reports as an error instead of a success.
            val data = repository.sendReport(AppPreferences.getBearerToken(),map) as SaveVPADTO
            emit(resultMapper.handleSuccess(data))
        } catch (e: Exception){
            emit(resultMapper.handleException(e, "U24"))
        }
    }
}
