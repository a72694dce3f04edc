/*
 * Asks the server for a payment hash for a prepared request body, exposed as a cold flow that
 * emits a loading state and then one ResponseHandler Resource for the result or exception.
 */
package co.talvelin.dvgdi.domain.use_cases.payment

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.data.remote.model.GenerateHashDTO
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody

class GeneratePaymentHashUseCase(private val repository: RemoteRepository,
                                 private val mapper: ResponseHandler) {
    fun generateHash(queryMap: RequestBody) = flow<Resource<*>> {
        emit(Resource.Loading<Nothing>())
        try {
            // The authorization value is built here as "Bearer " plus the stored token.
            val generateHashDTO: GenerateHashDTO = repository.generateHash(
                queryMap, "Bearer "
                        + AppPreferences.getBearer()
            )
            emit(mapper.handleSuccess(generateHashDTO))
        }catch (ex: Exception){
            // Errors carry code U38 and no screen name.
            emit(
                mapper.handleException(
                    ex,
                    "U38",
                )
            )
        }
    }
}
