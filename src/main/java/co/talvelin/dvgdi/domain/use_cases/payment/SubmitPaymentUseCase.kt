/*
 * Submits a payment built from a key-value map and reports progress as a cold flow: a loading
 * state, then one Resource from the ResponseHandler for the response or for any exception.
 */
package co.talvelin.dvgdi.domain.use_cases.payment

import co.talvelin.dvgdi.common.helpers.Resource
import co.talvelin.dvgdi.common.helpers.ResponseHandler
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import kotlinx.coroutines.flow.flow

class SubmitPaymentUseCase(private val repository: RemoteRepository,
                           private val mapper: ResponseHandler){
    fun submitPayment(queryMap: HashMap<String, Any?>) = flow<Resource<*>> {
        emit(Resource.Loading<Nothing>())
        try {
            // The stored token is passed as returned, with no prefix added.
            val response = repository.queryItems(
                AppPreferences.getBearer(),
                queryMap
            )
            emit(mapper.handleSuccess(response))
        }catch (ex: Exception){
            emit(
                mapper.handleException(
                    ex, "U21"
                )
            )
        }
    }
}
